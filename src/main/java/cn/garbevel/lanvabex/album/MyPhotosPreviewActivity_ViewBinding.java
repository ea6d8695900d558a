/*
 * Connects MyPhotosPreviewActivity's annotated fields and its two click methods to the inflated
 * layout. The constructor casts four required views into the activity's fields and routes the
 * download and remove buttons to onDownClick and onRemoveClick. The navigation bar's back click is
 * set in initView, not here. unbind nulls the fields and listeners and throws if called a second
 * time.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import xyz.doikki.videoplayer.player.VideoView;

public class MyPhotosPreviewActivity_ViewBinding implements Unbinder {
    private MyPhotosPreviewActivity target;
    /**
     * view holds the remove button and view2 the download button; they are kept so unbind can
     * detach their listeners.
     */
    private View view;
    private View view2;

    @UiThread
    public MyPhotosPreviewActivity_ViewBinding(MyPhotosPreviewActivity target, View sources) {
        this.target = target;
        target.navigationBar = Utils.castView(Utils.findRequiredView(sources, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.ivBigImage = Utils.castView(Utils.findRequiredView(sources, R.id.iv_bigImage, "field 'ivBigImage'"), R.id.iv_bigImage, "field 'ivBigImage'", ImageView.class);
        target.videoview = Utils.castView(Utils.findRequiredView(sources, R.id.videoview, "field 'videoview'"), R.id.videoview, "field 'videoview'", VideoView.class);
        target.rvRecycleview = Utils.castView(Utils.findRequiredView(sources, R.id.rv_recycleview, "field 'rvRecycleview'"), R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        // Uses the same tv_photo_down and tv_photo_remove ids as the list screen, but looks them
        // up in this activity's own layout.
        view2 = Utils.findRequiredView(sources, R.id.tv_photo_down, "method 'onDownClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownClick();
            }
        });
        view = Utils.findRequiredView(sources, R.id.tv_photo_remove, "method 'onRemoveClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhotosPreviewActivity myPhotosPreviewActivity = this.target;
        // target is cleared first so a repeated call reaches the IllegalStateException; the fields
        // are nulled so the activity's later onDestroy sees a null videoview.
        if (myPhotosPreviewActivity != null) {
            this.target = null;
            myPhotosPreviewActivity.navigationBar = null;
            myPhotosPreviewActivity.ivBigImage = null;
            myPhotosPreviewActivity.videoview = null;
            myPhotosPreviewActivity.rvRecycleview = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view.setOnClickListener(null);
            this.view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
