/*
 * Binds one history record from the server bean into a row for a MultiType list. It shows the date
 * text, an action label tinted by the record's color, a cover image, a title, a template name and
 * a photo count. Tapping the row is passed to the RecordActionListener that the toggle binder
 * HistoryRecordViewHolder also uses. The holder's views are filled by ButterKnife through
 * HistoryRecordAdapter$ViewHolder_ViewBinding.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.produce.bean.HistoryRecordBean;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryRecordAdapter extends ItemViewBinder<HistoryRecordBean.DataBean.ListBean, HistoryRecordAdapter.ViewHolder> {
  /**
   * May be null; taps are then ignored instead of failing.
   */
  private HistoryRecordViewHolder.RecordActionListener listener;

  public HistoryRecordAdapter(HistoryRecordViewHolder.RecordActionListener listener) {
    this.listener = listener;
  }

  @Override
  protected @NonNull ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches the row itself; parent is passed only
    // for layout params.
    View view = inflater.inflate(2131492936, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HistoryRecordBean.DataBean.ListBean bean) {
    holder.tvHistoryData.setText(bean.getUt_txt());
    holder.tvHistoryAction.setText(bean.getAction());
    // action_color is expected as bare hex digits, e.g. "ff5500" becomes "#ff5500".
    // Color.parseColor throws IllegalArgumentException on a null, empty or malformed value, which
    // aborts the bind.
    holder.tvHistoryAction.setTextColor(Color.parseColor("#" + bean.getAction_color()));
    GlideUtils.loadImage(holder.ivAlbumCover, bean.getThumb_url());
    holder.tvAlbumTitle.setText(bean.getTitle());
    // Labels are prefixed in Chinese: "Template:" here and "Photos:" on the next line.
    holder.tvTplName.setText("模板：" + bean.getTpl_title());
    holder.tvPhotosNum.setText("照片：" + bean.getPhoto_count_txt());
    // A new listener is set on every bind, replacing the one from the row's previous record, so
    // the click always reports the bean shown now.
    holder.clHistoryItemParent.setOnClickListener(v -> {
      HistoryRecordViewHolder.RecordActionListener listener = this.listener;
      if (listener != null) {
        // The position is read at click time, so it reflects moves since the row was bound; it is
        // RecyclerView.NO_POSITION (-1) if the holder is no longer laid out.
        listener.onRecordClick(bean, holder.getLayoutPosition());
      }
    });
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      // ButterKnife.bind finds the matching _ViewBinding class and fills the fields below, which
      // therefore must not be private.
      ButterKnife.bind(this, itemView);
    }

    ConstraintLayout clHistoryItemParent;

    TextView tvHistoryData;

    TextView tvHistoryAction;

    ImageView ivAlbumCover;

    TextView tvAlbumTitle;

    TextView tvTplName;

    TextView tvPhotosNum;
  }
}
