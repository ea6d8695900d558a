/*
 * Models a nested payload on top of NetResultBase: RecyclePhotoBean holds a DataBean with next_t
 * and a list of ListBean entries, each pairing an exp number with one PhotoBean. Reads follow that
 * chain, getData().getList() and then getPhoto() per item, and any link can be null when never
 * set, so each step needs a null check. The outer holder has the same shape as PublicBean's, with
 * detail and msg beside data.
 */
package cn.garbevel.common.bean.album;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

public class RecyclePhotoBean extends NetResultBase {

    private DataBean data;
    private String detail;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * None of these nested classes implements Serializable, so unlike PlayDetailBean's nested
     * classes they cannot go through Java serialization.
     */
    public static class DataBean {

        private long next_t;
        /**
         * Null until setList runs; getList returns this same list, so changes through it alter the
         * bean. next_t is a plain long and reads 0 when unset.
         */
        private List<ListBean> list;

        public long getNext_t() {
            return next_t;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int exp;
            private PhotoBean photo;

            public int getExp() {
                return exp;
            }

            public PhotoBean getPhoto() {
                return photo;
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            public void setPhoto(PhotoBean photo) {
                this.photo = photo;
            }

            /**
             * Seven fields, with the getters grouped before the setters; du and ty are ints while
             * id, qid and upt are longs, so only the long fields hold values past the int range.
             */
            public static class PhotoBean {

                private long id;
                private long qid;
                private int du;
                private int ty;
                private long upt;
                private String v_url;
                private String url;

                public long getId() {
                    return id;
                }

                public long getQid() {
                    return qid;
                }

                public int getDu() {
                    return du;
                }

                public int getTy() {
                    return ty;
                }

                public long getUpt() {
                    return upt;
                }

                public String getV_url() {
                    return v_url;
                }

                public String getUrl() {
                    return url;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setQid(long qid) {
                    this.qid = qid;
                }

                public void setDu(int du) {
                    this.du = du;
                }

                public void setTy(int ty) {
                    this.ty = ty;
                }

                public void setUpt(long upt) {
                    this.upt = upt;
                }

                public void setV_url(String v_url) {
                    this.v_url = v_url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
