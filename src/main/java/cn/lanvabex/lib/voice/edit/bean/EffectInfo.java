/*
 * Effect entry built on BaseInfo that adds a separate effect name string. Each constructor
 * forwards its arguments to the matching BaseInfo constructor.
 */
package cn.lanvabex.lib.voice.edit.bean;

public class EffectInfo extends BaseInfo {

    private String mEffectName;

    public String getEffectName() {
        return mEffectName;
    }

    public EffectInfo() {
        super();
    }

    /**
     * Returns the BaseInfo name unchanged, so getName and getEffectName are separate values.
     */
    @Override
    public String getName() {
        return super.getName();
    }

    public void setEffectName(String effectName) {
        mEffectName = effectName;
    }

    public EffectInfo(String name) {
        super(name);
    }

    public EffectInfo(String name, String desc, int iconId, int minimumTrimDuration) {
        super(name, desc, iconId, minimumTrimDuration);
    }

    public EffectInfo(String nameId, String desc, int iconId, int filePathId, int sortId, String vipCheckKey) {
        super(nameId, desc, iconId, filePathId, sortId, vipCheckKey);
    }
}
