/*
 * Shows a DraftRecord as a single drafts tile in a MultiType RecyclerView list. onCreateViewHolder
 * inflates the row, and the ViewHolder binds its views. onBindViewHolder then loads the cover
 * image, shows the shared draft count and wires the tap. A tap records a click event and then
 * opens LightClipVideoActivity. The count comes from setDraftNum, not from the record, so it
 * should be set before the list binds.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.video.database.DraftRecord;
import cn.lanvabex.lib.video.ui.activity.LightClipVideoActivity;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class VideoClipViewBinder extends ItemViewBinder<DraftRecord, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Every bound row uses this value. It stays 0 until setDraftNum runs, and a new value shows
     * only on rows bound after the change.
     */
    private int draftNum;

    public VideoClipViewBinder(Context context) {
        this.context = context;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder1, @NonNull DraftRecord draft) {
        ViewHolder viewHolder = (ViewHolder) viewHolder1;
        GlideUtils.loadImage(context, viewHolder.iv_bgImg, draft.getCoverPath());
        // With draftNum set to 3, the label reads 草稿箱（3）.
        viewHolder.tv_draft_num.setText(String.format("草稿箱（%d）", draftNum));
        viewHolder.cl_container.setOnClickListener(v -> {
            // When isFastDoubleClick returns true, the tap is dropped, so a quick second tap
            // starts no second activity.
            if (Util.isFastDoubleClick()) {
                return;
            }
            // Any exception from building or sending the event is caught and logged, so tracking
            // never blocks the activity launch below.
            try {
                HashMap<String, String> map = new HashMap<>(10);
                map.put("page", "chooseMaterialPage");
                map.put("type", "button");
                map.put("name", "draft");
                map.put("from_page", "albumMakeEntryPage");
                map.put("from_position", "lightVideo");
                EventTracker.track("click", map, null);
            } catch (Exception e) {
                Log.e("AlbumStaticsUtil", "interceptMaterial" + e);
            }
            context.startActivity(new Intent(context,LightClipVideoActivity.class));
        });
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = layoutInflater.inflate(2131493352, viewGroup ,false);
        return new ViewHolder(root);
    }

    /**
     * Takes effect only for rows bound afterwards, so the adapter must rebind for visible tiles to
     * show the new count.
     */
    public void setDraftNum(int draftNum) {
        this.draftNum = draftNum;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bgImg;
        TextView tv_draft_num;
        ConstraintLayout cl_container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills iv_bgImg, tv_draft_num and cl_container through
            // VideoClipViewBinder$ViewHolder_ViewBinding; they are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
