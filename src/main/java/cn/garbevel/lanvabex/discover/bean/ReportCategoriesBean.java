/*
 * A reply holder whose data block wraps the list of reasons, each with a numeric type and a
 * display name.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/** Reply of /v1/report/categories: the reasons a user can report an album for. */
public class ReportCategoriesBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReportCategory> list;

        public List<ReportCategory> getList() {
            return list;
        }

        /**
         * Serializable so a whole category can travel as an Intent or Bundle extra.
         */
        public static class ReportCategory implements Serializable {
            private int type;
            private String name;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }
        }
    }
}
