// Stand-in for the Baidu ad SDK's FeedPortraitVideoView (not served): no ad is ever loaded into it, so
// play and stop do nothing.
package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedPortraitVideoView extends FrameLayout {
    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    public void play() {
    }

    public void stop() {
    }
}
