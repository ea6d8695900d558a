/*
 * Plain holder for one title row: a name, a title, a left and a right icon as int values, and a
 * page_url string. Built either empty, keeping the defaults, or with all five values at once
 * through the full constructor.
 */
package cn.garbevel.lanvabex.discover.bean;

public class WellchosenTitleBean {
    /**
     * Strings start as "" and ints as 0, so an instance made with the no-arg constructor never
     * returns null until a setter or the full constructor stores one.
     */
    private String itemName = "";

    private int iconLeft = 0;

    private String itenTitle = "";

    private int iconRight = 0;

    private String page_url = "";

    public int getIconLeft() {
        return this.iconLeft;
    }

    public int getIconRight() {
        return this.iconRight;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getItenTitle() {
        return this.itenTitle;
    }

    public String getPage_url() {
        return this.page_url;
    }

    public void setIconLeft(int iconLeft) { this.iconLeft = iconLeft; }

    public void setIconRight(int iconRight) { this.iconRight = iconRight; }

    public void setItemName(String itemName) { this.itemName = itemName; }

    public void setItenTitle(String itenTitle) { this.itenTitle = itenTitle; }

    public void setPage_url(String page_url) { this.page_url = page_url; }

    /**
     * Overwrites all five defaults, including with null if a null string is passed.
     */
    public WellchosenTitleBean(String itemName, int iconLeft, String itenTitle, int iconRight, String page_url) {
        this.itemName = itemName;
        this.iconLeft = iconLeft;
        this.itenTitle = itenTitle;
        this.iconRight = iconRight;
        this.page_url = page_url;
    }

    public WellchosenTitleBean() {}
}
