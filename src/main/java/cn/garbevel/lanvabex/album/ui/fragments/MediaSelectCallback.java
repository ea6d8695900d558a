package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.common.base.ResultConsumer;

/**
 * After a media is picked or dropped, the picker's add button and video bar show the new selection,
 * then the grid that asked is told.
 */
final class MediaSelectCallback implements ResultConsumer {
    private final LocalMaterialFragment fragment;
    private final ResultConsumer next;

    MediaSelectCallback(LocalMaterialFragment fragment, ResultConsumer next) {
        this.fragment = fragment;
        this.next = next;
    }

    @Override
    public void accept(Object result) {
        fragment.refreshAddButton();
        fragment.refreshVideoNext();
        if (next != null) {
            next.accept(result);
        }
    }
}
