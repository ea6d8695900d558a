/*
 * Builds the whole dialog in code in the constructor: a white, rounded vertical panel with title,
 * message and tip texts, then a row of two equal-width buttons, handed to BaseDialog through
 * setRootView. The setters change those views' texts, visibility and listeners afterwards and
 * return this for chaining, and most of them just forward to another setter. Each button tap
 * dismisses the dialog before any listener runs.
 */
package cn.lanvabex.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.BaseDialog;

/**
 * The app's confirm dialog, whose buttons are set by many method names: a title, a message, an
 * optional tip and two buttons, built in code. The left button is the negative (cancel) one, the
 * right one the positive (confirm) one; a tap closes the dialog and then runs the button's
 * listener. A fourth int argument of TYPE_SINGLE_BUTTON keeps only the right button; other ints
 * (layout ids) keep the standard look. A boolean argument says whether a touch outside closes the
 * dialog.
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Any type other than TYPE_SINGLE_BUTTON, including this one, keeps both buttons.
     */
    public static final int DEFAULT_TYPE = 0;
    public static final int TYPE_SINGLE_BUTTON = 1;

    /** Hears the confirm button. */
    public interface ConfirmDialogListener {
        /**
         * onConfirmClick always passes false as isSelect.
         */
        void onConfirm(View v, boolean isSelect);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView tipView;
    private final TextView negativeView;
    private final TextView positiveView;
    /**
     * Null until a button setter with a listener is called; until then, a tap only dismisses the
     * dialog.
     */
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    /**
     * Runs before positiveListener when both are set.
     */
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        this(context, null, null, DEFAULT_TYPE);
    }

    public ConfirmDialog(Context context, String title, String content) {
        this(context, title, content, DEFAULT_TYPE);
    }

    /**
     * The title is null here, so the title view stays hidden.
     */
    public ConfirmDialog(Context context, String content, boolean outsideCancelable) {
        this(context, null, content, outsideCancelable);
    }

    public ConfirmDialog(Context context, String title, String content, boolean outsideCancelable) {
        // The boolean overloads always keep both buttons and pass the boolean to
        // setOutsideCancelable.
        this(context, title, content, DEFAULT_TYPE);
        setOutsideCancelable(outsideCancelable);
    }

    public ConfirmDialog(Context context, String title, String content, int type) {
        super(context);
        // All sizes are dp scaled by density. At density 2 the corners are 24 px, and the padding
        // is 40 px on the sides and top and 24 px at the bottom.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * dp);
        root.setBackground(bg);
        root.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (12 * dp));
        titleView = text(context, root, title, 17, Color.BLACK);
        messageView = text(context, root, content, 15, Color.DKGRAY);
        // The tip starts null and so stays hidden until setTipText gives it text.
        tipView = text(context, root, null, 13, Color.GRAY);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        root.addView(buttons);
        negativeView = button(context, buttons, "取消", Color.GRAY);
        // These default labels stay unless a setter passes non-null text.
        positiveView = button(context, buttons, "确定", Color.parseColor("#FF2064"));
        // The dialog closes even when no negative listener is set.
        negativeView.setOnClickListener(v -> {
            dismiss();
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
        });
        positiveView.setOnClickListener(v -> onConfirmClick(this, v));
        setRootView(root);
        initLayout();
        // Only the exact value 1 hides the left button; any other int leaves the look unchanged.
        if (type == TYPE_SINGLE_BUTTON) {
            setSingleButton();
        }
    }

    private static TextView text(Context context, LinearLayout parent, String s, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 0, 0, (int) (12 * context.getResources().getDisplayMetrics().density));
        t.setText(s);
        // An empty or null string hides the view, so a missing title or message takes no space.
        t.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        parent.addView(t);
        return t;
    }

    private static TextView button(Context context, LinearLayout parent, String s, int color) {
        TextView b = new TextView(context);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setTextColor(color);
        b.setGravity(Gravity.CENTER);
        b.setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        b.setText(s);
        // Zero width with weight 1 gives each button half the row, or the whole row when the other
        // button is gone.
        parent.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    /**
     * Closes the dialog, then calls the ConfirmDialogListener with isSelect false, then the
     * positive click listener. Either listener may be missing, and with neither set a tap only
     * closes the dialog.
     */
    public static void onConfirmClick(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm(view, false);
        }
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(view);
        }
    }

    /**
     * Null leaves the current label. An empty string is set as given, and the view stays visible.
     */
    private static void setText(TextView view, String text) {
        if (text != null) {
            view.setText(text);
        }
    }

    public Dialog getAlertDialog() {
        return dialog;
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    /** The standard look needs no further set-up. */
    public void prepare() {
    }

    /** Buttons take their text and listeners as they are set; nothing is left to apply. */
    public void applyButtons() {
    }

    public void setOnCloseListener(android.content.DialogInterface.OnDismissListener l) {
        setOnDismissListener(l);
    }

    /**
     * Unlike the button setters, null here clears the tip and hides it.
     */
    public ConfirmDialog setTipText(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Only hides the left view; its listener stays set, but a gone view takes no taps.
     */
    public ConfirmDialog setSingleButton() {
        negativeView.setVisibility(View.GONE);
        return this;
    }

    /** This dialog draws no close icon, so there is none to hide. */
    public ConfirmDialog hideCloseIcon() {
        return this;
    }

    public ConfirmDialog hideCancel() {
        return setSingleButton();
    }

    /**
     * setCanCancel and setBackCancelable go to setCancelable, while the outside-touch setters
     * below go to setOutsideCancelable.
     */
    public ConfirmDialog setCanCancel(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setBackCancelable(boolean cancelable) {
        return setCanCancel(cancelable);
    }

    public ConfirmDialog setCancelOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setTouchOutsideCancel(boolean cancelable) {
        return setCancelOutside(cancelable);
    }

    public ConfirmDialog disableOutsideCancel() {
        return setCancelOutside(false);
    }

    /**
     * Stored alongside any positive click listener; neither replaces the other.
     */
    public ConfirmDialog setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        setText(negativeView, text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        return setNegativeText(text);
    }

    /**
     * Changes only the text; any listener set earlier stays.
     */
    public ConfirmDialog setNegativeButton(String text) {
        return setNegativeText(text);
    }

    /**
     * Replaces any earlier negative listener, even with null, then sets the text.
     */
    public ConfirmDialog setNegativeButton(String text, View.OnClickListener l) {
        negativeListener = l;
        return setNegativeText(text);
    }

    public ConfirmDialog setCancelButton(String text, View.OnClickListener l) {
        return setNegativeButton(text, l);
    }

    public ConfirmDialog setLeftButton(String text, View.OnClickListener l) {
        return setNegativeButton(text, l);
    }

    public ConfirmDialog setPositiveText(String text) {
        setText(positiveView, text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setButtonText(String text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setPositiveButton(String text) {
        return setPositiveText(text);
    }

    /**
     * Replaces the positive click listener, even with null, which leaves only the
     * ConfirmDialogListener, if any, to run.
     */
    public ConfirmDialog setPositiveButton(String text, View.OnClickListener l) {
        positiveListener = l;
        return setPositiveText(text);
    }

    public ConfirmDialog setConfirmButton(String text, View.OnClickListener l) {
        return setPositiveButton(text, l);
    }

    public ConfirmDialog setRightButton(String text, View.OnClickListener l) {
        return setPositiveButton(text, l);
    }

    public ConfirmDialog setConfirm(String text, View.OnClickListener l) {
        return setPositiveButton(text, l);
    }

    /**
     * Sets the listener without touching the button text.
     */
    public ConfirmDialog setOnConfirmListener(View.OnClickListener l) {
        positiveListener = l;
        return this;
    }

    public ConfirmDialog setConfirmListener(View.OnClickListener l) {
        return setOnConfirmListener(l);
    }

    public ConfirmDialog setConfirmClickListener(View.OnClickListener l) {
        return setOnConfirmListener(l);
    }

    public ConfirmDialog setOnConfirmClickListener(View.OnClickListener l) {
        return setOnConfirmListener(l);
    }

    public ConfirmDialog setOnSubmitClickListener(View.OnClickListener l) {
        return setOnConfirmListener(l);
    }

    public ConfirmDialog setOnButtonClickListener(View.OnClickListener l) {
        return setOnConfirmListener(l);
    }
}
