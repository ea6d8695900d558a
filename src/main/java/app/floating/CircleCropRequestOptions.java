/*
 * A Glide RequestOptions subclass with no added settings; ProgressDialogManager builds its cover
 * options from it.
 */
package app.floating;

import android.annotation.SuppressLint;

import com.bumptech.glide.request.RequestOptions;

public final class CircleCropRequestOptions extends RequestOptions {
    @SuppressLint({"CheckResult"})
    public CircleCropRequestOptions() {
    }
}
