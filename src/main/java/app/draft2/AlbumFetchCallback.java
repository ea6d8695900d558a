/*
 * Handles the reply to an album fetch request. A successful reply with a non-empty list announces
 * its first video, either as a floating-window event or as a top tip depending on showFloatWindow.
 * It then walks every entry, and each entry with status 2, 3 or 4 hides the tip, shows a notify
 * toast and may cancel album production in the DraftDataManager. A reply without a usable list
 * cancels the album id stored under "albumId" only when its ret is 9, and failures are only
 * logged.
 */
package app.draft2;

import android.app.Activity;

import app.draft.VideoViewPool;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.FloatWindowBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

final class AlbumFetchCallback implements NetCallback {
    final DraftDataManager draftManager;
    final boolean showFloatWindow;

    AlbumFetchCallback(DraftDataManager draftManager, boolean showFloatWindow) {
        this.draftManager = draftManager;
        this.showFloatWindow = showFloatWindow;
    }

    @Override
    public final void onSuccess(Object obj) {
        UserTrendsBean userTrendsBean = (UserTrendsBean) obj;
        DraftDataManager draftDataManager = this.draftManager;
        if (userTrendsBean.isSuccess() && userTrendsBean.getData() != null) {
            List<UserTrendsBean.DataBean.VideoInfo> list = userTrendsBean.getData().getList();
            int poolSize = VideoViewPool.poolSize;
            if (!Util.isEmpty(list)) {
                // Only the first list entry is announced here, but the loop below still visits
                // every entry.
                if (this.showFloatWindow) {
                    UserTrendsBean.DataBean.VideoInfo videoInfo = userTrendsBean.getData().getList().get(0);
                    FloatWindowBean floatWindowBean = new FloatWindowBean(2, "", "", true);
                    floatWindowBean.setVideoInfo(videoInfo);
                    LiveEventBus.get("floating_window_status").post(floatWindowBean);
                } else {
                    DraftDataManager.showTopTip(draftDataManager, userTrendsBean.getData().getList().get(0));
                }
                for (UserTrendsBean.DataBean.VideoInfo videoInfo2 : userTrendsBean.getData().getList()) {
                    // Status 2 is passed on as succeeded and statuses 3 and 4 as not succeeded;
                    // entries with any other status are left untouched.
                    if (videoInfo2.getStatus() == 2) {
                        handleVideoInfo(videoInfo2, true);
                    } else if (videoInfo2.getStatus() == 3 || videoInfo2.getStatus() == 4) {
                        handleVideoInfo(videoInfo2, false);
                    }
                }
                return;
            }
        }
        // Also reached when the request succeeded but the list was null or empty, because the
        // early return only follows a non-empty list.
        if (userTrendsBean.getRet() == 9) {
            draftDataManager.cancelAlbumProduce(MmkvUtils.decodeLong("albumId"));
        }
    }

    private void handleVideoInfo(UserTrendsBean.DataBean.VideoInfo videoInfo, boolean succeeded) {
        DraftDataManager.hideTopTip(this.draftManager, videoInfo, this.showFloatWindow);
        Activity currentActivity = BaseApplication.getInstance().getCurrentActivity();
        // Production of that album is cancelled only when a current activity exists and the toast
        // controller reports that it showed the notice.
        if (currentActivity != null && NotifyToastController.Holder.instance.show(currentActivity, videoInfo, succeeded)) {
            this.draftManager.cancelAlbumProduce(videoInfo.getAlbum_id());
        }
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        xLog.v("DraftDataManager", "fetcha album onFailure:" + errorMessage.toString());
    }
}
