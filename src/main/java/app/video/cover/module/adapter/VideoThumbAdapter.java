/*
 * Shows one fixed-size, center-cropped ImageView for each entry of the given path list. Non-empty
 * paths are loaded with Glide and empty ones are blanked.
 */
package app.video.cover.module.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The frames of a published video in the cover picker's strip; empty slots stay blank until
 * their frame arrives.
 */
public class VideoThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int width;
    private final int height;
    /**
     * Held by reference, not copied, so the owner can fill slots in this list and then notify the
     * adapter to redraw those rows.
     */
    private final List<String> paths;

    public VideoThumbAdapter(Context context, int width, int height, List<String> paths) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every cell gets the constructor's width and height, so rows keep their size while frames
        // are still missing.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = paths.get(position);
        // Views are recycled, so an empty slot must cancel any pending Glide load and drop the old
        // drawable. Without that, a frame from another row would show in the empty slot.
        if (!path.isEmpty()) {
            Glide.with(context).load(path).into((ImageView) holder.itemView);
        } else {
            Glide.with(context).clear(holder.itemView);
            ((ImageView) holder.itemView).setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
