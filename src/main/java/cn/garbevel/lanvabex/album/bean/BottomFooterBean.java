package cn.garbevel.lanvabex.album.bean;

/**
 * The last row of the recycle lists; with no info the row keeps its own notice text.
 */
public class BottomFooterBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
