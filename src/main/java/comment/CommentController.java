/*
 * Keeps one list of top-level comments for the current play and mirrors every change into a
 * bottom-sheet list. CommentPresenter loads pages into that list through the CommentView
 * callbacks, and local adds, likes, reply counts and deletes edit it in place before redrawing.
 * init must run first, because refresh, showCommentPanel and the id updates skip the presenter
 * while it is null. The play identity is replaced by bindPlayerData or onPlayChanged, and it is
 * sent with the editor and like requests. While the sheet opens, slides and closes, its position
 * is reported to a PanelListener.
 */
package comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account.UserSession;
import app.discover3.DiscoverApi;
import app.presenter.CommentPresenter;
import app.view.CommentView;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.discover.bean.CommentExpandBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentSwitcherEventBean;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lib.emoji.EmojiInputActivity;
import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.lib.emoji.bean.CommentExtraInfo;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

/**
 * Comment panel of the vertical play list: a bottom sheet listing the top-level comments of the
 * shown album (loaded through CommentPresenter), with a bar that opens the comment editor. A tap
 * on a comment replies to it, a tap on its like count likes or unlikes it, a long press on one's
 * own comment deletes it. The editor's result comes back to the activity, which hands it here.
 */
public final class CommentController implements CommentView {

    /** Request code of a new comment written from the panel. */
    public static final int REQUEST_COMMENT = 777;
    /** Request code of a reply to a comment. */
    public static final int REQUEST_REPLY = 999;

    /** Hears a comment the editor sent. */
    public interface SubmitListener {
        void onCommentSubmitted(String content, AddCommentBean bean);

        void onSubmitResult(AddCommentBean bean, long parentId);
    }

    /** Hears the panel open and close. */
    public interface StateListener {
        void onPanelShown();

        void onPanelHidden();
    }

    /** Hears the room left above the panel while it opens, moves and closes. */
    public interface PanelListener {
        /**
         * height is the clamped top of the sheet in pixels. minHeight is where the open sheet
         * rests, and maxHeight is the screen height, which is reported on close.
         */
        void onPanelMoved(int height, int minHeight, int maxHeight);
    }

    private final PlayerListDetailActivity activity;
    /**
     * playId through serialId describe the shown item. The constructor sets them and
     * bindPlayerData replaces them, and they go into the editor's CommentExtraInfo and the like
     * request.
     */
    private long playId;
    private long userMid;
    private long albumId;
    private String playerSign;
    private String serialId;
    private final boolean fromRecommend;
    private final HashMap abTestMap;
    private final String fromPage;
    private final String fromPosition;
    /**
     * Comment id whose row gets a pale background. It starts as the constructor's commentId and is
     * cleared to 0 when the play changes.
     */
    private long highlightId;

    private CommentPresenter presenter;
    private PanelListener panelListener;
    private SubmitListener submitListener;
    private StateListener stateListener;
    /**
     * Set by setEnabled. While it is false, refresh loads only if the panel is open.
     */
    private boolean enabled;
    /**
     * Taken from the item's extension. False blocks the editor and shows commentTip, or a default
     * notice when the tip is empty.
     */
    private boolean commentEnabled = true;
    private String commentTip;
    /**
     * 0 for a new comment, 1 for a reply. Together with replyTargetId it decides isReplyMode.
     */
    private int commentMode;
    /**
     * Id of the comment being answered, or -1 when there is none. Any value above 0 opens the
     * editor in reply mode. replyItem is the matching loaded row and stays null until that row is
     * in the list.
     */
    private long replyTargetId = -1L;
    private CommentParentBean.DataBean.CommentParentItem replyItem;
    /**
     * The last hasMore from the presenter. It allows paging on scroll and adds "+" to the title
     * count.
     */
    private boolean hasMore;

    /**
     * The rows the adapter shows. Every change here is followed by notifyDataSetChanged.
     */
    private final List<CommentParentBean.DataBean.CommentParentItem> comments = new ArrayList<>();
    private final CommentAdapter listAdapter = new CommentAdapter();
    /**
     * panel and titleView are created on the first showCommentPanel and reused after that.
     */
    private BottomSheetDialog panel;
    private TextView titleView;

    public CommentController(PlayerListDetailActivity activity, long playId, long userMid, long albumId,
                             String playerSign, String serialId, boolean fromRecommend, HashMap abTestMap,
                             String fromPage, String fromPosition, long commentId) {
        this.activity = activity;
        this.playId = playId;
        this.userMid = userMid;
        this.albumId = albumId;
        this.playerSign = playerSign;
        this.serialId = serialId;
        this.fromRecommend = fromRecommend;
        this.abTestMap = abTestMap;
        this.fromPage = fromPage;
        this.fromPosition = fromPosition;
        this.highlightId = commentId;
    }

    /**
     * Creates the presenter for the current play. Until this runs, loads and presenter id updates
     * are skipped.
     */
    public void init() {
        presenter = new CommentPresenter(playId, userMid, -1L, this);
    }

    public void setPanelListener(PanelListener listener) {
        this.panelListener = listener;
    }

    public void setSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public SubmitListener getSubmitListener() {
        return submitListener;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    /** While enabled, the list is kept loaded for the shown album even with the panel closed. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void bindPlayerData(long playId, long userMid, long albumId, String playerSign, String serialId,
                               ExtensionBean extension) {
        this.playId = playId;
        this.userMid = userMid;
        this.albumId = albumId;
        this.playerSign = playerSign;
        this.serialId = serialId;
        // A missing extension means comments are allowed, with no custom tip.
        commentEnabled = extension == null || extension.isComment_enabled();
        commentTip = extension != null ? extension.getComment_tip() : null;
        // Keeps the presenter in step with the new ids. Before init only the fields change.
        if (presenter != null) {
            presenter.setTargetId(playId);
            presenter.setTargetType(userMid);
        }
    }

    public void bindDetail(PlayDetailBean.PlayerDetail detail) {
        // Only a detail for a different play rebinds, so the same id changes nothing. A detail
        // without a user keeps the current userMid.
        if (detail != null && detail.getId() != playId) {
            bindPlayerData(detail.getId(), detail.getUser() != null ? detail.getUser().getMid() : userMid,
                    detail.getAlbum_id(), detail.getSign(), detail.getSerial_id(), detail.getExtension());
        }
    }

    /** Reloads the first page when the list is kept or the panel is open. */
    public void refresh() {
        // For example, with enabled false and the panel closed, a refresh does nothing, and the
        // list loads again on the next showCommentPanel.
        if (presenter != null && (enabled || isShowing())) {
            presenter.loadComments(true);
        }
    }

    /** A comment id to reply to, or -1 for a new comment. */
    public void setReplyTarget(long commentId) {
        replyTargetId = commentId;
        replyItem = null;
        // The item is looked up only among loaded rows. If it is not found, replyItem stays null
        // and onCommentsLoaded retries after the next page arrives.
        if (commentId > 0) {
            for (CommentParentBean.DataBean.CommentParentItem item : comments) {
                if (item != null && item.getId() == commentId) {
                    replyItem = item;
                    break;
                }
            }
        }
    }

    /** 0 writes a new comment, 1 replies. */
    public void setCommentMode(int mode) {
        commentMode = mode;
    }

    public boolean isReplyMode() {
        // Either signal counts. A row tap sets both, but a target id alone also makes an added
        // comment count as a reply.
        return commentMode == 1 || replyTargetId > 0;
    }

    public CommentParentBean.DataBean.CommentParentItem getReplyItem() {
        return replyItem;
    }

    public String getReplyFrom() {
        return "comment_panel";
    }

    public void showCommentPanel() {
        // A finishing activity can no longer host the dialog, so the call does nothing.
        if (activity.isFinishing()) {
            return;
        }
        if (panel == null) {
            panel = buildPanel();
        }
        // The shown callback fires only when the panel actually opens. The first page reloads on
        // every call, even if the panel was already open.
        if (!panel.isShowing()) {
            panel.show();
            if (stateListener != null) {
                stateListener.onPanelShown();
            }
        }
        if (presenter != null) {
            presenter.loadComments(true);
        }
    }

    /**
     * Opens the comment editor; its result returns to the activity under REQUEST_REPLY when a
     * comment is the reply target, else under REQUEST_COMMENT.
     */
    public void showInputSheet(boolean showKeyboard) {
        // A logged-out user is sent to login, and the call ends there.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(activity, "dynamicSharePage", "comment");
            return;
        }
        if (!commentEnabled) {
            ToastUtils2.showShortToast(TextUtils.isEmpty(commentTip) ? "该内容的评论功能已关闭" : commentTip);
            return;
        }
        // Reply mode here depends only on the target id, not on commentMode. The editor gets that
        // id, or 0 for a new comment, and the same hint text is passed for both hint arguments.
        boolean reply = replyTargetId > 0;
        // For example, replying to a row whose user's nick is "abc" gives "回复 abc". Without a
        // loaded row or user, the default prompt is used.
        String hint = reply && replyItem != null && replyItem.getUser() != null
                ? "回复 " + replyItem.getUser().getNick() : "说点什么...";
        CommentExtraInfo info = new CommentExtraInfo(playId, userMid, reply ? replyTargetId : 0L, albumId,
                "dynamicSharePage", fromRecommend, true, "", abTestMap, serialId, playerSign,
                fromPage, fromPosition, hint, hint);
        EmojiInputActivity.start(activity, info, reply ? REQUEST_REPLY : REQUEST_COMMENT);
    }

    /** The list follows the page: a new album closes the panel and drops the old comments. */
    public void onPlayChanged(long playId) {
        // Dismissing also runs the dismiss listener, which reports the panel as closed to both
        // listeners.
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
        }
        comments.clear();
        listAdapter.notifyDataSetChanged();
        // Reply state and the highlight belong to the old play, so they are reset. userMid,
        // albumId and the other ids keep their values until bindPlayerData.
        replyTargetId = -1L;
        replyItem = null;
        highlightId = 0L;
        this.playId = playId;
        if (presenter != null) {
            presenter.setTargetId(playId);
        }
    }

    /** A new top-level comment goes first in the list. */
    public void onCommentAdded(String content, AddCommentBean bean) {
        // Replies, failed results and results without data leave the list unchanged.
        if (isReplyMode() || bean == null || !bean.isSuccess() || bean.getData() == null) {
            return;
        }
        // The new row is built locally from the typed text and the id in the result, so it shows
        // without a reload.
        comments.add(0, ownComment(content, bean.getData().getProfile_cid()));
        listAdapter.notifyDataSetChanged();
        updateTitle();
    }

    /** A reply only raises its parent's reply count here. */
    public void addReply(int count, String content, AddCommentBean bean, long parentId,
                         UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX toUser, Object extra,
                         String replyFrom) {
        // Only a loaded parent changes. The list is redrawn separately by notifyReplyAdded.
        for (CommentParentBean.DataBean.CommentParentItem item : comments) {
            if (item != null && item.getId() == parentId) {
                item.setSub_cnt(item.getSub_cnt() + count);
                break;
            }
        }
    }

    public void notifyReplyAdded() {
        listAdapter.notifyDataSetChanged();
    }

    public void onReplyAdded(String content, AddCommentBean bean) {
        // Clears the reply target, the row and the mode, so the next editor opens for a new
        // comment.
        replyTargetId = -1L;
        replyItem = null;
        commentMode = 0;
        listAdapter.notifyDataSetChanged();
    }

    /** Mirrors a like changed elsewhere (the out-comment switcher). */
    public void updateCommentFavor(long commentId, boolean favored) {
        for (CommentParentBean.DataBean.CommentParentItem item : comments) {
            if (item != null && item.getId() == commentId && item.getFavor() != null) {
                // Only a real change is applied, so the same event twice does not count twice. The
                // total is floored at 0: a total of 0 with an unlike stays 0.
                boolean was = item.getFavor().getHas_favor() == 1;
                if (was != favored) {
                    item.getFavor().setHas_favor(favored ? 1 : 0);
                    item.getFavor().setTotal(Math.max(0L, item.getFavor().getTotal() + (favored ? 1 : -1)));
                    listAdapter.notifyDataSetChanged();
                }
                // Stops at the first matching id, whether or not it changed.
                return;
            }
        }
    }

    private boolean isShowing() {
        return panel != null && panel.isShowing();
    }

    private CommentParentBean.DataBean.CommentParentItem ownComment(String content, long id) {
        CommentParentBean.DataBean.CommentParentItem item = new CommentParentBean.DataBean.CommentParentItem();
        UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX user = new UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX();
        // The session's mid marks the comment as mine (long press deletes it) even before the
        // profile has loaded; the profile gives the name only when it is this account's.
        user.setMid(UserSession.getMid());
        if (UserSession.getUser() != null && UserSession.getUser().getMid() == UserSession.getMid()) {
            user.setNick(UserSession.getUser().getNick());
            user.setHurl(UserSession.getUser().getHurl());
        }
        item.setUser(user);
        item.setTxt(content);
        item.setId(id);
        return item;
    }

    private void updateTitle() {
        if (titleView != null) {
            // For example, 20 rows with more pages reads "20+条评论", and an empty list reads "暂无评论".
            titleView.setText(comments.isEmpty() ? "暂无评论" : comments.size() + (hasMore ? "+" : "") + "条评论");
        }
    }

    private BottomSheetDialog buildPanel() {
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The sheet takes three fifths of the screen. On a 2000 px screen it is 1200 px tall and
        // its top rests at 800 px.
        int panelHeight = screenHeight * 3 / 5;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setPadding(0, dp(12), 0, dp(12));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(listAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads only when a downward scroll reaches the bottom and more
                // pages exist.
                if (hasMore && dy > 0 && !recyclerView.canScrollVertically(1) && presenter != null) {
                    presenter.loadComments(false);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView inputBar = new TextView(activity);
        inputBar.setText("说点什么...");
        inputBar.setTextColor(Color.GRAY);
        inputBar.setPadding(dp(16), dp(12), dp(16), dp(12));
        // The bottom bar always starts a new comment and drops any reply target left over from a
        // row tap.
        inputBar.setOnClickListener(v -> {
            setReplyTarget(-1L);
            setCommentMode(0);
            showInputSheet(true);
        });
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));
        BottomSheetBehavior.BottomSheetCallback slideCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // getTop is the room above the sheet. notifyPanelMoved clamps it between the
                // resting top and the screen height.
                notifyPanelMoved(bottomSheet.getTop(), screenHeight - panelHeight, screenHeight);
            }
        };
        dialog.setOnShowListener(d -> {
            // The sheet view exists only once the dialog is shown, so its behavior is configured
            // here. If the view is missing, setup and the first report are skipped.
            View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet == null) {
                return;
            }
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            // A peek height equal to the content height opens the sheet fully in one step.
            behavior.setPeekHeight(panelHeight);
            // Removing before adding keeps a single callback when the same dialog is shown again,
            // so each slide is reported once.
            behavior.removeBottomSheetCallback(slideCallback);
            behavior.addBottomSheetCallback(slideCallback);
            // Reports the resting position. For a 2000 px screen that is 800, with bounds 800 and
            // 2000.
            notifyPanelMoved(screenHeight - panelHeight, screenHeight - panelHeight, screenHeight);
        });
        dialog.setOnDismissListener((DialogInterface d) -> {
            // Closing reports the full screen height, the room left when no panel shows.
            notifyPanelMoved(screenHeight, screenHeight - panelHeight, screenHeight);
            if (stateListener != null) {
                stateListener.onPanelHidden();
            }
        });
        return dialog;
    }

    private void notifyPanelMoved(int height, int minHeight, int maxHeight) {
        if (panelListener != null) {
            // The height is clamped into [minHeight, maxHeight]. With bounds 800 and 2000, a top
            // of 700 is reported as 800.
            panelListener.onPanelMoved(Math.max(minHeight, Math.min(maxHeight, height)), minHeight, maxHeight);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 10 dp at density 1.75 is 17.5, stored as 18.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void toggleFavor(CommentParentBean.DataBean.CommentParentItem item) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(activity, "dynamicSharePage", "favor");
            return;
        }
        if (item.getFavor() == null) {
            return;
        }
        // The request asks for the opposite of the current state. The row changes only on success,
        // through updateCommentFavor, and the same item is then posted on the
        // player_comment_switcher bus.
        boolean favor = item.getFavor().getHas_favor() != 1;
        DiscoverApi.favorAlbumWithTotal("dynamicSharePage", favor, playId, userMid, item.getId(), success -> {
            if (success) {
                updateCommentFavor(item.getId(), favor);
                LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(10, item));
            }
        });
    }

    private void confirmDelete(CommentParentBean.DataBean.CommentParentItem item, int position) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除", "确认删除这条评论吗?");
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton("确定", v -> {
            dialog.dismiss();
            // The result of this request is handled by onParentCommentChanged.
            presenter.replyToParentComment(item, position, activity);
        });
        dialog.show();
    }

    @Override
    public void onCommentsLoaded(boolean success, boolean refresh, boolean hasMore,
                                 List<CommentParentBean.DataBean.CommentParentItem> list) {
        // A failed load keeps the current rows and hasMore unchanged.
        if (!success) {
            return;
        }
        this.hasMore = hasMore;
        // A refresh replaces the list and a later page appends to it. Null entries are skipped, so
        // a page can add fewer rows than it holds.
        if (refresh) {
            comments.clear();
        }
        if (list != null) {
            for (CommentParentBean.DataBean.CommentParentItem item : list) {
                if (item != null) {
                    comments.add(item);
                }
            }
        }
        // A reply target set before its row was loaded is resolved now that new rows are in.
        if (replyTargetId > 0 && replyItem == null) {
            setReplyTarget(replyTargetId);
        }
        listAdapter.notifyDataSetChanged();
        updateTitle();
    }

    /** The result of a delete started from the panel. */
    @Override
    public void onParentCommentChanged(boolean success, CommentParentBean.DataBean.CommentParentItem item, int position) {
        if (!success || item == null) {
            ToastUtils2.showShortToast("删除失败");
            return;
        }
        // Removes the row by object. The activity's comment total then drops by one, and the
        // removal is posted on the switcher bus.
        comments.remove(item);
        listAdapter.notifyDataSetChanged();
        updateTitle();
        activity.addCommentCount(-1);
        LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(4, item));
    }

    @Override
    public void onChildCommentChanged(boolean success, CommentChildBean.DataBean.CommentChildItem item, int position) {
    }

    @Override
    public void onCommentExpanded(CommentExpandBean expandBean, int position,
                                  List<CommentChildBean.DataBean.CommentChildItem> list) {
    }

    /** One row a comment: name, text, reply count and like count. */
    private final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return comments.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code with children in a fixed order: name, text, meta.
            // onBindViewHolder reads them back by index 0, 1 and 2, so the two must change
            // together.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView nick = new TextView(parent.getContext());
            nick.setTypeface(Typeface.DEFAULT_BOLD);
            TextView text = new TextView(parent.getContext());
            text.setTextColor(Color.BLACK);
            TextView meta = new TextView(parent.getContext());
            meta.setTextColor(Color.GRAY);
            row.addView(nick);
            row.addView(text);
            row.addView(meta, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CommentParentBean.DataBean.CommentParentItem item = comments.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            TextView nick = (TextView) row.getChildAt(0);
            TextView text = (TextView) row.getChildAt(1);
            TextView meta = (TextView) row.getChildAt(2);
            nick.setText(item.getUser() != null ? item.getUser().getNick() : "");
            text.setText(item.getTxt());
            long likes = item.getFavor() != null ? item.getFavor().getTotal() : 0L;
            boolean liked = item.getFavor() != null && item.getFavor().getHas_favor() == 1;
            // For example, 3 replies, liked, with 12 likes reads "3条回复   ♥ 12". With no replies
            // the count part is left out.
            meta.setText((item.getSub_cnt() > 0 ? item.getSub_cnt() + "条回复   " : "") + (liked ? "♥ " : "♡ ") + likes);
            // Only the row matching highlightId gets the tint. Other rows are reset, because rows
            // are recycled.
            row.setBackgroundColor(item.getId() == highlightId ? 0xFFFFF6E0 : Color.TRANSPARENT);
            meta.setOnClickListener(v -> toggleFavor(item));
            // Listeners are set on every bind, so a recycled row acts on its current item.
            row.setOnClickListener(v -> {
                setReplyTarget(item.getId());
                setCommentMode(1);
                showInputSheet(true);
            });
            row.setOnLongClickListener(v -> {
                // Only rows whose author mid equals the session mid can be deleted, and for others
                // the long press is not consumed. The position is read at press time, so it
                // follows rows inserted since binding.
                if (item.getUser() != null && item.getUser().getMid() == UserSession.getMid()) {
                    confirmDelete(item, holder.getAdapterPosition());
                    return true;
                }
                return false;
            });
        }
    }
}
