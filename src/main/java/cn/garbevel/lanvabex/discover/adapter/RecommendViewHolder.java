/*
 * Binds recommended-album items (HomeRecommondBean) into rows of a multitype RecyclerView list.
 * onCreateViewHolder reads the autoplay A/B config and picks a double-row or default layout.
 * onBindViewHolder fills in title, play count, cover, like state, author and optional debug text,
 * then attaches the click listeners. Cover clicks reach the host fragment through onItemClick. The
 * inner ViewHolder's toggleFavor sends a praise request whose FavorCallback updates the row
 * afterwards. Wherever the host is used it is cast to RecommendFragment.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import album2.MultiClickListener;

import app.abtest.CollectManager;
import app.activity.detail.ActionClickListener2;
import app.activity.detail.DispatchClickListener;
import app.discover.RecommendClickListener;
import app.discover3.DiscoverApi;
import app.draft.MiscUtils;

import config.ConfigManager;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public final class RecommendViewHolder extends ItemViewBinder {

    private String tag = RecommendViewHolder.class.getSimpleName();
    private RecommendHost host;
    private Context context;
    /**
     * Set in onCreateViewHolder and read again in onBindViewHolder to choose the unliked icon. It
     * always holds the value read by the most recently created holder.
     */
    private AbTestListMode.DataBean.ExpsBean abTestExp;
    /**
     * Package-visible because FavorCallback reads it through outer() when reporting the favor
     * event.
     */
    String channel;
    /**
     * Passed to PersonMainActivity as the source page when an author profile is opened.
     */
    private String fromPage;

    public RecommendViewHolder(FragmentActivity activity, RecommendHost host, String channel, String fromPage) {
        this.context = activity;
        this.host = host;
        this.channel = channel;
        this.fromPage = fromPage;
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View item;

        abTestExp = CollectManager.getAbConfig2("APP_homepage_autoplay_V1");
        // Only the exact version V2_doublerow selects the double-row layout; an empty or any other
        // version falls back to the default layout.
        if (!TextUtils.isEmpty(abTestExp.getVersion()) && TextUtils.equals("V2_doublerow", abTestExp.getVersion())) {
            item = inflater.inflate(R.layout.fragment_recommend_b_item_layout, viewGroup, false);
        } else {
            item = inflater.inflate(R.layout.fragment_recommend_item_layout, viewGroup, false);
        }

        return new ViewHolder(item);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HomeRecommondBean recommondItem = (HomeRecommondBean) item;
        if (null != recommondItem) {
            viewHolder.tv_title.setText(recommondItem.getTitle());
            // The play count goes through Util.handleNumberStr and is then suffixed with 次播放.
            viewHolder.tv_views.setText(Util.handleNumberStr(recommondItem.getPlay_pv()) + "次播放");
            // drawableResId is the unliked icon: unlike_discover_icon for the double-row variant,
            // unlike_icon in every other case. The cover image is loaded the same way in all three
            // branches.
            int drawableResId = R.drawable.unlike_icon;
            if (!TextUtils.isEmpty(abTestExp.getVersion())) {
                // 实验组一V2_doublerow
                if (TextUtils.equals("V2_doublerow", abTestExp.getVersion())) {
                    drawableResId = R.drawable.unlike_discover_icon;
                    GlideUtils.loadImage(BaseApplication.getInstance().getBaseContext(), viewHolder.cover, recommondItem.getUrl());
                } else {
                    drawableResId = R.drawable.unlike_icon;
                    GlideUtils.loadImage(BaseApplication.getInstance().getBaseContext(), viewHolder.cover, recommondItem.getUrl());
                }
            } else {// 默认展示
                drawableResId = R.drawable.unlike_icon;
                GlideUtils.loadImage(BaseApplication.getInstance().getBaseContext(), viewHolder.cover, recommondItem.getUrl());
            }

            // Any exception in this block, such as one from an item without a favor object, is
            // logged and the remaining steps of the block are skipped. The click listeners below
            // are still attached.
            try {
                if (viewHolder.cover != null) {
                    // 点击item
                    viewHolder.cover.setOnClickListener(v -> onItemClick(this, recommondItem, viewHolder));
                }
                // Liked rows always show recommend_like_icon; only the unliked icon depends on the
                // variant.
                viewHolder.iv_favor.setImageResource(recommondItem.getFavor().getHas_favor() == 0 ? drawableResId : R.drawable.recommend_like_icon);
                // For example, a total_f of 1.2万 is shown as given. If total_f is empty or lacks
                // 万, the integer total is shown instead, such as 345.
                if (!TextUtils.isEmpty(recommondItem.getFavor().getTotal_f()) && recommondItem.getFavor().getTotal_f().contains("万")) {
                    viewHolder.tv_favor_num.setText(recommondItem.getFavor().getTotal_f());
                } else {
                    viewHolder.tv_favor_num.setText(String.valueOf(recommondItem.getFavor().getTotal()));
                }

                if (recommondItem.getUser() != null) {
                    setNicText(viewHolder.tvUserNice, recommondItem.getUser().getNick());
                    // The badge is shown only when VIP data exists and hidden otherwise, so a
                    // recycled row does not keep a badge from an earlier item.
                    if (recommondItem.getUser().getVip() != null) {
                        viewHolder.ivUserVipIcon.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(viewHolder.ivUserVipIcon, recommondItem.getUser().getVip().getPic_url());
                    } else {
                        viewHolder.ivUserVipIcon.setVisibility(View.GONE);
                    }
                    // 加载圆形头像
                    GlideUtils.loadCircleImage(viewHolder.iv_user_header, recommondItem.getUser().getHurl());
                }
            } catch (Exception e) {
                XngLogger.e(tag, e.toString());
            }

            // 查看作者
            if (viewHolder.iv_user_header != null) {
                viewHolder.iv_user_header.setOnClickListener(new DispatchClickListener(3, viewHolder, recommondItem));
            }

            // 查看作者
            if (viewHolder.tvUserNice != null) {
                viewHolder.tvUserNice.setOnClickListener(new ActionClickListener2(2, viewHolder, recommondItem));
            }

            // 点赞
            if (viewHolder.iv_favor != null) {
                // Both like targets receive drawableResId, the variant-specific unliked icon
                // chosen above.
                viewHolder.iv_favor.setOnClickListener(new MultiClickListener(viewHolder, recommondItem, drawableResId, 1));
            }

            // 点赞
            if (viewHolder.tv_favor_num != null) {
                viewHolder.tv_favor_num.setOnClickListener(new RecommendClickListener(drawableResId, viewHolder, recommondItem));
            }

            if (viewHolder.mDebugRecommandInfo != null) {
                // The debug text lists id, album id, the user's mid if present, sign and the A/B
                // map, one per line. It appears only when ConfigManager enables recommend info;
                // otherwise the view is hidden.
                if (ConfigManager.isShowRecommendInfo()) {
                    viewHolder.mDebugRecommandInfo.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("id:").append(recommondItem.getId()).append("\n")
                            .append("aid:").append(recommondItem.getAlbum_id()).append("\n");
                    if (recommondItem.getUser() != null) {
                        stringBuffer.append("mid:").append(recommondItem.getUser().getMid()).append("\n");
                    }
                    stringBuffer.append("sign:").append(recommondItem.getSign()).append("\n");
                    // The ab line is left out when there is no host or when getAbMap finds no map
                    // at all.
                    if (host != null && getAbMap(recommondItem) != null) {
                        stringBuffer.append("ab:").append(getAbMap(recommondItem).toString()).append("\n");
                    }
                    viewHolder.mDebugRecommandInfo.setText(stringBuffer.toString());
                } else {
                    viewHolder.mDebugRecommandInfo.setVisibility(View.GONE);
                }
            }
            // Records the layout position at bind time for getBoundPosition. It is not refreshed
            // if the row moves without being bound again.
            viewHolder.position = viewHolder.getLayoutPosition();
        }
    }

    /**
     * A null nick or null view leaves the current text untouched.
     */
    private void setNicText(TextView tvNick, String nick) {
        if (nick == null || tvNick == null) {
            return;
        }
        tvNick.setText(nick);
    }

    /**
     * Returns the item's own A/B map when it is present and non-empty. Otherwise it returns the
     * host fragment's default map, or null when there is no host. For example, an item with an
     * empty ab map gets getDefaultAbMap().
     */
    public final HashMap getAbMap(HomeRecommondBean bean) {
        if (null != bean && null != bean.getAb() && !bean.getAb().isEmpty()) {
            return bean.getAb();
        } else {
            return null != host ? ((RecommendFragment) host).getDefaultAbMap() : null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_favor_num)
        TextView tv_favor_num;

        @BindView(R.id.tv_views)
        TextView tv_views;

        @BindView(R.id.tv_user_nick)
        TextView tvUserNice;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.iv_favor)
        ImageView iv_favor;

        @BindView(R.id.iv_user_vip_icon)
        ImageView ivUserVipIcon;

        @BindView(R.id.iv_user_header)
        ImageView iv_user_header;

        @BindView(R.id.debug_recommend_info_tv)
        TextView mDebugRecommandInfo;

        /**
         * Looked up with findViewById rather than bound, so a layout without iv_recommend_cover
         * leaves it null. onBindViewHolder checks for null before attaching the cover click
         * listener.
         */
        ImageView cover;

        /**
         * Written at the end of onBindViewHolder and read through getBoundPosition.
         */
        protected int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            CardView iv_card = itemView.findViewById(R.id.iv_recommend_card);
            cover = itemView.findViewById(R.id.iv_recommend_cover);
            // The holder is stored as the item view's tag, so code that only has the view can get
            // back to it.
            itemView.setTag(this);
        }

        public final int getBoundPosition() {
            return position;
        }

        // 外部 RecommendViewHolder 实例
        RecommendViewHolder outer() {
            return RecommendViewHolder.this;
        }

        /**
         * Nothing happens for a null item, an item flagged hide_u, or an item without a user.
         * Otherwise the author's profile opens with fromPage as the source and authorProfile as
         * the entry label.
         */
        public final void openAuthorProfile(HomeRecommondBean recommondItem) {
            if (null != recommondItem && !recommondItem.getHide_u()) {
                if (null == recommondItem.getUser()) {
                    return;
                }
                PersonMainActivity.startWithFrom(context, fromPage,
                        recommondItem.getUser().getMid(), "authorProfile");
            }
        }

        public final void toggleFavor(HomeRecommondBean recommondItem, int drawableResId) {
            if (null == recommondItem) {
                return;
            }
            // When a host exists it must allow the action, and a false result from
            // checkLoginForFavor stops here. Without a host the request goes ahead with no check.
            if (null != host) {
                if (!((RecommendFragment) host).checkLoginForFavor(drawableResId, ViewHolder.this, recommondItem)) {
                    return;
                }
            }
            // Items without a user send no request. The praise flag is true when the item is not
            // yet favored, meaning a like, and false for an unlike. Local state is flipped only
            // later, by FavorCallback on success.
            if (null != recommondItem.getUser()) {
                long mid = recommondItem.getUser().getMid();
                MiscUtils.reportThumb(recommondItem.getId(), recommondItem.getAlbum_id(), "recommond");
                DiscoverApi.praise("recommend", (recommondItem.getFavor().getHas_favor() == 0), recommondItem.getId(), recommondItem.getUser().getMid(),
                        new FavorCallback(drawableResId, ViewHolder.this, recommondItem));
            }
        }
    }

    /**
     * Forwards a cover click to the host fragment's onItemClick with the item; the host must be a
     * RecommendFragment for the cast to succeed.
     */
    public static void onItemClick(RecommendViewHolder recommendViewHolder, HomeRecommondBean recommondItem, ViewHolder viewHolder) {
        RecommendHost host = recommendViewHolder.host;
        viewHolder.getLayoutPosition();
        ((RecommendFragment) host).onItemClick(recommondItem);
    }

    /**
     * Marker type with no methods. The casts in this class mean an implementation must also be a
     * RecommendFragment.
     */
    public interface RecommendHost {
    }
}
