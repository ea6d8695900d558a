/*
 * Shows the picker's pictures as image cells loaded from local files with Glide, and passes a
 * tapped picture to MediaGridListener.openCoverClip. setMedias keeps the given list itself rather
 * than a copy, and redraws all cells.
 */
package cn.lanvabex.lib.video.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of the picker's grid, square cells; a tap picks the picture.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Never null: it starts empty, and setMedias replaces null with an empty list.
     */
    private List<FetchDraftData.DraftData.MediaBean> medias = new ArrayList<>();
    private MediaGridListener listener;

    public interface MediaGridListener {
        void openCoverClip(FetchDraftData.DraftData.MediaBean media);
    }

    public MediaGridAdapter(Context context) {
        this.context = context;
    }

    public void setListener(MediaGridListener listener) {
        this.listener = listener;
    }

    public void setMedias(List<FetchDraftData.DraftData.MediaBean> medias) {
        this.medias = medias == null ? new ArrayList<>() : medias;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is a third of the list width, or of the screen width before the list is
        // measured, so cells are square in a three-column grid; for example, 1080 px gives 360 px.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : context.getResources().getDisplayMetrics().widthPixels / 3;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FetchDraftData.DraftData.MediaBean media = medias.get(position);
        // Each media's getUrl is opened as a local file path.
        Glide.with(context).load(new File(media.getUrl())).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so setting it after binding still works.
            if (listener != null) {
                listener.openCoverClip(media);
            }
        });
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }
}
