/*
 * A one-shot global-layout listener that loads an image into a ClipViewLayout's image view through
 * Glide. It applies a RotateTransformation, uses a placeholder and error drawable, and turns off
 * both disk and memory caching. Results are routed to the layout's glideListener, which positions
 * the bitmap itself once it arrives. After starting the load it unregisters itself from the view
 * tree observer.
 */
package cn.garbevel.lanvabex.album.view;

import android.net.Uri;
import android.view.ViewTreeObserver;

import cn.garbevel.lanvabex.album.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import transform.RotateTransformation;

final class ClipImageLoader implements ViewTreeObserver.OnGlobalLayoutListener {

    final ClipViewLayout layout;
    final Uri uri;
    final int cornerRadius;

    ClipImageLoader(ClipViewLayout layout) {
        this.layout = layout;
        this.uri = null;
        this.cornerRadius = 0;
    }


    @Override
    public void onGlobalLayout() {
        // Skipping both caches makes every load decode from the source again. Because the listener
        // returns true on success, the bitmap is set by the layout rather than by Glide's target.
        Glide.with(layout.getContext())
                .asBitmap()
                .load(uri)
                .transform(new RotateTransformation(cornerRadius))
                .placeholder(R.drawable.xng_placeholder_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.xng_placeholder_icon)
                .addListener(layout.glideListener)
                .into(layout.imageView);
        //这里只回调1次，所以为了避免多次回调才设置回调，防止多次掉用
        layout.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
