/*
 * Models a ranking reply whose data holds a help URL and three lists (month_list, total_list,
 * week_list) of NiceRankingsSubBean rows. The classes only store and return what they are given.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/*
获赞排行榜数据model
 */
public class NiceRankingsBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean and every type it reaches (NiceRankingsSubBean and its nested HonorMapBean and
     * UserRankBean) implement Serializable, so it can go through Java serialization provided the
     * List objects it holds are serializable. The three lists are independent and may differ in
     * length or be null.
     */
    public static class DataBean implements Serializable {
        private String help_url;
        private List<NiceRankingsSubBean> month_list;
        private List<NiceRankingsSubBean> total_list;
        private List<NiceRankingsSubBean> week_list;

        public String getHelp_url() {
            return help_url;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }

        public List<NiceRankingsSubBean> getMonth_list() {
            return month_list;
        }

        public void setMonth_list(List<NiceRankingsSubBean> month_list) {
            this.month_list = month_list;
        }

        public List<NiceRankingsSubBean> getTotal_list() {
            return total_list;
        }

        public void setTotal_list(List<NiceRankingsSubBean> total_list) {
            this.total_list = total_list;
        }

        public List<NiceRankingsSubBean> getWeek_list() {
            return week_list;
        }

        public void setWeek_list(List<NiceRankingsSubBean> week_list) {
            this.week_list = week_list;
        }
    }
}
