/*
 * Renders the expand/collapse row of the history list from a HistoryRecordItemBean's open flag. It
 * declares the RecordActionListener callback that HistoryRecordAdapter also uses for row taps.
 * Binding sets the label and arrow angle from isOpen. A tap on the bottom bar reports the bean and
 * its current position to the listener and changes nothing itself, so the row only updates after
 * the listener alters the data and the row is bound again.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.produce.bean.HistoryRecordBean;
import cn.garbevel.lanvabex.produce.bean.HistoryRecordItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryRecordViewHolder extends ItemViewBinder<HistoryRecordItemBean, HistoryRecordViewHolder.ViewHolder> {
  /**
   * Shared callback: onToggleClick comes from this binder's bottom bar, onRecordClick from
   * HistoryRecordAdapter's record rows.
   */
  public interface RecordActionListener {
    void onToggleClick(HistoryRecordItemBean bean, int position);

    void onRecordClick(HistoryRecordBean.DataBean.ListBean bean, int position);
  }

  private RecordActionListener listener;

  public HistoryRecordViewHolder(RecordActionListener listener) {
    this.listener = listener;
  }

  @Override
  protected @NonNull ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(2131492937, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HistoryRecordItemBean bean) {
    // Open rows show "收起" (collapse) with the arrow at 90 degrees. Closed rows show "展开更多记录"
    // (expand more records) with the arrow at -90 degrees, a half turn apart.
    if (bean.isOpen()) {
      holder.tvToolbarInfo.setText("收起");
      holder.ivArrowIcon.setRotation(90f);
    } else {
      holder.tvToolbarInfo.setText("展开更多记录");
      holder.ivArrowIcon.setRotation(-90f);
    }

    // The listener is read when the tap happens, so a null listener just ignores it; the bean is
    // the one captured at this bind.
    holder.llBottom.setOnClickListener(v -> {
      RecordActionListener listener = this.listener;
      if (null != listener) {
        listener.onToggleClick(bean, holder.getLayoutPosition());
      }
    });
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      // ButterKnife.bind fills the three fields below through the matching _ViewBinding class, so
      // they must stay non-private.
      ButterKnife.bind(this, itemView);
    }

    ImageView ivArrowIcon;

    TextView tvToolbarInfo;

    LinearLayout llBottom;
  }
}
