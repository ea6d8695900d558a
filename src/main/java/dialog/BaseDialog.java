package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The app's dialog base: holds a Dialog made from a layout. The callers come from several versions
 * and read the same objects under different names: context/mContext,
 * contentView/mContentView/rootView/dialogView, dialog/mDialog. A subclass that is a
 * DialogInterface.OnDismissListener hears the dismissal.
 */
public class BaseDialog {

    protected Context context;
    protected Context mContext;
    protected View contentView;
    protected View mContentView;
    protected View rootView;
    protected View dialogView;
    protected Dialog dialog;
    protected Dialog mDialog;
    protected Window window;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int layoutId) {
        this.context = this.mContext = context;
        if (layoutId != 0) {
            setRootView(LayoutInflater.from(context).inflate(layoutId, null));
        }
        createDialog();
        if (mDialog == null) {
            mDialog = dialog;
        }
        dialog = mDialog;
        window = dialog.getWindow();
        if (this instanceof DialogInterface.OnDismissListener) {
            dialog.setOnDismissListener((DialogInterface.OnDismissListener) this);
        }
    }

    protected final void setRootView(View view) {
        contentView = mContentView = rootView = dialogView = view;
        if (mDialog != null && view != null) {
            mDialog.setContentView(view);
        }
    }

    /** Makes the dialog without a title or frame; a subclass may make its own. */
    protected void createDialog() {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView != null) {
            mDialog.setContentView(contentView);
        }
        initWindow();
    }

    /** A transparent window background, so the layout's own shape shows. */
    protected void initWindow() {
        Window w = mDialog != null ? mDialog.getWindow() : null;
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The window as wide as the screen allows, as high as the content. */
    public void initLayout() {
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void initViews() {
    }

    protected void initDefaults() {
        setOutsideCancelable(true);
    }

    protected void finishSetup() {
        initLayout();
    }

    public void setGravity(int gravity) {
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public View getRootView() {
        return rootView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    protected void onShowDialog() {
    }

    public void show() {
        try {
            dialog.show();
            onShowDialog();
        } catch (RuntimeException e) {
            // A window that can no longer be shown (its activity is finishing) is skipped.
        }
    }

    public void showDialog() {
        show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // The window is already gone.
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public void close() {
        dismiss();
    }
}
