/*
 * Renders the header row of a message list. The row has two tappable sections, each with a count
 * badge. The constructor stores a click listener. onCreateViewHolder inflates the header layout
 * and binds its views. onBindViewHolder shows or hides each badge from the MessageStaticBean
 * counts and forwards section taps to the listener.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 消息的头部 view holder
 */
public class MessageHeadViewBinder extends ItemViewBinder<MessageStaticBean, MessageHeadViewBinder.ViewHolder> {
    /**
     * The listener may be null; taps are then ignored because both click handlers check it.
     */
    public MessageHeadViewBinder(MessageHeadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The host implements this interface to react when one of the two header sections is tapped.
     */
    public interface MessageHeadClickListener {
        //点击事件
        void onHeadSysItemClick(View view);
        void onHeadThumbShareItemClick(View view);
    }


    /**
     * Read at tap time rather than bind time, so the null checks below cover a null listener.
     */
    private MessageHeadClickListener clickListener;

    @NonNull
    @Override
    protected MessageHeadViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MessageHeadViewBinder.ViewHolder(inflater.inflate(R.layout.item_message_head_holder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MessageHeadViewBinder.ViewHolder holder, @NonNull MessageStaticBean item) {
        // A count above zero shows the badge with the number, so 3 displays "3". Zero or less
        // hides it with GONE, so it takes no space. Both branches set visibility, so a recycled
        // row never keeps a stale badge.
        if (item.getSysCount() > 0) {
            holder.mSysCountTv.setVisibility(View.VISIBLE);
            holder.mSysCountTv.setText(String.valueOf(item.getSysCount()));
        } else {
            holder.mSysCountTv.setVisibility(View.GONE);
        }
        // Uses the same rule for the share count: positive values are shown as text, others hide
        // the badge.
        if (item.getShareComment() > 0) {
            holder.mShareComment.setVisibility(View.VISIBLE);
            holder.mShareComment.setText(String.valueOf(item.getShareComment()));
        } else {
            holder.mShareComment.setVisibility(View.GONE);
        }

        // The tapped layout view itself is passed on to the listener.
        holder.mSysMessageRl.setOnClickListener(view1 -> {
            if (clickListener != null) {
                clickListener.onHeadSysItemClick(view1);
            }
        });

        // Reinstalled on every bind like the other handler; it routes taps to
        // onHeadThumbShareItemClick.
        holder.mThumbShareRl.setOnClickListener(view1 ->{
            if (clickListener != null) {
                clickListener.onHeadThumbShareItemClick(view1);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.re_sys_message)
        RelativeLayout mSysMessageRl;
        @BindView(R.id.re_share_message)
        RelativeLayout mThumbShareRl;
        @BindView(R.id.tv_sys_count)
        TextView mSysCountTv;
        @BindView(R.id.tv_share_comment)
        TextView mShareComment;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
