package cn.lanvabex.lib.video.bean;

import java.io.Serializable;

/**
 * Music picked for a video ("select_music" result): title, the downloaded file, where it came
 * from and where playback of it starts.
 */
public class MusicInfo implements Serializable {
    private String title;
    private String filePath;
    private String fileUrl;
    private long trimIn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }
}
