/*
 * Shows a dialog built from a fixed layout with cancel, recovery and delete text views. At bind
 * time, each view is wired to a click listener that carries this dialog and a numeric code. The
 * static onPrimaryClick and onSecondaryClick close the dialog, then call the optional listener
 * stored through the matching setter. The second constructor also replaces both action labels with
 * fixed texts.
 */
package album;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.garbevel.common.widget.MultiClickListener;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.lanvabex.album.R;

import dialog.BaseDialog;
import share.ClickDispatcher;

public final class RecycleSureDialog extends BaseDialog {
    public static final int DEFAULT_MODE;
    private TextView tvDelete;
    private TextView tvRecovery;
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;

    /**
     * Looks the views up in contentView; the constructors call this before changing any label.
     */
    private void bindViews() {
        this.tvRecovery = (TextView) this.contentView.findViewById(R.id.tv_recovery);
        this.tvDelete = (TextView) this.contentView.findViewById(R.id.tv_del);
        ((TextView) this.contentView.findViewById(R.id.tv_cancel)).setOnClickListener(new MultiClickListener(2, this));
        this.tvRecovery.setOnClickListener(new NavigationClickListener(9, this));
        this.tvDelete.setOnClickListener(new ClickDispatcher(5, this));
    }

    public final void setPrimaryClickListener(View.OnClickListener onClickListener) {
        this.primaryClickListener = onClickListener;
    }

    public final void setSecondaryClickListener(View.OnClickListener onClickListener) {
        this.secondaryClickListener = onClickListener;
    }

    public RecycleSureDialog(Context context) {
        super(context, R.layout.recycle_sure_dialog_layout);
        setGravity(80);
        initWindow();
        bindViews();
    }

    /**
     * Dismisses first, then calls the listener with the clicked view if one was set; with no
     * listener, the click only closes the dialog.
     */
    public static void onSecondaryClick(RecycleSureDialog recycleSureDialog, View view) {
        recycleSureDialog.dismissDialog();
        View.OnClickListener listener = recycleSureDialog.secondaryClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public static void onPrimaryClick(RecycleSureDialog recycleSureDialog, View view) {
        recycleSureDialog.dismissDialog();
        View.OnClickListener listener = recycleSureDialog.primaryClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Sets the labels only after bindViews has looked the views up. Both guards test non-empty
     * literals, so both texts are always applied.
     */
    public RecycleSureDialog(Context context, int i) {
        super(context, R.layout.recycle_sure_dialog_layout);
        setGravity(80);
        initWindow();
        bindViews();
        if (!TextUtils.isEmpty("重命名")) {
            this.tvRecovery.setText("重命名");
        }
        if (TextUtils.isEmpty("删除")) {
            return;
        }
        this.tvDelete.setText("删除");
    }
}
