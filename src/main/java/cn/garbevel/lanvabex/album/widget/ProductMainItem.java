/*
 * A menu row configured from XML: the title, subtitle and icon are read from the MainItem
 * styleable, then a layout is inflated and filled in. The row switches between a subtitle mode,
 * which is clickable and shows a next arrow, and a cover-text mode, which hides the subtitle and
 * arrow and turns clicking off. The XML subtitle is kept as the fallback for setSubTitleText.
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.album.R;

public class ProductMainItem extends ConstraintLayout implements View.OnClickListener {
    private int iconResId;
    private String title;
    private String subTitle;
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView coverView;
    private ImageView nextArrowView;

    public ProductMainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MainItem);
        typedArray.getInt(R.styleable.MainItem_item_type, 1);
        title = typedArray.getString(R.styleable.MainItem_item_title);
        subTitle = typedArray.getString(R.styleable.MainItem_item_sub_title);
        iconResId = typedArray.getResourceId(R.styleable.MainItem_item_icon_src, -1);
        // Values are copied out before the TypedArray is recycled, and it is recycled before
        // inflation.
        typedArray.recycle();
        inflate(context, R.layout.product_main_item_layout, this);
        iconView = findViewById(R.id.product_icon_item_iv);
        titleView = findViewById(R.id.product_title_item_tv);
        subTitleView = findViewById(R.id.product_subtitle_item_tv);
        coverView = findViewById(R.id.product_cover_item_tv);
        nextArrowView = findViewById(R.id.iv_product_subtitle_item_next);
        titleView.setText(title);
        subTitleView.setText(subTitle);
        iconView.setImageResource(iconResId);
        // Registering a listener marks the row clickable, while the handler itself is empty.
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * 切换为子标题
     */
    public final void showSubTitle() {
        subTitleView.setVisibility(VISIBLE);
        coverView.setVisibility(GONE);
        setClickable(true);
        nextArrowView.setVisibility(VISIBLE);
    }

    /**
     * 切换为提示文字
     *
     * @param text  提示文字内容
     * @param cover 是否为覆盖式的
     */
    public final void setCoverText(String text, boolean cover) {
        // true shows the given text in place of the subtitle. false brings the subtitle back and
        // ignores text.
        if (cover) {
            coverView.setVisibility(VISIBLE);
            coverView.setText(text);
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
            coverView.setVisibility(GONE);
        }
        setClickable(!cover);
        nextArrowView.setVisibility(cover ? GONE : VISIBLE);
    }

    /**
     * @param subTitle 副标题文案
     */
    public final void setSubTitleText(String subTitle) {
        // Null or empty input restores the XML subtitle with its own colour. Any other text is
        // shown in the alternate colour.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setTextColor(Color.parseColor("#ff4d5566"));
        } else {
            subTitleView.setText(this.subTitle);
            subTitleView.setTextColor(Color.parseColor("#828A99"));
        }
    }
}
