/*
 * Asks for confirmation before removing a collected album. Cancel only dismisses. Delete hands the
 * stored request's fragment, album and position to MyAlbumCollectFragment.uncollectAlbum, then
 * dismisses. onCreateView sets the dialog's behavior and onStart sets its window look. setRequest
 * must be called before the delete tap, or that tap only closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.fragments.MyAlbumCollectFragment;

import collect.AlbumDeleteRequest;

public class DeleteCollectAlbumDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Declared as DeleteCallback, but read back as AlbumDeleteRequest, the type setRequest takes.
     */
    private DeleteCallback request;

    public final void setRequest(AlbumDeleteRequest request) {
        this.request = request;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.delete) {
            if (request != null) {
                AlbumDeleteRequest deleteRequest = ((AlbumDeleteRequest)request);
                MyAlbumCollectFragment.uncollectAlbum(deleteRequest.fragment, deleteRequest.album, deleteRequest.position);
            }
            dismiss();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // The title must be removed before the dialog gets its content, which is why this
            // happens here and not in onStart.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setDimAmount(0.7f);
            // Outside taps cannot close the dialog, and through BackKeyListener neither can the
            // back key, so only the two buttons close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new BackKeyListener());

        }
        View view = inflater.inflate(R.layout.dialog_delete_collect_album_layout, container, false);
        TextView deleteTV = view.findViewById(R.id.delete);
        TextView cancelTV = view.findViewById(R.id.cancel);
        deleteTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Placement is applied after super.onStart, once the dialog is showing: the window is
        // centered and its width wraps the content.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.basic_delete_collect_dia_bg));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 删除相册接口
     */
    public interface DeleteCallback {

    }
}
