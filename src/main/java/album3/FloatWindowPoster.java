/*
 * Rebuilds the floating-window state of the last album production and broadcasts it on the
 * LiveEventBus key "floating_window_status". It combines the UploadAlbumDataCache stored through
 * PrefCache with "albumSeg" and "albumId" from MMKV. Those are the same keys
 * AlbumProductProvider.resumeAlbumUpload reads before scheduling this task.
 */
package album3;

import cn.garbevel.common.bean.album.FloatWindowBean;
import cn.garbevel.lanvabex.album.manager.UploadAlbumDataCache;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.draft2.DraftDataManager;

import app.rx2.AlbumTask;

import cache.PrefCache;

/**
 * 读取上次制作的缓存，延迟发送悬浮窗状态
 *
 */
public final class FloatWindowPoster implements AlbumTask {
    @Override
    public void run() {
        // 发送悬浮窗状态
        // 上次制作信息缓存

        DraftDataManager.getInstance().getClass();
        UploadAlbumDataCache lastAlbumData = PrefCache.get("UploadAlbumDataCache", "upload_album_data_cache", UploadAlbumDataCache.class);

        FloatWindowBean floatWindowBean = new FloatWindowBean(0, lastAlbumData.tplTitle, lastAlbumData.coverUrl,
                MmkvUtils.decodeBoolean("albumSeg"));

        // 制作来源的上下文
        floatWindowBean.setId(lastAlbumData.dataId);
        floatWindowBean.setAlbumId(
                MmkvUtils.decodeLong("albumId"));
        floatWindowBean.setPublicState((int) lastAlbumData.albumSize);
        floatWindowBean.setSubjectId(lastAlbumData.subjectId);
        floatWindowBean.setSubjectName(lastAlbumData.subjectName);
        floatWindowBean.setDu(lastAlbumData.uploadId);
        floatWindowBean.setCreatTime(lastAlbumData.createTime);
        // The post is delayed another 1000 ms, so after resumeAlbumUpload's one-second schedule
        // subscribers get it about two seconds after resume.
        LiveEventBus.get("floating_window_status").postDelay(floatWindowBean, 1000L);
    }
}
