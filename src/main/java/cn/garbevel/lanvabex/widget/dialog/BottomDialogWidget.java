/*
 * Shows a list of items as a grid inside a dialog docked to the bottom edge of the screen at full
 * width, with a cancel button that dismisses it. The constructor is private, so callers go through
 * showBottomDialog, which builds the dialog, shows it and returns it. The caller then passes an
 * item click listener through setItemClickListener to the grid's adapter, which handles item taps.
 */
package cn.garbevel.lanvabex.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.dialog.model.DialogItem;

import java.util.List;

public class BottomDialogWidget extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private Button cancelButton;
    private DialogItemAdapter adapter;
    private View rootView;

    private BottomDialogWidget(@NonNull Context context, List<DialogItem> items) {
        super(context, R.style.Bottom_Dialog_Theme);

        // Inflated without a parent, so the root's own layout size is not applied; the window
        // attributes set below supply the full width instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.comm_dialog, null);
        GridView gridView = (GridView) rootView.findViewById(R.id.dialog_grid_view);
        cancelButton = (Button) rootView.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);

        setContentView(rootView);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        adapter = new DialogItemAdapter(context);
        gridView.setAdapter(adapter);
        adapter.setItems(items);
    }

    public void setItemClickListener(DialogItemAdapter.ItemClickListener itemClickListener) {
        if (null != adapter) {
            adapter.setItemClickListener(itemClickListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        }
    }

    /**
     * Returns the dialog already shown, so the caller can attach a click listener or dismiss it
     * later.
     */
    public static BottomDialogWidget showBottomDialog(Activity activity, List<DialogItem> items) {
        BottomDialogWidget bottomDialog = new BottomDialogWidget(activity, items);
        bottomDialog.show();
        return bottomDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
