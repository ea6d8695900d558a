/*
 * Handles a video-list reply for WallPresenter. A successful bean with data moves the presenter's
 * time cursor forward and shows the list. A null bean, an unsuccessful bean or a network failure
 * shows the video-list error instead.
 */
package app.wall.presenter;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.activity.bean.VideoListBean;

final class VideoListCallback implements NetCallback<VideoListBean> {
  final WallPresenter presenter;

  VideoListCallback(WallPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(VideoListBean mode) {
    VideoListBean videoListBean = mode;
    if (presenter.view != null) {
      if (videoListBean != null
          && videoListBean.isSuccess()
          && null != videoListBean.getData()) {
        // The next loadVideoList reads this nextTime, so the cursor must be stored for paging to
        // advance.
        presenter.nextTime = videoListBean.getData().getNext_t();
        presenter.view.showVideoList(videoListBean.getData().getList());
      } else {
        presenter.view.showVideoListError();
      }
    }
  }

  @Override
  public void onFailure(HttpTask task, ErrorMessage errorMessage) {
    presenter.view.showVideoListError();
  }

}
