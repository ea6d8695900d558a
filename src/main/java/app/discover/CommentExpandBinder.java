/*
 * Binds the row that expands or collapses a comment thread, choosing its label and arrow by how
 * many replies are shown against the total. A click on the row goes through
 * CommentExpandClickListener, and notifyExpand forwards the holder's current adapter position and
 * the bean to the OnExpandListener given at construction.
 */
package app.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentExpandBean;

public final class CommentExpandBinder extends me.drakeet.multitype.ItemViewBinder {
    /**
     * May be null; expand clicks then do nothing.
     */
    private final OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpand(int position, CommentExpandBean commentExpandBean);
    }

    final class CommentExpandHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView arrow;

        public CommentExpandHolder(@NonNull View view) {
            super(view);
            this.text = (TextView) view.findViewById(R.id.tv_expand_text);
            this.arrow = (ImageView) view.findViewById(R.id.iv_expand_arrow);
        }
    }

    public CommentExpandBinder(OnExpandListener onExpandListener) {
        this.expandListener = onExpandListener;
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new CommentExpandHolder(layoutInflater.inflate(R.layout.player_detail_comment_expand_item_layout, viewGroup, false));
    }

    public static void notifyExpand(CommentExpandBinder commentExpandBinder, CommentExpandHolder commentExpandHolder, CommentExpandBean commentExpandBean) {
        OnExpandListener listener = commentExpandBinder.expandListener;
        if (listener != null) {
            // The position is read at click time, so it follows moves since binding; RecyclerView
            // gives NO_POSITION (-1) while the holder's position is pending.
            listener.onExpand(commentExpandHolder.getAdapterPosition(), commentExpandBean);
        }
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        CommentExpandHolder commentExpandHolder = (CommentExpandHolder) viewHolder;
        CommentExpandBean commentExpandBean = (CommentExpandBean) item;
        commentExpandHolder.itemView.setOnClickListener(new CommentExpandClickListener(this, commentExpandHolder, commentExpandBean));
        // Fully expanded shows the collapse label and an up arrow; this includes a total of 0 with
        // nothing expanded, since 0 >= 0.
        if (commentExpandBean.getExpandCount() >= commentExpandBean.getTotalCount()) {
            commentExpandHolder.text.setText("收起");
            commentExpandHolder.arrow.setImageResource(R.drawable.comment_expand_up_arrow);
            return;
        }
        commentExpandHolder.arrow.setImageResource(R.drawable.comment_expand_down_arrow);
        // Partly expanded shows a generic "see more" label; with nothing expanded the label names
        // the total, so a total of 12 gives "展开查看12条评论".
        if (commentExpandBean.getExpandCount() > 0) {
            commentExpandHolder.text.setText("展开查看更多");
        } else {
            commentExpandHolder.text.setText("展开查看" + commentExpandBean.getTotalCount() + "条评论");
        }
    }
}
