/*
 * Error screen with a navigation bar and a tip text, added over an Activity's content by attachTo.
 * Both constructors inflate the layout, bind the two views, and give the navigation bar's left
 * button a ClickDispatcher built with this widget. closeHost finishes the Activity captured at
 * construction.
 */
package cn.garbevel.lanvabex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import share.ClickDispatcher;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PlayErrorWidget extends ConstraintLayout {

    private Activity hostActivity;

    @BindView(R.id.player_detail_error_nav)
    NavigationBar mNavigationBar;
    @BindView(R.id.player_error_tv)
    TextView mTipTv;

    public PlayErrorWidget(Context context) {
        super(context);

        // Setup runs inside a catch-all. A non-Activity context or a failed inflation therefore
        // leaves the widget built with unset fields instead of throwing.
        try {
            hostActivity = (Activity)context;

            View.inflate(context, R.layout.player_deatil_error_layout, this);
            ButterKnife.bind(this, this);

            mNavigationBar.setLeftClickListener(new ClickDispatcher(6, this));
        } catch (Exception e) {

        }
    }

    /**
     * A default WindowManager.LayoutParams has match-parent width and height, so the widget covers
     * the content. It is returned so the caller can set the tip text.
     */
    public static PlayErrorWidget attachTo(Activity context) {
        PlayErrorWidget error = new PlayErrorWidget(context);
        context.addContentView(error, new WindowManager.LayoutParams());

        return error;
    }

    public void setTipText(String tip) {
        mTipTv.setText(tip);
    }

    /**
     * Finishes the Activity stored at construction, so the widget must have been built with an
     * Activity context.
     */
    public static void closeHost(PlayErrorWidget widget) {
        widget.hostActivity.finish();
    }

    public PlayErrorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            hostActivity = (Activity)context;

            View.inflate(context, R.layout.player_deatil_error_layout, this);
            ButterKnife.bind(this, this);

            mNavigationBar.setLeftClickListener(new ClickDispatcher(6, this));
        } catch (Exception e) {

        }
    }
}
