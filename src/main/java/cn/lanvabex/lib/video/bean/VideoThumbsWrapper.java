/*
 * Carries an id and a list of frame image URLs; the list has no setter, so it is null until a
 * parser fills frame_urls.
 */
package cn.lanvabex.lib.video.bean;

import java.util.List;

public class VideoThumbsWrapper {

    private String id;
    private List<String> frame_urls;

    public List<String> getFrameUrls() {
        return frame_urls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
