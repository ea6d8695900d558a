/*
 * Shows media folders in a grid or a list, choosing the row layout from the gridMode flag given at
 * construction. Each row shows the first media item's image as a thumbnail, the folder name and
 * its count in full-width parentheses. A tap hands the Folder to OnFolderClickListener.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.Folder;

import java.util.ArrayList;
import java.util.List;

public class FolderMaterialAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Folder> folders = new ArrayList<>();
    private boolean gridMode = false;
    private OnFolderClickListener listener;

    public FolderMaterialAdapter(Context context, List<Folder> folders, boolean gridMode) {
        this.context = context;
        this.gridMode = gridMode;
        // When ListUtils.isEmpty reports the argument empty, the initial empty ArrayList stays in
        // place; a non-empty list is kept by reference.
        if (!ListUtils.isEmpty(folders)) {
            this.folders = folders;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // gridMode cannot change after construction, so every holder uses the same layout and a
        // single view type is enough.
        View view = LayoutInflater.from(context).inflate(gridMode ? 2131492932 : 2131492933, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Folder folder = folders.get(position);
        ArrayList<FetchDraftData.DraftData.MediaBean> medias = folder.getMedias();
        // Only the first media item becomes the thumbnail; a null or empty list passes an empty
        // string as the image source.
        GlideUtils.loadImage(viewHolder.ivThumImage, medias != null && medias.size() > 0 ? medias.get(0).getUrl() : "");
        viewHolder.tvFoledName.setText(folder.getName());
        // A count of 12 shows as （12）, in full-width parentheses.
        viewHolder.tvNumber.setText(new StringBuilder("（").append(folder.getCount()).append("）").toString());
        // The listener is read at click time, so one set later by setListener still receives taps
        // on rows that are already bound.
        viewHolder.clItemParent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFolderClick(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumImage;

        TextView tvFoledName;

        TextView tvNumber;

        ConstraintLayout clItemParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick(Folder folder);
    }
}
