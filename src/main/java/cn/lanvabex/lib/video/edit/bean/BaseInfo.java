/*
 * Carries one item of an editor menu or asset list: display name, description, icon, file path and
 * sort ids, a VIP key, the installed asset it maps to, and enabled state with a disabled icon.
 * Timed items also hold public in and out points, a file path and a clip list. The named
 * constructors chain through BaseInfo(String), so both name fields start equal.
 */
package cn.lanvabex.lib.video.edit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A menu or asset item: a name, an icon and, for timed items, the range it covers.
 */
public class BaseInfo implements Serializable {
    protected String mName;
    protected String mDesc;
    protected int mIconRcsId;
    protected int mFilePathId;
    protected int mSortId;
    protected int mMinimumTrimDuration;
    protected String mVipCheckKey;
    /**
     * Transient, so serializing this item drops the asset; a deserialized copy returns null from
     * getAsset until setAsset is called again.
     */
    protected transient NvAssetInfo mAsset;
    public String name;
    public String filePath;
    public long inPoint;
    public long outPoint;
    public List<ClipInfo> clipInfoList;
    /**
     * Items start enabled; disableIconResId stays -1 until setDisableIconResId gives an icon.
     */
    private boolean enable = true;
    private int disableIconResId = -1;
    private int menuIndex;
    private String menuType;
    private String colorValue;

    public BaseInfo() {
    }

    /**
     * Sets both mName and name, so getName gives the same value either way; the longer
     * constructors chain here.
     */
    public BaseInfo(String name) {
        mName = name;
        this.name = name;
    }

    public BaseInfo(String name, String desc, int iconId, int minimumTrimDuration) {
        this(name);
        mDesc = desc;
        mIconRcsId = iconId;
        mMinimumTrimDuration = minimumTrimDuration;
    }

    public BaseInfo(String name, String desc, int iconId, int filePathId, int sortId, String vipCheckKey) {
        this(name);
        mDesc = desc;
        mIconRcsId = iconId;
        mFilePathId = filePathId;
        mSortId = sortId;
        mVipCheckKey = vipCheckKey;
    }

    public String getName() {
        // Prefers mName, which every named constructor sets, and falls back to the public name
        // field, which callers fill after the no-arg constructor; with both null it returns null.
        return mName != null ? mName : name;
    }

    public int getIconRcsId() {
        return mIconRcsId;
    }

    public NvAssetInfo getAsset() {
        return mAsset;
    }

    public void setAsset(NvAssetInfo asset) {
        mAsset = asset;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setDisableIconResId(int resId) {
        disableIconResId = resId;
    }

    public int getDisableIconResId() {
        return disableIconResId;
    }

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
    }

    public int getMenuIndex() {
        return menuIndex;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }
}
