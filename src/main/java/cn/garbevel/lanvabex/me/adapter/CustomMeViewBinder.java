/*
 * Renders the user's own messages in the customer-service chat. Every row loads the logged-in
 * user's avatar and then shows the message either as an image or as text. Image rows get an
 * ActionClickListener2 built with code 4, this binder and the message. openImagePreview starts
 * ImagePreViewActivity with the image URL under "image_key". The host is cast to
 * CustomServiceActivity to serve as the context, so only that activity works as host.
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
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.garbevel.lanvabex.me.bean.CustomMessage;
import cn.garbevel.lanvabex.widget.ImagePreViewActivity;

import me.drakeet.multitype.ItemViewBinder;

import app.account.UserSession;
import app.activity.detail.ActionClickListener2;

public final class CustomMeViewBinder extends ItemViewBinder {
    /**
     * When the host is null, openImagePreview does nothing.
     */
    private CustomMeHost host;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_me_iv)
        ImageView mHeadIv;
        @BindView(R.id.item_me_img_iv)
        ImageView mImgIv;
        @BindView(R.id.item_me_tv)
        TextView mTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_me_message_view_holder, viewGroup, false));
    }

    public CustomMeViewBinder(CustomMeHost customMeHost) {
        this.host = customMeHost;
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CustomMessage.Message message = (CustomMessage.Message) item;
        // Without a logged-in user the avatar load is skipped, so a recycled row keeps the image
        // it already had.
        if (UserSession.getUser() != null) {
            GlideUtils.loadImageDefaultHolder(viewHolder.mHeadIv, UserSession.getUser().getHurl());
        }
        // Type 2 is an image message, anything else is shown as text
        if (message.getType() == 2) {
            // Visibility 0 is VISIBLE and 8 is GONE, so the hidden view takes no space. Both views
            // are set on every bind because holders are reused across image and text messages.
            viewHolder.mImgIv.setVisibility(0);
            viewHolder.mTextView.setVisibility(8);
            GlideUtils.loadImageDefaultHolder(viewHolder.mImgIv, message.getUrl());
            viewHolder.mImgIv.setOnClickListener(new ActionClickListener2(4, this, message));
            // Returning here keeps the text branch below from undoing the image row's visibility.
            return;
        }
        viewHolder.mImgIv.setVisibility(8);
        viewHolder.mTextView.setVisibility(0);
        viewHolder.mTextView.setText(message.getTxt());
    }

    public static void openImagePreview(CustomMeViewBinder customMeViewBinder, CustomMessage.Message message) {
        CustomMeHost customMeHost = customMeViewBinder.host;
        if (customMeHost != null) {
            Context context = (CustomServiceActivity) customMeHost;
            String url = message.getUrl();
            Intent intent = new Intent(context, ImagePreViewActivity.class);
            intent.putExtra("image_key", url);
            context.startActivity(intent);
        }
    }

    /**
     * An interface with no methods; openImagePreview requires the host to be a
     * CustomServiceActivity.
     */
    public interface CustomMeHost {
    }
}
