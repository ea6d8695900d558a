/*
 * Custom title bar that inflates a fixed layout with a left icon, left text, title, right button
 * and right text. Constructors given attributes first copy styleable values into fields, then
 * initViews uses those fields to pick icons, colors, visibility and text, and to wire clicks. Each
 * view forwards its clicks to a listener field that the setters can replace at any time, and the
 * setLeftIcon methods later swap between the two icon variants.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.R;

public class NavigationBar extends ConstraintLayout {

    /**
     * 0 selects the arrow icons, and any other value selects the close icons.
     */
    private int leftMode = 0;

    /**
     * True while the icon variant for a non-zero titleStyle is shown; setLeftIconOn and
     * setLeftIconOff check it to skip redundant image changes.
     */
    private boolean leftIconOn;

    /**
     * 0 picks R.color.black and the black-named drawables; any other value picks the white ones.
     */
    private int titleStyle = 0;

    private ImageView leftIcon;
    private TextView titleView;
    private Button rightButton;
    private TextView rightTextView;
    private TextView leftTextView;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener leftTextClickListener;
    private View.OnClickListener rightTextClickListener;

    private boolean leftIconVisible = true;
    private boolean rightButtonVisible = true;
    private boolean titleVisible = true;
    private boolean leftTextVisible = false;
    private boolean rightTextVisible = false;
    private String titleText = "";
    private String rightText = "";

    /**
     * Skips initAttributes, so the field defaults apply: icon, title and right button visible,
     * both texts gone, titleStyle and leftMode 0.
     */
    public NavigationBar(Context context) {
        super(context);
        initViews(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, which builds the views from these fields.
        initAttributes(context, attrs);
        initViews(context);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initViews(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Missing attributes fall back to the same defaults as the field initializers, except the
        // two strings, which become null instead of empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeBarStyle);
        int leftMode = typedArray.getInt(1, 0);
        this.leftMode = leftMode;
        int titleStyle = typedArray.getInt(3, 0);
        this.titleStyle = titleStyle;
        boolean leftIconVisible = typedArray.getBoolean(2, true);
        this.leftIconVisible = leftIconVisible;
        boolean rightButtonVisible = typedArray.getBoolean(6, true);
        this.rightButtonVisible = rightButtonVisible;
        boolean rightTextVisible = typedArray.getBoolean(5, false);
        this.rightTextVisible = rightTextVisible;
        boolean titleVisible = typedArray.getBoolean(8, true);
        this.titleVisible = titleVisible;
        boolean leftTextVisible = typedArray.getBoolean(0, false);
        this.leftTextVisible = leftTextVisible;
        String titleText = typedArray.getString(7);
        this.titleText = titleText;
        String rightText = typedArray.getString(4);
        this.rightText = rightText;
        typedArray.recycle();
    }


    private void initViews(Context context) {
        inflate(context, R.layout.layout_navigation_bar, this);
        leftIcon = findViewById(R.id.left_icon);
        titleView = findViewById(R.id.title);
        rightButton = findViewById(R.id.right_button);
        leftTextView = findViewById(R.id.left_text);
        rightTextView = findViewById(R.id.right_text);
        if (leftIconVisible) {
            leftIcon.setVisibility(VISIBLE);
            // Picks one of four icons: leftMode 0 gives the arrow and any other value the close
            // icon, titleStyle 0 gives the black variant and any other value the white one;
            // leftIconOn records the white case.
            if (leftMode == 0) {
                if (titleStyle == 0) {
                    leftIconOn = false;
                    leftIcon.setImageResource(R.drawable.icon_arrow_black_left);
                } else {
                    leftIconOn = true;
                    leftIcon.setImageResource(R.drawable.icon_arrow_white_left);
                }
            } else {
                if (titleStyle == 0) {
                    leftIconOn = false;
                    leftIcon.setImageResource(R.drawable.svg_clo_ic);
                } else {
                    leftIconOn = true;
                    leftIcon.setImageResource(R.drawable.icon_white_close);
                }
            }
        } else {
            // INVISIBLE keeps the icon's space in the layout, and leftIconOn stays false here.
            leftIcon.setVisibility(INVISIBLE);
        }
        if (titleVisible) {
            titleView.setVisibility(VISIBLE);
            if (titleStyle == 0) {
                titleView.setTextColor(getResources().getColor(R.color.black));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            titleView.setVisibility(INVISIBLE);
        }
        // Order matters: the left-text block runs after this one, so when both flags are true the
        // left text shows and the right button ends GONE; when both are false the button stays
        // INVISIBLE and the left text is GONE.
        if (rightButtonVisible) {
            leftTextView.setVisibility(GONE);
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(INVISIBLE);
        }

        if (leftTextVisible) {
            leftTextView.setVisibility(VISIBLE);
            rightButton.setVisibility(GONE);
        } else {
            leftTextView.setVisibility(GONE);
        }
        rightTextView.setVisibility(rightTextVisible ? VISIBLE : GONE);


        titleView.setOnClickListener(view -> {

        });

        // Each wrapper reads its listener field at click time, so a listener set after
        // construction still takes effect, and a null one makes the click do nothing.
        leftIcon.setOnClickListener(view -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }
        });

        rightButton.setOnClickListener(view -> {
            if (rightClickListener != null) {
                rightClickListener.onClick(view);
            }
        });

        leftTextView.setOnClickListener(view -> {
            if (leftTextClickListener != null) {
                leftTextClickListener.onClick(view);
            }
        });

        rightTextView.setOnClickListener(view -> {
            if (rightTextClickListener != null) {
                rightTextClickListener.onClick(view);
            }
        });

        // Attribute text replaces the layout's text only when non-empty, so a null from a missing
        // attribute keeps the layout's text.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }


    }

    public void setLeftClickListener(OnClickListener leftListener) {
        this.leftClickListener = leftListener;
    }

    public void setRightTextClickListener(OnClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }

    public void setLeftTextClickListener(OnClickListener leftTextClickListener) {
        this.leftTextClickListener = leftTextClickListener;
    }

    public void setRightClickListener(OnClickListener rightListener) {
        this.rightClickListener = rightListener;
    }

    /**
     * Overrides any title set from attributes; nothing applies the attribute text again
     * afterwards.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }


    /**
     * Switches to the non-zero-titleStyle variant for the current leftMode, and changes the image
     * even while the icon is INVISIBLE.
     */
    public void setLeftIconOn() {
        if (leftIconOn) {
            return;
        }
        leftIconOn = true;
        leftIcon.setImageResource(leftMode == 0 ? R.drawable.icon_arrow_white_left : R.drawable.icon_white_close);
    }

    /**
     * Reverse of setLeftIconOn that restores the titleStyle-0 variant; neither method changes the
     * title color.
     */
    public void setLeftIconOff() {
        if (!leftIconOn) {
            return;
        }
        leftIconOn = false;
        leftIcon.setImageResource(leftMode == 0 ? R.drawable.icon_arrow_black_left : R.drawable.svg_clo_ic);
    }


    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

}
