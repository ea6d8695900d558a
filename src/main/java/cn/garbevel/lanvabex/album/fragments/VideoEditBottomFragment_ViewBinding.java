/*
 * Connects a VideoEditBottomFragment to its inflated layout, and later disconnects it. The
 * constructor finds each required view by id in the given root and casts it to the type the
 * fragment field expects. It stores every view into the fragment, and for the seven clickable ones
 * it attaches a debounced listener that calls fragment.onClick. The constructor can only run once
 * the layout holding all these ids has been inflated into view. unbind clears the fragment's
 * fields and listeners, and it can succeed only once per binding.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class VideoEditBottomFragment_ViewBinding implements Unbinder {
    /**
     * The binding keeps the clickable views only so that unbind can detach their listeners. Views
     * without listeners go straight into the fragment and are not kept here.
     */
    private View addWaterBoxView;
    /**
     * Becomes null in unbind; a second unbind finds it null and throws.
     */
    private VideoEditBottomFragment target;
    private View videoEditView;
    private View soundEffectView;
    private View removeWaterMarkView;
    private View playView;
    private View cancelView;
    private View okView;

    @UiThread
    public VideoEditBottomFragment_ViewBinding(VideoEditBottomFragment fragment, View view) {
        this.target = fragment;
        int videoEditId = R.id.ll_video_edit;
        // ButterKnife's findRequiredView throws when the id is absent from view. The quoted
        // description only feeds that error message.
        View videoEdit = Utils.findRequiredView(view, videoEditId, "field 'mVideoEdit' and method 'onClick'");
        fragment.mVideoEdit = Utils.castView(videoEdit, videoEditId, "field 'mVideoEdit'", LinearLayout.class);
        this.videoEditView = videoEdit;
        // Each listener holds the fragment, so the view keeps the fragment reachable until unbind
        // removes the listener.
        videoEdit.setOnClickListener(new VideoEditClickListener(fragment));
        int soundEffectId = R.id.ll_sound_effect;
        View soundEffect = Utils.findRequiredView(view, soundEffectId, "field 'mSoundEffect' and method 'onClick'");
        fragment.mSoundEffect = Utils.castView(soundEffect, soundEffectId, "field 'mSoundEffect'", LinearLayout.class);
        this.soundEffectView = soundEffect;
        soundEffect.setOnClickListener(new SoundEffectClickListener(fragment));
        int waterMarkId = R.id.ll_video_water_mark;
        View removeWaterMark = Utils.findRequiredView(view, waterMarkId, "field 'llRemoveWaterMark' and method 'onClick'");
        fragment.llRemoveWaterMark = Utils.castView(removeWaterMark, waterMarkId, "field 'llRemoveWaterMark'", LinearLayout.class);
        this.removeWaterMarkView = removeWaterMark;
        removeWaterMark.setOnClickListener(new RemoveWaterMarkClickListener(fragment));
        int totalTimeId = R.id.total_time;
        // The non-clickable views are found and cast in one expression, because nothing but the
        // fragment field needs them.
        fragment.mTotalTime = Utils.castView(Utils.findRequiredView(view, totalTimeId, "field 'mTotalTime'"), totalTimeId, "field 'mTotalTime'", TextView.class);
        int seekBarId = R.id.seekBar;
        fragment.mSeekBar = Utils.castView(Utils.findRequiredView(view, seekBarId, "field 'mSeekBar'"), seekBarId, "field 'mSeekBar'", SeekBar.class);
        int currTimeId = R.id.curr_time;
        fragment.mCurrTime = Utils.castView(Utils.findRequiredView(view, currTimeId, "field 'mCurrTime'"), currTimeId, "field 'mCurrTime'", TextView.class);
        int playBtnId = R.id.play_btn;
        View playBtn = Utils.findRequiredView(view, playBtnId, "field 'mPlayBtn' and method 'onClick'");
        fragment.mPlayBtn = Utils.castView(playBtn, playBtnId, "field 'mPlayBtn'", ImageView.class);
        this.playView = playBtn;
        playBtn.setOnClickListener(new PlayClickListener(fragment));
        int clRemoveWaterMarkId = R.id.clRemoveWaterMark;
        fragment.clRemoveWaterMark = Utils.castView(Utils.findRequiredView(view, clRemoveWaterMarkId, "field 'clRemoveWaterMark'"), clRemoveWaterMarkId, "field 'clRemoveWaterMark'", ConstraintLayout.class);
        int bottomControlId = R.id.cl_bottom_control;
        fragment.cl_bottom_control = Utils.castView(Utils.findRequiredView(view, bottomControlId, "field 'cl_bottom_control'"), bottomControlId, "field 'cl_bottom_control'", ConstraintLayout.class);
        int cancelId = R.id.iv_cancel;
        View cancel = Utils.findRequiredView(view, cancelId, "field 'ivCancel' and method 'onClick'");
        fragment.ivCancel = Utils.castView(cancel, cancelId, "field 'ivCancel'", ImageView.class);
        this.cancelView = cancel;
        cancel.setOnClickListener(new CancelClickListener(fragment));
        int okId = R.id.iv_ok;
        View ok = Utils.findRequiredView(view, okId, "field 'ivOk' and method 'onClick'");
        fragment.ivOk = Utils.castView(ok, okId, "field 'ivOk'", ImageView.class);
        this.okView = ok;
        ok.setOnClickListener(new OkClickListener(fragment));
        int groupTipsId = R.id.groupTips;
        fragment.groupTips = Utils.castView(Utils.findRequiredView(view, groupTipsId, "field 'groupTips'"), groupTipsId, "field 'groupTips'", Group.class);
        int tipsId = R.id.tvTips1;
        fragment.tvTips1 = Utils.castView(Utils.findRequiredView(view, tipsId, "field 'tvTips1'"), tipsId, "field 'tvTips1'", TextView.class);
        int addWaterBoxId = R.id.addWaterBox;
        View addWaterBox = Utils.findRequiredView(view, addWaterBoxId, "field 'mAddWaterBox' and method 'onClick'");
        // Unlike the other views, this one is stored with no cast, so the fragment field accepts
        // any View.
        fragment.mAddWaterBox = addWaterBox;
        this.addWaterBoxView = addWaterBox;
        addWaterBox.setOnClickListener(new AddWaterBoxClickListener(fragment));
    }

    @Override
    @CallSuper
    public final void unbind() {
        // A null target means unbind already ran, so the code reads the target into a local first
        // and then clears the field before releasing anything else.
        VideoEditBottomFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;
            fragment.mVideoEdit = null;
            fragment.mSoundEffect = null;
            fragment.llRemoveWaterMark = null;
            fragment.mTotalTime = null;
            fragment.mSeekBar = null;
            fragment.mCurrTime = null;
            fragment.mPlayBtn = null;
            fragment.clRemoveWaterMark = null;
            fragment.cl_bottom_control = null;
            fragment.ivCancel = null;
            fragment.ivOk = null;
            fragment.groupTips = null;
            fragment.tvTips1 = null;
            fragment.mAddWaterBox = null;
            // Removing each listener drops the view's last link to the fragment made by this
            // binding.
            this.videoEditView.setOnClickListener(null);
            this.videoEditView = null;
            this.soundEffectView.setOnClickListener(null);
            this.soundEffectView = null;
            this.removeWaterMarkView.setOnClickListener(null);
            this.removeWaterMarkView = null;
            this.playView.setOnClickListener(null);
            this.playView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            this.addWaterBoxView.setOnClickListener(null);
            this.addWaterBoxView = null;
            return;
        }
        // Reached only on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }


}
