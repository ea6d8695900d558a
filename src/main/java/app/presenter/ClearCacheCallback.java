/*
 * Handles the reply to an NPS answer submission started by
 * PlayerDetailPresenter.uploadCachedNpsAnswers. Only a successful BaseResultBean with
 * clearOnSuccess set would remove the cached answers stored under userId_playId and blank the
 * presenter's playId.
 */
package app.presenter;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import analytics.Analytics;

final class ClearCacheCallback implements NetCallback {

    private final PlayerDetailPresenter presenter;

    ClearCacheCallback(PlayerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage message) {

    }

    @Override
    public void onSuccess(Object baseResultBean) {
        BaseResultBean bean = (BaseResultBean) baseResultBean;
        if (bean.isSuccess()) {
            if (clearOnSuccess) {
                // This key must match the one uploadCachedNpsAnswers reads; for example, user 42
                // and play "abc" give "42_abc".
                Analytics.remove(presenter.userId + "_" + presenter.playId);
                presenter.playId = "";
            }
        }
    }

    // always false, so the cached answers are kept
    private final boolean clearOnSuccess = false;
}
