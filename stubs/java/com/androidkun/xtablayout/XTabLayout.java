// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout, not served): a small working tab strip on
// the framework's HorizontalScrollView that follows a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicator = new Paint();
    private ViewPager pager;
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator.setColor(0xffff4081);
        setWillNotDraw(false);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        int position;
        CharSequence text;
        View view;

        public void select() {
            selectTab(position, true);
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setCustomView(View custom) {
            strip.removeViewAt(position);
            view = custom;
            custom.setOnClickListener(v -> select());
            strip.addView(custom, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            return this;
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // As the library does, the tabs follow the adapter's later changes (pages loaded afterwards).
        if (adapter != null) adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (pager == viewPager) populate(adapter);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position, false);
            }
        });
        selected = -1;
        populate(adapter);
    }

    private void populate(PagerAdapter adapter) {
        strip.removeAllViews();
        tabs.clear();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Tab tab = new Tab();
            tab.position = i;
            tab.text = adapter.getPageTitle(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(tab.text);
            tab.view = label;
            label.setOnClickListener(v -> tab.select());
            tabs.add(tab);
            strip.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        int current = pager.getCurrentItem();
        if (current == selected && current < tabs.size()) tabs.get(current).view.setSelected(true);
        else if (!tabs.isEmpty()) selectTab(current, false);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    /**
     * setTabMode does nothing in this stub, unlike XTabLayout, which switches the strip between
     * fixed and scrollable tabs.
     */
    public void setTabMode(int mode) {
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void selectTab(int position, boolean movePager) {
        if (position < 0 || position >= tabs.size()) return;
        int old = selected;
        selected = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).view.setSelected(i == position);
        if (movePager && pager != null && pager.getCurrentItem() != position) pager.setCurrentItem(position);
        for (OnTabSelectedListener o : new ArrayList<>(listeners)) {
            if (old == position) o.onTabReselected(tabs.get(position));
            else {
                if (old >= 0) o.onTabUnselected(tabs.get(old));
                o.onTabSelected(tabs.get(position));
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < 0 || selected >= tabs.size()) return;
        View v = tabs.get(selected).view;
        canvas.drawRect(v.getLeft(), getHeight() - 6, v.getRight(), getHeight(), indicator);
    }
}
