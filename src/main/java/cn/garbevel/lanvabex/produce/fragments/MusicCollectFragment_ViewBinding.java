/*
 * Looks up MusicCollectFragment's views by resource id in the inflated layout and assigns them to
 * its fields. It also wires clicks on three of them to onRemoveClick, onCancelRemoveClick and
 * onRemoveActionClick. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicCollectFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private MusicCollectFragment target;

    /**
     * These views are kept so unbind can detach their listeners. removeCancelView holds
     * music_collect_remove, and removeView holds music_collect_cancel_remove.
     */
    private View removeCancelView;
    private View removeView;
    private View removeActionView;

    @UiThread
    public MusicCollectFragment_ViewBinding(MusicCollectFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if a required view is missing or has another type; the quoted
        // text names the field in that error.
        target.recycleview = Utils.findRequiredViewAsType(source, 2131298137, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, 2131298138, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.music_info_container = Utils.findRequiredViewAsType(source, 2131297669, "field 'music_info_container'", ConstraintLayout.class);
        target.music_all_count_iv = Utils.findRequiredViewAsType(source, 2131297662, "field 'music_all_count_iv'", ImageView.class);
        target.music_all_count_tv = Utils.findRequiredViewAsType(source, 2131297663, "field 'music_all_count_tv'", TextView.class);

        view = Utils.findRequiredView(source, 2131297666, "field 'music_collect_remove' and method 'onRemoveClick'");
        target.music_collect_remove = Utils.castView(view, 2131297666, "field 'music_collect_remove'", TextView.class);
        removeCancelView = view;
        // The debouncing listener suppresses rapid repeat clicks before it calls into the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClick();
            }
        });

        view = Utils.findRequiredView(source, 2131297664, "field 'music_collect_cancel_remove' and method 'onCancelRemoveClick'");
        target.music_collect_cancel_remove = Utils.castView(view, 2131297664, "field 'music_collect_cancel_remove'", TextView.class);
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelRemoveClick();
            }
        });

        target.music_collect_remove_bottom_container = Utils.findRequiredViewAsType(source, 2131297667, "field 'music_collect_remove_bottom_container'", ConstraintLayout.class);
        target.check_all = Utils.findRequiredViewAsType(source, 2131296662, "field 'check_all'", CheckBox.class);
        view = Utils.findRequiredView(source, 2131297672, "field 'music_remove_action' and method 'onRemoveActionClick'");
        target.music_remove_action = Utils.castView(view, 2131297672, "field 'music_remove_action'", TextView.class);
        removeActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveActionClick();
            }
        });
        target.check_all_tv = Utils.findRequiredViewAsType(source, 2131296663, "field 'check_all_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MusicCollectFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.mSmartRefreshLayout = null;
        target.music_info_container = null;
        target.music_all_count_iv = null;
        target.music_all_count_tv = null;
        target.music_collect_remove = null;
        target.music_collect_cancel_remove = null;
        target.music_collect_remove_bottom_container = null;
        target.check_all = null;
        target.music_remove_action = null;
        target.check_all_tv = null;

        // Clearing the listeners stops the views from keeping a reference to the fragment.
        removeCancelView.setOnClickListener(null);
        removeCancelView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        removeActionView.setOnClickListener(null);
        removeActionView = null;
    }
}
