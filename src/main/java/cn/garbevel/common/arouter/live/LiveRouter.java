package cn.garbevel.common.arouter.live;

import android.content.Intent;

import cn.garbevel.common.xlog.xLog;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the live rooms by their routes: the viewer room, the anchor room. */
public final class LiveRouter {

    private LiveRouter() {
    }

    public static void gotoEnterLiveRoom(String liveId, String fromPage) {
        ARouter.getInstance().build("/live/viewer").withString("liveid_key", liveId)
                .withString("from_page_key", fromPage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    public static void jumpToLiveRoomActivity(String liveId, String fromPage, boolean newTask) {
        ARouter.getInstance().build("/live/viewer").withString("liveid_key", liveId)
                .withString("from_page_key", fromPage)
                .addFlags(newTask ? Intent.FLAG_ACTIVITY_NEW_TASK : 0).navigation();
    }

    public static void gotoAnchorLiveRoom(String liveId) {
        ARouter.getInstance().build("/live/anchor").withLong("liveid_key", Long.parseLong(liveId))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /** The anchor opens the room of a reserved live when it may start. */
    public static void jumpToLoadingActivity(String liveId, String fromPage) {
        if (liveId != null) {
            gotoAnchorLiveRoom(liveId);
        }
    }

    /** A paid reservation's order: the app has no order page, so it is only logged. */
    public static void jumpToOrderConfirm(int classType, int aType, Long outTradeNo) {
        xLog.d("LiveRouter", "order " + outTradeNo + " class:" + classType + " type:" + aType);
    }
}
