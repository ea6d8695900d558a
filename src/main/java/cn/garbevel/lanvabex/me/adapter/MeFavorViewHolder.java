/*
 * Binds favorited play items into grid cards showing a cover scaled to the item's aspect ratio, a
 * title, a like count, and the author's avatar and nickname. onCreateViewHolder inflates each
 * card; its ViewHolder binds the views and tags the item view with itself. onBindViewHolder fills
 * the views and attaches click listeners to six of them, each built with this binder, the item and
 * the holder. The static click methods pass an item to the host, which must then be a
 * MeFavorFragment; with a null host they do nothing.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.DisplayUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;
import me.drakeet.multitype.ItemViewBinder;

public final class MeFavorViewHolder extends ItemViewBinder<PlayDetailBean.PlayerDetail, MeFavorViewHolder.ViewHolder> {
    /**
     * Cast to MeFavorFragment by every static click method; it may be null, in which case those
     * methods do nothing.
     */
    private Host host;

    public interface Host {
    }

    public MeFavorViewHolder(Host host) {
        super();
        this.host = host;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_me_favor_item_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlayDetailBean.PlayerDetail mediaBean) {
        holder.tv_title.setText(mediaBean.getTitle());
        // Set on every bind, so any icon change made elsewhere on a recycled card is overwritten
        // here.
        holder.iv_favor.setImageResource(R.drawable.recommend_like_icon);
        // The count shows only when a favor object exists and its total is non-empty. Otherwise
        // the text is cleared so a recycled card shows no stale count.
        if (mediaBean.getFavor() != null && !TextUtils.isEmpty(mediaBean.getFavor().getTotal_f())) {
            holder.tv_favor_num.setText(mediaBean.getFavor().getTotal_f());
        } else {
            holder.tv_favor_num.setText("");
        }
        //作者信息
        if (mediaBean.getUser() != null) {
            GlideUtils.loadCircleImage(holder.iv_user_header, mediaBean.getUser().getHurl());
            holder.tvUserNice.setText(mediaBean.getUser().getNick());
        } else {
            // Without an author the nickname is blanked, so the card cannot keep the previous
            // item's author name.
            GlideUtils.loadCircleImage(holder.iv_user_header, "");
            holder.tvUserNice.setText("");
        }
        //封面赋值
        try {
            // Height over width as a float. Example: 1600 / 900 gives about 1.78. With a zero
            // width, float division yields Infinity or NaN instead of throwing.
            float ratio = (float) mediaBean.getH() / mediaBean.getW();

            WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            // Screen width in pixels from the default display; the card width below is derived
            // from it.
            int width = wm.getDefaultDisplay().getWidth();

            // The cast requires the cover's parent to lay it out with FrameLayout params.
            // Otherwise the ClassCastException lands in the catch below, which loads the image
            // without resizing.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.iv_recommend_cover.getLayoutParams();
            // Half the screen width less 9dp. Example: a 1080 px screen at density 3 gives 540 -
            // 27 = 513 px, assuming dp2px scales by density.
            layoutParams.width = width / 2 - DisplayUtils.dp2px(BaseApplication.getInstance(), 9f);

            // Height follows the aspect ratio but is capped at 240dp. Continuing the example, 513
            // × 1.78 is about 912 px, above the 720 px cap at density 3, so the height becomes
            // 720. An Infinity ratio also hits the cap, while NaN casts to 0.
            layoutParams.height = Math.min((int) (layoutParams.width * ratio), DisplayUtils.dp2px(BaseApplication.getInstance(), 240f));
            holder.iv_recommend_cover.setLayoutParams(layoutParams);
            GlideUtils.loadImage(BaseApplication.getInstance(), holder.iv_recommend_cover, mediaBean.getUrl());
        } catch (Exception e) {
            // Any failure while resizing still loads the cover; the view keeps whatever size its
            // layout params already had.
            GlideUtils.loadImage(BaseApplication.getInstance(), holder.iv_recommend_cover, mediaBean.getUrl());
        }
        // Each listener is built with this binder, the current item and the holder. All of them
        // are replaced on every bind so they refer to the item now shown.
        holder.iv_recommend_card.setOnClickListener(new MeFavorPlayClickListener(this, mediaBean, holder));
        holder.root_view.setOnClickListener(new MeFavorDeleteClickListener(this, mediaBean, holder));
        holder.iv_user_header.setOnClickListener(new MeFavorEditClickListener(this, mediaBean, holder));
        holder.tvUserNice.setOnClickListener(new MeFavorShareClickListener(this, mediaBean, holder));
        holder.iv_favor.setOnClickListener(new MeFavorLikeClickListener(this, mediaBean, holder));
        holder.tv_favor_num.setOnClickListener(new MeFavorCollectClickListener(this, mediaBean, holder));

        int position = holder.getLayoutPosition();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recommend_card)
        CardView iv_recommend_card;

        @BindView(R.id.iv_recommend_cover)
        ImageView iv_recommend_cover;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.iv_user_header)
        ImageView iv_user_header;

        @BindView(R.id.tv_user_nick)
        TextView tvUserNice;

        @BindView(R.id.iv_favor)
        ImageView iv_favor;

        @BindView(R.id.tv_favor_num)
        TextView tv_favor_num;

        @BindView(R.id.tv_views)
        TextView tv_views;

        @BindView(R.id.iv_user_vip_icon)
        ImageView ivUserVipIcon;

        @BindView(R.id.debug_recommend_info_tv)
        TextView mDebugRecommandInfo;

        @BindView(R.id.rl_favor)
        RelativeLayout rl_favor;

        @BindView(R.id.root_view)
        ConstraintLayout root_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The item view carries its holder as a tag, so code holding only the view can get the
            // holder back.
            itemView.setTag(this);
        }

    }

    /**
     * Like onCoverClick, this passes the item to the host's onUserAvatarClick. A host that is not
     * a MeFavorFragment makes the cast throw ClassCastException.
     */
    public static void onCardClick(MeFavorViewHolder holder, PlayDetailBean.PlayerDetail mediaBean, ViewHolder viewHolder) {
        if (holder.host != null) {
            viewHolder.getLayoutPosition();
            ((MeFavorFragment) holder.host).onUserAvatarClick(mediaBean);
        }
    }

    public static void onCoverClick(MeFavorViewHolder holder, PlayDetailBean.PlayerDetail mediaBean, ViewHolder viewHolder) {
        if (holder.host != null) {
            viewHolder.getLayoutPosition();
            ((MeFavorFragment) holder.host).onUserAvatarClick(mediaBean);
        }
    }

    /**
     * onUserClick and onNameClick both route the item to the host's onPlayClick.
     */
    public static void onUserClick(MeFavorViewHolder holder, PlayDetailBean.PlayerDetail mediaBean, ViewHolder viewHolder) {
        if (holder.host != null) {
            viewHolder.getLayoutPosition();
            ((MeFavorFragment) holder.host).onPlayClick(mediaBean);
        }
    }

    public static void onNameClick(MeFavorViewHolder holder, PlayDetailBean.PlayerDetail mediaBean, ViewHolder viewHolder) {
        if (holder.host != null) {
            viewHolder.getLayoutPosition();
            ((MeFavorFragment) holder.host).onPlayClick(mediaBean);
        }
    }

    /**
     * 喜欢
     */
    public static void onFavorClick(MeFavorViewHolder holder, PlayDetailBean.PlayerDetail mediaBean, ViewHolder viewHolder) {
        // onFavorClick and onFavorCountClick behave the same way, both sending the item to the
        // host's onFavorClick.
        if (holder.host != null) {
            viewHolder.getLayoutPosition();
            ((MeFavorFragment) holder.host).onFavorClick(mediaBean);
        }
    }

    /**
     * 喜欢
     */
    public static void onFavorCountClick(MeFavorViewHolder holder, PlayDetailBean.PlayerDetail mediaBean, ViewHolder viewHolder) {
        if (holder.host != null) {
            viewHolder.getLayoutPosition();
            ((MeFavorFragment) holder.host).onFavorClick(mediaBean);
        }
    }
}
