/*
 * Builds a titled two-column video grid: the constructor inflates a RankBar header and a
 * RecyclerView, applies title settings from XML and wires up a NewestVideoAdapter. The view
 * registers itself as the adapter's click listener and passes each click on to the listener given
 * to setOnVideoClickListener. A cover tap therefore goes from VideoClickListener to this view to
 * the outside listener. setVideos controls both the data and whether the whole view is shown.
 */
package cn.garbevel.lanvabex.activity.detail.newest;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.VideoBean;
import cn.garbevel.lanvabex.activity.view.RankBar;

import java.util.List;

public class NewestVideoView extends ConstraintLayout implements NewestVideoAdapter.OnVideoClickListener {

    NewestVideoAdapter adapter;

    private RecyclerView recyclerView;

    private RankBar rankBar;

    NewestVideoAdapter.OnVideoClickListener listener;


    public NewestVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_newestvideo_rank, this);
        rankBar = findViewById(R.id.rb_title);
        recyclerView = findViewById(R.id.rv_list);
        if (attrs != null) {
            // Read only when attributes are present; the style defaults to 0, and a missing title
            // or more text comes back null. The array is recycled once the three values are read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoListTitle);
            int titleStyle = typedArray.getInt(R.styleable.VideoListTitle_v_style, 0);
            String title = typedArray.getString(R.styleable.VideoListTitle_v_title);
            String more = typedArray.getString(R.styleable.VideoListTitle_v_more);
            typedArray.recycle();
            rankBar.setData(titleStyle, title, more);
        }
        adapter = new NewestVideoAdapter(getContext(),this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.rank_item_margin)));
        recyclerView.setAdapter(adapter);
    }

    public void setVideos(List<VideoBean> videos, boolean needClean) {
        // Only a replacing call changes visibility: null hides the view and a list shows it. Null
        // data never reaches the adapter.
        if (needClean)
            setVisibility(videos == null ? GONE : VISIBLE);
        if (adapter != null&& videos!=null)
            adapter.updateVideos(videos, needClean);
    }

    public void setOnVideoClickListener(NewestVideoAdapter.OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoClick(VideoBean bean, int position) {
        // With no outside listener set, the click is dropped.
        if (listener != null)
            listener.onVideoClick(bean, position);
    }

    /**
     * Puts the same margin on all four sides of each item, so gaps between neighbours add up: a
     * spacing of 8 px gives 16 px between columns and 8 px at the outer edges.
     */
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.right = spacing;
            outRect.left = spacing;
        }


    }
}
