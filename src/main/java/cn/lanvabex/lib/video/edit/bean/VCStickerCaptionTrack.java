/*
 * A sticker caption track record, tagged with its fixed type name and the given track index.
 */
package cn.lanvabex.lib.video.edit.bean;

public class VCStickerCaptionTrack extends TrackInfo implements Cloneable{
    public VCStickerCaptionTrack(int trackIndex) {
        super("stickerCaptionTrack", trackIndex);
    }
}
