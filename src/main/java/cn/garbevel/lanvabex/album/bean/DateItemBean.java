package cn.garbevel.lanvabex.album.bean;

/**
 * The date header row of the material lists.
 */
public class DateItemBean {
    private final String date;

    public DateItemBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
