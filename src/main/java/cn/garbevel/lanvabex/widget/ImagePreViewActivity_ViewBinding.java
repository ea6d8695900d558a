/*
 * Connects the activity's mImageViewTouch field to the PhotoView with id preview_touch when
 * constructed, and clears it again in unbind. The first unbind nulls the stored target, so a
 * second unbind throws IllegalStateException.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.lwkandroid.imagepicker.widget.photoview.PhotoView;

public class ImagePreViewActivity_ViewBinding implements Unbinder {
    private ImagePreViewActivity target;

    @UiThread
    public ImagePreViewActivity_ViewBinding(ImagePreViewActivity imagePreViewActivity, View view) {
        this.target = imagePreViewActivity;
        // Fails if the layout has no view with this id, or if that view is not a PhotoView.
        imagePreViewActivity.mImageViewTouch = Utils.castView(Utils.findRequiredView(view, R.id.preview_touch, "field 'mImageViewTouch'"), R.id.preview_touch, "field 'mImageViewTouch'", PhotoView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        ImagePreViewActivity imagePreViewActivity = this.target;
        if (imagePreViewActivity != null) {
            this.target = null;
            imagePreViewActivity.mImageViewTouch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
