/*
 * Custom title bar configured from XML attributes. The constructor reads visibility and style
 * flags, inflates a fixed layout into itself, picks icons and colors from two style integers, and
 * attaches a click handler to each of its five child views. Callers later store
 * View.OnClickListener instances through setters. The static dispatch methods pass a clicked view
 * to the matching stored listener on a given bar and do nothing when none is set. blackLeftIcon
 * records the color of the left icon so that the two icon switchers can skip a reload that would
 * change nothing.
 */
package cn.lanvabex.lib.widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.guide.adapter.AgreeCallback;
import clicks.ClickDispatcher;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.lanvabex.activity.NavClickListener;
import cn.lanvabex.lib.ui.R;
import dispatch.ClickForwarder;
import dispatch.ClickRelay;

import dispatch.EmojiPanelListener;

public class NavigationBar extends ConstraintLayout {
    public static final int DEFAULT_STYLE = 0;
    private ImageView leftButton;
    private TextView rightView;
    private TextView helpView;
    private TextView titleView;
    private TextView submitView;
    /**
     * Zero selects the back-arrow icon; any other value selects the close icon.
     */
    private int leftStyle = DEFAULT_STYLE;
    //  0白色 1黑色
    private int navStyle = DEFAULT_STYLE;
    private boolean leftVisible = true;
    private boolean rightVisible = true;
    private boolean titleVisible = true;
    private boolean helpVisible = false;
    private boolean rightTextVisible = false;
    private String titleText = "";
    private String rightText = "";
    /**
     * True while the left button shows a black icon; the constructor and the setBlackBackIcon and
     * setWhiteBackIcon methods keep it in step.
     */
    private boolean blackLeftIcon;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener helpClickListener;
    private View.OnClickListener submitClickListener;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeBarStyle);
        // Each read falls back to the field's initializer when the attribute is absent, so by
        // default the style is 0, the left button, right button and title are shown, and the help
        // and right text are hidden.
        leftStyle = typedArray.getInt(R.styleable.NativeBarStyle_left_style, leftStyle);
        navStyle = typedArray.getInt(R.styleable.NativeBarStyle_nav_style, navStyle);
        leftVisible = typedArray.getBoolean(R.styleable.NativeBarStyle_left_visibility, leftVisible);
        rightVisible = typedArray.getBoolean(R.styleable.NativeBarStyle_right_visibility, rightVisible);
        rightTextVisible = typedArray.getBoolean(R.styleable.NativeBarStyle_right_tv_visibility, rightTextVisible);
        titleVisible = typedArray.getBoolean(R.styleable.NativeBarStyle_title_visibility, titleVisible);
        helpVisible = typedArray.getBoolean(R.styleable.NativeBarStyle_help_visibility, helpVisible);
        // getString returns null for an absent attribute, replacing the empty-string initializer;
        // the TextUtils.isEmpty checks at the end accept that null.
        titleText = typedArray.getString(R.styleable.NativeBarStyle_title_text);
        rightText = typedArray.getString(R.styleable.NativeBarStyle_right_text);
        typedArray.recycle();

        // Inflating with this as root attaches the layout to the bar and returns the bar itself,
        // so the cast and the lookups below act on this view.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate(context, R.layout.navigation_bar_layout, this);
        leftButton = constraintLayout.findViewById(R.id.nav_bar_left_btn);
        titleView = constraintLayout.findViewById(R.id.nav_bar_title_tv);
        submitView = constraintLayout.findViewById(R.id.nav_bar_sumit_btn);
        helpView = constraintLayout.findViewById(R.id.nav_bar_right_help_tv);
        rightView = constraintLayout.findViewById(R.id.nav_bar_right_tv);

        // Two flags choose among four icons; for example, left_style 1 with nav_style 0 gives the
        // white close icon and leaves blackLeftIcon false.
        if (leftVisible) {
            leftButton.setVisibility(VISIBLE);
            if (leftStyle == DEFAULT_STYLE) {
                if (navStyle == DEFAULT_STYLE) {
                    blackLeftIcon = false;
                    leftButton.setImageResource(R.drawable.back_white_icon);
                } else {
                    blackLeftIcon = true;
                    leftButton.setImageResource(R.drawable.back_black_icon);
                }
            } else {
                if (navStyle == DEFAULT_STYLE) {
                    blackLeftIcon = false;
                    leftButton.setImageResource(R.drawable.white_close);
                } else {
                    blackLeftIcon = true;
                    leftButton.setImageResource(R.drawable.black_close);
                }
            }
        } else {
            // INVISIBLE keeps the button's layout space while hiding it.
            leftButton.setVisibility(View.INVISIBLE);
        }

        if (titleVisible) {
            titleView.setVisibility(VISIBLE);

            if (navStyle == DEFAULT_STYLE) {
                titleView.setTextColor(getResources().getColor(R.color.nav_title_white_color));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.nav_title_black_color));
            }

        } else {
            titleView.setVisibility(View.INVISIBLE);
        }

        // rightVisible controls the submit view, not rightView; rightView follows rightTextVisible
        // further down.
        if (rightVisible) {
            helpView.setVisibility(GONE);
            submitView.setVisibility(VISIBLE);
        } else {
            submitView.setVisibility(View.INVISIBLE);
        }
        // Runs after the right-button block, so help wins when both flags are true: help shows and
        // submit becomes GONE.
        if (helpVisible) {
            helpView.setVisibility(VISIBLE);
            submitView.setVisibility(View.GONE);
            if (navStyle == DEFAULT_STYLE) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_help_white);
                // setCompoundDrawables draws nothing for a drawable without bounds, so each
                // drawable is first sized to its intrinsic width and height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                helpView.setCompoundDrawables(drawable, null, null, null);
                helpView.setTextColor(getResources().getColor(R.color.white));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.help_icon);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                helpView.setCompoundDrawables(drawable, null, null, null);
                helpView.setTextColor(getResources().getColor(R.color.nav_title_grey_color));
            }

        } else {
            helpView.setVisibility(View.GONE);
        }

        if (rightTextVisible) {
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }

        // Each child gets its own listener object, built with a distinct integer and this bar; the
        // bar's stored listener fields stay null until a setter runs.
        titleView.setOnClickListener(new NavigationClickListener(13, this));
        leftButton.setOnClickListener(new ClickDispatcher(9, this));
        submitView.setOnClickListener(new ClickRelay(12, this));
        helpView.setOnClickListener(new EmojiPanelListener(10, this));
        rightView.setOnClickListener(new ClickForwarder(7, this));

        // Text from XML replaces the layout's text only when it is non-empty.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        }
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final void setRightClickListener(View.OnClickListener s) {
        this.rightClickListener = s;
    }


    /**
     * Loads the black back arrow unless blackLeftIcon is already true. A black close icon from the
     * constructor therefore stays in place, while a white close icon is replaced by the arrow.
     */
    public final void setBlackBackIcon() {
        if (blackLeftIcon) {
            return;
        }
        blackLeftIcon = true;
        leftButton.setImageResource(R.drawable.back_black_icon);
    }

    /**
     * Mirror of setBlackBackIcon: it returns early whenever the icon is already white, whether
     * that icon is the arrow or the close icon.
     */
    public final void setWhiteBackIcon() {
        if (!blackLeftIcon) {
            return;
        }
        blackLeftIcon = false;
        leftButton.setImageResource(R.drawable.back_white_icon);
    }

    public final ImageView getLeftImageView() {
        return leftButton;
    }

    /**
     * Does not update blackLeftIcon, so a later setBlackBackIcon or setWhiteBackIcon decides
     * whether to act from the older flag.
     */
    public final void setLeftImageResource(int resId) {
        leftButton.setImageResource(resId);
    }

    /**
     * Takes a resource id, such as a color or drawable resource, not a packed color value.
     */
    public final void setBarBackgroundColor(int colorRes) {
        setBackgroundResource(colorRes);
    }

    public final void setLeftClickListener(View.OnClickListener clickListener) {
        leftClickListener = clickListener;
    }

    /**
     * Hiding here uses GONE, so the button gives up its space, unlike the INVISIBLE the
     * constructor uses.
     */
    public final void setLeftVisible(boolean visible) {
        if (leftButton != null) {
            leftButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public final void setSubmitClickListener(OnClickListener listener) {
        this.submitClickListener = listener;
    }

    public final void setSubmitText(String submitText) {
        submitView.setText(submitText);
    }

    public final void setRightText(String submitText) {
        rightView.setText(submitText);
    }

    /**
     * The NavClickListener is stored in a View.OnClickListener field, so it must be a subtype of
     * that interface.
     */
    public final void setHelpClickListener(NavClickListener clickListener) {
        this.helpClickListener = clickListener;
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Each dispatch method takes the bar explicitly and reads its listener at call time, so a
     * setter called after construction still takes effect; a null listener makes the call do
     * nothing.
     */
    public static void dispatchHelpClick(NavigationBar self, View view) {
        View.OnClickListener clickListener = self.helpClickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public static void dispatchSubmitClick(NavigationBar self, View view) {
        View.OnClickListener clickListener = self.submitClickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public static void dispatchRightClick(NavigationBar self, View view) {
        View.OnClickListener clickListener = self.rightClickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }


    public static void dispatchLeftClick(NavigationBar self, View view) {
        View.OnClickListener clickListener = self.leftClickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
