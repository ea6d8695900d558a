package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.lanvabex.album.interfaces.MaterialClickListener;

import editor.view.PagedDataListener;

/**
 * Joins the built media cell binders (which report to a PagedDataListener) to this picker copy's
 * pages, which take clicks as a MaterialClickListener: a pick goes to onItemClick, a preview to
 * onPreviewClick.
 */
final class MaterialClickForwarder implements PagedDataListener {
    private final MaterialClickListener page;

    MaterialClickForwarder(MaterialClickListener page) {
        this.page = page;
    }

    @Override
    public void onItemAction(Object item, int position, ResultConsumer consumer) {
        page.onItemClick(item, position, consumer);
    }

    @Override
    public void onItemUpdated(Object item, long id) {
        page.onPreviewClick(item, id);
    }
}
