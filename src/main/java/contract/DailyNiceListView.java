package contract;

import cn.garbevel.lanvabex.discover.bean.NiceListBean;

/** The daily best list that DailyNiceListPresenter fills. */
public interface DailyNiceListView {

    void showDailyList(NiceListBean bean);
}
