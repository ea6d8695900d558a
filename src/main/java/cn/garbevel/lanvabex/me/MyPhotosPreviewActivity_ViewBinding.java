/*
 * Connects MyPhotosPreviewActivity to its layout with ButterKnife. The constructor stores four
 * required views in the activity's fields and attaches debounced click handlers that call
 * onDownClick and onRemoveClick. A missing id throws during binding, so the layout must contain
 * all of them. unbind clears the fields and listeners and throws if called again.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import xyz.doikki.videoplayer.player.VideoView;

public class MyPhotosPreviewActivity_ViewBinding implements Unbinder {
    private MyPhotosPreviewActivity target;

    /**
     * Held so unbind can remove their listeners.
     */
    private View down;
    private View remove;

    @UiThread
    public MyPhotosPreviewActivity_ViewBinding(MyPhotosPreviewActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", ImageView.class);
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);

        down = Utils.findRequiredView(source, R.id.tv_down, "method 'onDownClick'");
        // The debounced listener drops repeated taps, so a double tap cannot start two downloads
        // of the same item.
        down.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownClick();
            }
        });

        remove = Utils.findRequiredView(source, R.id.tv_remove, "method 'onRemoveClick'");
        remove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhotosPreviewActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeat call fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.ivBigImage = null;
        target.videoview = null;
        target.rvRecycleview = null;

        down.setOnClickListener(null);
        down = null;
        remove.setOnClickListener(null);
        remove = null;
    }
}
