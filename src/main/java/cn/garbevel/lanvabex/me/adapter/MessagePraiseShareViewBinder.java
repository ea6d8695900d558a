/*
 * Renders one praise or share notification in a RecyclerView list and handles taps on it.
 * onBindViewHolder fills in the first user's avatar and name, up to four extra avatars, a summary
 * built from the favor and share counts, the time, and either the commented text or the album
 * picture. The row listener gets this binder and the item, the same pair onItemClick takes.
 * onItemClick uses the stored Activity to open the player screen or show a toast.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.video.click.MixedClickListener;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import share.ClickDispatcher;
import cn.garbevel.common.widget.MultiClickListener;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.bean.MessageExtension;
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean;
import app.home.util.EmojiSpanBuilder;
import app.home.util.ViewUtil2;

public final class MessagePraiseShareViewBinder extends me.drakeet.multitype.ItemViewBinder<SharePraiseMsgListBean.DataBean.PraiseShareBean,
    RecyclerView.ViewHolder> {
  /**
   * Context for the extra avatar views, the player launch and the string lookups.
   */
  private Activity activity;

  public MessagePraiseShareViewBinder(Activity activity) {
    this.activity = activity;
  }

  /** Opens the album of a clicked message, or shows why it cannot be played. */
  public static void onItemClick(MessagePraiseShareViewBinder binder,
      SharePraiseMsgListBean.DataBean.PraiseShareBean item) {
    // Only content_type 1 can be opened. Any other type, or a missing extension, falls through to
    // the not-supported toast.
    if (item.getExtension() != null && 1 == item.getExtension().getContent_type()) {
      MessageExtension.CardBean cardBean = item.getExtension().getCard();
      // A message without a card opens directly; with a card, play_enabled decides. Both launch
      // calls pass the same arguments, using the comment id when a comment exists and 0L
      // otherwise.
      if (cardBean == null) {
        PlayerListDetailActivity.launch(binder.activity, item.getId(), item.getMid(),
            item.getAlbum_id(), item.getTpl_id(), "/v1/message/praises_and_shares", false, "favorSharePage","album",
            item.getComment() != null? item.getComment().getId() : 0L);
      } else {
        if (item.getExtension().getCard() != null && item.getExtension().getCard().isPlay_enabled()) {
          PlayerListDetailActivity.launch(binder.activity, item.getId(), item.getMid(),
              item.getAlbum_id(), item.getTpl_id(), "/v1/message/praises_and_shares", false, "favorSharePage","album",
              item.getComment() != null? item.getComment().getId() : 0L);
        } else {
          // A blocked album shows the card's play_tip if it is non-empty, else a fixed message.
          if (item.getExtension().getCard() != null && !TextUtils.isEmpty(item.getExtension().getCard().getPlay_tip())) {
            ToastUtils2.showToastWithDuration(5, item.getExtension().getCard().getPlay_tip());
          } else
            ToastUtils2.showToastWithDuration(5, "该影集无法播放");
        }
      }
    } else {
      ToastUtils2.showToastWithDuration(5, binder.activity.getResources()
          .getString(R.string.not_support_str));
    }
  }

  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
      @NonNull SharePraiseMsgListBean.DataBean.PraiseShareBean item) {
    MessagePraiseShareViewBinder.ViewHolder viewHolder =
        (MessagePraiseShareViewBinder.ViewHolder) holder;

    if (!Util.isEmpty(item.getUsers())) {
      GlideUtils.loadCircleImage(viewHolder.mUserIv, item.getUsers().get(0).getHurl());

      viewHolder.mUserName.setText(item.getUsers().get(0).getNick());
      viewHolder.mUserIv.setOnClickListener(new ClickDispatcher(4, item));

      if (item.getUsers().size() > 1) {
        viewHolder.mMoreUsersLl.setVisibility(View.VISIBLE);

        // The holder may be reused for another item, so avatars added by an earlier bind are
        // removed before new ones are added.
        viewHolder.mMoreUsersLl.removeAllViews();

        // Caps the loop bound at five. Index 0 is shown above, so at most four extra avatars
        // appear. Example: seven users give length 5 and icons for indexes 1 to 4; two users give
        // one icon.
        int length = item.getUsers().size() > 5 ? 5 : item.getUsers().size();

        for (int i = 1; i < length; i++) {
          SharePraiseMsgListBean.DataBean.PraiseShareBean.UsersBean bean = item.getUsers().get(i);

          ImageView imageView = new ImageView(activity);

          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ViewUtil2.dpToPx(25f),
              (int) ViewUtil2.dpToPx(25f));
          layoutParams.setMargins(0, 0, (int) ViewUtil2.dpToPx(10f), 0);

          imageView.setLayoutParams(layoutParams);
          viewHolder.mMoreUsersLl.addView(imageView);

          GlideUtils.loadCircleImage(imageView, bean.getHurl());
          imageView.setOnClickListener(new MultiClickListener(4, bean));
        }
      } else {
        viewHolder.mMoreUsersLl.setVisibility(View.GONE);
      }
    }

    if (item.getCounts() != null) {
      long favor = item.getCounts().getFavor();

      long share = item.getCounts().getShare();

      StringBuilder builder = new StringBuilder();

      // Builds the summary from the counts, and a zero count adds nothing. Example: favor 3, share
      // 2 and no comment give "3人点赞了您的作品、2人分享了你的作品". A comment id above 0 changes the favor part
      // to "3人点赞了您的评论". With both counts zero, the hint is set to empty text.
      if (favor > 0) {

        if (item.getComment() != null && item.getComment().getId() > 0) {
          builder.append(favor)
              .append("人点赞了您的评论");
        } else {
          builder.append(favor)
              .append("人点赞了您的作品");
        }
      }
      if (share > 0) {
        // The separator is added only when a favor part already comes before the share part.
        if (builder.length() > 0) builder.append("、");

        builder.append(share)
            .append("人分享了你的作品");
      }

      viewHolder.mUserHintTv.setText(builder.toString());
    }

    viewHolder.mCommentTimeTv.setText(DataUtils.getMessageTime(item.getCt()));

    // A praise on a comment with no shares shows the comment text in place of the album picture.
    // Every other case shows the picture and clears the comment text, so a reused holder never
    // keeps text from an earlier item.
    if (item.getCounts() != null &&
        item.getCounts().getShare() == 0 &&
        item.getComment() != null &&
        item.getComment().getId() > 0) {
      viewHolder.mAlbumImg.setVisibility(View.GONE);
      viewHolder.mCommentParent.setVisibility(View.VISIBLE);
      viewHolder.mCommentParent.setText(item.getComment() != null ?
          EmojiSpanBuilder.buildEmojiSpannable(viewHolder.mCommentParent, item.getComment().getText()) : "");
    } else {
      viewHolder.mAlbumImg.setVisibility(View.VISIBLE);
      viewHolder.mCommentParent.setVisibility(View.GONE);
      viewHolder.mCommentParent.setText("");
    }

    //图片圆角
    GlideUtils.loadRoundImage(viewHolder.mAlbumImg, item.getProduct_url(), 5);

    // The listener receives this binder and the item, matching the two arguments of onItemClick.
    viewHolder.itemView.setOnClickListener(new MixedClickListener(3, this, item));
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_message_share_holder, parent, false);
    return new MessagePraiseShareViewBinder.ViewHolder(root);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.item_message_user_iv)
    ImageView    mUserIv;
    @BindView(R2.id.item_message_user_tv)
    TextView     mUserName;
    @BindView(R2.id.item_message_hint_tv)
    TextView     mUserHintTv;
    @BindView(R2.id.item_message_comment_time_tv)
    TextView     mCommentTimeTv;
    @BindView(R2.id.item_message_albumpic_iv)
    ImageView    mAlbumImg;
    @BindView(R2.id.item_more_user_ll)
    LinearLayout mMoreUsersLl;
    @BindView(R2.id.item_message_comment_parent)
    TextView mCommentParent;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
