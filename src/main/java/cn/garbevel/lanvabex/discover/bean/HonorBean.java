/*
 * Pairs two image descriptors, honour and vip, each holding a pic_url and the int fields h and w;
 * only VipBean adds a desc text. Setters store values unchecked, so any part may be null or 0 when
 * not provided. VipBean is also reused by PlayDetailBean.PlayerDetail.UserBean.
 */
package cn.garbevel.lanvabex.discover.bean;

public class HonorBean {
    private HonourBean honour;
    private VipBean vip;

    /**
     * Unlike HonourBean, carries a desc string alongside pic_url, h and w.
     */
    public static class VipBean {
        private String desc;
        private int h;
        private String pic_url;
        private int w;

        public String getDesc() {
            return this.desc;
        }

        public int getH() {
            return this.h;
        }

        public String getPic_url() {
            return this.pic_url;
        }

        public int getW() {
            return this.w;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    public static class HonourBean {
        private int h;
        private String pic_url;
        private int w;

        public int getH() {
            return this.h;
        }

        public String getPic_url() {
            return this.pic_url;
        }

        public int getW() {
            return this.w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    /**
     * Both nested beans stay null until set, so callers need a null check before reading pic_url.
     */
    public HonourBean getHonour() {
        return this.honour;
    }

    public VipBean getVip() {
        return this.vip;
    }

    public void setHonour(HonourBean honourBean) {
        this.honour = honourBean;
    }

    public void setVip(VipBean vipBean) {
        this.vip = vipBean;
    }
}
