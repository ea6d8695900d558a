/*
 * Lists saved drafts. Each row shows the draft name, its last change time, a photo and video
 * count, and a cover image. setDraftList replaces the list and redraws it. removeDraft deletes one
 * entry, saves the shortened list through DraftCacheUtil.saveDrafts and animates only that row
 * away. Taps on the row or on its more area go to OnDraftActionListener with the draft and its
 * current adapter position.
 */
package cn.garbevel.lanvabex.produce.adapter;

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

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;

import com.talmevo.jsbridge.R;

import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FetchDraftData.DraftData> draftList = new ArrayList<>();
    private OnDraftActionListener listener;

    public DraftAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493183, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData draft = draftList.get(position);
        viewHolder.tv_draft_title.setText(draft.getDraft_name());
        // A getMt of zero or less falls back to DraftCacheUtil.currentTime(), and the pattern
        // prints year.month.day hour:minute.
        viewHolder.tv_draft_update_date.setText(DurationFormatter.formatDate("yyyy.MM.dd HH:mm", draft.getMt() > 0 ? draft.getMt() : DraftCacheUtil.currentTime()));
        // Photos are counted as media size minus getVideoNum. For example, 5 items with 2 videos
        // give "3张照片+2个视频" (3 photos + 2 videos), 2 items that are both videos give "2个视频", and 4
        // items with no videos give "4张照片".
        if (draft.getMedia() != null && draft.getMedia().size() != 0) {
            String draft_num;
            if (draft.getVideoNum() > 0) {
                if (draft.getVideoNum() == draft.getMedia().size()) {
                    draft_num = String.format("%d个视频", draft.getVideoNum());
                } else
                    draft_num = String.format("%d张照片+%d个视频", draft.getMedia().size() - draft.getVideoNum(), draft.getVideoNum());
            } else
                draft_num = String.format("%d张照片", draft.getMedia().size());

            viewHolder.tv_material_num.setText(draft_num);
        } else
            viewHolder.tv_material_num.setText("0张照片");


        // With no cover the placeholder drawable is loaded. With one, its url and angle are passed
        // with a 4dp radius, plus the stored crop rectangle or zeros when there is none.
        if (draft.getCover() != null) {
            if (draft.getCover().getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = draft.getCover().getCrop_show_recover();
                GlideUtils.loadClipImage(context, viewHolder.iv_draft_cover, draft.getCover().getUrl(), draft.getCover().getAngle(), Util.dpToPx(context, 4.0F), crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), true);
            } else {
                GlideUtils.loadClipImage(context, viewHolder.iv_draft_cover, draft.getCover().getUrl(), draft.getCover().getAngle(), Util.dpToPx(context, 4.0F), 0.0F, 0.0F, 0.0F, 0.0F, true);
            }
        } else {
            GlideUtils.loadImage(viewHolder.iv_draft_cover, R.drawable.xng_placeholder_icon);
        }

        // getAdapterPosition is read at click time, not taken from the bound position, so after
        // removeDraft shifts rows the listener still gets the row's current index, or
        // RecyclerView.NO_POSITION (-1) while a layout is pending.
        viewHolder.cl_rootview.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDraftClick(draft, viewHolder.getAdapterPosition());
            }
        });

        viewHolder.ll_more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(draft, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return draftList.size();
    }

    public void setDraftList(List<FetchDraftData.DraftData> draftList) {
        // Kept by reference, and removeDraft later removes from this same list, so its removals
        // also show in the caller's list.
        this.draftList = draftList;
        notifyDataSetChanged();
    }

    public List<FetchDraftData.DraftData> getDraftList() {
        return draftList;
    }

    public void removeDraft(int pos) {
        // A negative position, such as NO_POSITION from a click during layout, or one at or past
        // the end is ignored.
        if (pos < 0) return;
        if (draftList != null && draftList.size() > pos) {
            draftList.remove(pos);
            // The shortened list is saved before notifyItemRemoved, so the cache already matches
            // the list the RecyclerView will show.
            DraftCacheUtil.saveDrafts(draftList);
            notifyItemRemoved(pos);
        }
    }

    public void setListener(OnDraftActionListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_draft_title;

        TextView tv_draft_update_date;

        TextView tv_material_num;


        ImageView iv_draft_cover;

        LinearLayout ll_more;

        ConstraintLayout cl_rootview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDraftActionListener {
        void onDraftClick(FetchDraftData.DraftData draft, int pos);

        void onMoreClick(FetchDraftData.DraftData draft, int pos);
    }
}
