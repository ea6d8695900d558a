/*
 * Bottom dialog that offers to apply the audio to everything. The constructor adds window flags,
 * sets full-size layout attributes, and wires the confirm and cancel texts to listeners built with
 * 6 and 7 and this dialog. confirm passes the choice to the callback and closes the dialog.
 */
package album;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.garbevel.common.widget.DispatchClickListener;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ViewClickDispatcher;
import cn.garbevel.lanvabex.album.fragments.VideoEditAudioFragment;

import dialog.BaseDialog;

public final class MixedAudioDialog extends BaseDialog {

    private Callback callback2;

    public MixedAudioDialog(Context context, Callback callback) {
        super(context, R.layout.dialog_mixed_audio);
        this.callback2 = callback;
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        this.setGravity(Gravity.BOTTOM);
        Dialog dialog = this.dialog;
        if (dialog != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = -1;
            attributes.height = -1;
        }

        View view = this.rootView.findViewById(R.id.tv_message);  // 确定
        view.setOnClickListener(new DispatchClickListener(6, this));
        view = this.rootView.findViewById(R.id.tv_cancel);
        view.setOnClickListener(new ViewClickDispatcher(7, this));
    }

    /**
     * 确定 添加到全部
     */
    public static void confirm(MixedAudioDialog mixedAudioDialog) {
        // The callback is cast to VideoEditAudioFragment, so it must be one; the dialog is
        // dismissed whether or not a callback is set.
        Callback callback = mixedAudioDialog.callback2;
        if (callback != null) {
            ((VideoEditAudioFragment) callback).applyToAll();
        }

        mixedAudioDialog.dismiss();
    }


    /**
     * Declares no methods; it only types the object passed to the constructor.
     */
    public interface Callback {

    }
}
