/*
 * Frame layout holding a RecyclerView that shows GuideVideoAdapter items in a two-column grid.
 * GridSpacingDecoration spaces the items and GuideSpanSizeLookup sizes each one. This view acts as
 * the adapter's click listener and relays each click to the listener set on it, so a click flows
 * from ItemClickListener to adapter.listener (this view) and then to listener.
 */
package cn.garbevel.lanvabex.activity.detail.guidevideo;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.GuideListBean;

public class GuideVideoView extends FrameLayout implements GuideVideoAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Package-private so GuideSpanSizeLookup can ask it for each position's view type during
     * layout.
     */
    GuideVideoAdapter adapter;

    GuideVideoAdapter.OnItemClickListener listener;

    public GuideVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        adapter = new GuideVideoAdapter(getContext(), this);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingDecoration((int) getResources().getDimension(R.dimen.rank_item_margin)));
        manager.setSpanSizeLookup(new GuideSpanSizeLookup(this));
        recyclerView.setAdapter(adapter);
    }

    public final void setOnItemClickListener(GuideVideoAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public final void onItemClick(GuideListBean bean, int position) {
        // Clicks that arrive before any listener is set are dropped.
        if(listener != null){
            listener.onItemClick(bean, position);
        }
    }

    public static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets spacing on all four sides, so neighbouring cells end up 2 × spacing
            // apart and the outer edges get spacing. With 8 px, that means 16 px gaps between
            // cells and 8 px at the border.
            outRect.bottom = outRect.top = spacing;
            outRect.right = outRect.left = spacing;
        }
    }
}
