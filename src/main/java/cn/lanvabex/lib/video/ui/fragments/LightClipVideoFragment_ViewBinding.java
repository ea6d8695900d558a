/*
 * Binds LightClipVideoFragment's navigation bar, draft list and empty view, and routes clicks on
 * the start-frame view to the fragment's onClick. unbind() nulls those fields and detaches the
 * click listener, and a second call throws.
 */
package cn.lanvabex.lib.video.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import cn.garbevel.video.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class LightClipVideoFragment_ViewBinding implements Unbinder {
    private LightClipVideoFragment target;

    /**
     * The start-frame view is kept here only so unbind() can remove its click listener.
     */
    private View startFrameView;

    @UiThread
    public LightClipVideoFragment_ViewBinding(final LightClipVideoFragment target, View source) {
        this.target = target;

        target.vid_flcv_navigation = Utils.findRequiredViewAsType(source, R.id.vid_flcv_navigation, "field 'vid_flcv_navigation'", NavigationBar.class);
        target.vidIdbDraftRecy = Utils.findRequiredViewAsType(source, R.id.vid_idb_draft_recy, "field 'vidIdbDraftRecy'", RecyclerView.class);
        target.vidIdbEmptyLinear = Utils.findRequiredViewAsType(source, R.id.vid_idb_empty_linear, "field 'vidIdbEmptyLinear'", LinearLayout.class);
        View view;
        // The start-frame view has no field of its own; it is looked up only to attach the click
        // handler, and a missing id throws.
        view = Utils.findRequiredView(source, R.id.vid_flcv_start_frame, "method 'onClick'");
        startFrameView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
        // before forwarding one to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LightClipVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vid_flcv_navigation = null;
        target.vidIdbDraftRecy = null;
        target.vidIdbEmptyLinear = null;
        // Removing the listener stops the view from calling into a fragment whose bindings have
        // already been cleared.
        startFrameView.setOnClickListener(null);
        startFrameView = null;
    }
}
