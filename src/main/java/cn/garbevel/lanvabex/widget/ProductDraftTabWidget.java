/*
 * A row of text tabs built from a string array, with one tab styled as selected. setTabs inflates
 * one TextView per label into the container, tags it with its index and gives it the shared
 * MultiClickListener. onTabClicked reads the tag, restyles the old and new tabs through selectTab,
 * and passes the index to ProductEntryActivity.onTabSelected when a listener is set. selectedIndex
 * is the state these methods share.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.common.widget.MultiClickListener;
import cn.garbevel.library.net.rxjava.ListenerAdapter;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;

public class ProductDraftTabWidget extends ConstraintLayout {

    private LinearLayout tabContainer;
    /**
     * Index of the tab styled as selected. It starts at 0, so the first tab added is styled
     * selected.
     */
    private int selectedIndex = 0;
    private TabSelectListener listener;

    /**
     * One listener is shared by every tab; the tab's Integer tag identifies which one was clicked.
     */
    MultiClickListener tabClickListener = new MultiClickListener(5, this);

    public ProductDraftTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.product_draft_tab_layout, this);
        tabContainer = findViewById(R.id.ll_product_tab_root);
    }

    /**
     * A null array is ignored. Tabs are appended to the existing children, so a second call adds
     * more tabs whose tags start again at 0.
     */
    public void setTabs(String[] arr) {
        if (arr == null) {
            return;
        }

        for (int idx = 0; idx < arr.length; idx++) {
            TextView tab = (TextView)LayoutInflater.from(getContext()).
                inflate(R.layout.product_draft_tab_item_layout, tabContainer, false);

            tab.setText(arr[idx]);
            // Only the selected tab is styled here; the other tabs keep the item layout's own
            // look.
            if (idx == selectedIndex) {
                updateTabStyle(tab, true);
            }
            tab.setTag(idx);
            tab.setOnClickListener(tabClickListener);
            tabContainer.addView(tab);
        }
    }

    /// 处理Tab点击的回调
    public static void onTabClicked(ProductDraftTabWidget widget, View v) {
        // Relies on the Integer tag set in setTabs. A click on the tab that is already selected
        // does nothing.
        int idx = (Integer)v.getTag();

        if (idx != widget.selectedIndex) {
            widget.selectTab(idx);

            if (widget.listener != null) {
                // The listener must be a ListenerAdapter whose target is a ProductEntryActivity;
                // otherwise these casts throw ClassCastException.
                ProductEntryActivity.onTabSelected(
                    (ProductEntryActivity)((ListenerAdapter)widget.listener).target,
                    (Integer)v.getTag());
            }
        }
    }

    public void setTabSelectListener(ListenerAdapter l) {
        listener = l;
    }

    /**
     * Unchecks the previous selection before checking idx, and both indexes must name existing
     * children. For example, selecting 2 out of three tabs turns tab 0 off and tab 2 on.
     */
    public void selectTab(int idx) {
        updateTabStyle((TextView)tabContainer.getChildAt(selectedIndex), false);
        updateTabStyle((TextView)tabContainer.getChildAt(idx), true);
        selectedIndex = idx;
    }

    /// 重置未选中的Tab的颜色
    public void resetUnselectedColors() {
        // Resets only the text color of unselected TextView children; their indicator drawable and
        // text size are left as they are.
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i != selectedIndex) {
                View childView = tabContainer.getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView)childView).setTextColor(getResources().
                        getColor(R.color.product_draft_tab_unselect_color));
                }
            }
        }
    }

    /**
     * A checked tab gets the checked indicator drawn above its text, themeColor and 20sp text. An
     * unchecked tab gets the unchecked indicator, color_4D5566 and 16sp text.
     */
    public void updateTabStyle(TextView tab, boolean isChecked) {
        tab.setCompoundDrawablesWithIntrinsicBounds(null,
            getResources().getDrawable((isChecked
                ? R.drawable.shape_product_tab_indication_checked
                : R.drawable.shape_product_tab_indication_unchecked)), null, null);
        tab.setTextColor(getResources().
            getColor(isChecked
                ? R.color.themeColor
                : R.color.color_4D5566));

        if (isChecked) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * Declares no methods. The click path reaches the activity through the ListenerAdapter's
     * target instead.
     */
    public interface TabSelectListener {
    }
}
