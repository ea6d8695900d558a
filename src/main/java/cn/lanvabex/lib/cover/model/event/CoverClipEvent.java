/*
 * Immutable bus event posted under TAG, carrying a type code and the path of a saved cover image.
 */
package cn.lanvabex.lib.cover.model.event;

public class CoverClipEvent {

    public static final String TAG = "CoverClipEvent";

    public final int    type;
    public final String coverPath;

    public CoverClipEvent(int type, String coverPath) {
        this.type = type;
        this.coverPath = coverPath;
    }
}
