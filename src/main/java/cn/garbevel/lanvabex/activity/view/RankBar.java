/*
 * Title row for a ranked list. It inflates its layout, reads rank_style, rank_title and rank_more
 * from XML, and setData picks which title view shows. The "all rank" link area is hidden by each
 * setData and shown only through setAllRankVisible, and click listeners set on the bar go to that
 * area. setStyleKey swaps the cursor and arrow drawables for one of five named keys; the colour
 * setters act on whatever drawables are in place, so they need to run after it.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.garbevel.lanvabex.activity.R;

public class RankBar extends ConstraintLayout {

    private View cursor;
    private TextView listNameText;
    private TextView typeNameText;
    private TextView allRankText;
    private View allRankLayout;
    private ImageView allRankIcon;
    int style;
    String title;
    String moreText;
    /**
     * Holds the last non-empty key given to setStyleKey; setArrowTint picks its drawable from it,
     * so it must first hold one of the five keys.
     */
    String styleKey;

    public RankBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_rank_bar, this);
        cursor = findViewById(R.id.cursor_left);
        listNameText = findViewById(R.id.tv_list_name);
        typeNameText = findViewById(R.id.tv_type_name);
        allRankText = findViewById(R.id.tv_all_rank);
        allRankLayout = findViewById(R.id.ll_all_rank);
        allRankIcon = findViewById(R.id.iv_all_rank);

        // A bar created without attributes keeps the defaults, style 0 and null texts.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RankBar);
            style = array.getInt(R.styleable.RankBar_rank_style, 0);
            title = array.getString(R.styleable.RankBar_rank_title);
            moreText = array.getString(R.styleable.RankBar_rank_more);
            array.recycle();
        }

        setData(style,title,moreText);
    }

    public final void setData(int style,String title,String moreText) {
        this.style = style;
        this.title = title;
        this.moreText = moreText;

        listNameText.setText(title);
        // Both title views get the same text; only the visibility below decides which one is seen.
        typeNameText.setText(this.title);
        allRankText.setText(this.moreText);
        // Style 0 shows the cursor with the list-name text, style 1 only the type-name text, and
        // any other value hides all three.
        if (this.style == 0) {
            cursor.setVisibility(View.VISIBLE);
            listNameText.setVisibility(View.VISIBLE);
            typeNameText.setVisibility(View.GONE);
        } else if(this.style == 1) {
            cursor.setVisibility(View.GONE);
            listNameText.setVisibility(View.GONE);
            typeNameText.setVisibility(View.VISIBLE);
        } else {
            cursor.setVisibility(View.GONE);
            listNameText.setVisibility(View.GONE);
            typeNameText.setVisibility(View.GONE);
        }

        allRankText.setText(this.moreText);

        // Every setData hides the link area again while keeping its space; callers must call
        // setAllRankVisible(true) afterwards to show it.
        allRankLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setOnClickListener(@Nullable final OnClickListener listener) {
        if (allRankLayout != null) {
            allRankLayout.setOnClickListener(listener);
        }
    }

    public final void setCursorColor(int color) {
        // mutate gives this view its own drawable state, so the colour does not spread to other
        // users of the same resource; the cast needs the current background to be a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) cursor.getBackground().mutate();
        background.setColor(color);
    }

    public final void setListNameColor(int color) {
        listNameText.setTextColor(color);
    }

    public final void setAllRankTextColor(int color) {
        allRankText.setTextColor(color);
    }

    /**
     * Loads a fresh copy of the arrow for the stored key, wraps and tints it, and replaces the
     * icon background; a later setStyleKey puts the untinted arrow back.
     */
    public final void setArrowTint(int color) {
        int iconID = 0;
        switch(styleKey) {
            case "author":
                iconID = R.drawable.aca_author_arrow_pink;
                break;
            case "share":
                iconID = R.drawable.aca_share_arrow_pink;
                break;
            case "blessingwall":
                iconID = R.drawable.aca_blessing_wall_arrow_pink;
                break;
            case "introduce":
                iconID = R.drawable.aca_introduce_arrow_pink;
                break;
            case "praise":
                iconID = R.drawable.aca_praise_arrow_pink;
                break;
        }
        Drawable drawable = getContext().getResources().getDrawable(iconID).mutate();
        Drawable tintDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(tintDrawable, color);
        allRankIcon.setBackgroundDrawable(tintDrawable);
    }

    public final void setAllRankVisible(boolean visible) {
        allRankLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setStyleKey(String styleKey) {
        if(TextUtils.isEmpty(styleKey)){
            return;
        }
        this.styleKey = styleKey;

        // Each of the five keys sets matching cursor and arrow backgrounds, replacing any colour
        // set earlier by setCursorColor or setArrowTint; an unknown key is still stored but
        // changes no drawable.
        switch(styleKey) {
            case "author":
                cursor.setBackgroundResource(R.drawable.aca_author_round_2dp);
                allRankIcon.setBackgroundResource(R.drawable.aca_author_arrow_pink);
                break;
            case "share":
                cursor.setBackgroundResource(R.drawable.aca_share_round_2dp);
                allRankIcon.setBackgroundResource(R.drawable.aca_share_arrow_pink);
                break;
            case "blessingwall":
                cursor.setBackgroundResource(R.drawable.aca_blessing_wall_round_2dp);
                allRankIcon.setBackgroundResource(R.drawable.aca_blessing_wall_arrow_pink);
                break;
            case "introduce":
                cursor.setBackgroundResource(R.drawable.aca_introduce_round_2dp);
                allRankIcon.setBackgroundResource(R.drawable.aca_introduce_arrow_pink);
                break;
            case "praise":
                cursor.setBackgroundResource(R.drawable.aca_praise_round_2dp);
                allRankIcon.setBackgroundResource(R.drawable.aca_praise_arrow_pink);
                break;
        }
    }
}
