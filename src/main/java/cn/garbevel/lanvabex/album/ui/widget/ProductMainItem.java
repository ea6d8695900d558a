/*
 * Displays a settings-style row with an icon, title and subtitle taken from XML attributes, plus a
 * cover text that can replace the subtitle. setCover switches between the two. While the row is
 * covered, the subtitle and the arrow are hidden and the row stops being clickable; showSubtitle
 * restores the uncovered state. The XML subtitle is kept so setSubtitle can fall back to it when
 * given empty text.
 */
package cn.garbevel.lanvabex.album.ui.widget;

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
    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;
    private TextView coverView;
    private ImageView nextArrow;
    private String title;
    /**
     * The subtitle from XML, kept as the fallback for setSubtitle.
     */
    private String subTitle;
    /**
     * Set to -1 when the attribute is absent; it stays 0 when the one-argument constructor skips
     * attribute reading.
     */
    private int iconResId;

    public ProductMainItem(Context context) {
        // No attributes are read here, so title and subtitle start as null.
        super(context);
        initView(context);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled after use, which the last line does.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainItem);
        typedArray.getInt(R.styleable.MainItem_item_type, 1);
        title = typedArray.getString(R.styleable.MainItem_item_title);
        subTitle = typedArray.getString(R.styleable.MainItem_item_sub_title);
        iconResId = typedArray.getResourceId(R.styleable.MainItem_item_icon_src, -1);
        typedArray.recycle();
    }

    public ProductMainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView because initView copies title, subTitle and
        // iconResId into the child views.
        readAttributes(context, attrs);
        initView(context);
    }

    public ProductMainItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.product_main_item_layout, this);
        icon = findViewById(R.id.product_icon_item_iv);
        titleView = findViewById(R.id.product_title_item_tv);
        subtitleView = findViewById(R.id.product_subtitle_item_tv);
        coverView = findViewById(R.id.product_cover_item_tv);
        nextArrow = findViewById(R.id.iv_product_subtitle_item_next);
        titleView.setText(title);
        subtitleView.setText(subTitle);
        icon.setImageResource(iconResId);
        // Registering a listener makes the row clickable; a caller's own setOnClickListener
        // replaces this one.
        setOnClickListener(this);
    }

    public void setSubtitle(String subtitle) {
        // Non-empty text is shown in one colour; null or empty text restores the XML subtitle in
        // another colour.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setTextColor(Color.parseColor("#ff4d5566"));
        } else {
            subtitleView.setText(subTitle);
            subtitleView.setTextColor(Color.parseColor("#828A99"));
        }
    }

    public void setCover(String coverContent, boolean isCover) {
        if (isCover) {
            coverView.setVisibility(VISIBLE);
            coverView.setText(coverContent);
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            coverView.setVisibility(GONE);
        }
        // Clickability and the arrow follow the subtitle, so a covered row cannot be tapped.
        setClickable(!isCover);
        nextArrow.setVisibility(isCover ? GONE : VISIBLE);
    }

    public void showSubtitle() {
        subtitleView.setVisibility(VISIBLE);
        coverView.setVisibility(GONE);
        setClickable(true);
        nextArrow.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }
}
