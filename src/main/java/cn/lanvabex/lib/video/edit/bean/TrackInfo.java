package cn.lanvabex.lib.video.edit.bean;

import java.util.ArrayList;

/**
 * A track of the timeline data ("videoTrack", "audioTrack", "stickerCaptionTrack", ...) with its
 * clips, bound to the engine track it stands for.
 */
public class TrackInfo extends NvsObject<Object> {
    protected String name;
    protected int index;
    protected long inPoint;
    protected long outPoint;
    public ArrayList<ClipInfo> clipInfoList = new ArrayList<>();

    public TrackInfo(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The clips, typed as the caller reads them (a video track holds VCVideoClip only). */
    @SuppressWarnings("unchecked")
    public <C extends ClipInfo> ArrayList<C> getClipInfoList() {
        if (clipInfoList == null) {
            clipInfoList = new ArrayList<>();
        }
        return (ArrayList<C>) clipInfoList;
    }
}
