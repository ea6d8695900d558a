/*
 * Builds a fixed layout with a horizontal RecyclerView strip of clip thumbnails and a horizontally
 * centred hint label, and wires the strip for drag reordering. The constructor only creates the
 * views. bindAdapter must run next to install the layout manager, the ClipSortAdapter and the
 * ItemTouchHelper, and loadClips fills the adapter after that. Until bindAdapter has run, getClips
 * returns null and isSortChanged returns false.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.edit.ui.adapter.ClipSortAdapter;
import app.video.edit.ui.source.ClipSource;
import cn.garbevel.common.utils.ScreenUtils;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.util.ClipListUtil;
import cn.lanvabex.lib.video.util.ClipItemTouchCallback;
import cn.lanvabex.lib.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TimeLineVideoSortView extends ConstraintLayout {

    private RecyclerView recyclerView;
    private ClipSortAdapter adapter;
    private List<ClipInfo> clipList;

    public TimeLineVideoSortView(Context context) {
        this(context, null);
    }

    public TimeLineVideoSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineVideoSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        // Children may draw into this layout's padding and past their own bounds instead of being
        // cut at those edges.
        setClipToPadding(false);
        setClipChildren(false);
        int margin = ScreenUtils.dip2px(context, 50f);
        Constraints.LayoutParams rlp = new Constraints.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(context, 64f));
        // The strip is 64dp tall and sits 15dp below the top padding.
        rlp.topMargin = ScreenUtils.dip2px(context, 15f);

        addView(recyclerView, rlp);
        Constraints.LayoutParams lp = new Constraints.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvSortHint = new TextView(context);
        tvSortHint.setTextColor(Color.WHITE);
        tvSortHint.setTextSize(13);
        tvSortHint.setText("长按拖动缩略图 改变素材顺序");
        // Constraining both sides to the parent centres the label horizontally. Its 90dp top
        // margin places it below the 15dp + 64dp occupied by the strip.
        lp.leftToLeft = LayoutParams.PARENT_ID;
        lp.rightToRight = LayoutParams.PARENT_ID;
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.topMargin = ScreenUtils.dip2px(context, 90f);
        // Adds 50dp on the left and 60dp on top, with no right or bottom padding, so both children
        // are pushed inward from those two edges.
        setPadding(margin, ScreenUtils.dip2px(context, 60f), 0, 0);
        addView(tvSortHint, lp);
    }

    public void bindAdapter(ClipSource clipSource, Lifecycle lifecycle) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        recyclerView.addItemDecoration(
                new SpaceItemDecoration(ScreenUtils.dip2px(getContext(), 4f)));
        adapter = new ClipSortAdapter(getContext(), lifecycle);
        adapter.setClipSource(clipSource);
        recyclerView.setAdapter(adapter);

        // The callback receives the adapter so that drag gestures reach it. Attaching the helper
        // hooks its touch handling into the strip.
        ClipItemTouchCallback callback = new ClipItemTouchCallback(adapter, getContext());

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

    }

    @Nullable
    public List<ClipInfo> getClips() {
        return adapter != null ? adapter.getClips() : null;
    }

    public boolean isSortChanged() {
        return adapter != null ? adapter.isSortChanged() : false;
    }

    /**
     * bindAdapter must be called first, because adapter is created there and is used here without
     * a null check. A null result from ClipListUtil is replaced with an empty list, so the adapter
     * always receives a non-null list, which is also kept in clipList.
     */
    public void loadClips() {
        clipList = ClipListUtil.getClipList(0);
        if (clipList == null) {
            clipList = new ArrayList<>();
        }
        adapter.setClips(clipList);
    }

}
