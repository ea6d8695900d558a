// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser (not served): SVGA files are not parsed;
// every decode completes with an animation that has no frames.
package com.opensource.svgaplayer;

import android.content.Context;

import java.net.URL;

public class SVGAParser {
    private static final SVGAParser shared = new SVGAParser();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        callback.onComplete(new SVGAVideoEntity());
    }
}
