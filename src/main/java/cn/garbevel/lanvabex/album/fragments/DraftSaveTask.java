/*
 * Second stage of draft loading. In the background it merges the album's s value and subjects into
 * the fetched draft, prepares it through DraftRepository, logs the media count, and stores the
 * draft in the shared DraftDataLiveData singleton. Only after that does onResult call the
 * fetcher's onDraftReady, so the draft is stored before the fetcher continues.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import app.draft2.AlbumReporter;
import app.draft2.DraftRepository;

final class DraftSaveTask extends kotlinx.coroutines.scheduling.IoTask {
    final DraftFetchCallback outerTask;
    final FetchDraftData data;

    DraftSaveTask(DraftFetchCallback draftFetchTask, FetchDraftData fetchDraftData) {
        this.outerTask = draftFetchTask;
        this.data = fetchDraftData;
    }

    @Override
    public final Object doInBackground() {
        FetchDraftData.DraftData data2 = this.data.getData();
        DraftRepository.applyAlbumInfo(data2, this.outerTask.outerFetcher.album.getS(), this.outerTask.outerFetcher.album.getSubjects());
        DraftRepository.prepare(data2);
        // The media count is logged only when the draft has a media list; a null list skips both
        // log calls.
        if (data2.getMedia() != null) {
            String format = String.format("修改影集---> 获取服务端数据方式,素材数目: %d", new Object[]{Integer.valueOf(data2.getMedia().size())});
            XngLogger.e("MediaSize", format);
            AlbumReporter.log(String.valueOf(this.outerTask.outerFetcher.album.getAlbum_id()), "info", format);
        }
        DraftDataLiveData.getInstance().setDraftDataValue(data2);
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Object obj) {
        this.outerTask.outerFetcher.onDraftReady();
    }
}
