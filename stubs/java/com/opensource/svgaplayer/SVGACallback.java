// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGACallback (not served).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onStep(int frame, double percentage);

    void onPause();
}
