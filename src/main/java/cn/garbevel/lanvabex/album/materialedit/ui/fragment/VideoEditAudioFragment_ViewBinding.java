/*
 * Connects VideoEditAudioFragment to its layout. The constructor fills seven view fields with
 * required views and attaches debounced listeners to the cancel, confirm and apply-all views. Each
 * listener forwards the clicked view to onAudioClick, which tells them apart by id. unbind may run
 * once; it nulls those fields and detaches the three listeners.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.warkiz.widget.IndicatorSeekBar;

public class VideoEditAudioFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    private VideoEditAudioFragment target;
    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View cancelClickView;
    private View okClickView;
    private View applyAllClickView;

    @UiThread
    public VideoEditAudioFragment_ViewBinding(final VideoEditAudioFragment fragment, View source) {
        this.target = fragment;
        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has a different class.
        fragment.mIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mIndicatorContainer'", IndicatorSeekBar.class);
        fragment.mTvVideoAudio = Utils.findRequiredViewAsType(source, R.id.tv_video_audio, "field 'mTvVideoAudio'", TextView.class);
        fragment.mTvBackgroundAudio = Utils.findRequiredViewAsType(source, R.id.tv_background_audio, "field 'mTvBackgroundAudio'", TextView.class);
        View iv_cancel = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onAudioClick'");
        // the result is not kept; the call only checks the view type
        Utils.castView(iv_cancel, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        this.cancelClickView = iv_cancel;
        iv_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Passing source, the clicked view, lets onAudioClick branch on its id.
                fragment.onAudioClick(source);
            }
        });
        View iv_ok = Utils.findRequiredView(source, R.id.iv_ok, "field 'mIvOk' and method 'onAudioClick'");
        Utils.castView(iv_ok, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
        this.okClickView = iv_ok;
        iv_ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onAudioClick(source);
            }
        });
        fragment.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
        fragment.tvMusic = Utils.findRequiredViewAsType(source, R.id.tx_bg_music, "field 'tvMusic'", TextView.class);
        fragment.tvVideo = Utils.findRequiredViewAsType(source, R.id.tx_bg_video, "field 'tvVideo'", TextView.class);
        fragment.soundMixView = Utils.findRequiredViewAsType(source, R.id.cl_sound_mix, "field 'soundMixView'", ConstraintLayout.class);
        // Only a method is bound to this view, so no cast check is made for it.
        View tv_audio_all = Utils.findRequiredView(source, R.id.tv_audio_all, "method 'onAudioClick'");
        this.applyAllClickView = tv_audio_all;
        tv_audio_all.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onAudioClick(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoEditAudioFragment fragment = this.target;
        if (fragment != null) {
            // The fields are nulled so the fragment stops referring to views of a layout that is
            // going away. The fragment's code null-checks soundMixView, tvMusic and tvVideo before
            // use.
            this.target = null;
            fragment.mIndicatorContainer = null;
            fragment.mTvVideoAudio = null;
            fragment.mTvBackgroundAudio = null;
            fragment.view = null;
            fragment.tvMusic = null;
            fragment.tvVideo = null;
            fragment.soundMixView = null;
            // Detaching the listeners drops the anonymous classes that hold the fragment.
            this.cancelClickView.setOnClickListener(null);
            this.cancelClickView = null;
            this.okClickView.setOnClickListener(null);
            this.okClickView = null;
            this.applyAllClickView.setOnClickListener(null);
            this.applyAllClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
