package cn.lanvabex.lib.video.edit.bean;

import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;

/**
 * An audio clip: music (audioType 3), an imported file (4) or a recording (2, placed on track 1).
 */
public class VCAudioClip extends ClipInfo {
    private Long id;
    private long fadeInDuration;
    private long fadeOutDuration;

    public VCAudioClip() {
        super("audio");
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    /** Adds the clip to the engine track at its in point; null when the engine refuses it. */
    @Override
    public NvsAudioClip bindToTimeline(Object track) {
        if (!(track instanceof NvsAudioTrack)) {
            return null;
        }
        NvsAudioClip clip = ((NvsAudioTrack) track).addClip(filePath, inPoint, trimIn, trimOut);
        setObject(clip);
        if (clip != null) {
            if (speed != 1) {
                clip.changeSpeed(speed);
            }
            clip.setVolumeGain(volume, volume);
            clip.setFadeInDuration(fadeInDuration);
            clip.setFadeOutDuration(fadeOutDuration);
            outPoint = clip.getOutPoint();
        }
        return clip;
    }

    @Override
    public void setVolume(float volume) {
        super.setVolume(volume);
        if (getObject() != null) {
            getObject().setVolumeGain(volume, volume);
        }
    }

    /** Reloads the times from the engine clip, e.g. after a speed change. */
    public void loadData(NvsAudioClip clip) {
        if (clip == null) {
            return;
        }
        inPoint = clip.getInPoint();
        outPoint = clip.getOutPoint();
        trimIn = clip.getTrimIn();
        trimOut = clip.getTrimOut();
        speed = clip.getSpeed();
    }

    public long getFadeInDuration() {
        return fadeInDuration;
    }

    public long getFadeOutDuration() {
        return fadeOutDuration;
    }

    @Override
    public NvsAudioClip getObject() {
        return (NvsAudioClip) super.getObject();
    }
}
