/*
 * A network result for city data. It extends NetResultBase with detail and msg strings and a
 * DataBean payload. The payload maps string keys to lists of CityBean entries, and each entry has
 * a name, an id, a type, a title, a topic_id and a subtion string.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.HashMap;
import java.util.List;

public class CityInfoBean extends NetResultBase {

    private String detail;
    private String msg;
    private DataBean data;


    public String getDetail() {
        return detail;
    }

    public void setDetail(final String _detail) {
        this.detail = _detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(final String _msg) {
        this.msg = _msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(final DataBean _data) {
        this.data = _data;
    }

    public static class DataBean {
        /**
         * Stays null until setList is called, so callers must check before reading keys. The
         * setter stores the given map itself, so later changes to that map show through getList.
         */
        private HashMap<String, List<CityBean>> list;

        public HashMap<String, List<CityBean>> getList() {
            return list;
        }

        public void setList(final HashMap<String, List<CityBean>> _list) {
            this.list = _list;
        }

        /**
         * Plain fields with getters and setters and no validation. The ints default to 0 and the
         * strings to null when they are never set.
         */
        public static class CityBean {

            private String name;

            private int id;
            private String subtion;
            private int type;
            private String title;
            private int topic_id;


            public String getName() {
                return name;
            }

            public void setName(final String _name) {
                this.name = _name;
            }

            public int getId() {
                return id;
            }

            public void setId(final int _id) {
                this.id = _id;
            }

            public String getSubtion() {
                return subtion;
            }

            public void setSubtion(final String _subtion) {
                this.subtion = _subtion;
            }

            public int getType() {
                return type;
            }

            public void setType(final int _type) {
                this.type = _type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(final String _title) {
                this.title = _title;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(final int _topic_id) {
                this.topic_id = _topic_id;
            }
        }
    }
}
