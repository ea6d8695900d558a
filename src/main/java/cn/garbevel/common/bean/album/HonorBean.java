/*
 * Groups two image badges: an honour entry and a vip entry. Each has a picture URL with an integer
 * width and height, and the vip entry adds a desc text. The outer class and both nested classes
 * are Serializable, and either member may be null when absent.
 */
package cn.garbevel.common.bean.album;

import java.io.Serializable;

public class HonorBean implements Serializable {

    private HonourBean honour;
    private VipBean vip;

    public HonourBean getHonour() {
        return honour;
    }

    public void setHonour(HonourBean honour) {
        this.honour = honour;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public static class HonourBean implements Serializable{

        /**
         * pic_url : xx/xx/xx
         * w : 100
         * h : 100
         */

        private String pic_url;
        /**
         * w and h default to 0 if never set, so code sizing an image from them should handle zero.
         */
        private int w;
        private int h;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    /**
     * Same shape as HonourBean plus a desc string. The two are separate types, so one cannot be
     * passed where the other is expected.
     */
    public static class VipBean implements Serializable{

        /**
         * desc : xxxxxx
         * pic_url : xx/xx/xx
         * w : 100
         * h : 100
         */

        private String desc;
        private String pic_url;
        private int w;
        private int h;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }
}
