/*
 * Completes the save started by TopicsSortPresenter.saveTopicsSort. Success and error both call
 * returnSortResult on the presenter's view, cast to TopicsSortActivity, so the activity gets the
 * same signal whatever the server replied.
 */
package app.presenter;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.discover.activity.TopicsSortActivity;

final class TopicsSortCallback implements RequestListener2 {

    private final TopicsSortPresenter presenter;

    TopicsSortCallback(TopicsSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object object) {
            NetResultBase resultBase = (NetResultBase) object;
            TopicsSortActivity topicsSortActivity = (TopicsSortActivity) presenter.view;
            topicsSortActivity.returnSortResult();
    }

    @Override
    public void onError(String error) {
        // An error is handled exactly like success, and the error text is dropped.
        TopicsSortActivity topicsSortActivity = (TopicsSortActivity) presenter.view;
        topicsSortActivity.returnSortResult();
    }

}
