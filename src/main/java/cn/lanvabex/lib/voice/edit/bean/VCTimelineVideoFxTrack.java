/*
 * Represents a timeline video effect track as a TrackInfo whose type name is always
 * "timelineVideoFxTrack", and clones it through AvatarBindingAdapter.deepClone, casting the result
 * back.
 */
package cn.lanvabex.lib.voice.edit.bean;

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
    return (VCTimelineVideoFxTrack) AvatarBindingAdapter.deepClone(this);
  }
}
