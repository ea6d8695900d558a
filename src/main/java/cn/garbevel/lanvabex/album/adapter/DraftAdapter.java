/*
 * Feeds a RecyclerView with draft entries, showing each draft's name, update time, media count and
 * cover, and routes taps to a listener that must be a DraftFragment. Entries live in an untyped
 * items list supplied by setItems. onCreateViewHolder builds a holder whose widgets Butter Knife
 * fills, and onBindViewHolder reads the DraftData at the bound position. Removing a row updates
 * items, hands the filtered drafts to DraftManager, then notifies the view, in that order.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import album2.DraftClickListener;
import app.draft.DraftManager;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;
import share.CoverClickListener;

import java.util.ArrayList;
import java.util.List;

public final class DraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only by the dispatch methods, which cast it to DraftFragment, so any other
     * implementation fails with ClassCastException on a tap.
     */
    private DraftAdapter.DraftAdapterListener listener;
    /**
     * Reused buffer refilled by collectDrafts, which returns this same instance on every call.
     */
    private ArrayList draftItems = new ArrayList();
    private Context context;
    /**
     * May hold any objects, but only DraftData entries count as drafts, and binding casts the
     * bound entry to DraftData.
     */
    private List<Object> items = new ArrayList();

    public interface DraftAdapterListener {
    }

    static class YJViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_rootview)
        ConstraintLayout cl_rootview;

        @BindView(R.id.iv_draft_cover)
        ImageView iv_draft_cover;

        @BindView(R.id.ll_more)
        LinearLayout ll_more;

        @BindView(R.id.tv_draft_title)
        TextView tv_draft_title;

        @BindView(R.id.tv_draft_update_date)
        TextView tv_draft_update_date;

        @BindView(R.id.tv_material_num)
        TextView tv_material_num;


        public YJViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the class named after this holder's binary name plus
            // _ViewBinding and runs it to fill the annotated fields.
            ButterKnife.bind(this, itemView);
        }
    }

    static class YJPYViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_rootview)
        ConstraintLayout cl_rootview;

        @BindView(R.id.iv_draft_cover)
        ImageView iv_draft_cover;

        @BindView(R.id.ll_more)
        LinearLayout ll_more;

        @BindView(R.id.tv_draft_title)
        TextView tv_draft_title;

        @BindView(R.id.tv_draft_update_date)
        TextView tv_draft_update_date;

        @BindView(R.id.tv_material_num)
        TextView tv_material_num;


        public YJPYViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public DraftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the order and skips non-DraftData entries. For example, items [draftA, someString,
     * draftB] yield [draftA, draftB].
     */
    public final ArrayList collectDrafts() {
        draftItems.clear();
        Object object;
        for (int i2 = 0; i2 < items.size(); i2++) {
            object = items.get(i2);
            if (object instanceof FetchDraftData.DraftData) {
                draftItems.add((FetchDraftData.DraftData) object);
            }
        }
        return draftItems;
    }

    public final List<Object> getItems() {
        return items;
    }

    /**
     * Negative positions and positions at or past the end are ignored, so with three items
     * removeItem(3) does nothing. The list changes before notifyItemRemoved because RecyclerView
     * expects the data to already reflect the removal.
     */
    public final void removeItem(int position) {
        if (position < 0) {
            return;
        }
        if (items != null && items.size() > position) {
            items.remove(position);
            DraftManager.setDrafts(collectDrafts());
            notifyItemRemoved(position);
        }
    }

    public final void setListener(DraftAdapter.DraftAdapterListener draftAdapterListener) {
        this.listener = draftAdapterListener;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        boolean b = items.get(position) instanceof FetchDraftData.DraftData;
        return 1;
    }

    /**
     * Holds the caller's list itself, so later edits to it by the caller change what the adapter
     * shows. notifyDataSetChanged redraws every row.
     */
    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if((holder instanceof YJViewHolder)){
            // The item is read at the bound position. The cast requires that entry to be a
            // DraftData.
            FetchDraftData.DraftData  dataBean = (FetchDraftData.DraftData) items.get(position);
            ((YJViewHolder)holder).tv_draft_title.setText(dataBean.getDraft_name());
            long updateTime ;
            // Falls back to the current time when mt is zero or negative. For example, mt 0 shows
            // the moment of binding in yyyy.MM.dd HH:mm format.
            if (dataBean.getMt() > 0L) {
                updateTime = dataBean.getMt();
            } else {
                int i = DraftManager.DEFAULT_ID;
                updateTime = System.currentTimeMillis();
            }

            ((YJViewHolder)holder).tv_draft_update_date.setText(DataUtils.stampToDate("yyyy.MM.dd HH:mm", updateTime));

            if (holder instanceof YJViewHolder) {
                // With no media the text shows zero photos, and when every media item is a video
                // it shows only the video count. Otherwise photos are the media size minus
                // videoNum: 5 media with 2 videos gives 3 photos plus 2 videos.
                if (dataBean.getMedia() != null && dataBean.getMedia().size() != 0) {
                    if (dataBean.getVideoNum() > 0) {
                        if (dataBean.getVideoNum() == dataBean.getMedia().size()) {
                            ((YJViewHolder)holder).tv_material_num.setText(String.format("%d个视频",dataBean.getVideoNum()));
                        } else {
                            ((YJViewHolder)holder).tv_material_num.setText(String.format("%d张照片+%d个视频",dataBean.getMedia().size() - dataBean.getVideoNum(),dataBean.getVideoNum()));
                        }
                    } else {
                        ((YJViewHolder)holder).tv_material_num.setText(String.format("%d张照片",dataBean.getMedia().size()));
                    }
                } else {
                    ((YJViewHolder)holder).tv_material_num.setText("0张照片");
                }
            }
            boolean isPY = holder instanceof YJPYViewHolder;

            // A null cover shows the placeholder drawable, and a cover without crop data is loaded
            // with zeros as the four crop values. Otherwise the stored x, y, w and h are passed,
            // along with the angle and 4 dp in pixels.
            if (dataBean.getCover() == null) {
                GlideUtils.loadImage(((YJViewHolder)holder).iv_draft_cover, Integer.valueOf(R.drawable.xng_placeholder_icon));
            } else if (dataBean.getCover().getCrop_show_recover()==null) {
                float tl = 0;
                float tr = 0;
                float br = 0;
                float bl = 0;
                GlideUtils.loadClipImage(context,((YJViewHolder)holder).iv_draft_cover, dataBean.getCover().getUrl(), dataBean.getCover().getAngle(), Util.dpToPx(context, 4.0f), tl, tr, br, bl, true);
            } else {
                final FetchDraftData.DraftData.CropShowRecover crop_show_recover = dataBean.getCover().getCrop_show_recover();
                GlideUtils.loadClipImage(context,((YJViewHolder)holder).iv_draft_cover, dataBean.getCover().getUrl(), dataBean.getCover().getAngle(), Util.dpToPx(context, 4.0f), crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
            }
            ((YJViewHolder)holder).cl_rootview.setOnClickListener(
                    new CoverClickListener(this, dataBean, 1, holder));
            ((YJViewHolder)holder).ll_more.setOnClickListener(
                    new DraftClickListener(this, dataBean, holder, 0));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        // Types 1 and 2 inflate the same layout and differ only in holder class. attachToRoot is
        // false because RecyclerView attaches item views itself.
        if (viewType == 1) {
            inflate = LayoutInflater.from(context).inflate(R.layout.fragment_draft_item_layout, parent,
                    false);
            return new DraftAdapter.YJViewHolder(inflate);
        }
        if (viewType == 2) {
            inflate = LayoutInflater.from(context).inflate(R.layout.fragment_draft_item_layout, parent,
                    false);
            return new DraftAdapter.YJPYViewHolder(inflate);
        }
        return null;
    }

    /**
     * Does nothing without a listener. The position is read when the method runs, so it reflects
     * moves since binding, or RecyclerView.NO_POSITION once the holder has left the adapter.
     */
    public static void dispatchItemClick(DraftAdapter draftAdapter, FetchDraftData.DraftData dataBean, RecyclerView.ViewHolder holder) {
        DraftAdapter.DraftAdapterListener draftAdapterListener;
        if ((draftAdapterListener = draftAdapter.listener) != null) {
            int position = holder.getAdapterPosition();
            DraftFragment draftFragment = (DraftFragment) draftAdapterListener;
            draftFragment.onDraftOptionClick(dataBean, position);
        }
    }

    /**
     * Applies the same listener check and cast as dispatchItemClick, but only the draft reaches
     * onDraftClick.
     */
    public static void dispatchMoreClick(DraftAdapter draftAdapter, FetchDraftData.DraftData dataBean, RecyclerView.ViewHolder holder) {
        DraftAdapter.DraftAdapterListener draftAdapterListener;
        if ((draftAdapterListener = draftAdapter.listener) != null) {
            holder.getAdapterPosition();
            DraftFragment draftFragment = (DraftFragment) draftAdapterListener;
            draftFragment.onDraftClick(dataBean);
        }
    }
}
