/*
 * View callbacks for two separate history record loads, each with its own data method and its own
 * failure message method.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;

public interface HistoryRecordInterface {
    void showData(HistoryRecordBean.DataBean dataBean);
    void showFail(String msg);

    void showHistoryData(HistoryRecordBean.DataBean dataBean);
    void showHistoryFail(String msg);
}
