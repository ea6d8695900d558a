/*
 * Menu entry built from an icon resource id and a name. It adds an enabled flag that defaults to
 * true, an optional icon id for the disabled state and a menu type string.
 */
package cn.lanvabex.lib.video.edit.bean;

public class EditMenuInfo extends BaseInfo {

    private boolean isEnable = true;//是否可用
    /**
     * Stays -1 until setDisableIconResId is called.
     */
    private int disableIconResId = -1;//设置不可用的时候icon的resId
    private String menuType;//禁用的时候，记录当前的菜单类型

    public EditMenuInfo(int mIconRcsId, String name) {
        super(name);
        this.mIconRcsId = mIconRcsId;
    }

    /**
     * Lets an item start out disabled without a separate setEnable call.
     */
    public EditMenuInfo(int mIconRcsId, String name, boolean enable) {
        super(name);
        this.isEnable = enable;
        this.mIconRcsId = mIconRcsId;
    }


    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public int getDisableIconResId() {
        return disableIconResId;
    }

    public void setDisableIconResId(int disableIconResId) {
        this.disableIconResId = disableIconResId;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

}
