/*
 * Renders CustomMessage.Message items in a multi-type RecyclerView list. Each row shows either an
 * image or a text view, never both, chosen by the message type. onCreateViewHolder inflates the
 * row, and its ViewHolder fills its fields through ButterKnife; onBindViewHolder then sets content
 * and visibility. openImagePreview is a static entry point that starts the image preview screen
 * from the host.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.MultiArgClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.garbevel.lanvabex.me.bean.CustomMessage;
import cn.garbevel.lanvabex.widget.ImagePreViewActivity;
import me.drakeet.multitype.ItemViewBinder;

public final class CustomViewBinder extends ItemViewBinder<CustomMessage.Message, CustomViewBinder.ViewHolder> {

    /**
     * May be null; openImagePreview then does nothing.
     */
    private Host host;

    public interface Host {
    }

    public CustomViewBinder(Host host) {
        this.host = host;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_custom_message_view_holder, parent, false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CustomMessage.Message message) {

        // Type 2 is treated as an image message, and every other value, including 0, takes the
        // text branch. Both branches set both visibilities because a recycled holder keeps the
        // state of the row it showed before.
        if (message.getType() == 2) {
            holder.mImgIv.setVisibility(View.VISIBLE);
            holder.mTextView.setVisibility(View.GONE);
            GlideUtils.loadImageDefaultHolder(holder.mImgIv,message.getUrl());
            holder.mImgIv.setOnClickListener(new MultiArgClickListener(5, this, message));
        } else {
            holder.mImgIv.setVisibility(View.GONE);
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mTextView.setText(message.getTxt());
        }
    }

    /***
     * 图片预览
     */
    public static void openImagePreview(CustomViewBinder customViewBinder, CustomMessage.Message message) {
        if (null != customViewBinder.host) {
            // Precondition: a non-null host must be a CustomServiceActivity, otherwise this cast
            // throws ClassCastException.
            Context context = (CustomServiceActivity) customViewBinder.host;
            String url = message.getUrl();
            Intent intent = new Intent(context, ImagePreViewActivity.class);
            // The URL travels under the key "image_key", so the receiving screen must read that
            // same key.
            intent.putExtra("image_key", url);
            context.startActivity(intent);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_custom_tv)
        TextView mTextView;

        @BindView(R.id.item_custom_img_iv)
        ImageView mImgIv;

        ViewHolder(View root) {
            super(root);
            // Fills the two @BindView fields from root; they stay null until this call returns.
            ButterKnife.bind(this, root);
        }
    }

}
