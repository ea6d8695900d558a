/*
 * Plain RecyclerView adapter that lists the photos of one history record, each as a thumbnail and
 * a subtitle line. The adapter inflates every row with the stored Context and binds it by position
 * from the photo list. Only one view type exists, so every holder it receives is its own
 * ViewHolder.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.produce.bean.HistoryRecordBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordPhotosAdapter extends RecyclerView.Adapter {
  private Context context;

  /**
   * The empty default is replaced by the constructor argument. That list is held, not copied, so
   * the caller's later changes are what getItemCount and onBindViewHolder read, and a null
   * argument makes getItemCount throw.
   */
  private List<HistoryRecordBean.DataBean.ListBean.PhotosBeanX> photos = new ArrayList<>();

  public HistoryRecordPhotosAdapter(Context context, List<HistoryRecordBean.DataBean.ListBean.PhotosBeanX> photos) {
    this.context = context;
    this.photos = photos;
  }

  @Override
  public int getItemCount() {
    return photos.size();
  }

  @Override
  public @NonNull
  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates with the stored context rather than parent's; attachToRoot is false so RecyclerView
    // adds the row.
    View view = LayoutInflater.from(context).inflate(2131492939, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns only this ViewHolder type.
    ViewHolder vh = (ViewHolder) holder;
    HistoryRecordBean.DataBean.ListBean.PhotosBeanX photosBean = photos.get(position);
    GlideUtils.loadImage(vh.ivAlbumCover, photosBean.getThumb_url());
    // TextUtils.isEmpty treats null and "" alike, so both show the placeholder "无字幕" (no subtitle)
    // instead of a blank line.
    vh.tvSubtitle.setText(TextUtils.isEmpty(photosBean.getSubtitle()) ? "无字幕" : photosBean.getSubtitle());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView ivAlbumCover;

    TextView tvSubtitle;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
