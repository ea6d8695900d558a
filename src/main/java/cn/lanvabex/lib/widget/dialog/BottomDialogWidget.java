/*
 * Full-width, bottom-anchored dialog that shows a grid of BottomDialogItem cells above a cancel
 * button. Instances are created only through the static show method, which builds the dialog,
 * fills the adapter and displays it. A click listener can be attached afterwards through
 * setItemClickListener, because the adapter reads it when a cell is clicked. The cancel button is
 * the only view that onClick handles, and clicking it dismisses the dialog.
 */
package cn.lanvabex.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;

import cn.lanvabex.lib.ui.R;

import java.util.ArrayList;

/**
 * 底部弹窗
 */
public class BottomDialogWidget extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    private Button cancelButton;
    private View   contentView;
    private BottomDialogAdapter adapter;

    private BottomDialogWidget(@NonNull Context context, ArrayList shareList) {
        super(context, R.style.comment_input_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.xng_bottom_dialog_layout, null);
        GridView gridView = contentView.findViewById(R.id.bottom_widget_gridview);
        cancelButton = contentView.findViewById(R.id.bottom_widget_cancel_btn);

        cancelButton.setOnClickListener(this);

        setContentView(contentView);
        // A Dialog's window exists from its constructor, so its width and gravity can be set
        // before show().
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        adapter = new BottomDialogAdapter(context);
        gridView.setAdapter(adapter);
        // An empty list leaves the grid empty, because setItems ignores it and the adapter starts
        // with no items.
        adapter.setItems(shareList);
    }

    /**
     * @param activity 上下文
     * @param listItem 子条目列表
     *
     * @return 返回dialog实例
     */
    public static BottomDialogWidget show(Activity activity, ArrayList listItem) {
        // Returns the dialog already shown, so the caller can attach a listener or dismiss it.
        BottomDialogWidget dialog = new BottomDialogWidget(activity, listItem);
        dialog.show();
        return dialog;
    }

    public final void setItemClickListener(BottomDialogAdapter.OnItemClickListener listener) {
        if (adapter != null) {
            adapter.setItemClickListener(listener);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }

    @Override
    public final void onClick(View v) {
        // Only the cancel button is registered with this listener.
        if (v == cancelButton) {
            dismiss();
        }
    }
}
