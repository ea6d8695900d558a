/*
 * Binds fan and following list items to rows showing avatar, nickname, time, badges and follow or
 * unfollow buttons. onBindViewHolder sets the initial button state from is_follow and attaches
 * follow and unfollow listeners. A tap then calls followUser or unfollowUser, which send
 * UserApi.followUser with a SubFansFollowCallback. On success that callback calls
 * updateFollowState, which flips the buttons and, for follows, reports through MiscUtils. pageName
 * and fromSelf decide the hint text and visibility, and fromPage is the source used for profile
 * navigation and follow statistics.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserApi;
import app.account.UserSession;
import app.draft.MiscUtils;
import app.user.UserRouter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.MultiItemClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.bean.SubFansBean;

import me.drakeet.multitype.ItemViewBinder;

public final class SubFansViewBinder extends ItemViewBinder<SubFansBean.DataBean.SubFans, SubFansViewBinder.ViewHolder> {

    @PageConfig.Page
    String pageName;

    /**
     * When true the hint addresses the viewer with the polite "您" instead of "他", and its
     * visibility follows the follow state. When false, binding never sets the hint's visibility.
     */
    private boolean fromSelf;

    /**
     * Package-visible because SubFansFollowCallback reads it for the follow statistic.
     */
    String fromPage;

    public SubFansViewBinder(@PageConfig.Page String pageName, boolean fromSelf, String fromPage) {
        this.pageName = pageName;
        this.fromSelf = fromSelf;
        this.fromPage = fromPage;
    }

    public static void unfollowUser(SubFansViewBinder subFansViewBinder, ViewHolder viewHolder, SubFansBean.DataBean.SubFans subFans) {
        // getClass() has no other effect here: it only makes a null binder throw a
        // NullPointerException before any request is sent.
        subFansViewBinder.getClass();
        long mid = subFans.getMid();
        SubFansFollowCallback requestListener = new SubFansFollowCallback(subFansViewBinder, false, viewHolder, mid, subFans);
        // The item's mid is read at tap time. The callback gets false so that, on success, the row
        // returns to showing the follow button.
        UserApi.followUser(subFansViewBinder.pageName, false, mid, requestListener);
    }

    /**
     * Opens the profile of the item's user, with the binder's fromPage as the source page.
     */
    public static void openProfile(SubFansViewBinder subFansViewBinder, SubFansBean.DataBean.SubFans fans) {
        subFansViewBinder.getClass();
        UserRouter.navigateToPersonMainFrom(fans.getMid(), subFansViewBinder.fromPage, "authorProfile");
    }

    public static void followUser(SubFansViewBinder subFansViewBinder, ViewHolder viewHolder, SubFansBean.DataBean.SubFans fans) {
        subFansViewBinder.getClass();
        long mid = fans.getMid();
        // true makes the callback show the unfollow button and set is_follow to 1 once the request
        // succeeds.
        SubFansFollowCallback requestListener = new SubFansFollowCallback(subFansViewBinder, true, viewHolder, mid, fans);
        UserApi.followUser(subFansViewBinder.pageName, true, mid, requestListener);
    }

    /**
     * Called from SubFansFollowCallback only after a successful request. follow=true shows the
     * unfollow button and sends a MiscUtils follow report. Unfollowing sends no report here. The
     * hint changes only when fromSelf is set: VISIBLE after a follow and INVISIBLE after an
     * unfollow, so the row keeps its space.
     */
    static void updateFollowState(SubFansViewBinder subFansViewBinder, boolean follow, ViewHolder viewHolder, long mid) {
        subFansViewBinder.getClass();
        if (follow) {
            viewHolder.mFollowTv.setVisibility(View.GONE);
            viewHolder.mUnFollowTv.setVisibility(View.VISIBLE);
            if (subFansViewBinder.fromSelf) {
                viewHolder.mSubOrFollowHint.setVisibility(View.VISIBLE);
            }
            MiscUtils.reportFollow(mid, subFansViewBinder.pageName);
        } else {
            viewHolder.mFollowTv.setVisibility(View.VISIBLE);
            viewHolder.mUnFollowTv.setVisibility(View.GONE);
            if (subFansViewBinder.fromSelf) {
                viewHolder.mSubOrFollowHint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull SubFansBean.DataBean.SubFans subFans) {
        GlideUtils.loadCircleImage(viewHolder.mFansImg, subFans.getHurl());
        viewHolder.mFansName.setText(subFans.getNick());
        viewHolder.mFansNumsTv.setVisibility(View.GONE);
        // On the signed-in user's own row both buttons are hidden and no new button listeners are
        // set.
        if (subFans.getMid() == UserSession.getMid()) {
            viewHolder.mUnFollowTv.setVisibility(View.GONE);
            viewHolder.mFollowTv.setVisibility(View.GONE);
        } else {
            // Any is_follow of 1 or more counts as followed; 0 or a negative value shows the
            // follow button.
            if (subFans.getIs_follow() >= 1) {
                viewHolder.mUnFollowTv.setVisibility(View.VISIBLE);
                viewHolder.mFollowTv.setVisibility(View.GONE);
            } else {
                viewHolder.mUnFollowTv.setVisibility(View.GONE);
                viewHolder.mFollowTv.setVisibility(View.VISIBLE);
            }
            // New listeners on every bind replace those left by the item this recycled holder
            // showed before.
            viewHolder.mUnFollowTv.setOnClickListener(new SubFansUnfollowClickListener(this, viewHolder, subFans));
            viewHolder.mFollowTv.setOnClickListener(new SubFansFollowClickListener(this, viewHolder, subFans));
        }
        viewHolder.mTimeTv.setText(DataUtils.getTimeFormatText(subFans.getT()));
        viewHolder.itemView.setOnClickListener(new MultiItemClickListener(7, this, subFans));
        // "他" is the default third-person pronoun; it becomes "您" when the list belongs to the
        // viewer.
        String ta = "他";
        if (fromSelf) {
            ta = "您";
            // On the following list the hint shows the follow state; a fan always followed you.
            viewHolder.mSubOrFollowHint.setVisibility(pageName.equals("followListPage") && subFans.getIs_follow() < 1 ? View.INVISIBLE : View.VISIBLE);
        }
        // On "followListPage" the text says the user was followed by ta, for example "已被您关注". Any
        // other page says the user followed ta, for example "关注了他".
        if (pageName.equals("followListPage")) {
            viewHolder.mSubOrFollowHint.setText(String.format("已被%s关注", ta));
        } else {
            viewHolder.mSubOrFollowHint.setText(String.format("关注了%s", ta));
        }
        // The VIP badge shows only when vip data is present; otherwise it is GONE, so a recycled
        // row does not keep an old badge.
        if (subFans.getVip() != null) {
            viewHolder.mFansVip.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(viewHolder.mFansVip, subFans.getVip().getPic_url());
        } else {
            viewHolder.mFansVip.setVisibility(View.GONE);
        }
        // The honour badge works the same way. The early return skips the GONE line that applies
        // when no honour data is present.
        if (subFans.getHonour() != null) {
            viewHolder.mFansHonour.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(viewHolder.mFansHonour, subFans.getHonour().getPic_url());
            return;
        }
        viewHolder.mFansHonour.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_fans_holder, viewGroup, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.item_fans_honour_icon)
        ImageView mFansHonour;
        
        @BindView(R.id.item_fans_user_iv)
        ImageView mFansImg;
        
        @BindView(R.id.item_fans_user_tv)
        TextView mFansName;
        
        @BindView(R.id.item_fans_tv)
        TextView mFansNumsTv;
        
        @BindView(R.id.item_fans_user_vip)
        ImageView mFansVip;
        
        @BindView(R.id.item_fans_follow_tv)
        TextView mFollowTv;
        
        @BindView(R.id.item_fans_user_hint_tv)
        TextView mSubOrFollowHint;
        
        @BindView(R.id.item_fans_time_tv)
        TextView mTimeTv;
        
        @BindView(R.id.item_fans_unfollow_tv)
        TextView mUnFollowTv;

        ViewHolder(View view) {
            super(view);
            // Binding must happen here, before onBindViewHolder touches any of the fields.
            ButterKnife.bind(this, view);
        }
    }
}
