/*
 * Holds the request URLs the app uses as string constants, each built by appending a fixed,
 * versioned path to a host prefix inherited from ApiHost. Fields of the nested interface are
 * implicitly public, static and final, so each string is computed once, when UrlPaths is
 * initialized, from the prefix value at that moment.
 */
package app.endpoints;

import api.ApiHost;

public final class ApiEndpoints extends ApiHost {
    public interface UrlPaths {
        /**
         * Version segments differ between neighbouring paths (v1, v2, v3), so callers must use the
         * constant rather than rebuild a path by hand; for a prefix P this one is P/v1/album/mine.
         */
        String albumMineUrl = baseUrl + "/v1/album/mine";
        String photoByAlbumIdUrl = baseUrl + "/v1/photo/by_album_id";
        String musicSearchSuggestUrl = baseUrl + "/v1/music/search_suggest";
        String musicTagAllUrl = baseUrl + "/v1/music/tag/all";
        String musicByNameUrl = baseUrl + "/v2/music/by_name";
        String musicByTagIdUrl = baseUrl + "/v1/music/by_tag_id";
        /**
         * The only path built on uploadBaseUrl instead of baseUrl, so music uploads can go to a
         * different host from every other request.
         */
        String musicUploadUrl = uploadBaseUrl + "/music/upload";
        String addAlbumActivityUrl = baseUrl + "/v1/activity/add_album";
        String musicCollectUrl = baseUrl + "/v1/music/collect";
        String musicCancelCollectUrl = baseUrl + "/v1/music/cancel_collect";
        String musicDelUrl = baseUrl + "/v1/music/del";
        String musicCpToMeUrl = baseUrl + "/v1/music/cp_to_me";
        /**
         * Draft endpoints mix versions: list, save and delete are on v2, while duration
         * calculation and histories stay on v1.
         */
        String draftCalculateDuUrl = baseUrl + "/v1/draft/calculate_du";
        String albumCommitUrl = baseUrl + "/v2/album/commit";
        String draftListUrl = baseUrl + "/v2/draft/list";
        String draftHistoriesUrl = baseUrl + "/v1/draft/histories";
        String draftSaveUrl = baseUrl + "/v2/draft/save";
        String draftDelUrl = baseUrl + "/v2/draft/del";
        String npsDefaultSuperiorProductUrl = baseUrl + "/v1/nps/get_default_superior_product";
        String musicMineUrl = baseUrl + "/v1/music/mine";
        String photoUploadedUrl = baseUrl + "/v1/photo/uploaded";
        String videoFramesUrl = baseUrl + "/v1/video/get_frames";

        String clientLogWriteUrl = baseUrl + "/v1/client_log/write";

        /**
         * The four watermark paths share the /v1/watermark prefix: batch send, cancelling a
         * removal, fetching the processed video, and engine status.
         */
        String watermarkSendBatchUrl = baseUrl + "/v1/watermark/send_batch_watermark";
        String watermarkCancelRemoveUrl = baseUrl + "/v1/watermark/cancel_remove_watermark";
        String watermarkVideoUrl = baseUrl + "/v1/watermark/get_watermark_video";
        String watermarkEngineStatusUrl = baseUrl + "/v1/watermark/get_engine_status";

        String albumStateUrl = baseUrl + "/v2/album/state";

        String albumEditUrl = baseUrl + "/v3/album/edit";

        //删除图片
        String photoDelUrl = baseUrl + "/v1/photo/del";

        /**
         * Recycle-bin listing comes in two forms, photos here and albums below, and each has its
         * own restore and delete paths.
         */
        String recyclePhotosUrl = baseUrl + "/v1/recycle/photos";
        // 从回收站删除图片
        String recycleDelPhotosUrl = baseUrl + "/v1/recycle/del_photos";

        // 从回收站恢复图片
        String recycleRestorePhotosUrl = baseUrl + "/v1/recycle/restore_photos";

        String recycleAlbumsUrl = baseUrl + "/v1/recycle/albums";

        // 从回收站恢复专辑
        String recycleRestoreAlbumsUrl = baseUrl + "/v1/recycle/restore_albums";

        // 从回收站删除专辑
        String recycleDelAlbumsUrl = baseUrl + "/v1/recycle/del_albums";

        String albumUserPublicUrl = baseUrl + "/v1/album/user_public";

        String npsSubmitReplyUrl = baseUrl + "/v1/nps/submit_reply";

        /**
         * Adds a praise to an album; the matching removal is praiseDelAlbumUrl.
         */
        String praiseAddAlbumUrl = baseUrl + "/v1/praise/add_album";

        // 点赞删除
        String praiseDelAlbumUrl = baseUrl + "/v1/praise/del_album";

        // 添加动态
        String profileAddTrendsUrl = baseUrl + "/v1/profile/add_trends";

        // 删除动态
        String profileDelTrendsUrl = baseUrl + "/v1/profile/del_trends";
        // 删除作品
        String albumDelUrl = baseUrl + "/v1/album/del";

        String albumDelGraphicUrl = baseUrl + "/v1/album/del_graphic";

        //再次编辑
        String albumCopyRedoUrl = baseUrl + "/v3/album/copy_redo";

        //作品状态还原
        String albumAbandonChangeUrl = baseUrl + "/v1/album/abandon_change";

        String resourceQueryUrlsUrl = baseUrl + "/v1/resource/query_urls";

        // Not in the tree's path list: the server stand-in's paths for the album's public state.
        String publicSubjectAddUrl = baseUrl + "/v1/album/set_public";
        String publicSubjectRemoveUrl = baseUrl + "/v1/album/set_private";
        String privateAlbumUrl = baseUrl + "/v1/album/private_info";
    }
}
