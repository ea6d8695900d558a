/*
 * Adapts the MediaListListener callback to FileUploadPresenter's MediaFetchListener and passes
 * each changed media list through unchanged.
 */
package cn.garbevel.lanvabex.album.presenter;

import cn.garbevel.common.bean.FetchDraftData;

import app.album.drag.MediaListListener;

import java.util.ArrayList;

final class ListenerForwarder implements MediaListListener {

        final FileUploadPresenter presenter;

        ListenerForwarder(FileUploadPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onMediaListChanged(ArrayList<FetchDraftData.DraftData.MediaBean> medias) {
            // The listener is read at delivery time. If it is null, the list is dropped without
            // error.
            if (presenter.listener != null) {
                presenter.listener.onMediaFetched(medias);
            }
        }

    }
