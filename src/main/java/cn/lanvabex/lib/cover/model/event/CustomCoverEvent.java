/*
 * Immutable bus event posted under TAG, carrying a type code, a cover path and a numeric id.
 */
package cn.lanvabex.lib.cover.model.event;

public class CustomCoverEvent {

    public static final String TAG = "CustomCoverEvent";

    public final int    type;
    public final String coverPath;
    public final long   id;

    /**
     * The two-argument form sets id to 0, so receivers cannot tell it apart from an explicit id of
     * 0.
     */
    public CustomCoverEvent(int type, String coverPath) {
        this.type = type;
        this.coverPath = coverPath;
        this.id = 0;
    }

    public CustomCoverEvent(int type, String coverPath, long id) {
        this.type = type;
        this.coverPath = coverPath;
        this.id = id;
    }
}
