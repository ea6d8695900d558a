/*
 * Binds and unbinds the banner image view of an ActivityBannerAdapter.BannerViewHolder. The
 * constructor looks up R.id.banner_image in the item view and stores it as an ImageView. unbind
 * clears both the holder reference and the image field, and it may run only once.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class ActivityBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {

    private ActivityBannerAdapter.BannerViewHolder target;

    @UiThread
    public ActivityBannerAdapter$BannerViewHolder_ViewBinding(ActivityBannerAdapter.BannerViewHolder bannerViewHolder, View view) {

        this.target = bannerViewHolder;
        // findRequiredView throws IllegalStateException naming the field when the id is absent,
        // and castView throws when the view is not an ImageView.
        View bannerImageView = Utils.findRequiredView(view, R.id.banner_image, "field 'bannerImage'");
        bannerViewHolder.bannerImage = Utils.castView(bannerImageView, R.id.banner_image, "field 'bannerImage'", ImageView.class);
    }

    @Override
    // butterknife.Unbinder
    @CallSuper
    public final void unbind() {

        ActivityBannerAdapter.BannerViewHolder bannerViewHolder = this.target;
        // Clearing target first means a second unbind finds null and throws "Bindings already
        // cleared."
        if (bannerViewHolder != null) {
            this.target = null;
            bannerViewHolder.bannerImage = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
