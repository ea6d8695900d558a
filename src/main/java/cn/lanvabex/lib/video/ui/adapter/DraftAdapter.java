/*
 * Lists DraftRecord rows for the draft box and passes user actions to a DraftOperateListener set
 * from outside. setDataList copies the given list and redraws every row. Each bind fills one row
 * and installs fresh click handlers that read the listener at click time, so the listener may be
 * set before or after the data. The row's "more" button opens a DraftOperateDialog whose rename
 * and delete choices go to the outer listener.
 */
package cn.lanvabex.lib.video.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.database.DraftRecord;
import cn.lanvabex.lib.video.edit.util.ClipListUtil;
import cn.lanvabex.lib.video.ui.dialog.DraftOperateDialog;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The drafts of the draft box: cover, title, last change and length. A tap opens the draft;
 * "more" offers rename and delete.
 */
public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.Holder> {
    private final Context context;
    /**
     * Never null: it starts empty, and setDataList replaces null with an empty list.
     */
    private List<DraftRecord> dataList = new ArrayList<>();
    private DraftOperateListener listener;

    /** What the draft box does with a draft: onDeleteClick opens it, onItemClick deletes it. */
    public interface DraftOperateListener {
        void onItemClick(DraftRecord draftRecord, int position);

        void onRenameClick(DraftRecord draftRecord);

        void onDeleteClick(DraftRecord draftRecord);
    }

    /**
     * Finds the row's views once per inflated row, so each bind only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView date;
        final TextView length;
        final View more;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_draft_cover);
            title = view.findViewById(R.id.tv_draft_title);
            date = view.findViewById(R.id.tv_draft_update_date);
            length = view.findViewById(R.id.tv_material_num);
            more = view.findViewById(R.id.ll_more);
        }
    }

    public DraftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Supplies a vertical LinearLayoutManager only when the list has none, so a manager set by the
     * screen is kept.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public void setDraftOperateListener(DraftOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own copy; changes made to it show only after a notify call.
     */
    public List<DraftRecord> getDataList() {
        return dataList;
    }

    public void setDataList(List<DraftRecord> dataList) {
        // Because the list is copied, later edits to the caller's list do not change the rows
        // until setDataList is called again.
        this.dataList = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.fragment_draft_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DraftRecord draft = dataList.get(position);
        holder.title.setText(draft.getTitle());
        // Formatted as year-month-day followed by the time in 24-hour hours and minutes.
        holder.date.setText(DateFormat.format("yyyy-MM-dd HH:mm", draft.getUpdateTime()));
        holder.length.setText(ClipListUtil.formatTime(draft.getDuration()));
        // With no cover path nothing is loaded and the cover view is not touched.
        if (draft.getCoverPath() != null) {
            Glide.with(context).load(new File(draft.getCoverPath())).into(holder.cover);
        }
        // A tap on the row itself calls the outer listener's onDeleteClick with this draft.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(draft);
            }
        });
        // A new dialog is made for each tap, and the position passed to it is read from the holder
        // when "more" is tapped, not when the row was bound.
        holder.more.setOnClickListener(v -> new DraftOperateDialog(context).showFor(draft,
                new cn.lanvabex.lib.video.ui.adapter.draft.DraftOperateListener() {
                    @Override
                    public void onRename(DraftRecord record) {
                        if (listener != null) {
                            listener.onRenameClick(record);
                        }
                    }

                    @Override
                    public void onDelete(DraftRecord record, int index) {
                        if (listener != null) {
                            listener.onItemClick(record, index);
                        }
                    }
                }, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
