/*
 * Wraps a RankBar header and a three-column grid of ranked users. Callers must call setTextColors
 * first, because it sets the column count to 3 and creates the adapter, and setInfo reads both.
 * setInfo then trims or pads the user list to exactly one row. The other setters only pass styling
 * and the more link on to the RankBar.
 */
package cn.garbevel.lanvabex.activity.detail.rankperson;

import android.app.Activity;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import app.pageforward.PageForwardHelper;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class RankPersonView extends ConstraintLayout {

    public static final int DEFAULT_STYLE = 0;
    private RecyclerView recyclerView;
    private RankBar rankBar;
    private String nameColor;
    private String playColor;
    /**
     * Column count and rank-badge limit; it stays 0 until setTextColors sets it to 3.
     */
    private int spanCount;
    RankPersonAdapter adapter;


    public RankPersonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_person_rank, this);
        rankBar = findViewById(R.id.rb_title);
        recyclerView = findViewById(R.id.rv_list);
    }

    public void setTextColors(String nameColor, String playColor) {
        this.nameColor = nameColor;
        this.playColor = playColor;
        this.spanCount = 3;
        // Each call builds a new adapter and layout manager, which drops any users already shown.
        adapter = new RankPersonAdapter(getContext(),this.nameColor, this.playColor,this.spanCount);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), this.spanCount));
        recyclerView.setAdapter(adapter);
    }

    public void setMoreUrl(String url) {
        // Tapping the header forwards to url, using the Activity found from the tapped view's
        // context.
        rankBar.setOnClickListener(new ActionClickListener(this,url));
    }


    public void setIconColor(int style) {
        rankBar.setCursorColor(style);
    }



    public void setInfo(ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean infoBean) {
        // Expects infoBean to return a non-null user list.
        List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean> users = infoBean.getUser_rank();
        List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean> results = new ArrayList<>();
        rankBar.setAllRankVisible(true);
        // With spanCount 3, no users become three blanks and one user becomes [user, blank,
        // blank]. The blanks are new UserRankBean entries with no avatar URL, which the adapter
        // draws as placeholders. Five users become the first three, taken as a subList view of the
        // original list.
        if (users.size() < spanCount) {
            results.addAll(users);
            //如果不足spanCount个，剩下的用empty填充
            for (int i = results.size(); i < spanCount; i++) {
                results.add(new ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean());
            }

        } else if (users.size() >= spanCount) {
            results = users.subList(0, spanCount);
        }
        adapter.updateUsers(results);
    }

    public void setMoreTextColor(int size) {
        rankBar.setAllRankTextColor(size);
    }

    public void setMoreArrowColor(int visibility) {
        rankBar.setArrowTint(visibility);
    }

    public void setRankType(String color) {
        rankBar.setStyleKey("author");
    }

    public void setTitleColor(int color) {
        rankBar.setListNameColor(color);
    }


    private static final class ActionClickListener implements OnClickListener {
        private final  String url;
        private RankPersonView view;


        public ActionClickListener(RankPersonView view,String url) {
            this.url = url;
            this.view = view;
        }

        @Override
        public void onClick(View view) {
            Activity activity = PlayerUtils.scanForActivity(view.getContext());
            PageForwardHelper.forwardPage(activity, url);
        }
    }
}
