/*
 * Connects VideoEditBottomFragment to its inflated layout. The constructor finds each view by id,
 * stores the views the fragment declares as fields, and sends clicks on seven views to
 * target.onClick through ButterKnife's debouncing listener. Views that only need a click handler
 * are kept in this class's view fields so that unbind can detach their listeners. unbind works
 * once and leaves the fragment's view fields null; a second call throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class VideoEditBottomFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeat unbind is detected.
     */
    private VideoEditBottomFragment target;

    /**
     * Each field holds one clicked view so unbind can clear its listener; view2131428375 holds the
     * ll_video_edit view, and the others follow the assignments below.
     */
    private View view2131428375;
    private View view2131428374;
    private View view2131428376;
    private View view2131428013;
    private View view2131427978;
    private View view2131428154;
    private View view2131427560;

    /**
     * Must run on the UI thread. findRequiredView throws if source lacks a required id, and
     * castView throws if the view has another type, so the layout must contain every id used here.
     */
    @UiThread
    public VideoEditBottomFragment_ViewBinding(final VideoEditBottomFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_video_edit, "field 'mVideoEdit' and method 'onClick'");
        target.mVideoEdit = Utils.castView(view, R.id.ll_video_edit, "field 'mVideoEdit'", LinearLayout.class);
        view2131428375 = view;
        // The debouncing listener filters rapid repeat clicks. Each click is forwarded to the
        // single onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sound_effect, "field 'mSoundEffect' and method 'onClick'");
        // The cast result is discarded because the fragment keeps no field for this view, so the
        // call only checks the type. The view is kept in view2131428374 for unbind.
        Utils.castView(view, R.id.ll_sound_effect, "field 'mSoundEffect'", LinearLayout.class);
        view2131428374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_water_mark, "field 'llRemoveWaterMark' and method 'onClick'");
        Utils.castView(view, R.id.ll_video_water_mark, "field 'llRemoveWaterMark'", LinearLayout.class);
        view2131428376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views have no click handler, so they are assigned straight to the fragment.
        target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.curr_time, "field 'mCurrTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtn' and method 'onClick'");
        target.mPlayBtn = Utils.castView(view, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
        view2131428013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clRemoveWaterMark = Utils.findRequiredViewAsType(source, R.id.clRemoveWaterMark, "field 'clRemoveWaterMark'", ConstraintLayout.class);
        target.cl_bottom_control = Utils.findRequiredViewAsType(source, R.id.cl_bottom_control, "field 'cl_bottom_control'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
        Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view2131427978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onClick'");
        Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
        view2131428154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.groupTips = Utils.findRequiredViewAsType(source, R.id.groupTips, "field 'groupTips'", Group.class);
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addWaterBox, "field 'mAddWaterBox' and method 'onClick'");
        // Stored as a plain View, so no cast is needed.
        target.mAddWaterBox = view;
        view2131427560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoEditBottomFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the fragment's null-checked update methods skip their view
        // changes.
        target.mVideoEdit = null;
        target.mTotalTime = null;
        target.mSeekBar = null;
        target.mCurrTime = null;
        target.mPlayBtn = null;
        target.clRemoveWaterMark = null;
        target.cl_bottom_control = null;
        target.groupTips = null;
        target.tvTips1 = null;
        target.mAddWaterBox = null;

        // Listeners are removed from every clicked view, including the views the fragment never
        // stored, so none of them calls back into the fragment.
        view2131428375.setOnClickListener(null);
        view2131428375 = null;
        view2131428374.setOnClickListener(null);
        view2131428374 = null;
        view2131428376.setOnClickListener(null);
        view2131428376 = null;
        view2131428013.setOnClickListener(null);
        view2131428013 = null;
        view2131427978.setOnClickListener(null);
        view2131427978 = null;
        view2131428154.setOnClickListener(null);
        view2131428154 = null;
        view2131427560.setOnClickListener(null);
        view2131427560 = null;
    }
}
