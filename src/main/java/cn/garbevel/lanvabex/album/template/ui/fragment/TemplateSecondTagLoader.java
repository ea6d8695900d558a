/*
 * Background task that loads the templates for one filter tag on TemplateAllSecondFragment. It
 * asks the fragment's callback with the tag's typeId and count, then shows the list, jumps to the
 * top without animation and toggles the empty view.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import app.filter.FilterItem;

import cn.garbevel.common.utils.Util;

import java.util.List;

import kotlinx.coroutines.scheduling.IoTask;

final class TemplateSecondTagLoader extends IoTask {
    final TemplateAllSecondFragment fragment;
    final FilterItem tagData;

    TemplateSecondTagLoader(TemplateAllSecondFragment fragment, FilterItem tagData) {
        this.fragment = fragment;
        this.tagData = tagData;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Object doInBackground() {
        // Both tag fields are read when the task runs, so tagData must not be null.
        return this.fragment.callback.tagClick(this.tagData.typeId, this.tagData.count);
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Object obj) {
        List list = (List) obj;
        this.fragment.adapter.setTemplates(list);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.mRecyclerView.scrollToPosition(0);
        // The empty view is set on every result, so a later non-empty load hides an empty message
        // left by an earlier one.
        if (Util.isEmpty(list)) {
            this.fragment.mEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.mEmptyView.setVisibility(View.GONE);
        }
    }
}
