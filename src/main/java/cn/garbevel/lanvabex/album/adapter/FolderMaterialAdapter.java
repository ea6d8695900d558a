/*
 * Lists media folders in a RecyclerView and reports taps on a row to an OnFolderClickListener.
 * Each row shows the folder's first media item as a thumbnail, its name and its count. The
 * constructor fixes the folder list and chooses between the light and black row layouts. Binding
 * attaches a MixedClickListener that receives the adapter and the folder, the same values
 * dispatchFolderClick takes.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.draft.VideoViewPool;
import app.video.click.MixedClickListener;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.Folder;

import java.util.ArrayList;
import java.util.List;

public final class FolderMaterialAdapter extends RecyclerView.Adapter {

    private List<Folder> folders = new ArrayList();
    private Context context;
    private boolean blackStyle;
    private FolderMaterialAdapter.OnFolderClickListener listener;
    /**
     * A list that Util.isEmpty reports as empty is ignored, and the adapter keeps its own empty
     * list. Any other list is held by reference, so later changes to it need a notify call before
     * they appear.
     */
    public FolderMaterialAdapter(Context context,List<Folder> folders,boolean blackStyle){
        this.context = context;
        this.blackStyle = blackStyle;
        int defaultValue = VideoViewPool.DEFAULT_VALUE;
        if(!Util.isEmpty(folders)){
            this.folders = folders;
        }
    }

    public final void setListener(FolderMaterialAdapter.OnFolderClickListener onFolderClickListener) {
        this.listener = onFolderClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }
    public interface OnFolderClickListener {
        void onFolderSelected(Folder folder);

    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_item_parent)
         ConstraintLayout clItemParent;

        @BindView(R.id.iv_thumImage)
         ImageView ivThumImage;

        @BindView(R.id.tv_foled_name)
         TextView tvFoledName;

        @BindView(R.id.tv_number)
         TextView tvNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder2 = (ViewHolder) holder;
        Folder  eLFoler = this.folders.get(position);

        final ArrayList<FetchDraftData.DraftData.MediaBean> medias = eLFoler.getMedias();
        // Folders without media pass an empty URL to loadImage; otherwise the first media item's
        // URL becomes the thumbnail.
        String coverUrl = "";
        if (medias != null && medias.size() > 0) {
            coverUrl = medias.get(0).getUrl();
        }
        GlideUtils.loadImage(holder2.ivThumImage,coverUrl);
        holder2.tvFoledName.setText(eLFoler.getName());
        // The count is wrapped in full-width parentheses, so 12 shows as （12）.
        holder2.tvNumber.setText("（" + eLFoler.getCount() + "）");

        holder2.clItemParent.setOnClickListener(new MixedClickListener(1, this, eLFoler));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // blackStyle, set once in the constructor, picks the dark row layout for every row.
        View  inflate = LayoutInflater.from(context).inflate(
                blackStyle ? R.layout.activity_folder_black_item_layout : R.layout.activity_folder_item_layout, parent, false);

        return new ViewHolder(inflate);
    }
    /**
     * Forwards the folder to the listener, and does nothing when no listener has been set.
     */
    public static void dispatchFolderClick(FolderMaterialAdapter folderMaterialAdapter, Folder  eLFolder) {
        FolderMaterialAdapter.OnFolderClickListener onFolderClickListener = folderMaterialAdapter.listener;
        if (onFolderClickListener != null) {
            onFolderClickListener.onFolderSelected(eLFolder);
        }
    }
}
