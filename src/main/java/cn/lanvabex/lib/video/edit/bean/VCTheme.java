package cn.lanvabex.lib.video.edit.bean;

/**
 * The theme package applied to the timeline, if any.
 */
public class VCTheme {
    private String themePackageId;

    public String getThemePackageId() {
        return themePackageId;
    }

    public void setThemePackageId(String themePackageId) {
        this.themePackageId = themePackageId;
    }
}
