package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The local media folder of the pickers: its name (the parent directory, or "所有图片" for all), its
 * media and their count.
 */
public class Folder implements Serializable {
    private final String name;
    private final ArrayList<FetchDraftData.DraftData.MediaBean> medias = new ArrayList<>();
    private int count;

    public Folder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<FetchDraftData.DraftData.MediaBean> getMedias() {
        return medias;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
