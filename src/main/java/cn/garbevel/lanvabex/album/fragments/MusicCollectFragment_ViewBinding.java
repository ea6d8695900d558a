/*
 * Binds the fragment's view fields to views found by id in the inflated root and gives three of
 * those views click listeners that forward to the fragment. The fields are package-private, so
 * this class in the same package can assign them. unbind clears every field, detaches the
 * listeners and drops the target, so it may be called only once per binding.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicCollectFragment_ViewBinding implements Unbinder {
    private MusicCollectFragment target;
    private View removeView;
    private View cancelRemoveView;
    private View removeActionView;

    @UiThread
    public MusicCollectFragment_ViewBinding(MusicCollectFragment musicCollectFragment, View root) {
        this.target = musicCollectFragment;
        // findRequiredView fails with an exception naming the field when the id is missing from
        // the layout, and castView fails when the view has another type. A layout must therefore
        // contain all eleven ids.
        musicCollectFragment.recycleview = Utils.castView(Utils.findRequiredView(root, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        musicCollectFragment.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(root, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        musicCollectFragment.music_info_container = Utils.castView(Utils.findRequiredView(root, R.id.music_info_container, "field 'music_info_container'"), R.id.music_info_container, "field 'music_info_container'", ConstraintLayout.class);
        musicCollectFragment.music_all_count_iv = Utils.castView(Utils.findRequiredView(root, R.id.music_all_count_iv, "field 'music_all_count_iv'"), R.id.music_all_count_iv, "field 'music_all_count_iv'", ImageView.class);
        musicCollectFragment.music_all_count_tv = Utils.castView(Utils.findRequiredView(root, R.id.music_all_count_tv, "field 'music_all_count_tv'"), R.id.music_all_count_tv, "field 'music_all_count_tv'", TextView.class);
        View view = Utils.findRequiredView(root, R.id.music_collect_remove, "field 'music_collect_remove' and method 'onRemoveClick'");
        musicCollectFragment.music_collect_remove = Utils.castView(view, R.id.music_collect_remove, "field 'music_collect_remove'", TextView.class);
        // The view is kept so that unbind can remove its click listener later.
        this.removeView = view;
        view.setOnClickListener(new RemoveClickListener(musicCollectFragment));
        View view2 = Utils.findRequiredView(root, R.id.music_collect_cancel_remove, "field 'music_collect_cancel_remove' and method 'onCancelRemoveClick'");
        musicCollectFragment.music_collect_cancel_remove = Utils.castView(view2, R.id.music_collect_cancel_remove, "field 'music_collect_cancel_remove'", TextView.class);
        cancelRemoveView = view2;
        view2.setOnClickListener(new CancelRemoveClickListener(musicCollectFragment));
        musicCollectFragment.music_collect_remove_bottom_container = Utils.castView(Utils.findRequiredView(root, R.id.music_collect_remove_bottom_container, "field 'music_collect_remove_bottom_container'"), R.id.music_collect_remove_bottom_container, "field 'music_collect_remove_bottom_container'", ConstraintLayout.class);
        musicCollectFragment.check_all = Utils.castView(Utils.findRequiredView(root, R.id.check_all, "field 'check_all'"), R.id.check_all, "field 'check_all'", CheckBox.class);
        View view3 = Utils.findRequiredView(root, R.id.music_remove_action, "field 'music_remove_action' and method 'onRemoveActionClick'");
        musicCollectFragment.music_remove_action = Utils.castView(view3, R.id.music_remove_action, "field 'music_remove_action'", TextView.class);
        removeActionView = view3;
        view3.setOnClickListener(new RemoveActionClickListener(musicCollectFragment));
        musicCollectFragment.check_all_tv = Utils.castView(Utils.findRequiredView(root, R.id.check_all_tv, "field 'check_all_tv'"), R.id.check_all_tv, "field 'check_all_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        MusicCollectFragment musicCollectFragment = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // the fields again.
        if (musicCollectFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            musicCollectFragment.recycleview = null;
            musicCollectFragment.mSmartRefreshLayout = null;
            musicCollectFragment.music_info_container = null;
            musicCollectFragment.music_all_count_iv = null;
            musicCollectFragment.music_all_count_tv = null;
            musicCollectFragment.music_collect_remove = null;
            musicCollectFragment.music_collect_cancel_remove = null;
            musicCollectFragment.music_collect_remove_bottom_container = null;
            musicCollectFragment.check_all = null;
            musicCollectFragment.music_remove_action = null;
            musicCollectFragment.check_all_tv = null;
            // Listeners are removed from the stored views so those views stop holding the listener
            // objects, which reference the fragment.
            this.removeView.setOnClickListener(null);
            this.removeView = null;
            this.cancelRemoveView.setOnClickListener(null);
            this.cancelRemoveView = null;
            this.removeActionView.setOnClickListener(null);
            this.removeActionView = null;
        }
    }


}
