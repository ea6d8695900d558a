package decoration;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The share sheet of the album preview, a bottom dialog with one share row; tapping it hands the
 * share on, and hiding it tells the page.
 */
public final class ShareSheet extends Dialog {
    private Runnable onShare;
    private Runnable onHide;

    public ShareSheet(Activity activity) {
        super(activity);
    }

    /** Builds the sheet once; the listeners are set after it. */
    public void prepare() {
        TextView share = new TextView(getContext());
        share.setText("分享给微信好友");
        share.setGravity(Gravity.CENTER);
        share.setPadding(0, 48, 0, 48);
        share.setOnClickListener(v -> {
            dismiss();
            if (onShare != null) {
                onShare.run();
            }
        });
        setContentView(share);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        setOnDismissListener(d -> {
            if (onHide != null) {
                onHide.run();
            }
        });
    }

    public void setOnShareClickListener(Runnable listener) {
        onShare = listener;
    }

    public void setOnHideListener(Runnable listener) {
        onHide = listener;
    }
}
