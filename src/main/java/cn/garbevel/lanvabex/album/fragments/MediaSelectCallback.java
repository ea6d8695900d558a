package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.ResultConsumer;

/**
 * After a media is picked or dropped, the picker's add button shows the new count, then the row
 * that asked is told the result.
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
        fragment.updateAddButton();
        if (next != null) {
            next.accept(result);
        }
    }
}
