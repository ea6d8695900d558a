/*
 * Binds DownActivity's views by id into its fields, wires the back and download clicks, and undoes
 * all of it in unbind. The constructor uses the findRequiredView helpers, so a missing id or a
 * view of the wrong type fails at bind time rather than later. The download button does not call
 * downAlbum directly. It first requests the write-storage permission and passes the granted flag
 * on to downAlbum. unbind may run only once, because it nulls target and then treats a null target
 * as an error.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.garbevel.common.permission.PermissionUtils;
import cn.garbevel.lanvabex.album.R;

public class DownActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; null after unbind.
     */
    private DownActivity target;
    /**
     * Both click views are kept so unbind can detach their listeners.
     */
    private View backButton;
    private View downButton;

    @UiThread
    public DownActivity_ViewBinding(DownActivity downActivity, View view) {
        this.target = downActivity;
        View titleView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        downActivity.tvTitle = (TextView) titleView;
        View completeView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        downActivity.btnComplete = (Button) completeView;
        View coverView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
        downActivity.ivAlbumCover = (ImageView) coverView;
        View albumTitleView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
        downActivity.tvAlbumTitle = (TextView) albumTitleView;
        View albumLengthView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_album_length, "field 'tvAlbumLength'", TextView.class);
        downActivity.tvAlbumLength = (TextView) albumLengthView;
        View saveNoticeView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_save_notice, "field 'tvSaveNotice'", TextView.class);
        downActivity.tvSaveNotice = (TextView) saveNoticeView;
        View backView = butterknife.internal.Utils.findRequiredView(view, R.id.iv_back, "method 'back'");
        this.backButton = backView;
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                downActivity.backActivity();
            }
        });
        View downView = butterknife.internal.Utils.findRequiredView(view, R.id.btn_down, "method 'downAlbum'");
        this.downButton = downView;
        downView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The lambda receives the permission result; when it is false, downAlbum shows a
                // toast and downloads nothing.
                PermissionUtils.request(downActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, granted -> downActivity.downAlbum(granted));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownActivity downActivity = this.target;
        // A second unbind call lands here and throws.
        if (downActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        downActivity.tvTitle = null;
        downActivity.btnComplete = null;
        downActivity.ivAlbumCover = null;
        downActivity.tvAlbumTitle = null;
        downActivity.tvAlbumLength = null;
        downActivity.tvSaveNotice = null;
        // Listeners are cleared so the views stop referring to the activity through these
        // anonymous handlers.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.downButton.setOnClickListener(null);
        this.downButton = null;
    }
}
