/*
 * Handles a click on one ranked video item. When the video has a non-empty page URL and the
 * adapter has a listener, it calls playVideo with this bean. It reaches playVideo by casting the
 * adapter's listener to FragmentRank.
 */
package cn.garbevel.lanvabex.activity.detail.rankvideo;

import android.text.TextUtils;
import android.view.View;

import cn.garbevel.lanvabex.activity.bean.VideoBean;
import cn.garbevel.lanvabex.activity.rank.FragmentRank;

final class VideoClickListener implements View.OnClickListener {
    final   RankVideoAdapter adapter;
    final VideoBean bean;

    VideoClickListener(RankVideoAdapter rankVideoAdapter, VideoBean videoBean,  int itemPosition) {
        this.adapter = rankVideoAdapter;
        this.bean = videoBean;
    }

    @Override
    public final void onClick(View v) {
        VideoBean videoBean = bean;
        if (!TextUtils.isEmpty(videoBean.getPage_url())) {
            RankVideoAdapter rankVideoAdapter = adapter;
            // The listener must be a FragmentRank, or the cast below throws ClassCastException.
            if (rankVideoAdapter.listener != null) {
                RankVideoAdapter.OnVideoClickListener onVideoClickListener = rankVideoAdapter.listener;
                String rankType = rankVideoAdapter.countType;
                ((FragmentRank) onVideoClickListener).playVideo(videoBean);
            }
        }
    }
}
