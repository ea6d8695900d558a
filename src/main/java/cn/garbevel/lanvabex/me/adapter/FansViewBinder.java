/*
 * Binds follow-notification messages into rows showing a user's avatar, nickname, follower count,
 * an optional VIP badge, a follow or unfollow button and a relative time. onBindViewHolder sets
 * every view on each call and resets the user-dependent ones when the message has no user. The
 * click listeners receive this binder, the holder and the user id. follow and unfollow send the
 * request through UserApi, tagged with pageName, and pass the outcome to a MessageFollowCallback
 * built with the same holder and id.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.account.UserApi;
import app.me.ui.FollowMessageClickListener;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.bean.MessageListBean;
import me.drakeet.multitype.ItemViewBinder;

public final class FansViewBinder extends ItemViewBinder<MessageListBean.DataBean.Message, FansViewBinder.ViewHolder> {
    /**
     * Page tag passed to every follow and unfollow request; its allowed values are constrained by
     * the PageConfig.Page annotation.
     */
    @PageConfig.Page
    String pageName = "followMessagePage";

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_fans_holder, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageListBean.DataBean.Message mMessageBean) {
        // Stays 0 when the message has no user, and the click listeners below are still created
        // with that 0.
        long mid = 0;
        if (mMessageBean.getUser() != null) {
            mid = mMessageBean.getUser().getMid();
            GlideUtils.loadCircleImage(holder.mFansImg, mMessageBean.getUser().getHurl());
            holder.mFansName.setText(mMessageBean.getUser().getNick());
            // Example: a user with 12 followers gets the label "12人关注Ta".
            holder.mFansNumsTv.setText(mMessageBean.getUser().getFollowers() + "人关注Ta");
            // Any value of 1 or more counts as already followed and shows the unfollow button; 0
            // or a negative value shows the follow button.
            if (mMessageBean.getUser().getIs_follow() >= 1) {
                holder.mUnFollowTv.setVisibility(View.VISIBLE);
                holder.mFollowTv.setVisibility(View.GONE);
            } else {
                holder.mUnFollowTv.setVisibility(View.GONE);
                holder.mFollowTv.setVisibility(View.VISIBLE);
            }
            if (mMessageBean.getUser().getVip() != null ) {
                holder.mFansVip.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(holder.mFansVip, mMessageBean.getUser().getVip().getPic_url());
            } else {
                holder.mFansVip.setVisibility(View.GONE);
            }
        } else {
            // Without a user, every user view is cleared or hidden, so a recycled row cannot keep
            // the previous user's name, count or buttons.
            GlideUtils.loadCircleImage(holder.mFansImg, null);
            holder.mFansName.setText("");
            holder.mFansNumsTv.setText("");
            holder.mUnFollowTv.setVisibility(View.GONE);
            holder.mFollowTv.setVisibility(View.GONE);
            holder.mFansVip.setVisibility(View.GONE);
        }
        holder.mTimeTv.setText(DataUtils.getMessageTime(mMessageBean.getCt()));
        // Listeners are replaced on every bind so they capture this row's mid, not the mid of the
        // row the holder showed last.
        holder.mUnFollowTv.setOnClickListener(new FansClickListener(this, holder, mid));
        holder.mFollowTv.setOnClickListener(new FansFollowClickListener(this, holder, mid));
        holder.mFansImg.setOnClickListener(new FollowMessageClickListener(mid));
        // INVISIBLE keeps the line's space in the layout, so the row height does not change
        // whether or not the line shows.
        holder.vBottomLine.setVisibility(mMessageBean.isShowBottomLine() ? View.VISIBLE : View.INVISIBLE);
    }

    /*
     * 关注
     * */
    public static void follow(FansViewBinder binder, ViewHolder holder, long mid) {
        // true requests a follow; the callback receives the same flag, holder and mid.
        UserApi.followUser(binder.pageName, true, mid,
                new MessageFollowCallback(true, holder, mid));
    }

    /*
     *取消关注
     * */
    public static void unfollow(FansViewBinder binder, ViewHolder holder, long mid) {
        // Same request as follow with the flag set to false, so the callback is told this was an
        // unfollow.
        UserApi.followUser(binder.pageName, false, mid,
                new MessageFollowCallback(false, holder, mid));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_fans_user_iv)
        ImageView mFansImg;
        @BindView(R.id.item_fans_user_vip)
        ImageView mFansVip;
        @BindView(R.id.item_fans_user_tv)
        TextView mFansName;
        @BindView(R.id.item_fans_tv)
        TextView mFansNumsTv;
        @BindView(R.id.item_fans_time_tv)
        TextView mTimeTv;
        @BindView(R.id.item_fans_follow_tv)
        TextView mFollowTv;
        @BindView(R.id.item_fans_unfollow_tv)
        TextView mUnFollowTv;
        @BindView(R.id.vBottomLine)
        View vBottomLine;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
