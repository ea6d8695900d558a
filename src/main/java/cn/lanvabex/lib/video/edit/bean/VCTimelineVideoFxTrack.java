/*
 * A cloneable, serializable video effect track record, tagged with its type name and track index.
 */
package cn.lanvabex.lib.video.edit.bean;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;

import java.io.Serializable;

public class VCTimelineVideoFxTrack extends TrackInfo implements Cloneable, Serializable {
    public VCTimelineVideoFxTrack(int trackIndex) {
        super("timelineVideoFxTrack", trackIndex);
    }

    @NonNull
    @Override
    public VCTimelineVideoFxTrack clone() {
        // The copy comes from AvatarBindingAdapter.copy and is cast back, so a result of another
        // type throws ClassCastException.
        return (VCTimelineVideoFxTrack) AvatarBindingAdapter.copy(this);
    }
}
