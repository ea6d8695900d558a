/*
 * Builds a compound view that inflates a title bar above a grid list and applies any title
 * attributes given in XML. It shows exactly one row of ranked videos. `initList` must run before
 * `setInfo` so that the grid and adapter exist. `setInfo` then picks the share or favor ranking by
 * rank type, pads or trims it to the column count, and passes that row to the adapter. The
 * remaining setters forward colors and keys to the title bar without keeping state.
 */
package cn.garbevel.lanvabex.activity.detail.rankvideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.view.RankBar;

import app.video.click.MixedClickListener;

import java.util.ArrayList;
import java.util.List;

public class RankVideoView extends ConstraintLayout {

    RankVideoNewAdapter adapter;

    public static final int DEFAULT_STYLE = 0x00;
    private int columnCount;
    private RankBar titleBar;
    private RecyclerView recyclerView;
    private String rankType;

    public RankVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_video_rank, this);
        titleBar = findViewById(R.id.rb_title);
        recyclerView = findViewById(R.id.rv_list);
        // attrs is null when the view is built in code; then no styled values are read and the
        // title bar keeps whatever it starts with.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoListTitle);
            int style = typedArray.getInt(R.styleable.VideoListTitle_v_style, DEFAULT_STYLE);
            String title = typedArray.getString(R.styleable.VideoListTitle_v_title);
            String more = typedArray.getString(R.styleable.VideoListTitle_v_more);
            // Recycle only after every attribute has been read, since a recycled TypedArray must
            // not be used again.
            typedArray.recycle();
            titleBar.setData(style, title, more);
        }
    }

    /**
     * Until this runs, columnCount is 0 and adapter is null. A setInfo call before it reaches the
     * adapter with nothing.
     */
    public final void initList() {
        columnCount = 3;
        adapter = new RankVideoNewAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void setMoreUrl(String actId) {
        titleBar.setOnClickListener(new MixedClickListener(0, this, actId));
    }

    public final void setIconColor(int nameStyle) {
        titleBar.setCursorColor(nameStyle);
    }

    public final void setInfo(String rankType, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean infoBean) {
        this.rankType = rankType;
        // Visibility is set before the null check, so a null infoBean hides the whole view and
        // leaves the adapter with whatever rows it already had.
        setVisibility(null == infoBean ? View.GONE : View.VISIBLE);
        if (null == infoBean) {
            return;
        }
        List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean> rankBeans = null;
        // "share" selects the share ranking and "praise" the favor ranking; any other value,
        // including null, leaves rankBeans null and ends as a row of blank entries.
        if ("share".equals(this.rankType)) {
            rankBeans = infoBean.getShare_rank();
        } else if ("praise".equals(this.rankType)) {
            rankBeans = infoBean.getFavor_rank();
        }
        if (null == rankBeans) {
            rankBeans = new ArrayList<>();
        }
        if (null != titleBar) {
            // With three columns, two entries hide the all-rank control while three or more show
            // it.
            titleBar.setAllRankVisible(rankBeans.size() >= columnCount);
        }
        // Always show exactly one row: pad with empty entries or cut to the column count
        List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean> infoBeans = new ArrayList<>();
        // Example with three columns: one entry becomes that entry plus two blank RankBean
        // objects; five entries become the first three.
        if (rankBeans.size() < columnCount) {
            infoBeans.addAll(rankBeans);
            int size = infoBeans.size();
            for (int i = size; i < columnCount; i++) {
                infoBeans.add(new ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean());
            }
        } else if (rankBeans.size() >= columnCount) {
            // subList returns a view over the bean's own list rather than a new list.
            infoBeans = rankBeans.subList(0, columnCount);
        }
        if (null != adapter) {
            adapter.setData(rankType, infoBeans);
        }
    }

    /**
     * Passes the value straight to the title bar; the setters below do the same.
     */
    public final void setMoreTextColor(int rankCount) {
        titleBar.setAllRankTextColor(rankCount);
    }

    public final void setMoreArrowColor(int titleTextSize) {
        titleBar.setArrowTint(titleTextSize);
    }

    public final void setRankType(String moreText) {
        titleBar.setStyleKey(moreText);
    }

    public final void setTitleColor(int titleColor) {
        titleBar.setListNameColor(titleColor);
    }

}
