/*
 * Requests the topic list through DiscoverApi and passes the loaded bean to the view by casting it
 * to DiscoverSecondFragment, so the view given to the constructor must be that fragment.
 */
package app.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;
import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import app.discover3.DiscoverApi;
import app.view.DiscoverView;

public final class TopicPresenter {

    private DiscoverView view;

    public TopicPresenter(DiscoverView view) {
        this.view = view;
    }

    /**
     * 获得话题列表数据
     */
    public final void loadTopics(){
        // Each call starts a new request; nothing tracks whether an earlier one is still running.
        DiscoverApi.getTopics(new RequestListener2() {
            @Override
            public void onSuccess(Object t) {
                final TopicsInfoBean topicsInfoBean = (TopicsInfoBean) t;
                ((DiscoverSecondFragment)view).onTopicsLoaded(topicsInfoBean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

}
