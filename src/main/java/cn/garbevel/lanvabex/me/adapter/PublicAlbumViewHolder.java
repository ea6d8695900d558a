/*
 * Binds one public album entry into a card showing cover, play count, duration, a title with an
 * optional featured badge, like and comment counts, date, and a like icon chosen from has_favor.
 * Taps on the like label, card, share label and comment label go to the OnAlbumActionListener
 * given at construction. Only the like callback also gets the row position, read at tap time. The
 * holder stores itself as its item view's tag and keeps the position seen at bind time, so code
 * holding only the View can recover both.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.me.bean.PublicAlbumBean;
import cn.garbevel.lanvabex.util.DurationFormatter;
import cn.garbevel.lanvabex.widget.NiceIconView;

import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class PublicAlbumViewHolder extends ItemViewBinder<PublicAlbumBean.DataBean.ListBean, PublicAlbumViewHolder.ViewHolder> {
    /**
     * Log tag used when the title setup below throws.
     */
    private String tag = PublicAlbumViewHolder.class.getSimpleName();

    private OnAlbumActionListener listener;


    public PublicAlbumViewHolder(OnAlbumActionListener listener) {
        this.listener = listener;
    }


    public interface OnAlbumActionListener {
        /**
         * 卡片的点击回调
         */
        void onCardClick(PublicAlbumBean.DataBean.ListBean bean);

        /**
         * 点赞的点击回调
         */
        void onLikeClick(PublicAlbumBean.DataBean.ListBean bean, int position);

        /**
         * 分享的点击回调
         */
        void onShareClick(PublicAlbumBean.DataBean.ListBean bean);


        /**
         * 评论的回调
         */
        void onCommentClick(PublicAlbumBean.DataBean.ListBean bean);
    }


    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(2131493242, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLike;
        TextView tvCommentNum;
        TextView tvShare;
        TextView tvDate;
        CardView contentCardview;
        TextView tvTitle;
        TextView tvAlbumLength;
        TextView tvViews;
        ImageView ivAlbumCover;
        NiceIconView meItemVideoNiceIcon;
        /**
         * Position captured at the end of each bind; it is not updated if the item moves without a
         * rebind.
         */
        protected int savedPosition;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Storing the holder as the view's tag lets code that has only the itemView cast the
            // tag back to this holder.
            itemView.setTag(this);
        }

        public int getSavedPosition() {
            return savedPosition;
        }
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PublicAlbumBean.DataBean.ListBean item) {
        // Glide is given the application instance, so the load is not tied to any activity's
        // lifecycle.
        Glide.with(XngApplication.getInstance()).load(item.getUrl()).into(holder.ivAlbumCover);
        holder.tvViews.setText(item.getV_count() + "人播放");
        holder.tvAlbumLength.setText(DurationFormatter.formatDuration((float) item.getDu()));
        // Any exception in this block falls to the catch, which shows the same one-line plain
        // title as the unfeatured branch. For example, a featured type of "abc" makes parseInt
        // throw.
        try {
            if (item.getFeatured_info()!=null) {
                // With featured info the title gets two lines, and its text is set through the
                // icon view rather than directly on tvTitle.
                holder.tvTitle.setLines(2);
                PlayDetailBean.PlayerDetail.FeaturedInfo featured_info = item.getFeatured_info();
                holder.meItemVideoNiceIcon.setState(Integer.parseInt(featured_info.getFeatured_type()), featured_info.getDesc());
                holder.meItemVideoNiceIcon.setTitleText(holder.tvTitle, item.getTitle());
            } else {
                holder.tvTitle.setLines(1);
                holder.meItemVideoNiceIcon.setState(-1, "");
                holder.tvTitle.setText(item.getTitle());
            }
        } catch (Exception e) {
            xLog.e(tag, e.getMessage());
            holder.tvTitle.setLines(1);
            holder.meItemVideoNiceIcon.setState(-1, "");
            holder.tvTitle.setText(item.getTitle());
        }


        // getFavor() is dereferenced outside the try, so it must not be null or the whole bind
        // throws.
        holder.tvLike.setText(DurationFormatter.formatCount(item.getFavor().getTotal()));
        holder.tvCommentNum.setText(DurationFormatter.formatCount(item.getComment_count()));
        holder.tvDate.setText(DurationFormatter.formatTime(item.getT()));
        // has_favor equal to 0 picks the first drawable and any other value picks the second. The
        // next line places it on the left of tvLike.
        Drawable drawable = XngApplication.getInstance().getResources().getDrawable(item.getFavor().getHas_favor() == 0 ? 2131231618 : 2131231563);
        holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        //点赞回调
        holder.tvLike.setOnClickListener(view -> {
            // The position is read at tap time, so it matches the current layout even if rows
            // moved after binding.
            listener.onLikeClick(item, holder.getLayoutPosition());
        });

        holder.contentCardview.setOnClickListener(view -> {
            listener.onCardClick(item);
        });

        holder.tvShare.setOnClickListener(view -> {
            listener.onShareClick(item);
        });

        holder.tvCommentNum.setOnClickListener(view -> {
            listener.onCommentClick(item);
        });
        holder.savedPosition = holder.getLayoutPosition();
    }
}
