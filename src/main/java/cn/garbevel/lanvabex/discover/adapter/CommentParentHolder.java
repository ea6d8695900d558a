/*
 * Binds each parent-comment item to a recycled row showing the avatar, nickname, text with time,
 * and a like icon with its count, and routes taps to a CommentActionListener or to a like request.
 * onBindViewHolder resets every view from the item, stores the item as the like icon's tag and
 * attaches fresh listeners. The static handlers are then entered with this binder, the row and the
 * item. A like toggle sends a request through DiscoverApi. On success it updates the item's favor
 * data, refreshes the row only while its tag is still that item, posts a bus event and reports a
 * statistic.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;


import app.activity.detail.ListClickListener;

import app.discover.CommentParentLongClickListener;

import app.discover3.DiscoverApi;

import app.draft.MiscUtils;


import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.lanvabex.album.FavorClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.ResultForwarderA;
import cn.garbevel.lanvabex.discover.activity.ResultForwarderB;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentSwitcherEventBean;
import cn.garbevel.lanvabex.widget.CommentContentView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import callback.ResultListener;

import statistics.report.StatisticsReporter;

public final class CommentParentHolder extends ItemViewBinder<CommentParentBean.DataBean.CommentParentItem,
    CommentParentHolder.ViewHolder> {

  /**
   * A comment whose id equals this value is drawn highlighted. The default 0, or any value not
   * above 0, highlights nothing.
   */
  private long highlightId;

  public interface CommentActionListener {

    void onUserClick(long uid);

    void onItemAction(int position, CommentParentBean.DataBean.CommentParentItem item);

    void onReplyClick(CommentParentBean.DataBean.CommentParentItem item);
  }

  private long workId;
  private long userId;
  /**
   * May be null. Every handler that uses it checks first, so taps then do nothing.
   */
  private final CommentActionListener listener;

  private final long sourceId;
  private final long pageId;
  private final String sourceType;
  private final String sourcePage;
  private final boolean isEnabled;

  /**
   * Passed unchanged to each favor report. It is null until setExtras is called.
   */
  private HashMap extras;

  private String refPage;
  private String refSource;

  public CommentParentHolder(long workId, long userId, CommentActionListener listener,
      long sourceId, boolean isEnabled, String sourcePage, String sourceType) {
    this.workId = workId;
    this.userId = userId;
    this.listener = listener;
    this.sourceId = sourceId;
    // For reports, the page id is the same value as the work id.
    this.pageId = workId;
    this.isEnabled = isEnabled;
    this.sourcePage = sourcePage;
    this.sourceType = sourceType;
  }

  public static void onUserHeadClick(CommentParentHolder parentHolder,
      CommentParentBean.DataBean.CommentParentItem item) {
    CommentActionListener listener = parentHolder.listener;
    if (listener != null) {
      listener.onUserClick(item.getUser().getMid());
    }
  }

  /**
   * Whether to cancel or add is decided by the icon's selected state, not by the item's has_favor
   * flag.
   */
  public static void onThumbUpClick(ViewHolder holder, CommentParentHolder parentHolder,
      CommentParentBean.DataBean.CommentParentItem item) {
    ImageView thumbUpWidget = holder.mThumbUpWidget;
    if (thumbUpWidget.isSelected()) {
      long workId = parentHolder.workId;
      long userId = parentHolder.userId;
      long commentId = item.getId();
      // cancel the favor once the request succeeds
      ResultListener resultListener = success -> {
        // Re-checks isSelected because the state can change while the request is in flight. A
        // success arriving after the icon is already unselected changes nothing.
        // Once the row shows another comment, only the item is updated, not the row's views.
        boolean shown = thumbUpWidget.getTag() == item;
        if (success && (!shown || thumbUpWidget.isSelected())) {
          if (shown) {
            thumbUpWidget.setSelected(false);
          }
          try {
            // Example: a total of 5 becomes 4 and has_favor becomes 0. A total of 0 would give -1,
            // so the item and the count text are left as they are. The icon was already unselected
            // above, and the event and report still go out.
            long total = item.getFavor().getTotal() - 1L;
            if (total >= 0L) {
              item.getFavor().setHas_favor(0);
              item.getFavor().setTotal(total);
              if (shown) {
                holder.mThumbCount.setText(MiscUtils.formatTenThousands((int) total));
              }
            }
            // Posts the updated item on this bus channel so its observers can follow the favor
            // change. This runs even when the decrement was skipped.
            LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(10, item));
            StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", parentHolder.sourceId,
                parentHolder.pageId, parentHolder.sourcePage, parentHolder.sourceType, parentHolder.extras,
                parentHolder.isEnabled, false, item.getId(), parentHolder.refPage, parentHolder.refSource);
          } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"),
                "CommentParentHolder");
          }
        }
      };
      // An id below 1 sends the request without a comment id. For example, id 0 goes to
      // favorAlbum, while id 42 goes to favorAlbumWithTotal with 42.
      if (commentId < 1L) {
        DiscoverApi.favorAlbum("dynamicSharePage", false, workId, userId,
            new ResultForwarderA(resultListener, 1));
      } else {
        DiscoverApi.favorAlbumWithTotal("dynamicSharePage", false, workId, userId, commentId,
            new ResultForwarderB(resultListener, 1));
      }
    } else {
      long workId = parentHolder.workId;
      long userId = parentHolder.userId;
      long commentId = item.getId();
      // add the favor once the request succeeds
      ResultListener resultListener = success -> {
        boolean shown = thumbUpWidget.getTag() == item;
        // The guard is the mirror of the cancel branch: a row still showing this item must be
        // unselected. A duplicate success therefore cannot count the like twice.
        if (success && (!shown || !thumbUpWidget.isSelected())) {
          try {
            // There is no lower-bound check here: 5 becomes 6 and has_favor becomes 1. The count
            // text is given the total narrowed to int.
            long total = item.getFavor().getTotal() + 1L;
            item.getFavor().setHas_favor(1);
            item.getFavor().setTotal(total);
            if (shown) {
              thumbUpWidget.setSelected(true);
              holder.mThumbCount.setText(MiscUtils.formatTenThousands((int) total));
            }
            LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(10, item));
            StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", parentHolder.sourceId,
                parentHolder.pageId, parentHolder.sourcePage, parentHolder.sourceType, parentHolder.extras,
                parentHolder.isEnabled, true, item.getId(), parentHolder.refPage, parentHolder.refSource);
          } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"),
                "CommentParentHolder");
          }
        }
      };
      if (commentId < 1L) {
        DiscoverApi.favorAlbum("dynamicSharePage", true, workId, userId,
            new ResultForwarderA(resultListener, 0));
      } else {
        DiscoverApi.favorAlbumWithTotal("dynamicSharePage", true, workId, userId, commentId,
            new ResultForwarderB(resultListener, 0));
      }
    }
  }

  public static void onContentLongClick(CommentParentHolder parentHolder,
      CommentParentBean.DataBean.CommentParentItem item) {
    CommentActionListener listener = parentHolder.listener;
    if (listener != null) {
      listener.onReplyClick(item);
    }
  }

  public static void onUserNameClick(CommentParentHolder parentHolder,
      CommentParentBean.DataBean.CommentParentItem item) {
    CommentActionListener listener = parentHolder.listener;
    if (listener != null) {
      listener.onUserClick(item.getUser().getMid());
    }
  }

  /**
   * getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed. That
   * value is passed on as it is.
   */
  public static void onContentClick(ViewHolder holder, CommentParentHolder parentHolder,
      CommentParentBean.DataBean.CommentParentItem item) {
    CommentActionListener listener = parentHolder.listener;
    if (listener != null) {
      listener.onItemAction(holder.getAdapterPosition(), item);
    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.player_detail_comment_iv)
    ImageView mUserHead;
    @BindView(R.id.player_detail_comment_name_tv)
    TextView mUserName;
    @BindView(R.id.player_detail_comment_thubm)
    ImageView mThumbUpWidget;
    @BindView(R.id.player_detail_comment_str_tv)
    CommentContentView mCommentStr;
    @BindView(R.id.player_detail_comment_thubm_count)
    TextView mThumbCount;
    @BindView(R.id.ll_content_layout)
    LinearLayout mLlContentLayout;
    @BindView(R.id.ll_player_detail_comment_thubm)
    LinearLayout mLlThumbUpWidget;
    @BindView(R.id.item_root_layout)
    ConstraintLayout mItemRootLayout;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @NonNull
  @Override
  protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    // attachToRoot is false because RecyclerView attaches the row itself. The parent still
    // supplies the layout params.
    View view = layoutInflater.inflate(R.layout.player_detail_comment_parent_item_layout,
        viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CommentParentBean.DataBean.CommentParentItem commentParentItem) {
    // The params object is edited in place and only applied by the setLayoutParams call further
    // down.
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.mItemRootLayout.getLayoutParams();
    // The first row gets no top gap and the others get 24dp converted to pixels. Both branches set
    // the margin because a recycled row may carry either value.
    if (viewHolder.getAdapterPosition()==0){
      layoutParams.topMargin = 0;
    }else {
      layoutParams.topMargin = ScreenUtils.dip2px(viewHolder.mItemRootLayout.getContext(), 24);
    }

    // Both branches set background and padding, so a recycled row never keeps an earlier item's
    // highlight. With highlightId 7, only the item with id 7 gets the highlight background and 4dp
    // of top and bottom padding.
    if (highlightId >0 && highlightId == commentParentItem.getId()){
      viewHolder.mItemRootLayout.setBackgroundResource(R.drawable.play_comment_parent_high_light_bg);
      int dip2px = ScreenUtils.dip2px(viewHolder.mItemRootLayout.getContext(), 4);
      viewHolder.mItemRootLayout.setPadding(0,dip2px,0,dip2px);
    }else {
      viewHolder.mItemRootLayout.setBackgroundColor(Color.WHITE);
      viewHolder.mItemRootLayout.setPadding(0,0,0,0);
    }
    viewHolder.mItemRootLayout.setLayoutParams(layoutParams);


    // With a null user the avatar and name are cleared.
    if (commentParentItem.getUser() != null) {
      GlideUtils.loadCircleImage(viewHolder.mUserHead,
          commentParentItem.getUser().getHurl());
      viewHolder.mUserName.setText(
          commentParentItem.getUser().getNick());
    } else {
      viewHolder.mUserHead.setImageDrawable(null);
      viewHolder.mUserName.setText("");
    }

    // A null favor shows the count "0" and an unselected icon. Otherwise only has_favor equal to 1
    // selects the icon.
    if (commentParentItem.getFavor() != null) {
      viewHolder.mThumbCount.setText(MiscUtils.formatTenThousands(
          (int) commentParentItem.getFavor().getTotal()));

      if (commentParentItem.getFavor().getHas_favor() == 1) {
        viewHolder.mThumbUpWidget.setSelected(true);
      } else {
        viewHolder.mThumbUpWidget.setSelected(false);
      }
    } else {
      viewHolder.mThumbCount.setText("0");
      viewHolder.mThumbUpWidget.setSelected(false);
    }

    // When getFirst_d() is 1, a fixed deleted-comment notice replaces the text. The formatted time
    // is shown either way.
    if (commentParentItem.getFirst_d() == 1) {
      viewHolder.mCommentStr.setContent("该评论已删除", "", DataUtils.getTimeFormatText(commentParentItem.getCt()));
    } else {
      viewHolder.mCommentStr.setContent(commentParentItem.getTxt(), "", DataUtils.getTimeFormatText(commentParentItem.getCt()));
    }

    // The like callbacks compare this tag with their item to tell whether the row still shows it
    // when the request finishes.
    viewHolder.mThumbUpWidget.setTag(commentParentItem);
    // Listeners are replaced on every bind, so each one holds the current item and row, not those
    // of an earlier bind.
    viewHolder.mLlThumbUpWidget
        .setOnClickListener(new CommentClickListener(this, viewHolder, commentParentItem, 0));

    // 整个content区域点击事件
    viewHolder.mLlContentLayout
        .setOnClickListener(new CommentItemClickListener(this, commentParentItem, viewHolder));

    viewHolder.mLlContentLayout
        .setOnLongClickListener(new CommentParentLongClickListener(this, commentParentItem));

    viewHolder.mUserHead.setOnClickListener(new FavorClickListener(3, this, commentParentItem));

    viewHolder.mUserName.setOnClickListener(new ListClickListener(4, this, commentParentItem));
  }

  public final void setExtras(HashMap map) {
    extras = map;
  }

  public final  void setRefInfo(String page, String source) {
    refPage = page;
    refSource = source;
  }

  /**
   * Only rows bound after this call use the new value. Rows already on screen keep their look
   * until rebound.
   */
  public final void setHighlightId(long highlightId) {
    this.highlightId = highlightId;
  }
}
