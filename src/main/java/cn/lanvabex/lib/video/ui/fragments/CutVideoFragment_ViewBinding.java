/*
 * Binds eight views from CutVideoFragment's layout into that fragment's fields and later clears
 * them. The constructor looks up each view by id under the given root view and casts it to the
 * field's type. unbind() releases the fragment and nulls the same fields, and it may run only once
 * per binding.
 */
package cn.lanvabex.lib.video.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.view.cut.CutRectLayout;

import com.meicam.sdk.NvsLiveWindowExt;

public class CutVideoFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind() runs; null afterwards marks the bindings as cleared.
     */
    private CutVideoFragment target;

    @UiThread
    public CutVideoFragment_ViewBinding(CutVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // another type, and the quoted field name appears in the error message.
        target.mCurrentPlaytimeView = Utils.findRequiredViewAsType(source, R.id.currentPlaytime, "field 'mCurrentPlaytimeView'", TextView.class);
        target.mCutView = Utils.findRequiredViewAsType(source, R.id.cut_view, "field 'mCutView'", CutRectLayout.class);
        target.mLiveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'mLiveWindow'", NvsLiveWindowExt.class);
        target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'mPlayerLayout'", RelativeLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.playSeekBar, "field 'mSeekBar'", SeekBar.class);
        target.mPlayImage = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayImage'", ImageView.class);
        target.mTotalDurationView = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'mTotalDurationView'", TextView.class);
        target.mPlayBarLayout = Utils.findRequiredViewAsType(source, R.id.playBarLayout, "field 'mPlayBarLayout'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CutVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a second unbind() reaches the
        // null check above and throws instead of clearing the fields again.
        this.target = null;

        target.mCurrentPlaytimeView = null;
        target.mCutView = null;
        target.mLiveWindow = null;
        target.mPlayerLayout = null;
        target.mSeekBar = null;
        target.mPlayImage = null;
        target.mTotalDurationView = null;
        target.mPlayBarLayout = null;
    }
}
