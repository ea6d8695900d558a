/*
 * Shows an empty-recommendation row holding one button, whose tap is handled by a
 * JumpToRecommendClickListener. When the row sits at the first position of a staggered grid, it is
 * made to span the full width.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import album2.JumpToRecommendClickListener;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.EmptyRecommendBean;

import me.drakeet.multitype.ItemViewBinder;

public final class EmptyRecommendViewHolder extends ItemViewBinder<EmptyRecommendBean, EmptyRecommendViewHolder.ViewHolder> {

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_jump_recommend)
    Button btnJumpRecommend;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @NonNull
  @Override
  protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    View view = layoutInflater.inflate(R.layout.recommend_empty_layout, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull EmptyRecommendBean emptyRecommendBean) {
    // A new listener is set on every bind. The bean's contents are not read.
    viewHolder.btnJumpRecommend.setOnClickListener(new JumpToRecommendClickListener(1));
  }

  /**
   * 瀑布流占满整行
   */
  @Override
  protected final void onViewAttachedToWindow(@NonNull ViewHolder viewHolder) {
    //瀑布流占满整行
    ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
    // Only a row at layout position 0 under a StaggeredGridLayoutManager gets full span. Under any
    // other layout manager, or at any other position, the params are left as they are.
    if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
        && viewHolder.getLayoutPosition() == 0) {
      StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
      layoutParams.setFullSpan(true);
    }
  }
}
