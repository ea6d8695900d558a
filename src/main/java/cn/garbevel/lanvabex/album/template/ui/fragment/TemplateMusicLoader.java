/*
 * Background task for the music fragment: doInBackground asks the fragment's callback for tag
 * music, and onResult puts the list into the adapter, redraws it and smoothly scrolls back to the
 * top.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import java.util.List;

import kotlinx.coroutines.scheduling.IoTask;

final class TemplateMusicLoader extends IoTask {
    final TemplateMusicFragment fragment;

    TemplateMusicLoader(TemplateMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Object doInBackground() {
        return this.fragment.callback.tagMusic();
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Object obj) {
        // The result is cast unchecked to List, so tagMusic must produce a List.
        List list = (List) obj;
        this.fragment.adapter.setTemplates(list);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.mRecyclerView.smoothScrollToPosition(0);
    }
}
