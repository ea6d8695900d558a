/*
 * Lists log files on the debug config screen, last array entry first, and gives each row a title
 * and a send button that shares that file. The array is read directly on every count and bind, so
 * replacing its contents without notifying the adapter would put the rows out of step.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.basicbussiness.R;

import java.io.File;

final class DebugXlogAdapter extends RecyclerView.Adapter<DebugXlogViewHolder> {
    final DebugConfigActivity activity;

    DebugXlogAdapter(DebugConfigActivity debugConfigActivity, File[] fileArr) {
        this.activity = debugConfigActivity;
        this.files = fileArr;
    }

    /**
     * Position i maps to index length - 1 - i. For example, with 3 files, position 0 shows
     * files[2] and position 2 shows files[0]. An empty array gives an empty list.
     */
    final File[] files;

    @Override
    @NonNull
    public final DebugXlogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DebugXlogViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_debug_xlog_layout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull DebugXlogViewHolder debugXlogViewHolder, int i) {
        // The files are listed in reverse order
        File file = this.files[(this.files.length - 1) - i];
        ((TextView) debugXlogViewHolder.itemView.findViewById(R.id.debug_item_title_tv)).setText(file.getName());
        // A new listener is built on each bind so that a recycled row always shares the file it
        // currently shows.
        debugXlogViewHolder.itemView.findViewById(R.id.debug_item_send_btn).setOnClickListener(new ShareFileClickListener(this, file));
    }

    @Override
    public final int getItemCount() {
        return this.files.length;
    }
}
