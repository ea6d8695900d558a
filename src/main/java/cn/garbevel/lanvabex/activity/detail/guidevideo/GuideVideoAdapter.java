/*
 * RecyclerView adapter for guide video items. Items whose direction is "horizontal" get view type
 * 0 and the item_guide_video_frist layout, and all others get type 1 and item_guide_video. Binding
 * sets the title, loads the cover with GlideUtils and attaches an ItemClickListener. That listener
 * reports the bean and its bound position to listener, which GuideVideoView fills in with itself.
 */
package cn.garbevel.lanvabex.activity.detail.guidevideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.GuideListBean;

import java.util.ArrayList;
import java.util.List;

public final class GuideVideoAdapter extends RecyclerView.Adapter {
    public interface OnItemClickListener {
        void onItemClick(GuideListBean bean, int position);
    }

    /**
     * Package-private so ItemClickListener can read it at click time.
     */
    OnItemClickListener listener;
    private Context context;
    /**
     * Starts empty, and the null checks below treat a null list as having no items.
     */
    private List<GuideListBean> items = new ArrayList<>();

    public GuideVideoAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // A null list, a position past the end and a null bean all fall through to type 1. Only an
        // exact, case-sensitive "horizontal" gives 0; for example, directions [horizontal,
        // vertical, null] give types 0, 1, 1.
        if (null != items) {
            if (position < items.size()) {
                GuideListBean uiBean = items.get(position);
                if (null != uiBean) {
                    if ("horizontal".equals(uiBean.getDirection())) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        GuideListBean uiBean = items.get(i);
        // INVISIBLE rather than GONE keeps the title's space in the layout when the title is
        // empty.
        holder.mTvTypeName.setVisibility(TextUtils.isEmpty(uiBean.getTitle()) ? View.INVISIBLE : View.VISIBLE);
        holder.mTvTypeName.setText(uiBean.getTitle());
        GlideUtils.loadImage(holder.mIvVideoCover, uiBean.getPic_url());
        holder.mIvVideoCover.setOnClickListener(new ItemClickListener(this, uiBean, i));
        // Only type-1 rows touch mEmptyView, and it is shown only for the last item. With 4 items,
        // i = 0 to 2 get GONE and i = 3 gets VISIBLE. Setting it on every bind also resets a
        // recycled holder that was last before.
        if (getItemViewType(i) == 1) {
            holder.mEmptyView.setVisibility(i < items.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        View inflate;
        if (viewType == 0) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_guide_video_frist, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_guide_video, viewGroup, false);
        }
        return new ViewHolder(inflate);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_name)
        TextView mTvTypeName;
        @BindView(R.id.cv_item)
        CardView mCVItem;
        @BindView(R.id.iv_video_cover)
        ImageView mIvVideoCover;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        @BindView(R.id.m_empty_view)
        View mEmptyView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
