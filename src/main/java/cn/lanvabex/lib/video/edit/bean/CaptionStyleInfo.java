/*
 * Caption style entry that only reads and writes the asset field inherited from BaseInfo.
 */
package cn.lanvabex.lib.video.edit.bean;

public class CaptionStyleInfo extends BaseInfo {
    @Override
    public NvAssetInfo getAsset() {
        return mAsset;
    }

    @Override
    public void setAsset(NvAssetInfo mAsset) {
        this.mAsset = mAsset;
    }
}
