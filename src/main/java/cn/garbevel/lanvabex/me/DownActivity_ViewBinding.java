/*
 * Connects DownActivity to its layout. The constructor finds six views by resource id and stores
 * them in the activity's fields. It then attaches debounced click listeners that route the back
 * icon to back() and the download button to downAlbum(). The two click views are kept only so
 * unbind() can detach their listeners. unbind() may be called once; a second call throws because
 * target is already null.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class DownActivity_ViewBinding implements Unbinder {
    private DownActivity target;
    private View viewBack;
    private View viewDownAlbum;

    @UiThread
    public DownActivity_ViewBinding(final DownActivity downActivity, View view) {
        this.target = downActivity;
        // findRequiredViewAsType throws if a view is missing from the layout or has the wrong
        // type, so the layout and these fields must stay in step.
        downActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        downActivity.btnComplete = Utils.findRequiredViewAsType(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        downActivity.ivAlbumCover = Utils.findRequiredViewAsType(view, R.id.iv_albumCover, "field 'ivAlbumCover'", ImageView.class);
        downActivity.tvAlbumTitle = Utils.findRequiredViewAsType(view, R.id.tv_albumTitle, "field 'tvAlbumTitle'", TextView.class);
        downActivity.tvAlbumLength = Utils.findRequiredViewAsType(view, R.id.tv_albumLength, "field 'tvAlbumLength'", TextView.class);
        downActivity.tvSaveNotice = Utils.findRequiredViewAsType(view, R.id.tv_saveNotice, "field 'tvSaveNotice'", TextView.class);
        View backView = Utils.findRequiredView(view, R.id.iv_back_button, "method 'back'");
        this.viewBack = backView;
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid
        // repeated taps do not each reach back() or downAlbum().
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                downActivity.back();
            }
        });
        View downAlbumView = Utils.findRequiredView(view, R.id.btn_down_album, "method 'downAlbum'");
        this.viewDownAlbum = downAlbumView;
        downAlbumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                downActivity.downAlbum();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownActivity downActivity = this.target;
        if (downActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first marks the binding as spent; the fields and listeners are then
        // cleared so the activity stops referencing the views.
        this.target = null;
        downActivity.tvTitle = null;
        downActivity.btnComplete = null;
        downActivity.ivAlbumCover = null;
        downActivity.tvAlbumTitle = null;
        downActivity.tvAlbumLength = null;
        downActivity.tvSaveNotice = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewDownAlbum.setOnClickListener(null);
        this.viewDownAlbum = null;
    }
}
