/*
 * Holds a picked file's path and display name as plain settable fields; it is Serializable, so it
 * can be put in an Intent or Bundle.
 */
package cn.lanvabex.lib.video.edit.bean;

import java.io.Serializable;

/**
 * A local media file handed back by a picker.
 */
public class MediaData implements Serializable {
    private String path;
    private String displayName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
