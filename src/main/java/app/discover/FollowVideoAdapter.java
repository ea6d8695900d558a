/*
 * Binds the items of a followed-users feed into rows of a RecyclerView and routes taps on each row
 * to profile pages, comment input, the share dialog, the detail screen and like or unlike
 * requests. Each item is either a published album or, when its type is 2, a comment on an album,
 * and the two kinds differ in text, title weight and which favor data drives the like button.
 * onBindViewHolder stores each row's position in its holder, and every click branch uses that
 * position to look the item up in the shared videoList. Taps on add-comment and like also record
 * the holder in lastHolder, so clickComment and clickLike can repeat that tap later. The holder's
 * static helpers and LikeResultCallback reach the adapter's pageName and trace values through
 * getAdapter when they update like counts and report statistics.
 */
package app.discover;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lib.emoji.EmojiInputActivity;
import cn.garbevel.lib.emoji.bean.CommentExtraInfo;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;

import app.draft.MiscUtils;
import app.account.UserSession;
import app.home.util.EmojiSpanBuilder;
import app.home.util.EmojiVersionChecker;
import app.home.util.ViewUtil2;
import statistics.report.StatisticsReporter;
import callbacks.AlbumUnfavorCallback;
import callbacks.CommentFavorCallback;
import callbacks.CommentUnfavorCallback;

import java.util.ArrayList;
import java.util.List;

public final class FollowVideoAdapter extends RecyclerView.Adapter {
    /**
     * Tracking info handed to the login screen when a logged-out user taps add-comment; it stays
     * null until setCommentLoginInfo is called.
     */
    private TrackLoginInfo commentLoginInfo;

    private Activity activity;
    private Lifecycle lifecycle;
    /**
     * Holds the caller's list itself, so items the caller adds or removes show up in getItemCount
     * and the next bind; it must not be null.
     */
    private List<UserTrendsBean.DataBean.VideoInfo> videoList;
    /**
     * Holder whose add-comment or like control was tapped last; it stays null until the first such
     * tap, and until then clickComment and clickLike do nothing.
     */
    private FollowViewHolder lastHolder;
    /**
     * Compared with "follow" to choose between album and comment favor handling, and also passed
     * to activities, dialogs and statistics.
     */
    @PageConfig.Page String pageName;

    private String shareFrom;
    /**
     * Tracking info handed to the login screen when a logged-out user taps like.
     */
    private TrackLoginInfo favorLoginInfo;

    /**
     * The raw ArrayList is stored unchecked as the video list, with no copy, and the listener is
     * kept for the thumbnail and comment taps.
     */
    public FollowVideoAdapter(FragmentActivity activity, Lifecycle lifecycle, ArrayList arrayList, @PageConfig.Page String pageName,  OnItemActionListener listener, String shareFrom) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.videoList = arrayList;
        this.pageName = pageName;
        this.listener = listener;
        this.shareFrom = shareFrom;
    }



    /**
     * Declares no methods; the thumbnail and comment click branches cast the listener to
     * FollowFragment to open the detail screen, so a non-null listener is expected to be that
     * fragment.
     */
    public interface OnItemActionListener {

    }

    private final OnItemActionListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params in the layout apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_item_layout, parent, false);
        return new FollowViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Repeats the add-comment tap on the last holder, so it runs the login check, the
     * comment-enabled check and the input choice again for the item at that holder's stored
     * position.
     */
    public void clickComment() {
        if (lastHolder != null) {
            lastHolder.onClick(lastHolder.addCommentText);
        }
    }

    /**
     * Repeats the like tap on the last holder; like a real tap, it is dropped if it comes within
     * 800 ms of an earlier throttled tap.
     */
    public void clickLike() {
        if (lastHolder != null) {
            lastHolder.onClick(lastHolder.likeLayout);
        }
    }


    public void setCommentLoginInfo(TrackLoginInfo commentLoginInfo) {
        this.commentLoginInfo = commentLoginInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FollowViewHolder instances.
        FollowViewHolder followViewHolder = (FollowViewHolder) holder;
        UserTrendsBean.DataBean.VideoInfo videoInfo = videoList.get(position);
        ExtensionBean extension = videoInfo.getExtension();
        // Type 2 marks a comment on an album: the title shows the comment text in normal weight,
        // and an extra row shows the album owner's nick and the album title.
        if (videoInfo.getType() == 2) {
            // 评论影集视频
            followViewHolder.niceIcon.setDefaultValue(-1, "非佳作");
            followViewHolder.commentVideoLayout.setVisibility(View.VISIBLE);
            Spannable highlightedText = EmojiSpanBuilder.buildEmojiSpannable(followViewHolder.titleText, videoInfo.getTxt());

            followViewHolder.titleText.setText(highlightedText);
            followViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            followViewHolder.userHintText.setText("评论了影集");
            if (videoInfo.getAlbum_user() != null) {
                // Falls back to a bare "@" when there is no album owner, so a recycled row never
                // shows the previous item's nick.
                followViewHolder.commentUserText.setText("@" + videoInfo.getAlbum_user().getNick());
            } else {
                followViewHolder.commentUserText.setText("@");
            }
                followViewHolder.commentTitleText.setText(videoInfo.getTitle());
        }else {
            followViewHolder.commentVideoLayout.setVisibility(View.GONE);
            // The featured type arrives as a string and is parsed to the int the icon expects;
            // without featured info the icon gets the same -1 default as comment items.
            if (videoInfo.getFeatured_info() != null) {
                PlayDetailBean.PlayerDetail.FeaturedInfo featuredInfo = videoInfo.getFeatured_info();
                followViewHolder.niceIcon.setDefaultValue(Integer.parseInt(featuredInfo.getFeatured_type()), featuredInfo.getDesc());
            } else {
                followViewHolder.niceIcon.setDefaultValue(-1, "非佳作");
            }
            Spannable highlightedText = EmojiSpanBuilder.buildEmojiSpannable(followViewHolder.titleText, videoInfo.getTitle());

            followViewHolder.titleText.setText(highlightedText);
            followViewHolder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            followViewHolder.userHintText.setText("发布了影集");
        }

        if (videoInfo.getUser() != null) {
            followViewHolder.userNameText.setText(videoInfo.getUser().getNick());
            GlideUtils.loadCircleImage(followViewHolder.userAvatar, videoInfo.getUser().getHurl());
            if (videoInfo.getUser().getVip() != null) {
                followViewHolder.vipIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(followViewHolder.vipIcon, videoInfo.getUser().getVip().getPic_url());
            } else {
                followViewHolder.vipIcon.setVisibility(View.GONE);
            }
        }
        // Draws the thumbnail with a 2 dp corner radius, converted to pixels for the current
        // screen density.
        GlideUtils.loadRoundImage(followViewHolder.thumbView, videoInfo.getUrl(),
                (int) ViewUtil2.dpToPx(2.0F));

        // True when the item has album favor data or, for a comment item outside the follow page,
        // comment favor data. For example, a type-2 item on the "follow" page with only comment
        // favor gives false, so the button shows unfavored and the count is hidden.
        boolean isData = videoInfo.getFavor() != null || (videoInfo.getType() == 2 && videoInfo.getComment_favor() != null && !TextUtils.equals(pageName,"follow"));

        if (isData) {
            // Repeats the comment-favor test to pick which state drives the button; in the else
            // branch getFavor() cannot be null, because isData was true without the comment-favor
            // case.
            if (videoInfo.getType() == 2 && videoInfo.getComment_favor() != null && !TextUtils.equals(pageName,"follow")) {
                if (1 == videoInfo.getComment_favor().getHas_favor()) {
                    followViewHolder.likeButton.showFavored();
                }else {
                    followViewHolder.likeButton.showUnfavored();
                }
            } else {
                if (1 == videoInfo.getFavor().getHas_favor()) {
                    followViewHolder.likeButton.showFavored();
                }else {
                    followViewHolder.likeButton.showUnfavored();
                }
            }
            // The count always comes from the album favor total, even for comment items; with no
            // favor data or a total of 0, both the count and its divider are hidden.
            if (videoInfo.getFavor() != null && videoInfo.getFavor().getTotal() > 0) {
                followViewHolder.likeCountText.setVisibility(View.VISIBLE);
                followViewHolder.likeCountDivider.setVisibility(View.VISIBLE);
                followViewHolder.likeCountText.setText(MiscUtils.formatCapped((int)videoInfo.getFavor().getTotal()) + "人赞过");
            } else {
                followViewHolder.likeCountText.setVisibility(View.GONE);
                followViewHolder.likeCountDivider.setVisibility(View.GONE);
            }
        }else {
            followViewHolder.likeButton.showUnfavored();
            followViewHolder.likeCountText.setVisibility(View.GONE);
            followViewHolder.likeCountDivider.setVisibility(View.GONE);
        }

        // When comments are switched off, the count text shows the closed notice, add-comment is
        // hidden and the listeners are cleared so these taps do nothing. Clearing them is needed
        // because a recycled holder may still carry listeners from an earlier bind.
        if (extension != null && !extension.isComment_enabled()) {
            followViewHolder.commentCountText.setVisibility(View.VISIBLE);
            followViewHolder.commentCountText.setText("评论功能已关闭");
            followViewHolder.addCommentText.setVisibility(View.GONE);
            followViewHolder.commentCountText.setOnClickListener(null);
            followViewHolder.commentIcon.setImageResource(R.drawable.follow_comment_unable_icon);
            followViewHolder.commentIcon.setOnClickListener(null);
            followViewHolder.commentText.setTextColor(Color.parseColor("#CCCCCC"));
            followViewHolder.commentText.setOnClickListener(null);
            followViewHolder.commentLayout.setOnClickListener(null);
        } else {
            // Shows "view all N comments" only when there is at least one comment; a zero count
            // hides the line.
            if (videoInfo.getComment_count() > 0) {
                followViewHolder.commentCountText.setVisibility(View.VISIBLE);
                followViewHolder.commentCountText.setText("查看全部" + MiscUtils.formatCapped((int)videoInfo.getComment_count()) + "条评论");
            } else {
                followViewHolder.commentCountText.setVisibility(View.GONE);
            }

            // Restores visibility and listeners that an earlier bind of a comments-off item may
            // have removed from this recycled holder.
            followViewHolder.addCommentText.setVisibility(View.VISIBLE);
            followViewHolder.commentCountText.setOnClickListener(followViewHolder);
            followViewHolder.commentIcon.setImageResource(R.drawable.follow_comment_icon);
            followViewHolder.commentIcon.setOnClickListener(followViewHolder);
            followViewHolder.commentText.setTextColor(Color.parseColor("#ff444444"));
            followViewHolder.commentText.setOnClickListener(followViewHolder);
            followViewHolder.commentLayout.setOnClickListener(followViewHolder);
        }


        followViewHolder.createTimeText.setText(DataUtils.getTimeFormatText(videoInfo.getT()));
        // The position as of this bind; every click branch indexes videoList with it, so it only
        // tracks the row correctly while items keep their positions until the next bind.
        followViewHolder.position = position;
    }

    public void setFavorLoginInfo(TrackLoginInfo favorLoginInfo) {
        this.favorLoginInfo = favorLoginInfo;
    }

    /**
     * Trace values passed on to comment input, the share dialog and every favor statistics event;
     * they stay null until setTraceParams is called.
     */
    String traceId;
    String traceExtra;

    /**
     * 设置跟踪参数
     *
     * @param traceId    跟踪 ID
     * @param traceExtra 跟踪附加信息
     */
    public void setTraceParams(String traceId, String traceExtra) {
        this.traceId = traceId;
        this.traceExtra = traceExtra;
    }

    /**
     * TextUtils.equals handles null, so a null page name counts as not the follow page.
     */
    static boolean isFollowPage(FollowVideoAdapter adapter) {
        return TextUtils.equals(adapter.pageName, "follow");
    }

    /**
     * Acts as the click listener for all of its row's clickable views and chooses the action by
     * view id in onClick.
     */
    public final class FollowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // adapter position of the item bound to this holder
        protected int position;
        protected FrameLayout containerLayout;
        protected TextView titleText;
        protected XngPrepareView prepareView;
        protected ImageView userAvatar;
        protected ImageView vipIcon;
        protected ThumbUpWidget likeButton;
        protected TextView likeText;
        protected TextView addCommentText;
        protected ImageView thumbView;
        protected TextView userNameText;
        protected TextView likeCountText;
        protected View likeCountDivider;
        public TextView commentCountText;
        protected TextView createTimeText;
        protected TextView shareText;
        protected ImageView shareIcon;
        protected ImageView commentIcon;
        protected TextView commentText;
        protected NiceIconView niceIcon;
        protected TextView commentUserText;
        protected TextView commentTitleText;
        protected TextView userHintText;
        protected LinearLayout commentVideoLayout;
        protected LinearLayout likeLayout;
        protected LinearLayout commentLayout;
        protected LinearLayout shareLayout;

        FollowViewHolder(View view) {
            super(view);
            this.containerLayout = view.findViewById(R.id.follow_item_container_fl);
            this.titleText = view.findViewById(R.id.follow_item_video_title_tv);
            this.prepareView = view.findViewById(R.id.follow_item_prepare_view);
            this.userAvatar = view.findViewById(R.id.follow_item_user_iv);
            this.vipIcon = view.findViewById(R.id.follow_item_user_vip_iv);
            this.likeButton = view.findViewById(R.id.follow_item_like_tu);
            this.likeText = view.findViewById(R.id.follow_item_like_tv);
            this.addCommentText = view.findViewById(R.id.follow_item_add_comment_tv);
            // The thumbnail is looked up inside the prepare view rather than the row root, because
            // it sits in that view's own hierarchy.
            this.thumbView = prepareView.findViewById(R.id.thumb);
            this.userNameText = view.findViewById(R.id.follow_item_user_tv);
            this.likeCountText = view.findViewById(R.id.follow_item_like_count_tv);
            this.likeCountDivider = view.findViewById(R.id.follow_item_like_count_dl);
            this.commentCountText = view.findViewById(R.id.follow_item_comment_count_tv);
            this.createTimeText = view.findViewById(R.id.follow_item_create_time_tv);
            this.shareText = view.findViewById(R.id.follow_item_share_tv);
            this.shareIcon = view.findViewById(R.id.follow_item_share_iv);
            this.commentIcon = view.findViewById(R.id.follow_item_comment_iv);
            this.commentText = view.findViewById(R.id.follow_item_comment_tv);
            this.niceIcon = view.findViewById(R.id.follow_item_video_nice_icon);
            this.commentUserText = view.findViewById(R.id.follow_item_video_comment_user_tv);
            this.commentTitleText = view.findViewById(R.id.follow_item_video_comment_title_tv);
            this.userHintText = view.findViewById(R.id.follow_item_user_hin_tv);
            this.commentVideoLayout = view.findViewById(R.id.follow_item_video_comment_ll);
            this.likeLayout = view.findViewById(R.id.follow_item_like_ll);
            this.commentLayout = view.findViewById(R.id.follow_item_comment_ll);
            this.shareLayout = view.findViewById(R.id.follow_item_share_ll);
            // Only views whose listener never changes are wired here; the comment icon, text,
            // count and layout are wired in onBindViewHolder because they are switched off for
            // items with comments disabled.
            addCommentText.setOnClickListener(this);
            // Tagging the row with its holder lets code that only has the item view get the holder
            // back.
            view.setTag(this);
            thumbView.setOnClickListener(this);
            userAvatar.setOnClickListener(this);
            userNameText.setOnClickListener(this);
            shareText.setOnClickListener(this);
            shareIcon.setOnClickListener(this);
            likeButton.setOnClickListener(this);
            likeText.setOnClickListener(this);
            commentUserText.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
        }

        public final FrameLayout getContainerLayout() {
            return this.containerLayout;
        }

        public final XngPrepareView getPrepareView() {
            return this.prepareView;
        }

        /**
         * Returns the position stored at the last bind, not RecyclerView's live adapter position.
         */
        public final int getBoundPosition() {
            return this.position;
        }


        @Override
        public final void onClick(View view) {
            // Avatar or name tap: opens the author's profile only when the item has a user and
            // hide_u is false.
            if (view.getId() == R.id.follow_item_user_iv || view.getId() == R.id.follow_item_user_tv) {
                final UserTrendsBean.DataBean.VideoInfo info = videoList.get(position);
                if (info.getUser() != null) {
                    if (!info.isHide_u()) {
                        long mid = info.getUser().getMid();
                        PersonMainActivity.startWithFrom(activity, pageName, mid, "authorProfile");
                    }
                }
            } else if (view.getId() == R.id.follow_item_add_comment_tv) {
                // 评论视频
                final UserTrendsBean.DataBean.VideoInfo info = videoList.get(position);
                // Recorded before the login check, so clickComment can repeat this tap after the
                // user returns logged in.
                lastHolder = this;
                // 检测登录
                if (!UserSession.isLoggedIn()) {
                    // 登录中间页
                    LoginActivity.startWithTrackInfo(activity, pageName, "comment", commentLoginInfo);
                    return;
                }
                // The null check comes after the login redirect, so a logged-out user is sent to
                // login even for a null item.
                if (info == null) return;

                ExtensionBean bean = info.getExtension();
                if (bean != null && !bean.isComment_enabled()) {
                    // 评论功能关闭
                    ToastUtils2.showShortToast(bean.getComment_tip());
                    return;
                }
                if (info.getUser() != null) {
                    long mid = info.getUser().getMid();
                    // Uses the newer emoji input screen when the emoji check passes and the older
                    // input widget otherwise. Both get the comment id only for a type-2 item
                    // outside the follow page; otherwise they get 0.
                    if (EmojiVersionChecker.isEmojiLatest()) {

                        CommentExtraInfo extra = new CommentExtraInfo(info.getId(), mid,
                                info.getType() == 2 && !isFollowPage(FollowVideoAdapter.this) ? info.getComment_id() : 0L,
                                info.getAlbum_id(), pageName, false, false, "",
                                null, "", "",traceId,traceExtra,"", "");
                        // Copies the row position into the extra, and the screen is started for a
                        // result with request code 888.
                        extra.position = position;
                        EmojiInputActivity.start(activity, extra, 888);
                    } else {
                        InputCommentwidget commentwidget = InputCommentwidget.show(activity, "", pageName);
                        commentwidget.resetCommentData(info.getId(), mid, info.getType() == 2 && !isFollowPage(FollowVideoAdapter.this)  ? info.getComment_id() : 0L, info.getAlbum_id(), "", false, "", null,traceId,traceExtra);
                        // Attaches a CommentCountUpdater for this holder and item as the widget's
                        // cancel listener.
                        commentwidget.setCancelListener(new CommentCountUpdater(this, info));
                    }
                }
            } else if (view.getId() == R.id.follow_item_share_iv || view.getId() == R.id.follow_item_share_tv || view.getId() == R.id.follow_item_share_ll) {
                // Share tap: a share-disabled item shows its tip instead. The item's share info
                // object is filled in place with the album and item ids before the dialog opens,
                // and the dialog opens only when the item has a user.
                final UserTrendsBean.DataBean.VideoInfo info = videoList.get(position);
                if (info == null) return;
                ExtensionBean bean = info.getExtension();
                if (bean != null && !bean.isShare_enabled()) {
                    ToastUtils2.showShortToast(bean.getShare_tip());
                    return;
                }
                ShareInfo aboutVo = info.getShare_info();
                aboutVo.setAlbum_id(info.getAlbum_id());
                aboutVo.setId(info.getId());

                if (info.getUser() != null) {

                    long mid = info.getUser().getMid();
                    ShareWidget.showExtendedShareDialog(activity, lifecycle, aboutVo, mid, pageName, "", "", null, "", false,traceId,traceExtra,shareFrom);
                }
            } else if (view.getId() == R.id.thumb) {
                // Thumbnail taps open the detail screen without playback, while the comment
                // controls below open it and start playback; with no listener both do nothing.
                if(listener!=null) {
                    final UserTrendsBean.DataBean.VideoInfo info = videoList.get(position);
                    ((FollowFragment)listener).openDetailWithoutPlay(position);
                }
            } else if (view.getId() == R.id.follow_item_comment_iv || view.getId() == R.id.follow_item_comment_tv || view.getId() == R.id.follow_item_comment_count_tv|| view.getId() == R.id.follow_item_comment_ll) {
                if(listener!=null) {
                    final UserTrendsBean.DataBean.VideoInfo info = videoList.get(position);
                    ((FollowFragment)listener).openDetailAndPlay(position);
                }

            } else if (view.getId() == R.id.follow_item_like_tu || view.getId() == R.id.follow_item_like_tv ||view.getId() == R.id.follow_item_like_ll) {
                // Drops taps that come within 800 ms of the previous throttled tap, which keeps a
                // double tap from sending two favor requests.
                if (ViewUtil2.isThrottled(800L)) {
                    return;
                }
                final UserTrendsBean.DataBean.VideoInfo info = videoList.get(position);
                // Recorded after the throttle check, so a throttled tap does not change which
                // holder clickLike repeats.
                lastHolder = this;
                if (info != null) {
                    // 检测登录
                    if (!UserSession.isLoggedIn()) {
                        // 登录中间页
                        LoginActivity.startWithTrackInfo(activity, "profilePage", "favor", favorLoginInfo);
                        return;
                    }

                    ExtensionBean bean = info.getExtension();
                    if (bean != null && !bean.isPraise_enabled()) {
                        ToastUtils2.showShortToast(bean.getPraise_tip());
                        return;
                    }

                    if (info.getUser() != null) {
                        long mid = info.getUser().getMid();
                        // The next action comes from the button's shown state, not from the item's
                        // favor data, so it follows whatever the button last showed.
                        if (likeButton.isFavored()) {
                            // Comment items outside the follow page are handled by comment id,
                            // with the album owner's mid, or the item id when there is no owner,
                            // as the second id.
                            if (info.getType() == 2 && !isFollowPage(FollowVideoAdapter.this)) {
                                long id = info.getAlbum_user() == null ? info.getId() : info.getAlbum_user().getMid();
                                likeButton.cancelFavor(pageName, info.getId(), id, info.getComment_id(), new CommentUnfavorCallback(2, this, info));
                            } else {
                                long id = info.getId();
                                // On the follow page the album request uses the item's profile id
                                // instead of its own id; -1 means no comment is involved.
                                if (isFollowPage(FollowVideoAdapter.this)) {
                                    id = info.getProfile_id();
                                }
                                likeButton.cancelFavor(pageName, id, mid, -1L, new AlbumUnfavorCallback(3, this, info));
                            }
                        } else {
                            // The thumb report is sent before the favor request, so it is made
                            // whether or not the request succeeds.
                            MiscUtils.reportThumb(info.getId(), info.getAlbum_id(), pageName);
                            if (info.getType() == 2 && !isFollowPage(FollowVideoAdapter.this)) {
                                long id = info.getAlbum_user() == null ? info.getId() : info.getAlbum_user().getMid();
                                likeButton.doFavor(pageName, info.getId(), id, info.getComment_id(), new CommentFavorCallback(1, this, info));
                            } else {
                                long id = info.getId();
                                if (isFollowPage(FollowVideoAdapter.this)) {
                                    id = info.getProfile_id();
                                }

                                // LikeResultCallback raises the like count and reports the
                                // statistics event once this request succeeds.
                                likeButton.doFavor(pageName, id, mid, -1L, new LikeResultCallback(this, info));
                            }
                        }
                    }
                }
            } else if (view.getId() == R.id.follow_item_video_comment_user_tv) {
                final UserTrendsBean.DataBean.VideoInfo info = videoList.get(position);
                if (!info.isHide_u() && info.getAlbum_user() != null) {
                    // Items without an album user do not open a profile.
                    long mid = info.getAlbum_user().getMid();
                    PersonMainActivity.startWithFrom(activity, pageName, mid, "trendsList");
                }
            }
        }

        /**
         * Gives the static helpers and LikeResultCallback, which only hold a holder, access to the
         * adapter's page name and trace values.
         */
        FollowVideoAdapter getAdapter() {
            return FollowVideoAdapter.this;
        }

        /**
         * Applies an unlike when b is true: lowers the album favor total by one, clamped at zero,
         * updates the count text and reports an album unfavor event. For example, a total of 1
         * becomes 0 and shows "0人赞过". When b is false nothing changes.
         */
        public static void undoFavor(FollowViewHolder holder, UserTrendsBean.DataBean.VideoInfo info, boolean b) {
            FollowVideoAdapter adapter = holder.getAdapter();
            if (b) {
                try {
                    if (info.getFavor() != null) {
                        long total = info.getFavor().getTotal() - 1;
                        if (total < 0) {
                            total = 0;
                        }
                        info.getFavor().setTotal(total);
                        holder.likeCountText.setText(MiscUtils.formatCapped((int)total) + "人赞过");
                    }
                    StatisticsReporter.reportFavorEvent(adapter.pageName, "album", info.getAlbum_id(), info.getId(), "", "", null, false,false,info.getAlbum_id(),adapter.traceId,adapter.traceExtra);
                } catch (Exception e) {
                    xLog.v("FollowVideoRecyclerViewAdapter", e.getMessage() + "");
                }
            }
        }

        /**
         * Reports only a comment favor event (favor flag true, keyed by comment id) when b is
         * true; the like count text is left alone.
         */
        public static void reportCommentFavor(FollowViewHolder holder, UserTrendsBean.DataBean.VideoInfo info, boolean b) {
            FollowVideoAdapter adapter = holder.getAdapter();
            if (b) {
                try {
                    StatisticsReporter.reportFavorEvent(adapter.pageName, "comment", info.getAlbum_id(), info.getId(), "", "", null, false,true,info.getComment_id(),adapter.traceId,adapter.traceExtra);
                } catch (Exception e) {
                    xLog.v("FollowVideoRecyclerViewAdapter", e.getMessage() + "");
                }
            }
        }

        /**
         * Same as reportCommentFavor but reports the comment unfavor event, with the favor flag
         * false.
         */
        public static void reportCommentUnfavor(FollowViewHolder holder, UserTrendsBean.DataBean.VideoInfo info, boolean b) {
            FollowVideoAdapter adapter = holder.getAdapter();
            if (b) {
                try {
                    StatisticsReporter.reportFavorEvent(adapter.pageName, "comment", info.getAlbum_id(), info.getId(), "", "", null, false,false,info.getComment_id(),adapter.traceId,adapter.traceExtra);
                } catch (Exception e) {
                    xLog.v("FollowVideoRecyclerViewAdapter", e.getMessage() + "");
                }
            }
        }

    }
}
