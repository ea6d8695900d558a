/*
 * Shows a placeholder row in the message list with a title and subtitle taken from a
 * MessageStaticBean. onCreateViewHolder inflates the empty-row layout, and the ViewHolder
 * constructor binds both text views before onBindViewHolder writes the bean's text into them.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import me.drakeet.multitype.ItemViewBinder;

public final class MessageEmptyViewBinder  extends ItemViewBinder<MessageStaticBean, MessageEmptyViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_message_empty_holder, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MessageStaticBean messageStaticBean) {
        // Both texts are written only when the title is non-empty. Otherwise the views keep
        // whatever they already show: the layout's text or a previous bind's. The subtitle is
        // written even when it is empty, as long as the title is not.
        if (!TextUtils.isEmpty(messageStaticBean.getTitle())) {
            holder.mTitleTv.setText(messageStaticBean.getTitle());
            holder.mSubTitleTv.setText(messageStaticBean.getSubTitle());
        }
    }

    /**
     * Holds the two text views, which ButterKnife fills in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_empty_title)
        TextView mTitleTv;
        @BindView(R.id.item_empty_subtitle)
        TextView mSubTitleTv;

        ViewHolder(final View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
