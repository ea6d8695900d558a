/*
 * Receives the topic list requested during splash. A result that has data is flagged fromPreload
 * and stored in the static LoginStatisticsUtil.topicsInfo. Empty results and errors are only
 * logged, so any previously stored value stays in place.
 */
package cn.garbevel.lanvabex.splash;

import app.draft.LoginStatisticsUtil;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;

import java.util.ArrayList;

import app.splash.TopicPresenter;

/**
 * 主题预加载回调
 */
final class TopicPreloadCallback implements RequestListener2<TopicsInfoBean> {
    final TopicPresenter          presenter;

    TopicPreloadCallback(TopicPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(TopicsInfoBean data) {
        if (data != null && data.getData() != null) {
            // 设置预加载标记
            data.fromPreload = true;
            LoginStatisticsUtil.topicsInfo = data;
            ArrayList<TopicsInfoBean.DataBean.ListBean> list = data.getData().getList();
            // Index 1 is read only when the list has at least two entries, so a one-item list
            // never goes out of range.
            if (list != null && list.size() > 1) {//预加载推荐第一页
                TopicsInfoBean.DataBean.ListBean recommendItem = list.get(1);
                xLog.i("SplashPresenter", "preLoadRecommendData,开始预加载推荐第一页数据");
            }
            xLog.i("SplashPresenter", "topic数据预加载成功");
        } else {
            xLog.i("SplashPresenter", "topic数据预加载为空");
        }
    }

    @Override
    public void onError(String error) {
        xLog.i("SplashPresenter", "topic数据预加载发生异常:" + error);
    }
}
