/*
 * Handles a hot-album reply for WallPresenter. A successful bean with data updates the presenter's
 * paging offset and is shown through its view. Anything else, or a network failure, shows the
 * hot-album error.
 */
package app.wall.presenter;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.activity.bean.HotAlbumBean;

final class HotAlbumCallback implements NetCallback<HotAlbumBean> {
  final WallPresenter presenter;

  HotAlbumCallback(WallPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(HotAlbumBean mode) {
    if (presenter.view != null) {
      if (mode != null && mode.isSuccess() && mode.getData() != null) {
        final HotAlbumBean hotAlbumBean = mode;
        // The offset is stored before the album is shown, so the next loadHotAlbum sends it and
        // pages onward.
        presenter.nextOffset = hotAlbumBean.getData().getNext_offset();
        presenter.view.showHotAlbum(hotAlbumBean);
      } else {
        presenter.view.showHotAlbumError();
      }
    }
  }

  @Override
  public void onFailure(HttpTask task, ErrorMessage errorMessage) {
    presenter.view.showHotAlbumError();
  }

}
