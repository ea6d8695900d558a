/*
 * Turns Glide's RequestListener into two simpler abstract callbacks. Each Glide event is passed on
 * with only its exception or drawable, and the model, target, data source and first-resource flag
 * are dropped.
 */
package cn.lanvabex.lib.live.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/** A Glide load of a gift image, reported as loaded or failed. */
abstract class GlideAnimCallback : RequestListener<Drawable> {
    abstract fun onLoadFailed(e: GlideException?)
    abstract fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        onLoadFailed(e)
        // Returning false lets Glide go on and update the target as usual; the success path also
        // passes a null transition.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        onResourceReady(resource, null)
        return false
    }
}
