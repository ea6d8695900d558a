/*
 * Storyboard info subtype whose constructor fixes its class type and sub type strings to the
 * background values, with a settable integer background type.
 */
package cn.lanvabex.lib.voice.edit.engine.bg;

public class VCBackgroundStory extends VCStoryboardInfo {

    private int backgroundType;

    public VCBackgroundStory() {
        this.classType = "BackgroundStory";
        this.subType = "background";
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }
}
