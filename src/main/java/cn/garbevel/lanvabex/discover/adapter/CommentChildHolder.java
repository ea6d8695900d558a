/*
 * Binds one child reply of a comment into a RecyclerView row for a multitype list.
 * onBindViewHolder sets the row's margins, padding and background for highlighted or plain
 * display, fills the avatar, name, like count and text, and attaches listeners built from the
 * binder and item. The static helpers take the binder and item: most forward to
 * OnCommentActionListener, while toggleThumbUp sends a like or unlike request and, on success,
 * updates the item's favor data and, if the row still shows that item, its views. The thumb view's
 * tag links a row to its current item. Stat fields and highlightId come from setters, so they
 * should be set before rows bind or likes are sent.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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

import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.BoolCallbackForwarder;
import cn.garbevel.lanvabex.discover.activity.ResultForwarderA;
import cn.garbevel.lanvabex.discover.activity.ResultForwarderB;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.widget.CommentContentView;

import app.discover.ClickDispatcher;
import app.discover.CommentContentListener;
import app.discover.CommentLongClickListener;
import app.discover3.DiscoverApi;
import app.draft.MiscUtils;
import app.guide.adapter.NormalItemClickListener;
import statistics.report.StatisticsReporter;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import callback.ResultListener;

public final class CommentChildHolder extends ItemViewBinder<CommentChildBean.DataBean.CommentChildItem, CommentChildHolder.ViewHolder> {
    /**
     * Receives user actions on a reply; the listener may be null, and each helper that uses it
     * checks for that first.
     */
    public interface OnCommentActionListener
    {
        void onReplyClick(CommentChildBean.DataBean.CommentChildItem item);

        void onThumbUpClick(CommentChildBean.DataBean.CommentChildItem item, int position);

        void onUserClick(long user_id);
    }

    /**
     * Row views for one reply; the fields are filled by ButterKnife when the holder is
     * constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.player_detail_comment_str_tv)
        CommentContentView mCommentStr;
        @BindView(R.id.item_root_layout)
        ConstraintLayout mItemRootLayout;
        @BindView(R.id.ll_content_layout)
        LinearLayout mLlContentLayout;
        @BindView(R.id.ll_player_detail_comment_thubm)
        LinearLayout mLlThumbUpWidget;
        @BindView(R.id.player_detail_comment_thubm_count)
        TextView mThumbCount;
        @BindView(R.id.player_detail_comment_thubm)
        ImageView mThumbUpWidget;
        @BindView(R.id.player_detail_comment_iv)
        ImageView mUserHead;
        @BindView(R.id.player_detail_comment_name_tv)
        TextView mUserName;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // Until this call every view field is null, so nothing may touch them earlier.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * sourceId and targetId are passed unchanged to each DiscoverApi favor request.
     */
    private final long sourceId;
    private final long targetId;
    private final OnCommentActionListener listener;
    /**
     * fromId, fromUid, isDetail, pageTag and pageName are only passed on to StatisticsReporter;
     * fromUid takes the value of sourceId, not a separate argument.
     */
    private final long fromId;
    private final long fromUid;
    private final boolean isDetail;
    private final String pageTag;
    private final String pageName;
    /**
     * Null until setStatParams is called; it is handed to the favor report as is.
     */
    private HashMap statParams;
    private String statTag;
    private String statPage;

    /**
     * Defaults to 0, and onBindViewHolder highlights only when it is positive, so no row is
     * highlighted until a positive id is set.
     */
    private long highlightId;

    public CommentChildHolder(
             long sourceId,
             long targetId, CommentChildHolder.OnCommentActionListener listener, long fromId,
            boolean isDetail, String pageTag, String pageName) {
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.listener = listener;
        this.fromId = fromId;
        this.fromUid = sourceId;
        this.isDetail = isDetail;
        this.pageTag = pageTag;
        this.pageName = pageName;
    }

    /**
     * Opens the profile of the user being replied to (to_user), whereas openUserHead and
     * openUserName use the reply's author.
     */
    public static void openToUserProfile(CommentChildHolder binder, CommentChildBean.DataBean.CommentChildItem item) {
        if (binder.listener != null) {
            binder.listener.onUserClick(item.getTo_user().getMid());
        }
    }

    /**
     * The direction comes from the thumb's selected state at click time: selected sends an unlike,
     * otherwise a like. The views are touched only inside the success callback, so a failed
     * request leaves the row unchanged.
     */
    public static void toggleThumbUp(final CommentChildHolder.ViewHolder holder, final CommentChildHolder binder, final CommentChildBean.DataBean.CommentChildItem item) {
        boolean cancel = false;
        final ImageView thumb = holder.mThumbUpWidget;
        if (thumb.isSelected()) {
            cancel = true;
        }
        ResultListener runnable;
        if (cancel) {
            runnable = new ResultListener() {
                @Override
                public void onResult(boolean result) {
                    // The state is checked again on success so that a reply arriving after the
                    // state has already flipped does not apply the change twice.
                    // Once the row shows another reply, only the item is updated, not the row's views.
                    boolean shown = thumb.getTag() == item;
                    if (result && (!shown || thumb.isSelected())) {
                        if (shown) {
                            thumb.setSelected(false);
                        }
                        try {
                            // Example: a total of 5 becomes 4 with has_favor 0; at a total of 0
                            // the result is -1, so the item and count stay as they are, while the
                            // statistics event is still reported. A null favor object throws here
                            // and is caught below, where it is only logged.
                            long thumb_up = item.getFavor().getTotal() - 1;
                            if (thumb_up >= 0) {
                                item.getFavor().setHas_favor(0);
                                item.getFavor().setTotal(thumb_up);
                                if (shown) {
                                    // The count is narrowed to int before formatting; totals
                                    // beyond the int range would wrap.
                                    holder.mThumbCount.setText(MiscUtils.formatTenThousands((int) thumb_up));
                                }
                            }
                            StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", binder.fromId, binder.fromUid, binder.pageTag, binder.pageName, binder.statParams, binder.isDetail, false, item.getId(), binder.statTag, binder.statPage);
                        } catch (Exception e) {
                            Log.d("CommentChildHolder", "string to int error:" + e);
                        }
                    }
                }
            };
            // Items without a positive id use the request that carries no comment id; others send
            // item.getId() along with the source and target ids.
            if (item.getId() < 1) {
                DiscoverApi.favorAlbum("dynamicSharePage", false, binder.sourceId, binder.targetId, new ResultForwarderA(runnable, 0));
            } else {
                DiscoverApi.favorAlbumWithTotal("dynamicSharePage", false, binder.sourceId, binder.targetId, item.getId(), new ResultForwarderB(runnable, 0));
            }
        } else {
            runnable = new ResultListener() {
                @Override
                public void onResult(boolean result) {
                    // The same row-still-shows-this-item check as in the unlike path, based on the
                    // tag set in onBindViewHolder.
                    boolean shown = thumb.getTag() == item;
                    // Applies when the request succeeded and either the row shows another item or
                    // the thumb is still unselected, so a duplicate success cannot count twice on
                    // the visible row.
                    if (result && (!shown || !thumb.isSelected())) {
                        try {
                            // Example: a total of 5 becomes 6 with has_favor 1; when the row still
                            // shows the item, the thumb is selected and the count text is
                            // refreshed.
                            long thumb_up = item.getFavor().getTotal() + 1;
                            item.getFavor().setHas_favor(1);
                            item.getFavor().setTotal(thumb_up);
                            if (shown) {
                                thumb.setSelected(true);
                                holder.mThumbCount.setText(MiscUtils.formatTenThousands((int) thumb_up));
                            }
                            StatisticsReporter.reportFavorEvent("dynamicSharePage", "comment", binder.fromId, binder.fromUid, binder.pageTag, binder.pageName, binder.statParams, binder.isDetail, true, item.getId(), binder.statTag, binder.statPage);
                        } catch (Exception e) {
                            Log.d("CommentChildHolder", "string to int error:" + e);
                        }
                    }
                }
            };
            if (item.getId() < 1) {
                DiscoverApi.favorAlbum("dynamicSharePage", true, binder.sourceId, binder.targetId, new BoolCallbackForwarder(runnable, 1));
            } else {
                DiscoverApi.favorAlbumWithTotal("dynamicSharePage", true, binder.sourceId, binder.targetId, item.getId(), new ResultForwarderB(runnable, 1));
            }
        }
    }

    public static void replyComment(CommentChildHolder binder, CommentChildBean.DataBean.CommentChildItem item) {
        if (binder.listener != null) {
            binder.listener.onReplyClick(item);
        }
    }

    public static void openUserHead(CommentChildHolder binder, CommentChildBean.DataBean.CommentChildItem item) {
        if (binder.listener != null) {
            binder.listener.onUserClick(item.getUser().getMid());
        }
    }

    public static void openUserName(CommentChildHolder binder, CommentChildBean.DataBean.CommentChildItem item) {
        if (binder.listener != null) {
            binder.listener.onUserClick(item.getUser().getMid());
        }
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer in the
     * adapter, and the listener receives that value unchanged.
     */
    public static void onThumbUpWidgetClick(CommentChildHolder.ViewHolder holder, CommentChildHolder binder, CommentChildBean.DataBean.CommentChildItem item) {
        if (binder.listener != null) {
            binder.listener.onThumbUpClick(item, holder.getAdapterPosition());
        }
    }

    @Override
    protected final void onBindViewHolder(@NonNull CommentChildHolder.ViewHolder holder, @NonNull CommentChildBean.DataBean.CommentChildItem item) {
        // The cast needs the row root's parent in the inflated layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.mItemRootLayout.getLayoutParams();
        // Both branches set every margin, padding and background value, because a recycled holder
        // may carry the other style. Example: a highlighted row has a 51 dp left margin plus 4 dp
        // left padding, 55 dp in total, matching the plain row's 55 dp margin.
        if (highlightId > 0 && highlightId == item.getId()) {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 51);
            layoutParams.topMargin = ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 10);
            layoutParams.bottomMargin = ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 2);
            holder.mItemRootLayout.setBackgroundResource(R.drawable.play_comment_child_high_light_bg);
            int paddingTop = ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 2);
            holder.mItemRootLayout.setPadding(ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 4), paddingTop, 0, paddingTop);
        } else {
            layoutParams.leftMargin = ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 55);
            layoutParams.topMargin = ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 12);
            layoutParams.bottomMargin = ScreenUtils.dip2px(holder.mItemRootLayout.getContext(), 4);
            holder.mItemRootLayout.setBackgroundColor(Color.WHITE);
            holder.mItemRootLayout.setPadding(0, 0, 0, 0);
        }
        // Setting the params again applies the changed margins and requests a new layout.
        holder.mItemRootLayout.setLayoutParams(layoutParams);
        // Without a user, the avatar and name are cleared.
        if (item.getUser() != null) {
            GlideUtils.loadCircleImage(holder.mUserHead, item.getUser().getHurl());
            holder.mUserName.setText(item.getUser().getNick());
        } else {
            holder.mUserHead.setImageDrawable(null);
            holder.mUserName.setText("");
        }
        // A missing favor object shows "0" and an unselected thumb; only has_favor equal to 1
        // counts as liked.
        if (item.getFavor() != null) {
            holder.mThumbCount.setText(MiscUtils.formatTenThousands((int) item.getFavor().getTotal()));

            if (item.getFavor().getHas_favor() == 1) {
                holder.mThumbUpWidget.setSelected(true);
            } else {
                holder.mThumbUpWidget.setSelected(false);
            }

        } else {
            holder.mThumbCount.setText("0");
            holder.mThumbUpWidget.setSelected(false);
        }

        // A deleted reply shows a fixed deleted-comment message plus its time, and its own text is
        // not shown.
        if (item.getFirst_d() == 1) {
            holder.mCommentStr.setContent("该评论已删除", "", DataUtils.getTimeFormatText(item.getCt()));

        } else {
            String replyToUserName = "";
            // A reply-to name, and the click listener on the text, are set only for items that are
            // not second comments and whose to_user has a non-empty nick; otherwise the name stays
            // empty.
            boolean isFloorChild = item.getSecond_comment() == 1;
            if (!(isFloorChild || item.getTo_user() == null || TextUtils.isEmpty(item.getTo_user().getNick()))) {
                replyToUserName = item.getTo_user().getNick();
                holder.mCommentStr.setClickListener(new CommentContentListener(this, item));
            }

            holder.mCommentStr.setContent(item.getTxt(), replyToUserName, DataUtils.getTimeFormatText(item.getCt()));
        }

        // toggleThumbUp's callbacks compare this tag with their item to learn whether the row
        // still shows it after recycling.
        holder.mThumbUpWidget.setTag(item);
        // Listeners are created on each bind, so every click acts on the item currently bound
        // rather than one from an earlier bind.
        holder.mLlThumbUpWidget.setOnClickListener(new CommentChildClickListener(holder, this, item));

        holder.mLlContentLayout.setOnClickListener(new CommentChildActionListener(holder, this, item));
        holder.mLlContentLayout.setOnLongClickListener(new CommentLongClickListener(this, item));

        holder.mUserHead.setOnClickListener(new NormalItemClickListener(this, item, 2));

        holder.mUserName.setOnClickListener(new ClickDispatcher(this, item, 0));
    }

    @NonNull
    @Override
    protected final CommentChildHolder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CommentChildHolder.ViewHolder(inflater.inflate(R.layout.player_detail_comment_child_item_layout, parent, false));
    }

    /**
     * Stored by reference and read on each later like or unlike report.
     */
    public final void setStatParams(HashMap statParams) {
        this.statParams = statParams;
    }

    /**
     * The second argument is stored as statPage, not in the pageTag field set by the constructor.
     */
    public final void setStatTags(String statTag, String pageTag) {
        this.statTag = statTag;
        this.statPage = pageTag;
    }

    /**
     * Only rows bound after this call use the new value; rows already on screen keep their style
     * until they are bound again.
     */
    public final void setHighlightId(long highlightId) {
        this.highlightId = highlightId;
    }
}
