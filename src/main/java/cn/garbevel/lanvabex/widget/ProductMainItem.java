/*
 * A settings-style list row with icon, title, subtitle, hint text and arrow. Title, subtitle and
 * icon come from XML attributes read before inflation, because initViews copies them into the
 * views. showHint, showUnsupported and showNormal switch the row between a normal clickable state
 * and a locked state that shows a hint in place of the subtitle and hides the arrow. setSubtitle
 * overrides the subtitle text and color, and falls back to the XML value when given an empty
 * string.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.R;

import com.bonree.agent.android.engine.external.Instrumented;
import com.bonree.agent.android.engine.external.MethodInfo;

@Instrumented
public class ProductMainItem extends ConstraintLayout implements View.OnClickListener {
    private int iconId;
    private String title;
    private String subtitle;
    private ImageView icon;
    private TextView hintView;
    private ImageView arrow;
    private TextView subtitleView;
    private TextView titleView;

    /**
     * Without attributes, title and subtitle stay null and iconId stays 0, so initViews shows
     * empty text and no icon.
     */
    public ProductMainItem(Context context) {
        super(context);
        initViews(context);
    }

    public ProductMainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }

    public ProductMainItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attribute indices: 0 icon resource (-1 if absent), 1 subtitle, 2 title, 3 an integer
        // read with a default of 1.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainItem);
        int cover = typedArray.getInt(3, 1);
        title = typedArray.getString(2);
        subtitle = typedArray.getString(1);
        iconId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.widget_product_item, this);
        icon = findViewById(R.id.iv_product_item);
        titleView = findViewById(R.id.tv_product_item_title);
        subtitleView = findViewById(R.id.tv_product_item_subtitle);
        hintView = findViewById(R.id.tv_product_item_hint);
        arrow = findViewById(R.id.iv_product_item_arrow);
        titleView.setText(title);
        subtitleView.setText(subtitle);
        icon.setImageResource(iconId);
        // Clicks on the row are routed through onClick, which forwards them to listener only when
        // it is set.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ProductMainItem.class);
        if (listener != null) listener.onClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void enableClick() {
        setClickable(true);
    }

    /**
     * true locks the row: the hint replaces the subtitle, and the row stops being clickable and
     * hides its arrow. false restores the subtitle, clickability and arrow and hides the hint, but
     * leaves the hint text unchanged.
     */
    public void showHint(String hint, boolean toHidePermission) {
        if (toHidePermission) {
            hintView.setVisibility(VISIBLE);
            hintView.setText(hint);
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            hintView.setVisibility(GONE);
        }
        setClickable(!toHidePermission);
        arrow.setVisibility(toHidePermission ? GONE : VISIBLE);
    }

    public void setSubtitle(String subtitle) {
        // The original attribute subtitle is kept separately, so an empty or null argument
        // restores it in the lighter grey color.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setTextColor(Color.parseColor("#ff4d5566"));
        } else {
            subtitleView.setText(this.subtitle);
            subtitleView.setTextColor(Color.parseColor("#828A99"));
        }
    }

    public void showUnsupported(String page, boolean toHidePermission) {
        // The page name is inserted into a fixed message saying the page cannot be changed and to
        // contact customer service. Example: page "X" gives "不支持修改X如需修改请联系客服".
        String unsupported = "不支持修改" + page + "如需修改请联系客服";
        showHint(unsupported, toHidePermission);
    }

    /**
     * Same effect as showHint with false, without needing a hint string.
     */
    public void showNormal() {
        subtitleView.setVisibility(VISIBLE);
        hintView.setVisibility(GONE);
        setClickable(true);
        arrow.setVisibility(VISIBLE);
    }

    private View.OnClickListener listener;

}
