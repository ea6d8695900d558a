/*
 * Butter Knife binding that fills VideoEditSliceFragment's view fields from a layout root and
 * clears them again. The constructor looks up each id with findRequiredView and checks its type
 * with castView, so a missing view, or one of the wrong class, fails at binding time rather than
 * at first use. unbind must be called once after binding; it nulls every bound field so the
 * fragment no longer references those views.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class VideoEditSliceFragment_ViewBinding implements Unbinder {
    private VideoEditSliceFragment target;

    @UiThread
    public VideoEditSliceFragment_ViewBinding(VideoEditSliceFragment target, View source) {
        this.target = target;

        target.mThumbRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.video_edit_slice_rv, "field 'mThumbRecyclerView'"), R.id.video_edit_slice_rv, "field 'mThumbRecyclerView'", RecyclerView.class);
        target.mSeekBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_seek_bar_container, "field 'mSeekBarLayout'"), R.id.ll_seek_bar_container, "field 'mSeekBarLayout'", LinearLayout.class);
        target.mSelectTimeTv = Utils.castView(Utils.findRequiredView(source, R.id.video_edit_slice_tv, "field 'mSelectTimeTv'"), R.id.video_edit_slice_tv, "field 'mSelectTimeTv'", TextView.class);
        target.mPosIv = Utils.castView(Utils.findRequiredView(source, R.id.video_edit_pos_iv, "field 'mPosIv'"), R.id.video_edit_pos_iv, "field 'mPosIv'", ImageView.class);
        target.mIvCancel = Utils.castView(Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel'"), R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        target.mIvOk = Utils.castView(Utils.findRequiredView(source, R.id.iv_ok, "field 'mIvOk'"), R.id.iv_ok, "field 'mIvOk'", ImageView.class);
        target.view = Utils.castView(Utils.findRequiredView(source, R.id.view, "field 'view'"), R.id.view, "field 'view'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        VideoEditSliceFragment target = this.target;
        // A second unbind finds target already null and throws, so a double unbind does not pass
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the binding also drops its own reference to the fragment.
        this.target = null;

        target.mThumbRecyclerView = null;
        target.mSeekBarLayout = null;
        target.mSelectTimeTv = null;
        target.mPosIv = null;
        target.mIvCancel = null;
        target.mIvOk = null;
        target.view = null;
    }
}
