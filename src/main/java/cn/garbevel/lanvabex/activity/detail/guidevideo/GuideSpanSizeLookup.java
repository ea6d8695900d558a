/*
 * Sizes guide grid cells by view type: in GuideVideoView's two-span grid, type 0 (horizontal)
 * takes a full row and every other type takes half a row.
 */
package cn.garbevel.lanvabex.activity.detail.guidevideo;

import androidx.recyclerview.widget.GridLayoutManager;

final class GuideSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    final GuideVideoView view;

    GuideSpanSizeLookup(GuideVideoView view) {
        this.view = view;
    }

    @Override
    public final int getSpanSize(int position) {
        int viewType = view.adapter.getItemViewType(position);
        return viewType == 0 ? 2 : 1;
    }
}
