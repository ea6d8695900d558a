/*
 * Loads four kinds of data for one wall id: the blessing wall, hot albums, activity detail and a
 * video list. Each uses its own request task, started with runPost, and a callback that passes the
 * result to the WallView or shows that section's error. Hot albums and the video list are paged.
 * Their package-level callback classes write nextOffset and nextTime back into this presenter, and
 * the next load call sends those values.
 */
package app.wall.presenter;

import androidx.annotation.NonNull;

import app.activity.request.ActDetailTask;
import app.activity.request.ActivityFetchTask;
import app.activity.request.HotAlbumTask;
import app.activity.request.VideoListTask;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;

public final class WallPresenter {

  /**
   * Package-visible so HotAlbumCallback and VideoListCallback can reach the view. Every success
   * path checks it for null before use.
   */
  final WallView view;

  /**
   * Set in the constructor and sent as the id of every request made here.
   */
  String wallId;

  /**
   * The video-list cursor starts at -1 for the first request and is replaced by next_t after each
   * successful page.
   */
  long nextTime = -1;

  /**
   * The hot-album offset starts at 0 and is replaced by next_offset after each successful page.
   */
  long nextOffset = 0;

  public WallPresenter(@NonNull String wallId, WallView view) {
    this.view = view;
    this.wallId = wallId;
  }

  public final void loadBlessingWall() {
    ActivityFetchTask activityFetchTask =
        new ActivityFetchTask(wallId, new NetCallback() {
          @Override
          public void onSuccess(Object mode) {
            // The callback is raw, so the model arrives as Object and is cast to the bean type
            // this request returns.
            final BlessingWallBean wallBean = (BlessingWallBean) mode;
            if (view != null) {
              if (wallBean != null && wallBean.isSuccess() && wallBean.getData() != null) {
                view.showBlessingWall(wallBean);
              } else {
                view.showBlessingWallError();
              }
            }
          }

          @Override
          public void onFailure(HttpTask task, ErrorMessage errorMessage) {
            view.showBlessingWallError();
          }
        });

    activityFetchTask.runPost();
  }


  public final void loadHotAlbum() {
    // Each call sends the current nextOffset, so two calls made before a reply both ask for the
    // same page.
    new HotAlbumTask(wallId, nextOffset, new HotAlbumCallback(this)).runPost();
  }


  public final void loadActivityDetail() {
    ActDetailTask activityFetchTask =
        new ActDetailTask(wallId, new NetCallback() {
          @Override
          public void onSuccess(Object mode) {

            // An unsuccessful bean or missing data leads to the same activity-detail error as a
            // network failure.
            final ActDetailNewBean wallBean = (ActDetailNewBean) mode;
            if (view != null) {
              if (wallBean != null && wallBean.isSuccess() && wallBean.getData() != null) {
                view.showActivityDetail(wallBean.getData());
              } else {
                view.showActivityDetailError();
              }
            }
          }

          @Override
          public void onFailure(HttpTask task, ErrorMessage errorMessage) {
            if (view != null) {
              view.showActivityDetailError();
            }
          }
        });

    activityFetchTask.runPost();
  }


  public final void loadVideoList() {
    // Sends the current nextTime, -1 on the first call, so each successful page moves the cursor
    // forward for the next call.
    new VideoListTask(wallId, nextTime, new VideoListCallback(this)).runPost();
  }


}
