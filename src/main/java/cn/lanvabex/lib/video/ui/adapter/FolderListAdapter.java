/*
 * Shows each Folder as one text row of its name and media count, and reports taps to an
 * OnFolderClickListener. The list is kept by reference, not copied, so a caller that changes it
 * must notify the adapter itself.
 */
package cn.lanvabex.lib.video.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanvabex.lib.video.bean.Folder;

import java.util.List;

/**
 * The picture folders of the picker's folder list, each with its count; a tap picks the folder.
 */
public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Folder> folders;
    /**
     * Chooses white text for a dark list and dark gray text otherwise.
     */
    private final boolean dark;
    private OnFolderClickListener listener;

    public interface OnFolderClickListener {
        void onFolderClick(Folder folder);
    }

    public FolderListAdapter(Context context, List<Folder> folders, boolean dark) {
        this.context = context;
        this.folders = folders;
        this.dark = dark;
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The padding values are raw pixels, which is what setPadding takes.
        view.setPadding(40, 30, 40, 30);
        view.setTextColor(dark ? 0xffffffff : 0xff333333);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The label is the name followed by the count in brackets, for example "Camera (12)" for a
        // folder with twelve medias.
        Folder folder = folders.get(position);
        ((TextView) holder.itemView).setText(folder.getName() + " (" + folder.getMedias().size() + ")");
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so setting it after binding still works.
            if (listener != null) {
                listener.onFolderClick(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
