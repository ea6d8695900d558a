/*
 * Shows each emoji in a 36dp square ImageView and loads its picture with Glide, rewriting asset
 * paths to Android asset URLs. A tap runs through onItemClick, which passes the EmojiItem itself
 * to the ResultCallback; onEmojiClick takes the same path.
 */
package emoji;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import entity.EmojiItem;
import text.input.ResultCallback;

/** The row of quick emojis over the comment input; a tap hands the emoji to the callback. */
public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<EmojiItem> items;
    private final ResultCallback callback;

    public EmojiAdapter(Context context, List<EmojiItem> items, ResultCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * With a null callback, a tap does nothing.
     */
    public static void onItemClick(EmojiAdapter adapter, EmojiItem item) {
        if (adapter.callback != null) {
            adapter.callback.onResult(item);
        }
    }

    public static void onEmojiClick(EmojiAdapter adapter, EmojiItem item) {
        onItemClick(adapter, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Converts 36 dp to pixels; at density 3 this is a 108-pixel square.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiItem item = items.get(position);
        // Emoji pictures come from the app's assets ("assets://name").
        Glide.with(context).load(item.getPath().replace("assets://", "file:///android_asset/")).into((ImageView) holder.itemView);
        // The listener is set again on every bind, so a recycled view reports the item it shows
        // now rather than its earlier one.
        holder.itemView.setOnClickListener(v -> onItemClick(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
