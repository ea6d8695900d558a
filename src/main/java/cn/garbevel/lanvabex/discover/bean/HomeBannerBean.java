/*
 * Holds a banner list with its rec_type, plus two string constants for rec_type values.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBannerBean implements Serializable {
    public final static String STREAM_BANNER = "13";
    /**
     * These constants are strings while rec_type is an int, so compare with
     * String.valueOf(getRec_type()).equals(TOP_BANNER), which is true for rec_type 10.
     */
    public final static String TOP_BANNER = "10";

    /**
     * banner : [{"app_ver":"","exhibition_time":5,"order":1},{"app_ver":"","exhibition_time":5,"order":2},{"app_ver":"","exhibition_time":5,"order":3}]
     * rec_type : 10
     */

    private List<BannerBean> banner;
    private int rec_type;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public int getRec_type() {
        return rec_type;
    }

    public void setRec_type(int rec_type) {
        this.rec_type = rec_type;
    }

}
