/*
 * Handles a tap on a video cover by passing the captured bean and position to the adapter's
 * listener, but only when the bean has a non-empty page URL; an empty or null URL makes the tap do
 * nothing.
 */
package cn.garbevel.lanvabex.activity.detail.newest;

import android.text.TextUtils;
import android.view.View;

import cn.garbevel.lanvabex.activity.bean.VideoBean;

final class VideoClickListener implements View.OnClickListener {
    final NewestVideoAdapter adapter;
    final VideoBean bean;
    final int position;

    VideoClickListener(NewestVideoAdapter adapter, VideoBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(bean.getPage_url())) {
            if (adapter.listener != null)
                adapter.listener.onVideoClick(bean,position);
        }
    }
}
