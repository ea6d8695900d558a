/*
 * Shows a row of ranked users. Each has a round avatar, a rank badge, an optional verified mark, a
 * nickname and a play count, or shows a placeholder when the user has no avatar URL. The owning
 * view supplies the list through updateUsers, and the text colours and badge limit through the
 * constructor. onBindViewHolder sets each of these views' visibility in both branches, so a
 * recycled holder's shown and hidden parts are reset. A tap on any row opens that user's album
 * page through PageForwardHelper, using an Activity found from the adapter's context.
 */
package cn.garbevel.lanvabex.activity.detail.rankperson;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.R2;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;

import java.util.ArrayList;
import java.util.List;

import app.pageforward.PageForwardHelper;

import xyz.doikki.videoplayer.util.PlayerUtils;

public final class RankPersonAdapter extends RecyclerView.Adapter {
    private List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean> users = new ArrayList<>();
    private Context context;
    private String nameColor;
    /**
     * Number of leading rows that show a rank badge; RankPersonView passes its column count, 3.
     */
    private int rankCount;
    private String playColor;

    public RankPersonAdapter(Context context, String nameColor, String playColor, int rankCount
    ) {
        this.context = context;
        this.nameColor = nameColor;
        this.rankCount = rankCount;
        this.playColor = playColor;
    }

    /**
     * Replaces the list outright, keeping the caller's list object, and redraws all rows; a null
     * list is allowed and shows nothing.
     */
    public void updateUsers(List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean bean = users.get(position);
        // Badge by position: 0, 1 and 2 map to the first three badges. A later position keeps the
        // first badge, but with rankCount 3 the badge is hidden there, so position 4 shows no
        // badge.
        int rankId = R.drawable.aca_head_no1;
        switch (position) {
            case 0:
                rankId = R.drawable.aca_head_no1;
                break;
            case 1:
                rankId = R.drawable.aca_head_no2;
                break;
            case 2:
                rankId = R.drawable.aca_head_no3;
                break;
        }
        //设置rank
        viewHolder.iv_rank_number.setVisibility(position < rankCount ? View.VISIBLE : View.INVISIBLE);
        viewHolder.iv_rank_number.setImageResource(rankId);

        //头像不存在
        if (TextUtils.isEmpty(bean.getHurl())) {
            // A blank or null avatar URL marks a filler entry, such as the empty users that
            // RankPersonView pads with. The header shows the default colour, and the empty marker
            // takes the place of the name, count and verified mark.
            viewHolder.iv_user_header.setImageResource(R.color.default_head);
            viewHolder.iv_empty.setVisibility(View.VISIBLE);
            viewHolder.tv_empty.setVisibility(View.VISIBLE);

            viewHolder.tv_name.setVisibility(View.GONE);
            viewHolder.tv_play_number.setVisibility(View.GONE);
            viewHolder.iv_user_v.setVisibility(View.GONE);
        } else {
            // Real users hide the empty marker that a recycled holder may still be showing.
            viewHolder.iv_empty.setVisibility(View.GONE);
            viewHolder.tv_empty.setVisibility(View.GONE);

            GlideUtils.loadCircleImage(viewHolder.iv_user_header, bean.getHurl());

            if (!TextUtils.isEmpty(bean.getNick())) {
                viewHolder.tv_name.setText(bean.getNick());
                viewHolder.tv_name.setVisibility(View.VISIBLE);
            } else
                viewHolder.tv_name.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bean.getPlay_uv())) {
                viewHolder.tv_play_number.setVisibility(View.VISIBLE);
                viewHolder.tv_play_number.setText(bean.getPlay_uv());
            } else
                viewHolder.tv_play_number.setVisibility(View.GONE);

            //颜色
            if (!TextUtils.isEmpty(nameColor)) {
                // Color.parseColor expects text such as #RRGGBB and throws
                // IllegalArgumentException on text it cannot read; an empty colour leaves the text
                // colour as it is.
                viewHolder.tv_name.setTextColor(Color.parseColor(nameColor));
            }

            if (!TextUtils.isEmpty(playColor)) {
                viewHolder.tv_play_number.setTextColor(Color.parseColor(playColor));
            }

            //设置v
            ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean.VipBean vip = bean.getVip();
            // The verified mark takes its size directly from the bean: getW and getH become the
            // layout width and height, in pixels.
            if (vip != null) {
                viewHolder.iv_user_v.setVisibility(View.VISIBLE);
                viewHolder.iv_user_v.getLayoutParams().width = vip.getW();
                viewHolder.iv_user_v.getLayoutParams().height = vip.getH();
                GlideUtils.loadImage(viewHolder.iv_user_v, vip.getPic_url());
            } else {
                viewHolder.iv_user_v.setVisibility(View.GONE);
            }
        }

        //点击事件
        viewHolder.itemView.setOnClickListener(new ActionClickListener(this, bean));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the parent's layout params apply and
        // RecyclerView attaches it itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_rank_person, parent, false);
        return new ViewHolder(root);
    }


    /**
     * ButterKnife.bind fills all eight fields while the holder is being built, before
     * onBindViewHolder reads any of them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_empty)
        ImageView iv_empty;
        @BindView(R2.id.tv_empty)
        TextView tv_empty;
        @BindView(R2.id.cl_person_item)
        View cl_person_item;
        @BindView(R2.id.iv_user_header)
        ImageView iv_user_header;
        @BindView(R2.id.iv_user_v)
        ImageView iv_user_v;
        @BindView(R2.id.iv_rank_number)
        ImageView iv_rank_number;
        @BindView(R2.id.tv_name)
        TextView tv_name;
        @BindView(R2.id.tv_play_number)
        TextView tv_play_number;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }




    /** The user's campaign album page, as app.click.ActionClickListener (type 0) calls it. */
    public static void openAlbumPage(RankPersonAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean bean) {
        // Does the same as a row tap: finds an Activity from the adapter's context with
        // PlayerUtils.scanForActivity and forwards to the user's album page URL.
        PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(adapter.context), bean.getUser_activity_album_page());
    }

    /**
     * Holds the row's bean from bind time, so a tap opens that user's page even if the list has
     * been replaced since.
     */
    private static final class ActionClickListener implements View.OnClickListener {
        private final RankPersonAdapter adapter;
        private final ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean bean;

        public ActionClickListener(RankPersonAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.UserRankBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            Activity activity = PlayerUtils.scanForActivity(adapter.context);
            PageForwardHelper.forwardPage(activity, bean.getUser_activity_album_page());
        }
    }

}
