/*
 * Shows a String item as the text of a single tip row.
 */
package cn.garbevel.lanvabex.discover.adapter;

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

import me.drakeet.multitype.ItemViewBinder;

public final class CommentShowEnableHolder extends ItemViewBinder<String, CommentShowEnableHolder.ViewHolder> {

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.player_detail_comment_show_tip_tv)
    TextView mShowText;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @NonNull
  @Override
  protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = layoutInflater.inflate(R.layout.player_detail_comment_unable_show_layout,
        viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull String s) {
    // An empty or null string leaves the text untouched. The row then keeps the layout's own text
    // or, when recycled, the text of an earlier item.
    if (!TextUtils.isEmpty(s)){
      viewHolder.mShowText.setText(s);
    }
  }
}
