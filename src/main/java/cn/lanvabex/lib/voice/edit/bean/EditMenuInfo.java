/*
 * Menu entry built on BaseInfo with an icon resource, a name, a menu-type string and an enabled
 * flag that defaults to true.
 */
package cn.lanvabex.lib.voice.edit.bean;

public class EditMenuInfo extends BaseInfo {
    public String menuType;
    public boolean isEnable = true;
    public int disableIconResId = -1;

    public EditMenuInfo(int iconResId, String name) {
        super(name);
        this.mIconRcsId = iconResId;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    /**
     * Also sets the icon, and takes the enabled flag from status.
     */
    public EditMenuInfo(int iconId, String name, boolean status) {
        super(name);
        isEnable = status;
        mIconRcsId = iconId;
    }
}
