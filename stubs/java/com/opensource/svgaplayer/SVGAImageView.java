// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView (not served): a plain ImageView. It
// has no animation to play, so its callback (set with setCallback) hears the end as soon as it is shown or started.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void startAnimation() {
        post(this::finished);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::finished);
    }

    private void finished() {
        if (callback != null) callback.onFinished();
    }
}
