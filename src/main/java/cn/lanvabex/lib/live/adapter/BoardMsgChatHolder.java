/*
 * Shows a board message as one row of a multitype RecyclerView list. onCreateViewHolder inflates
 * the row layout and wraps it in a ViewHolder, whose constructor binds the TextView through
 * ButterKnife. onBindViewHolder then writes the item's message into that TextView each time the
 * row is bound or reused.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.live.R;
import cn.garbevel.live.R2;
import cn.lanvabex.lib.live.bean.NotifyWrapBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @Describe 留言barrage
 */
public class BoardMsgChatHolder extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The raw ItemViewBinder passes items as Object, so an item of any other type fails here
        // with ClassCastException.
        NotifyWrapBean.BoardMessageBean item = (NotifyWrapBean.BoardMessageBean) o;
        // String concatenation yields a String even when the message is null, which then shows as
        // the word null.
        holder.barrage_item_name.setText(item.getMessage() + "");
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.board_msg_chat_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * R2 supplies constant ids that annotations can use; the binding class finds the same view
         * through R.id.
         */
        @BindView(R2.id.barrage_item_name)
        TextView barrage_item_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
