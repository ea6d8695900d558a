/*
 * Renders public album list items as cards in a MultiType list and passes card actions on to the
 * hosting fragment. onBindViewHolder fills the cover, view count, length, title with an optional
 * featured badge, like and comment counts, date and like icon. It then attaches click listeners
 * that carry this binder and the item. The static methods take the binder and an item and forward
 * to its host after casting it to PublicAlbumFragment, so they require that fragment as the host.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.detail.ListClickListener;
import app.draft.VideoViewPool;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.HolderClickListener;
import cn.garbevel.lanvabex.album.MultiItemClickListener;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import cn.garbevel.lanvabex.album.fragments.PublicAlbumFragment;

import com.bumptech.glide.Glide;

public final class PublicAlbumViewHolder extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Kept only for the static methods, which cast it to PublicAlbumFragment.
     */
    private FragmentHost host;

    /**
     * Log tag used when the featured-badge setup throws.
     */
    private String TAG = PublicAlbumViewHolder.class.getSimpleName();

    public PublicAlbumViewHolder(FragmentHost host) {
        this.host = host;
    }

    public interface FragmentHost {
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View inflate = inflater.inflate(R.layout.fragment_public_album_item_layout, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PublicAlbumBean.DataBean.ListBean listBean = (PublicAlbumBean.DataBean.ListBean) item;
        // Glide is given the application instance, so the load follows the application's lifecycle
        // rather than this screen's.
        Glide.with(BaseApplication.getInstance()).load(listBean.getUrl()).into(holder.ivAlbumCover);
        // The view count is shown with a fixed text suffix appended.
        holder.tvViews.setText(listBean.getV_count() + "人播放");

        holder.tvAlbumLength.setText(DataUtils.formatHM(listBean.getDu()));

        // The try covers the badge setup, where Integer.parseInt throws on a non-numeric
        // featured_type. On any exception the title falls back to the one-line, no-badge form, the
        // same as having no featured info.
        try {
            if(listBean.getFeatured_info()!=null){
                // Two lines give the title room to wrap after the indented badge.
                holder.tvTitle.setLines(2);
                PlayDetailBean.PlayerDetail.FeaturedInfo featured = listBean.getFeatured_info();
                holder.meItemVideoNiceIcon.setDefaultValue(Integer.parseInt(featured.getFeatured_type()), featured.getDesc());
                holder.meItemVideoNiceIcon.indentLabelAltTwo(holder.tvTitle, listBean.getTitle());
            }else{
                holder.tvTitle.setLines(1);
                // The badge is reset to -1 with empty text on every non-featured bind, because
                // holders are reused across items.
                holder.meItemVideoNiceIcon.setDefaultValue(-1, "");
                holder.tvTitle.setText(listBean.getTitle());
            }

        } catch (Exception ex) {
            xLog.e(TAG, ex.getMessage());
            holder.tvTitle.setLines(1);
            holder.meItemVideoNiceIcon.setDefaultValue(-1, "");
            holder.tvTitle.setText(listBean.getTitle());
        }

        // getFavor() is read here and below without a null check, outside the try block.
        holder.tvLike.setText(VideoViewPool.formatCount(listBean.getFavor().getTotal()));
        holder.tvCommentNum.setText(VideoViewPool.formatCount(listBean.getComment_count()));
        holder.tvDate.setText(DataUtils.getTimeFormatText(listBean.getT()));
        // A has_favor of 0 selects the unliked icon; any other value selects the liked one.
        holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(BaseApplication.getInstance().getResources().getDrawable(listBean.getFavor().getHas_favor() == 0 ? R.drawable.album_me_toolbar_unlike_icon : R.drawable.album_like_icon), null, null, null);

        // Of these listeners, only the like listener also receives the holder, which onItemClick
        // needs to read its position.
        holder.tvLike.setOnClickListener(new ItemClickDispatcher(this, listBean, holder, 1));

        holder.contentCardview.setOnClickListener(new HolderClickListener(2, this, listBean));

        holder.tvShare.setOnClickListener(new MultiItemClickListener(2, this, listBean));

        holder.tvCommentNum.setOnClickListener(new ListClickListener(3, this, listBean));

        // Cached for getBoundPosition. It is only updated when the item is bound again.
        holder.position=holder.getLayoutPosition();
    }

    /**
     * Reads the layout position when clicked rather than the cached one, so the host toggles the
     * row where the item sits now.
     */
    public static void onItemClick(PublicAlbumViewHolder holder, PublicAlbumBean.DataBean.ListBean listBean,ViewHolder vh) {
        FragmentHost host = holder.host;
        int layoutPosition = vh.getLayoutPosition();
        ((PublicAlbumFragment) host).toggleFavor(listBean, layoutPosition);
    }

    /**
     * Only forwards the item to the host's reportAlbumShow.
     */
    public static void openPlayer(PublicAlbumViewHolder holder, PublicAlbumBean.DataBean.ListBean listBean){
        ((PublicAlbumFragment) holder.host).reportAlbumShow(listBean);
    }

    /**
     * Only forwards the item to the host's reportAlbumClick.
     */
    public static void openDetail(PublicAlbumViewHolder holder, PublicAlbumBean.DataBean.ListBean listBean){
        ((PublicAlbumFragment) holder.host).reportAlbumClick(listBean);
    }

    /**
     * Fills the album ids into the share info and opens the share panel.
     */
    public static void shareAlbum(PublicAlbumViewHolder holder, PublicAlbumBean.DataBean.ListBean listBean){
        PublicAlbumFragment fragment = (PublicAlbumFragment) holder.host;
        ShareInfo shareInfo = listBean.getShare_info();
        // With no share info, the method logs and shows a toast instead of opening the dialog.
        if (shareInfo == null) {
            xLog.v("PublicAlbumFragment", "share info empty");
            ToastUtils2.showShortToast("\u8bf7\u5237\u65b0\u5217\u8868\u540e\u91cd\u8bd5");
        } else {
            // Writes the ids into the item's own ShareInfo object, so they remain set on it
            // afterwards.
            shareInfo.setAlbum_id(listBean.getAlbum_id());
            shareInfo.setId(listBean.getId());
            // The author mid falls back to 0 when the item has no user.
            long mid = listBean.getUser() != null ? listBean.getUser().getMid() : 0L;
            ShareWidget.showExtendedShareDialog(fragment.getActivity(), fragment.getLifecycle(), shareInfo, mid, "profilePage", "", "", null, "", false,
                    fragment.getTrackSource(), fragment.getTrackSourceId(), "publicAlbumList");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_album_cover)
        ImageView ivAlbumCover;
        @BindView(R.id.me_item_video_nice_icon)
        NiceIconView meItemVideoNiceIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.tv_album_length)
        TextView tvAlbumLength;
        @BindView(R.id.content_cardView)
        CardView contentCardview;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_like)
        TextView tvLike;

        /**
         * Written at the end of each bind and read back through getBoundPosition.
         */
        protected int position;

        /**
         * The item view's tag points back to this holder, so code holding only the view can reach
         * it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        public final int getBoundPosition(){
            return this.position;
        }
    }

}
