package comment;

import android.app.Dialog;
import android.content.Context;

/**
 * The comment dialog whose cancel button the shared click listener (DispatchClickListener type 9)
 * handles: a cancel closes it.
 */
public class CommentDialog extends Dialog {
    public CommentDialog(Context context) {
        super(context);
    }

    public static void onCancel(CommentDialog dialog) {
        dialog.dismiss();
    }
}
