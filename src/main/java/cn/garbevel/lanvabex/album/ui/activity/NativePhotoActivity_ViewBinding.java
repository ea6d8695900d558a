/*
 * Connects NativePhotoActivity's view fields to the views in an inflated layout and routes clicks
 * on the folder header to photoFolderClick. The constructor performs every lookup and sets the
 * listener; unbind undoes both and may run only once.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NativePhotoActivity_ViewBinding implements Unbinder {
    private NativePhotoActivity target;
    private View               folderRootView;

    @UiThread
    public NativePhotoActivity_ViewBinding(final NativePhotoActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source,
                R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.tvCurrentFolder = Utils.findRequiredViewAsType(source,
                R.id.tv_current_folder, "field 'tvCurrentFolder'", TextView.class);
        target.ivFolderArrow = Utils.findRequiredViewAsType(source,
                R.id.iv_folder_arrow, "field 'ivFolderArrow'", ImageView.class);
        // The folder header is only a click target: the cast checks it is a LinearLayout, and the
        // view is kept in a field so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.ll_folder_root, "field 'llFolderRoot'" +
                " and method 'photoFolderClick'");
        LinearLayout llFolderRoot = Utils.castView(view,
                R.id.ll_folder_root, "field 'llFolderRoot'", LinearLayout.class);
        folderRootView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so one quick double tap does not toggle the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photoFolderClick();
            }
        });
        target.recycleview = Utils.findRequiredViewAsType(source,
                R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativePhotoActivity target = this.target;
        // Clearing target first makes a second call throw instead of silently doing nothing; the
        // fields are then nulled so the activity no longer holds its views after teardown.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.tvCurrentFolder = null;
        target.ivFolderArrow = null;
        target.recycleview = null;

        folderRootView.setOnClickListener(null);
        folderRootView = null;
    }
}
