/*
 * Receives the rank list response for one `RankRequest` and updates the `FragmentRank` held as the
 * request's view. A failure, a null result, an unsuccessful flag or null data all go to
 * `showNetworkError`. Otherwise it sets the tip text, gives the list to the adapter, shows the
 * content and ends the refresh. Exceptions raised while updating the views are logged rather than
 * passed on.
 */
package cn.garbevel.lanvabex.activity.rank;

import android.view.View;

import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.activity.bean.VideoListBean;

final class RankDataCallback implements NetCallback {

   final RankRequest rankRequest;

    RankDataCallback(RankRequest rankRequest) {
        this.rankRequest = rankRequest;
    }

    @Override
    public final void onFailure(HttpTask task, ErrorMessage error) {
        // The request's view must be a FragmentRank for this cast to succeed.
        if (null != rankRequest.view) {
            ((FragmentRank) rankRequest.view).showNetworkError();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a VideoListBean; any other type throws here, before the null checks
        // below run.
        VideoListBean videoListBean = (VideoListBean) result;
        if (null != rankRequest.view) {
            if (videoListBean == null || !videoListBean.isSuccess() || videoListBean.getData() == null) {

                ((FragmentRank) rankRequest.view).showNetworkError();
            } else {
                VideoListBean.DataBean data = videoListBean.getData();
                FragmentRank rank = (FragmentRank) rankRequest.view;
                try {
                    rank.mTvTips.setVisibility(data == null ? View.GONE : View.VISIBLE);
                    if (data != null) {
                        // An empty tip is shown as empty text rather than hiding the tips view.
                        rank.mTvTips.setText(ObjectUtils.isEmpty(data.getTip()) ? "" : data.getTip());
                        // The adapter receives the fragment's own rankType, not the request's
                        // copy.
                        rank.adapter.setData(rank.rankType, data.getList());
                    }
                    rank.mLlContent.setVisibility(View.VISIBLE);
                    rank.mSmartRefreshLayout.finishRefresh(true);
                } catch (Exception e) {
                    xLog.e("FragmentRank", e.getMessage());
                }
            }
        }
    }
}
