/*
 * Shows a list of photo thumbnails and reports a tapped photo to a PhotoClickListener. setPhotos
 * replaces the list and refreshes every row. Each bind loads the thumbnail url, or the full url
 * when no thumbnail url is set, through GlideUtils.loadRoundRotateImage. It then attaches an
 * AlbumSwitchClickListener that carries this adapter and the item. dispatchPhotoClick is the
 * static entry that hands a bean to the listener.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.CallbackForwarder;

import java.util.ArrayList;

public final class NativePhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Empty until setPhotos is called, so getItemCount starts at 0. setPhotos keeps the given list
     * by reference.
     */
    private ArrayList<FetchDraftData.DraftData.MediaBean> photos = new ArrayList<>();
    private PhotoClickListener listener;

    public NativePhotoAdapter(Context context) {
        this.context = context;
    }

    public static void dispatchPhotoClick(NativePhotoAdapter adapter, FetchDraftData.DraftData.MediaBean bean) {
        // With no listener set, the click is dropped silently.
        if (adapter.listener != null) {
            adapter.listener.onPhotoClick(bean);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_native_photo_item_layout, parent, false);
        return new ViewHolder(rootView);
    }

    public void setPhotos(ArrayList<FetchDraftData.DraftData.MediaBean> mediaBeans) {
        photos = mediaBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FetchDraftData.DraftData.MediaBean entity = photos.get(position);
        String img;
        // Falls back to the full url when getThumb_url() is null or empty.
        if (TextUtils.isEmpty(entity.getThumb_url())) {
            img = entity.getUrl();
        } else {
            img = entity.getThumb_url();
        }

        GlideUtils.loadRoundRotateImage(context, viewHolder.iv_thumImage, img, 0.0F, 18, true);
        // A new listener is created on every bind, so a recycled view carries the item it now
        // shows.
        viewHolder.iv_thumImage.setOnClickListener(new AlbumSwitchClickListener(1, this, entity));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * The parameter is a CallbackForwarder, so that type must implement PhotoClickListener for
     * this assignment to compile.
     */
    public void setListener(CallbackForwarder photoPreviewCallback) {
        listener = photoPreviewCallback;
    }

    public interface PhotoClickListener {
        void onPhotoClick(FetchDraftData.DraftData.MediaBean entity);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumImage)
        ImageView iv_thumImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
