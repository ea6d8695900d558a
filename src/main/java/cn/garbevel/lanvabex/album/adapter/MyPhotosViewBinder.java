/*
 * Binds album media items into grid cells of a multi-type list. Each cell shows a thumbnail, a
 * duration label for items whose type code is 6, and, in select mode, a selection icon and
 * background. Selection state is read from the shared SelectedMediaList singleton each time a cell
 * is bound, so the icon reflects that list at bind time. Clicks on a cell's root layout go to a
 * MediaClickDispatcher built with this binder, the bean and the holder. dispatchItemClick forwards
 * an item to the PagedDataListener given at construction.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;

import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

import app.draft2.SelectedMediaList;
import editor.view.PagedDataListener;

public final class MyPhotosViewBinder extends ItemViewBinder {
    private Context context;
    /**
     * Read on every bind, so a change made through setSelectMode only shows in cells bound
     * afterwards.
     */
    private boolean selectMode = false;
    private PagedDataListener listener;

    public MyPhotosViewBinder(Context context, PagedDataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static void dispatchItemClick(MyPhotosViewBinder binder, FetchDraftData.DraftData.MediaBean mediaBean, ViewHolder holder) {
        // Passes the holder's layout position at click time rather than the position it was bound
        // at, with null as the third argument.
        binder.listener.onItemAction(mediaBean, holder.getLayoutPosition(), null);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder vh = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) item;
        GlideUtils.loadImage(vh.ivThumImage, bean.getView_thumb_url());
        // Items with type code 6 get getDu() formatted by DataUtils.formatHM. All others hide the
        // label, so a recycled cell does not keep an old time.
        if (bean.getTy() == 6) {
            vh.tvTime.setVisibility(View.VISIBLE);
            vh.tvTime.setText(DataUtils.formatHM(bean.getDu()));
        } else {
            vh.tvTime.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and replaces the one left from the cell's previous
        // item.
        vh.relativeLayout.setOnClickListener(new MediaClickDispatcher(this, bean, vh, 0));
        if (!selectMode)  {
          //非选择模式下，选择按钮和背景都隐藏
            vh.vBg.setVisibility(View.GONE);
            vh.ivSelect.setVisibility(View.GONE);
        }else {
          //选择模式下，选择按钮和背景始终可见，未选择：没勾选的选择按钮；已选择：勾选的选择按钮和背景显示
            vh.ivSelect.setVisibility(View.VISIBLE);
            vh.vBg.setVisibility(View.VISIBLE);

            // -1 means the bean is not in the selected list; any other index shows the checked
            // icon.
            int position = SelectedMediaList.getInstance().indexOfSelected(bean);
            if (position != -1) {
                Glide.with(context).load(R.drawable.album_select_icon).into(vh.ivSelect);
            } else {
                Glide.with(context).load(R.drawable.album_me_photo_unselect_icon).into(vh.ivSelect);
            }
        }
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with the binder's own context and ignores the inflater parameter. attachToRoot
        // is false because RecyclerView attaches the item view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_my_photo_item_layout, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Does not notify any adapter, so the caller must trigger a rebind for visible cells to switch
     * mode.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_parentView)
        RelativeLayout relativeLayout;
        @BindView(R.id.iv_thumImage)
        ImageView ivThumImage;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_bg)
        View vBg;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(MyPhotosViewBinder.ViewHolder.this, view);
        }
    }
}
