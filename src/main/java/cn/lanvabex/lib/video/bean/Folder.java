/*
 * Pairs a folder name, fixed at construction, with a list of media items; getMedias returns the
 * live list itself, so callers fill the folder by adding to it.
 */
package cn.lanvabex.lib.video.bean;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of local pictures and the pictures in it.
 */
public class Folder {
    private final String name;
    private final List<FetchDraftData.DraftData.MediaBean> medias = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<FetchDraftData.DraftData.MediaBean> getMedias() {
        return medias;
    }
}
