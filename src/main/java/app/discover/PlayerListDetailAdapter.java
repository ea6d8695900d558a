/*
 * Binds a RecyclerView list of playable video detail items and forwards most user actions on each
 * page to the host activity. For each item, onBindViewHolder either shows only the alternate
 * container or fills in the cover, author row, counters, title, description, template and topic
 * rows, and error overlay, and wires every click to a static helper. Those helpers take the
 * adapter as their first argument and mostly cast host to PlayerListDetailActivity. One
 * adapter-wide flag, detailLoading, holds the expanded or collapsed state of the description card
 * for all rows, so expand and collapse clicks must stay in step with resetLoading. Praise, follow
 * and comment-input actions check the login session first, then call the network APIs or open an
 * input screen.
 */
package app.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserApi;
import app.account.UserSession;
import app.discover3.CommentAbTestHelper;
import app.discover3.DiscoverApi;
import app.draft.MiscUtils;
import app.home.util.EmojiVersionChecker;
import app.pageforward.PageForwardHelper;
import app.preload.PreloadManager;
import statistics.report.StatisticsReporter;
import view.UserProfileCallbacks;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.DisplayUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lib.emoji.EmojiInputActivity;
import cn.garbevel.lib.emoji.bean.CommentExtraInfo;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerVerticalCommentSwitcher;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean;
import cn.garbevel.lanvabex.discover.bean.PlayerOutCommentBean;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;
import cn.garbevel.lanvabex.discover.comment.MarqueeView;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;
import cn.garbevel.lanvabex.me.bean.AnchorIdentityBean;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import cn.garbevel.lanvabex.widget.player.XngPlayerListPrepareView;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;
import cn.lanvabex.lib.widget.CustomScrollView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;

/**
 * Implements UserProfileCallbacks with empty bodies; the holder type is cast to
 * PlayerDetailViewHolder wherever a RecyclerView.ViewHolder arrives, because onCreateViewHolder
 * creates only that type.
 */
public final class PlayerListDetailAdapter extends RecyclerView.Adapter implements UserProfileCallbacks {
    private Context context;
    /**
     * Held by reference from the constructor, so changes the caller makes to the list show here; a
     * caller that changes it must also notify the adapter so positions stay valid.
     */
    private List<PlayerListDetailBean.TypePlayerDetail> items;
    /**
     * Typed as the empty DetailHost, yet every action cast it to PlayerListDetailActivity, so the
     * object passed in must be that activity or the first click throws ClassCastException.
     */
    DetailHost host;
    /**
     * Extra bottom margin for the description card in pixels; values of zero or less leave the
     * layout's own margin untouched.
     */
    private int bottomMargin;
    String sharePageName;
    String statsGroup;
    String statsSource;
    /**
     * Author id used for a new comment when the item has no user object.
     */
    private long defaultMid;
    boolean statsFlag;
    /**
     * Fallback A/B parameter map, used by resolveAbMap when an item carries no map of its own;
     * null until setAbMap is called.
     */
    private HashMap abMap;
    /**
     * Labels for the three finish-page buttons; setFinishButton maps only a few known labels to an
     * icon and text.
     */
    private String sourceFirst = "";
    private String sourceSecond = "";
    private String sourceThird = "";
    /**
     * When true, the cover image uses the item's first-frame URL instead of its main URL.
     */
    private boolean useFirstFrame;
    /**
     * Shared expanded flag for the description card: true after togglePlay has expanded a card and
     * until a collapse path flips it back. It is not kept per row.
     */
    private boolean detailLoading = false;
    /**
     * Set by loadFlags from the out-comment setting; when true the expand button is hidden and
     * expand clicks open the comment list instead.
     */
    private boolean restrictedMode;
    /**
     * Chooses the dynamic or static key for send and click statistics; set by updateCommentHint
     * and reset to false by hideMarquee.
     */
    private boolean dynamicMode;
    /**
     * Out-comment configuration loaded by loadFlags; showOutComment reads only its title and uses
     * a default label when it is null or the title is empty.
     */
    private PlayerOutCommentBean outCommentBean;
    /**
     * Main-thread handler used to delay layout work by 300 ms until views have been measured.
     */
    private Handler handler = new Handler();



    /**
     * Stores the arguments without copying. The share page name is fixed, and abMap, the margin
     * and the sources stay at their defaults until their setters run.
     */
    public PlayerListDetailAdapter(List items, DetailHost host,Context context,
            long defaultMid, boolean statsFlag,
            String statsGroup, String statsSource){
        this.items = items;
        this.sharePageName = "dynamicSharePage";
        this.context = context;
        this.host = host;
        this.statsGroup = statsGroup;
        this.statsSource = statsSource;
        this.defaultMid = defaultMid;
        this.statsFlag = statsFlag;
    }

    // 实现方法
    @Override
    public void showAnchorIdentity(AnchorIdentityBean anchorIdentityBean) {

    }

    /**
     * Like showAnchorIdentity above, this profile callback and the two below deliberately do
     * nothing in this adapter.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void showNoAnchor() {

    }

    @Override
    public void onLoadStart() {

    }

    /**
     * Empty marker type; nothing here calls through it, and the code casts host to the activity
     * instead.
     */
    public interface DetailHost {
    }


    @Override
    public int getItemCount() {
        // One page per list entry, including entries that bind only the alternate container.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Becomes 1 when the item cannot play, which shows the error overlay; no other value is
        // set.
        int errorFlag = 0;
        PlayerDetailViewHolder holders = (PlayerDetailViewHolder) holder;
        Log.d("PlayerListDetailAdapter", "onBindViewHolder: " + position);
        // rec_type 为 2 时只显示广告容器
        if (items.get(position).getRec_type() == 2) {
            // An item with rec_type 2 shows only the alternate container and hides the player
            // views. The position is still stored so detach handling can find the item, but no
            // listeners are set.
            holders.adContainer.setVisibility(View.VISIBLE);
            holders.container.setVisibility(View.GONE);
            holders.prepareView.setVisibility(View.GONE);
            holders.position = position;
            return;
        }
        // Undo the rec_type 2 visibility, because a recycled holder may have been bound to such an
        // item before.
        holders.adContainer.setVisibility(View.GONE);
        holders.container.setVisibility(View.VISIBLE);
        holders.prepareView.setVisibility(View.VISIBLE);
        // Applied on every bind, so a margin set through setBottomMargin reaches each card as it
        // is bound.
        applyBottomMargin(holders.storeCard);
        // Everything from the cover image onward reads this detail and its user, favor and
        // extension objects, so a normal item must provide all of them.
        PlayDetailBean.PlayerDetail playerDetail = items.get(position).getPlayerDetail();
        holders.position = position;
        // An item cannot play when its URL is empty, or when its extension card exists and says
        // play is disabled.
        if ((playerDetail != null && TextUtils.isEmpty(playerDetail.getUrl())) || (playerDetail != null && playerDetail.getExtension() != null && playerDetail.getExtension().getCard() != null && playerDetail.getExtension().getCard() !=null && !playerDetail.getExtension().getCard().isPlay_enabled())) {
            errorFlag = 1;
        }
        if (errorFlag != 0) {
            holders.errorLayout.setVisibility(View.VISIBLE);
            String error_tip = "";
            // The tip is picked in order. An empty URL gives the URL-missing string resource.
            // Otherwise a card with play disabled gives that card's own play_tip text, for example
            // a URL present with isPlay_enabled false shows getPlay_tip().
            if ( playerDetail != null && TextUtils.isEmpty(playerDetail.getUrl())) {
                error_tip = BaseApplication.getInstance().getResources().getString(R.string.player_list_detail_adapter_error_url_null);
            } else if ( playerDetail != null && playerDetail.getExtension() != null && playerDetail.getExtension().getCard() != null && playerDetail.getExtension().getCard() !=null && !playerDetail.getExtension().getCard().isPlay_enabled()) {
                error_tip = playerDetail.getExtension().getCard().getPlay_tip();
            } else {
                error_tip = BaseApplication.getInstance().getResources().getString(R.string.player_list_detail_adapter_error);
            }
            holders.errorText.setText(error_tip);
        } else {
            // Reset for recycled holders that last showed an error page.
            holders.errorLayout.setVisibility(View.GONE);

        }

        // Preload is keyed by adapter position and the v_url; onViewDetachedFromWindow removes the
        // same URL later.
        if (playerDetail != null && !TextUtils.isEmpty(playerDetail.getV_url())) {
            PreloadManager.getInstance(BaseApplication.getInstance()).preload(position, playerDetail.getV_url());
        }
        // useFirstFrame picks the thumbnail source: true loads getFirst_frame(), false loads
        // getUrl().
        GlideUtils.loadImagePlayer(holders.prepareView.getThumb(), useFirstFrame ? playerDetail.getFirst_frame() : playerDetail.getUrl());
        // Round avatar with a 2-unit white border, as passed to GlideUtils.
        GlideUtils.loadCircleImageWithBorder(holders.headIcon, playerDetail.getUser().getHurl(), 2, context.getResources().getColor(R.color.white));
        holders.nickName.setText(playerDetail.getUser().getNick());
        // has_favor 0 means not liked and shows the unlike icon; any other value shows the liked
        // icon.
        holders.favorIcon.setImageResource(playerDetail.getFavor().getHas_favor() == 0 ? R.drawable.play_detail_unlike_icon : R.drawable.like_icon);
        // A zero total shows a fixed label instead of "0". A non-zero total shows the
        // server-formatted string only when it contains the 万 (ten-thousand) unit, for example
        // total_f "2.3万" shows as is, while total 42 shows "42".
        if (playerDetail.getFavor().getTotal() == 0) {
            holders.favorText.setText("点赞");
        } else {
            holders.favorText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(playerDetail.getFavor().getTotal_f()) && playerDetail.getFavor().getTotal_f().contains("万")) {
                holders.favorText.setText(playerDetail.getFavor().getTotal_f());
            } else {
                holders.favorText.setText(String.valueOf(playerDetail.getFavor().getTotal()));
            }
        }
        // Comment and share counters follow the same rule as the like counter: zero shows a label,
        // and otherwise the formatted text is used only when it carries the 万 unit.
        if (playerDetail.getComment_count() == 0) {
            holders.commentText.setText("评论");
        } else {
            holders.commentText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(playerDetail.getComment_count_f()) && playerDetail.getComment_count_f().contains("万")) {
                holders.commentText.setText(playerDetail.getComment_count_f());
            } else {
                holders.commentText.setText(String.valueOf(playerDetail.getComment_count()));
            }
        }
        if (playerDetail.getShare() == 0) {
            holders.shareText.setText("分享");
        } else {
            holders.shareText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(playerDetail.getShare_count_f()) && playerDetail.getShare_count_f().contains("万")) {
                holders.shareText.setText(playerDetail.getShare_count_f());
            } else {
                holders.shareText.setText(String.valueOf(playerDetail.getShare()));
            }
        }

        // The single-line title always gets the plain title; titleText is filled below, either
        // through indentLabel or directly.
        holders.singleLineTitle.setText(playerDetail.getTitle());
        String desc = playerDetail.getStory();

        // The story heading and the description are hidden together when the story is empty.
        if (TextUtils.isEmpty(playerDetail.getStory())) {
            holders.storeTitle.setVisibility(View.GONE);
            holders.descText.setVisibility(View.GONE);
        } else {
            holders.storeTitle.setVisibility(View.VISIBLE);
            holders.descText.setVisibility(View.VISIBLE);
        }
        // getT() is passed to DataUtils for a display time text.
        holders.createTimeText.setText(DataUtils.getTimeFormatText(playerDetail.getT()));
        // Negative play counts show as 0, for example -1 gives "播放:0次", while 1200 gives
        // "播放:1200次".
        holders.playCountText.setText(String.format("播放:%s次", playerDetail.getPlay_pv() < 0 ? "0" : playerDetail.getPlay_pv()+""));

        // featured_type must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. With featured info, both badges get its type and desc
        // and the title is laid out next to the bottom badge.
        if (playerDetail.getFeatured_info() != null) {
            PlayDetailBean.PlayerDetail.FeaturedInfo featured_info = playerDetail.getFeatured_info();
            holders.secondNiceIcon.setDefaultValue(Integer.parseInt(featured_info.getFeatured_type()), featured_info.getDesc());
            holders.bottomNiceIcon.setDefaultValue(Integer.parseInt(featured_info.getFeatured_type()), featured_info.getDesc());
            holders.bottomNiceIcon.indentLabel(holders.titleText, playerDetail.getTitle());
        } else {
            // Without featured info both badges get type -1, and titleText receives the plain
            // title directly.
            holders.bottomNiceIcon.setDefaultValue(-1, "");
            holders.secondNiceIcon.setDefaultValue(-1, "佳作");
            holders.titleText.setText(playerDetail.getTitle());
        }
        // The story is rendered as HTML, so tags in it are interpreted rather than shown.
        holders.descText.setText(Html.fromHtml(desc));
        if (!TextUtils.isEmpty(playerDetail.getTpl_title())) {
            // The template row prefixes a grey label to the template title, using inline HTML font
            // color.
            String template = "<font color='#B4BCCC' >模板:</font>" + playerDetail.getTpl_title();
            holders.templateText.setText(Html.fromHtml(template));
            holders.templateText.setVisibility(View.VISIBLE);
        } else {
            holders.templateText.setVisibility(View.GONE);
        }
        // Same-style making is allowed only when enable_same_style is 1 and tpl_type is 0, for
        // example 1 and 2 give false. The result goes to onAlikeClick and onEndPageMakeAlike.
        boolean enableSameStyle = 1 == playerDetail.getEnable_same_style() && playerDetail.getTpl_type() == 0;
        // Only the first subject is shown, and openTopic opens the same first subject.
        if (playerDetail.getSubjects() != null && !playerDetail.getSubjects().isEmpty()) {
            String theme = "<font color='#B4BCCC' >话题:</font>" + playerDetail.getSubjects().get(0).getName();
            holders.subtitleText.setText(Html.fromHtml(theme));
            holders.subtitleText.setVisibility(View.VISIBLE);
        } else {
            holders.subtitleText.setVisibility(View.GONE);
        }
        // The row holding template and topic is hidden only when both are absent.
        if (TextUtils.isEmpty(playerDetail.getTpl_title()) && ( playerDetail.getSubjects() == null || playerDetail.getSubjects().isEmpty())) {
            holders.storeRow.setVisibility(View.GONE);
        } else {
            holders.storeRow.setVisibility(View.VISIBLE);
        }

        // On the viewer's own item both follow rows become INVISIBLE rather than GONE, so they
        // keep their layout space.
        if (playerDetail.getUser() != null && playerDetail.getUser().getMid() == UserSession.getMid()) {
            holders.unfollowRow.setVisibility(View.INVISIBLE);
            holders.followRow.setVisibility(View.INVISIBLE);
        } else if (playerDetail.getIs_follow() == 0) {
            holders.unfollowRow.setVisibility(View.GONE);
            holders.followRow.setVisibility(View.VISIBLE);
            // Called each time an unfollowed author's item is bound, so rebinding the same item
            // calls it again.
            MiscUtils.reportFollow(playerDetail.getUser().getMid(), sharePageName);
        } else {
            holders.unfollowRow.setVisibility(View.VISIBLE);
            holders.followRow.setVisibility(View.GONE);
        }

        // Heights are adjusted 300 ms later so the views have measured sizes; getMeasuredHeight
        // would still be zero before the first layout pass.
        handler.postDelayed(holders::adjustHeights, 300);

        // Disabled sharing or commenting only changes the icon and text colour here; the click
        // listeners below are set either way.
        if (!playerDetail.getExtension().isShare_enabled()) {
            holders.shareIcon.setImageResource(R.drawable.share_unable_icon);
            holders.shareText.setTextColor(context.getResources().getColor(R.color.color_4D5566));
        } else {
            holders.shareIcon.setImageResource(R.drawable.play_detail_share_icon);
            holders.shareText.setTextColor(context.getResources().getColor(R.color.color_B4BCCC));
        }
        if (!playerDetail.getExtension().isComment_enabled()) {
            holders.commentIcon.setImageResource(R.drawable.comment_unable_icon);
            holders.commentText.setTextColor(context.getResources().getColor(R.color.color_4D5566));
        } else {
            holders.commentIcon.setImageResource(R.drawable.play_detail_comment_icon);
            holders.commentText.setTextColor(context.getResources().getColor(R.color.color_B4BCCC));
        }
        // In restricted mode the expand button is hidden, and togglePlay routes the remaining
        // expand clicks to the comment list.
        holders.masterpieceOpen.setVisibility(restrictedMode ? View.GONE : View.VISIBLE);
        // Listeners are replaced on every bind and capture this bind's detail and position, so a
        // recycled holder always acts on its current item. Title, single-line title, expand button
        // and store row all route to togglePlay, while the story heading, close button, card and
        // description collapse.
        holders.masterpieceOpen.setOnClickListener(v -> openDetailJ(this, holders, playerDetail));
        holders.singleLineTitle.setOnClickListener(v -> openDetailK(this, holders, playerDetail));
        holders.storeTitle.setOnClickListener(v -> resumeCardQ(this, holders));
        holders.masterpieceClose.setOnClickListener(v -> resumeCard(this, holders));
        holders.storeRow.setOnClickListener(v -> openDetailCard(this, holders, playerDetail));
        holders.titleText.setOnClickListener(v -> openDetailR(this, holders, playerDetail));
        holders.storeLayout.setOnClickListener(v -> resumeCard(this, holders));
        holders.descText.setOnClickListener(v -> resumeCard(this, holders));
        holders.backIcon.setOnClickListener(v -> closeActivity(this));
        holders.errorNav.setLeftClickListener(v -> finishPage(this));
        // Share is handed straight to the activity, without the login check used by favor and
        // follow.
        holders.shareRow.setOnClickListener(v -> ((PlayerListDetailActivity) host).onShareIconClick(playerDetail));
        // An item that already has comments opens the host's comment list; one with none opens the
        // input editor at once.
        holders.commentRow.setOnClickListener(v -> openCommentsOrInput(this, playerDetail, position, holders));
        holders.favorRow.setOnClickListener(v -> toggleFavorCard(this, holders, playerDetail));
        holders.followRow.setOnClickListener(v -> toggleFollow(this, holders, playerDetail));
        holders.unfollowRow.setOnClickListener(v -> toggleFollowCard(this, holders, playerDetail));
        holders.headRow.setOnClickListener(v -> openAuthorProfile(this, playerDetail));
        holders.moreIcon.setOnClickListener(v -> openPlayerInfo(this, playerDetail));
        // Clicking the template text passes the enableSameStyle result computed above to the
        // host's onAlikeClick.
        holders.templateText.setOnClickListener(v -> setPlayerMute(this, playerDetail, enableSameStyle));
        holders.commentInputRow.setOnClickListener(v -> sendCommentTrack(this, playerDetail, holders));
        holders.subtitleText.setOnClickListener(v -> openTopic(this, playerDetail));

        // 设置完成页按钮
        setFinishButton(holders.finishLeftImage, holders.finishLeftText, sourceFirst);
        // Buttons whose source label is empty or unknown keep the image and text from the layout,
        // or from an earlier bind.
        setFinishButton(holders.finishMiddleImage, holders.finishMiddleText, sourceSecond);
        setFinishButton(holders.finishRightImage, holders.finishRightText, sourceThird);

        // Each finish button passes its configured source label, read at click time, to the host's
        // share handler.
        holders.finishLeft.setOnClickListener(v -> openSourceFirst(this, playerDetail, position));
        holders.finishMiddle.setOnClickListener(v -> openSourceSecond(this, playerDetail, position));
        holders.finishRight.setOnClickListener(v -> openSourceThird(this, playerDetail, position));
        holders.createNewText.setOnClickListener(v -> setCommentFlag(this, playerDetail, enableSameStyle));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("PlayerListDetailAdapter", "onCreateViewHolder: " );
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_list_detail_adapter_layout, parent, false);
        return new PlayerDetailViewHolder(itemView);
    }

    /**
     * Looks up all views once per holder, inside the inner prepare view, and carries the item
     * actions that need those views. Being an inner class, it reads the adapter's context, mode
     * flags and outCommentBean directly.
     */
    public final class PlayerDetailViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container ;
        public FrameLayout adContainer ;
        public RelativeLayout titleContainer;

        public RelativeLayout headRow;
        public ImageView headIcon;
        public TextView nickName;
        public RelativeLayout followRow;
        public RelativeLayout unfollowRow;
        public ImageView backIcon;
        public ImageView moreIcon;
        public RelativeLayout commentInputRow;
        public LinearLayout favorRow;
        public ImageView favorIcon;
        public TextView favorText;
        public LinearLayout commentRow;
        public ImageView commentIcon;
        public TextView commentText;
        public LinearLayout shareRow;
        public ImageView shareIcon;
        public TextView shareText;
        public TextView singleLineTitle;
        public ConstraintLayout storeLayout;
        public TextView storeTitle;
        public TextView titleText;
        public CustomScrollView descScroll;
        public TextView descText;
        public LinearLayout storeRow;
        public NiceIconView bottomNiceIcon;
        public NiceIconView secondNiceIcon;

        public LinearLayout masterpieceOpen;
        public LinearLayout masterpieceClose;

        public ConstraintLayout storeCard;
        public RelativeLayout normalRow;
        public RelativeLayout bottomRow;
        public TextView commentInputText;
        public MarqueeView commentMarquee;
        public TextView subtitleText;
        public TextView templateText;

        public ConstraintLayout errorLayout;
        public TextView errorText;
        public NavigationBar errorNav;

        public TextView createTimeText;
        public TextView playCountText;

        public LinearLayout additionalRow;
        public XngPlayerListPrepareView prepareView;
        public View progressView;
        /**
         * Adapter position stored at bind time; detach handling and handleItemClick use it to find
         * the item again.
         */
        public int position;

        public XngPrepareView prepareViewSecondary;

        // 完成页
        public FrameLayout finishFrame;
        public LinearLayout finishLeft;
        public LinearLayout finishMiddle;
        public LinearLayout finishRight;

        public ImageView finishLeftImage;
        public TextView finishLeftText;
        public ImageView finishMiddleImage;
        public TextView finishMiddleText;
        public ImageView finishRightImage;
        public TextView finishRightText;
        public TextView createNewText;
        public ImageView finishBottomArrow;
        public TextView finishBottomText;
        //评论外显view
        public RelativeLayout outCommentLayout;
        public TextView outCommentHint;
        public PlayerVerticalCommentSwitcher commentSwitcher;

        /**
         * Almost every child view is found inside prepareView, so the layout must contain that
         * view with these ids. The tag lets code holding only the item view recover this holder.
         */
        PlayerDetailViewHolder(View view) {
            super(view);
            prepareView = view.findViewById(R.id.player_detail_prepare_view1);
            container = view.findViewById(R.id.container);
            adContainer = view.findViewById(R.id.container_ad);
            // These two lookups keep their results in locals only; the holder stores no reference
            // to them.
            ImageView titleBar = prepareView.findViewById(R.id.thumb);
            titleContainer = prepareView.findViewById(R.id.player_title_container);
            FrameLayout progressBottom = prepareView.findViewById(R.id.container);
            backIcon = prepareView.findViewById(R.id.play_detail_back_icon);
            headRow = prepareView.findViewById(R.id.play_detail_head_rv);
            headIcon = prepareView.findViewById(R.id.play_list_detail_head_icon);
            nickName = prepareView.findViewById(R.id.play_list_detail_nick_name);
            followRow = prepareView.findViewById(R.id.play_detail_follow_rv);
            unfollowRow = prepareView.findViewById(R.id.play_detail_unfollow_rv);
            moreIcon = prepareView.findViewById(R.id.play_detail_more_icon);
            commentInputRow = prepareView.findViewById(R.id.play_detail_comment_input_rv);
            favorRow = prepareView.findViewById(R.id.play_detail_favor_ll);
            favorIcon = prepareView.findViewById(R.id.play_detail_favor_icon);
            favorText = prepareView.findViewById(R.id.play_detail_favor_tv);
            commentRow = prepareView.findViewById(R.id.play_detail_comment_ll);
            commentIcon = prepareView.findViewById(R.id.play_detail_comment_icon);
            commentText = prepareView.findViewById(R.id.play_detail_comment_tv);
            shareRow = prepareView.findViewById(R.id.play_detail_share_ll);
            shareIcon = prepareView.findViewById(R.id.play_detail_share_icon);
            shareText = prepareView.findViewById(R.id.play_detail_share_tv);
            storeRow = prepareView.findViewById(R.id.play_detail_store_rv);
            normalRow = prepareView.findViewById(R.id.play_detail_normal_ll);
            singleLineTitle = prepareView.findViewById(R.id.play_detail_single_line_title);
            masterpieceOpen = prepareView.findViewById(R.id.play_detail_masterpiece_open);
            storeLayout = prepareView.findViewById(R.id.play_detail_store_ml);
            titleText = prepareView.findViewById(R.id.play_detail_title);
            descText = prepareView.findViewById(R.id.play_detail_desc_tv);
            masterpieceClose = prepareView.findViewById(R.id.play_detail_masterpiece_close);
            prepareViewSecondary = prepareView.findViewById(R.id.player_detail_prepare_view);
            storeTitle = prepareView.findViewById(R.id.play_detail_store_title);
            descScroll = prepareView.findViewById(R.id.play_detail_desc_sv);
            templateText = prepareView.findViewById(R.id.play_detail_template_tv);
            subtitleText = prepareView.findViewById(R.id.player_detail_subtitle_tv);
            storeCard = prepareView.findViewById(R.id.play_detail_store_cl);
            bottomRow = prepareView.findViewById(R.id.play_detail_bottom_rv);
            commentInputText = prepareView.findViewById(R.id.play_detail_comment_input_tv);
            commentMarquee = prepareView.findViewById(R.id.play_detail_comment_input_mv);
            bottomNiceIcon = prepareView.findViewById(R.id.player_detail_bottom_nice_icon);
            secondNiceIcon = prepareView.findViewById(R.id.player_detail_second_nice_icon);
            errorLayout = prepareView.findViewById(R.id.error_layout);
            errorText = prepareView.findViewById(R.id.player_error_tv);
            errorNav = prepareView.findViewById(R.id.player_detail_error_nav);
            createTimeText = prepareView.findViewById(R.id.play_detail_create_time_tv);
            playCountText = prepareView.findViewById(R.id.play_detail_play_count_tv);

            additionalRow = prepareView.findViewById(R.id.play_detail_additional_ll);

            // 完成页
            progressView = prepareView.findViewById(R.id.view_progress);
            finishFrame = prepareView.findViewById(R.id.fl_finish);
            finishLeft = prepareView.findViewById(R.id.ll_finish_left);
            finishMiddle = prepareView.findViewById(R.id.ll_finish_middle);
            finishRight = prepareView.findViewById(R.id.ll_finish_right);
            finishLeftImage = prepareView.findViewById(R.id.ll_finish_left_image);
            finishLeftText = prepareView.findViewById(R.id.ll_finish_left_text);
            finishMiddleImage = prepareView.findViewById(R.id.ll_finish_middle_image);
            finishMiddleText = prepareView.findViewById(R.id.ll_finish_middle_text);
            finishRightImage = prepareView.findViewById(R.id.ll_finish_right_image);
            finishRightText = prepareView.findViewById(R.id.ll_finish_right_text);
            createNewText = prepareView.findViewById(R.id.tv_finish_create_new);
            finishBottomArrow = prepareView.findViewById(R.id.tv_finish_bottom_arrow);
            finishBottomText = prepareView.findViewById(R.id.tv_finish_bottom_text);

            //评论外显
            outCommentLayout = prepareView.findViewById(R.id.rl_comment_out_layout);
            outCommentHint = prepareView.findViewById(R.id.comment_out_hint);
            commentSwitcher = prepareView.findViewById(R.id.comment_out_switcher);
            // The holder itself is the item view's tag.
            view.setTag(PlayerDetailViewHolder.this);
        }

        /**
         * Sends a like or an unlike, chosen by has_favor, and updates the counter locally on
         * success. The sequence is: a null detail returns, a disabled praise shows the extension's
         * tip, a missing user returns, otherwise the call is reported and sent.
         */
        private void praiseDetail(PlayDetailBean.PlayerDetail playerDetail){
            if (playerDetail == null) {
                return;
            }
            if (playerDetail.getExtension() != null && !playerDetail.getExtension().isPraise_enabled()) {
//						这里配置的是不允许点赞的情况
                ToastUtils2.showShortToast(playerDetail.getExtension().getPraise_tip());
                return;
            }
            if (playerDetail.getUser() == null){
                return;
            }
            // The report is made before the request, so it happens even if the request later
            // fails.
            MiscUtils.reportThumb(playerDetail.getId(), playerDetail.getAlbum_id(), "recommond");
            // has_favor==0 时为点赞操作
            DiscoverApi.praise("recommend",
                    playerDetail.getFavor().getHas_favor() == 0,
                    playerDetail.getId(), playerDetail.getUser().getMid(), new RequestListener2<PraiseBean>() {
                        @Override
                        public void onSuccess(PraiseBean data) {
                            // The new total is computed from the old has_favor before the flip on
                            // the next line, so the order matters. For example has_favor 0 and
                            // total 5 become total 6 with has_favor 1, while has_favor 1 and total
                            // 6 go back to 5 and 0.
                            if (playerDetail.getFavor() != null) {
                                playerDetail.getFavor().setTotal(playerDetail.getFavor().getHas_favor() == 0 ? playerDetail.getFavor().getTotal() + 1 : playerDetail.getFavor().getTotal() - 1);
                                playerDetail.getFavor().setHas_favor(playerDetail.getFavor().getHas_favor() == 0 ? 1 : 0);
                                // The formatted total_f is not changed here, so a value containing
                                // 万 keeps showing the server's earlier text after the change.
                                if (playerDetail.getFavor().getTotal() == 0) {
                                    favorText.setText(  "点赞");
                                } else {
                                    if (!TextUtils.isEmpty(playerDetail.getFavor().getTotal_f()) && playerDetail.getFavor().getTotal_f().contains("万")) {
                                        favorText.setText(playerDetail.getFavor().getTotal_f());
                                    } else {
                                        favorText.setText(String.valueOf(playerDetail.getFavor().getTotal()));
                                    }
                                }
                                favorIcon.setImageResource(playerDetail.getFavor().getHas_favor() == 0 ? R.drawable.play_detail_unlike_icon : R.drawable.like_icon);
                                //更新数据
                                if (getOuter().host != null){
                                    ((PlayerListDetailActivity) getOuter().host).onPraised(playerDetail);
                                }
                            } else {
                                // With no favor object the counter simply shows 1.
                                favorText.setText(String.valueOf(1));
                            }
                            // The last boolean is true when the item is now liked, since has_favor
                            // has already been flipped above.
                            if (playerDetail.getFavor() != null) {
                                StatisticsReporter.reportFavorEvent("dynamicSharePage",
                                        "album", playerDetail.getAlbum_id(), playerDetail.getId(), playerDetail.getSerial_id(), playerDetail.getSign(), resolveAbMap(getOuter(), playerDetail),
                                        getOuter().statsFlag,
                                        playerDetail.getFavor().getHas_favor() != 0
                                        , playerDetail.getAlbum_id(), getOuter().statsGroup, getOuter().statsSource);
                            }
                        }

                        // Failures leave the data and views unchanged and show nothing.
                        @Override
                        public void onError(String message) {
                        }
                    });
        }

        /**
         * Logged-out users go to login. Otherwise this only likes: an already-liked item is left
         * alone, whereas toggleFavorCard calls praiseDetail directly and can also unlike.
         */
        public void onFavorClick(PlayDetailBean.PlayerDetail playerDetail) {
            if (!UserSession.isLoggedIn()) {
                LoginActivity.start(context,"dynamicSharePage", "favor");
                return;
            }
            if (playerDetail == null || playerDetail.getFavor() == null) {
                return;
            }
            if (playerDetail.getFavor().getHas_favor() == 0) {
                praiseDetail(playerDetail);
            }
        }


        /**
         * Opens a comment editor after the login, null and comment-enabled checks. The emoji
         * activity is used when EmojiVersionChecker reports the latest emoji version, and the
         * InputCommentwidget otherwise. Both paths fall back to defaultMid when the item has no
         * user, and both tell the host the input opened.
         */
        public void openCommentEditor(PlayDetailBean.PlayerDetail playerDetail, boolean checkStatic) {
            if (!UserSession.isLoggedIn()) {
                LoginActivity.start(context, "dynamicSharePage", "comment");
                return;
            }
            if (playerDetail == null ){
                return;
            }

            // A missing extension counts as commenting allowed; only an explicit disabled flag
            // blocks with its tip.
            if (playerDetail.getExtension() != null && !playerDetail.getExtension().isComment_enabled()) {
//						这里配置的是不允许评论的情况
                ToastUtils2.showShortToast(playerDetail.getExtension().getComment_tip());
                return;
            }

            if (EmojiVersionChecker.isEmojiLatest()){
                // The emoji path always passes the dynamic or static send key; checkStatic has no
                // effect on this path.
                CommentExtraInfo commentExtraInfo = new CommentExtraInfo(playerDetail.getId(), playerDetail.getUser() != null ? playerDetail.getUser().getMid() : (long) defaultMid,
                        0L,playerDetail.getAlbum_id(), "dynamicSharePage",
                        statsFlag,true,
                        (dynamicMode ? "dynamic_send" : "static_send"),
                        resolveAbMap(getOuter(),playerDetail), playerDetail.getSerial_id(), playerDetail.getSign(),
                        getOuter().statsGroup, getOuter().statsSource, "",
                        context.getString(R.string.comment_hint_other));
                // Started for a result with request code 888, so the activity's result handling
                // must match that code.
                EmojiInputActivity.start((Activity) context, commentExtraInfo, 888);
            }else {
                InputCommentwidget commentwidget = InputCommentwidget.show((Activity)context, "", "dynamicSharePage");
                commentwidget.resetCommentData(playerDetail.getId(), playerDetail.getUser() != null ? playerDetail.getUser().getMid() : (long)defaultMid , 0L,
                        playerDetail.getAlbum_id(), playerDetail.getSerial_id(), statsFlag , playerDetail.getSign(), resolveAbMap(getOuter(),playerDetail),getOuter().statsGroup,getOuter().statsSource);
                // On the widget path the send key goes into the reply hint only when checkStatic
                // is true, as from the comment input row. The comment counter path passes false.
                if (checkStatic) {
                    commentwidget.setReplyHint((dynamicMode ? "dynamic_send" : "static_send"));
                }
                // The widget is locked, hinted and given dismiss and submit listeners after
                // resetCommentData, so those listeners see the data for this item.
                commentwidget.lockInput();
                commentwidget.setHint(context.getString(R.string.comment_hint_other));
                commentwidget.setOnDismissListener(new PlayerDismissListener(this));
                commentwidget.setSubmitListener(new CommentSubmitListener(this,playerDetail));
            }
            if (getOuter().host != null){
                ((PlayerListDetailActivity) getOuter().host).onCommentInputOpened();
            }
        }

        /**
         * Caps the card at 360 dp and the description scroll at a height that shrinks as the title
         * wraps: 240 dp by default, 220 for 2 lines, 200 for 3, 180 for 4, 160 for 5. A 4-line
         * title therefore limits the description to 180 dp, and 1 line or 6 or more keep 240.
         */
        public void adjustHeights() {
            int titleToAuthorHeight = storeLayout.getMeasuredHeight();
            int desTop = descScroll.getMeasuredHeight();
            ViewGroup.LayoutParams linParams = storeLayout.getLayoutParams();
            ViewGroup.LayoutParams linParams2 = descScroll.getLayoutParams();
            // Sizes under a cap leave the existing layout height untouched; only oversized views
            // are clamped.
            if (titleToAuthorHeight > DisplayUtils.dp2px(BaseApplication.getInstance().getApplicationContext(),360)) {
                linParams.height = DisplayUtils.dp2px(BaseApplication.getInstance().getApplicationContext(),360);
            }
            int allAdaptHeight = 240;
            if (titleText.getLineCount() == 3) {
                allAdaptHeight = 200;
            } else if (titleText.getLineCount() == 4) {
                allAdaptHeight = 180;
            } else if (titleText.getLineCount() == 5) {
                allAdaptHeight = 160;
            } else if (titleText.getLineCount() == 2) {
                allAdaptHeight = 220;
            }
            if (desTop > DisplayUtils.dp2px(BaseApplication.getInstance().getApplicationContext(),allAdaptHeight)) {
                linParams2.height = DisplayUtils.dp2px(BaseApplication.getInstance().getApplicationContext(),allAdaptHeight);
            }
            // Both params are set again even when not changed, which requests a new layout pass.
            storeLayout.setLayoutParams(linParams);
            descScroll.setLayoutParams(linParams2);
        }

        /**
         * Raises the local share count by one. A formatted count containing 万 is shown unchanged,
         * because that text is not recomputed here.
         */
        public void addShareCount(PlayDetailBean.PlayerDetail playerDetail) {
            playerDetail.setShare(playerDetail.getShare() + 1);
            shareText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(playerDetail.getShare_count_f()) && playerDetail.getShare_count_f().contains("万")) {
                shareText.setText(playerDetail.getShare_count_f());
            } else {
                shareText.setText(String.valueOf(playerDetail.getShare()));
            }
        }

        /**
         * 获取翻页器页码
         */
        public int getSwitcherIndex() {
            // Returns -1 when the layout has no switcher.
            if (commentSwitcher != null) {
                return commentSwitcher.getCurrentIndex();
            }
            return -1;
        }

        /**
         * 开启评论外显
         *
         * @param show 是否展示
         */
        public void showOutComment(boolean show) {
            // All three out-comment views must exist, or the call does nothing.
            if (outCommentLayout== null || commentSwitcher== null || outCommentHint== null) {
                return;
            }
            // The configured title is used only when the bean exists and its title is non-empty;
            // otherwise a default label is shown.
            if (outCommentBean != null && !TextUtils.isEmpty(outCommentBean.getOutCommentTitle())){
                outCommentHint.setText(outCommentBean.getOutCommentTitle());
            } else {
                outCommentHint.setText("评论区都在说");
            }
            // Showing starts the switcher's auto-switch and hiding stops it, so visibility and
            // switching stay paired.
            outCommentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show){
                commentSwitcher.startAutoSwitch();
            } else {
                commentSwitcher.stopAutoSwitch();
            }
        }

        /**
         * 选中点赞
         */
        public void selectCommentFavor(CommentParentBean.DataBean.CommentParentItem parentItem) {
            // Acts only on the switcher's current view and only when its favor icon is not already
            // selected, so repeated calls do not change the count again. A failure such as the
            // current view not being a RelativeLayout is swallowed.
            if (commentSwitcher != null) {
                try {
                    RelativeLayout commentLayout = (RelativeLayout) commentSwitcher.getCurrentView();
                    if (commentLayout != null && parentItem.getFavor() != null) {
                        ImageView favor = commentLayout.findViewById(R.id.comment_out_favor);
                        TextView favorCount = commentLayout.findViewById(R.id.comment_out_favor_count);
                        if (!favor.isSelected()) {
                            favor.setSelected(true);
                            // The total comes from the item, which the caller has already updated.
                            // It is cast to int for formatting, and a total of zero hides the
                            // counter.
                            long favorC = parentItem.getFavor().getTotal();
                            favorCount.setText(MiscUtils.formatTenThousands((int) favorC));
                            favorCount.setVisibility(favorC > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * 取消点赞
         */
        public void deselectCommentFavor(CommentParentBean.DataBean.CommentParentItem parentItem) {
            // The mirror of selectCommentFavor: clears the selection only when set and shows the
            // item's current total, hiding it at zero. Failures are swallowed the same way.
            if (commentSwitcher != null) {
                try {
                    RelativeLayout commentLayout = (RelativeLayout) commentSwitcher.getCurrentView();
                    if (commentLayout != null && parentItem.getFavor() != null) {
                        ImageView favor = commentLayout.findViewById(R.id.comment_out_favor);
                        TextView favorCount = commentLayout.findViewById(R.id.comment_out_favor_count);
                        if (favor.isSelected()) {
                            favor.setSelected(false);
                            long favorC = parentItem.getFavor().getTotal();
                            favorCount.setText(MiscUtils.formatTenThousands((int) favorC));
                            favorCount.setVisibility(favorC > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Gives the static helpers and the callbacks access to the enclosing adapter's state.
         */
        final PlayerListDetailAdapter getOuter() {
            return PlayerListDetailAdapter.this;
        }
    }

    /**
     * Expands or collapses the description card. In restricted mode with a detail, it only opens
     * the host's comment list and leaves detailLoading alone. Otherwise a collapsed state expands:
     * the host is told, heights are adjusted, and 300 ms later the normal row is swapped for the
     * card. An expanded state collapses through resetLoadingView. Either way the shared flag flips
     * at the end.
     */
    private void togglePlay(PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail playerDetail){
        if(restrictedMode && playerDetail!=null){
            if (host!=null) {
                ((PlayerListDetailActivity) host).onSendComment(playerDetail);
            }
        }else{
            if(!detailLoading){
                try {
                    if (host != null) {
                        ((PlayerListDetailActivity) host).setDetailExpanded(true);
                    }
                    holder.adjustHeights();
                    // The swap is delayed so adjustHeights' new params can take effect before the
                    // card becomes visible.
                    handler.postDelayed(() -> {
                        holder.normalRow.setVisibility(View.GONE);
                        holder.storeLayout.setVisibility(View.VISIBLE);
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                resetLoadingView(holder);
            }
            // The flag is adapter-wide, so after expanding one row, a click on another row
            // collapses that row instead of expanding it.
            detailLoading = !detailLoading;
        }
    }

    /**
     * Shows the normal row and hides the card, and tells the host the detail is collapsed. It does
     * not change detailLoading, so callers that track the state must flip it themselves.
     */
    public final void resetLoadingView(PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        if (holder==null || holder.normalRow == null || holder.storeLayout == null) {
            return;
        }
        if (host != null) {
            ((PlayerListDetailActivity) host).setDetailExpanded(false);
        }
        holder.normalRow.setVisibility(View.VISIBLE);
        holder.storeLayout.setVisibility(View.GONE);

    }

    /**
     * Returns the item's own A/B map when non-empty, else the adapter's abMap, which is null if
     * setAbMap was never called.
     */
    static HashMap resolveAbMap(PlayerListDetailAdapter outl, PlayDetailBean.PlayerDetail playerDetail) {
        return playerDetail != null && playerDetail.getAb() != null && !playerDetail.getAb().isEmpty()? playerDetail.getAb() : outl.abMap;
    }

    /**
     * Reads the out-comment setting and its configuration; bind and togglePlay only see new values
     * after this runs.
     */
    public void loadFlags(){
        restrictedMode = CommentAbTestHelper.isOutCommentEnabled();
        outCommentBean = CommentAbTestHelper.getOutCommentConfig();
    }

    /**
     * show true displays the plain input text and hides the marquee, and false does the opposite.
     * dyn is stored only when both views exist, and it then selects the dynamic or static
     * statistics keys.
     */
    public void updateCommentHint(PlayerDetailViewHolder holder, boolean show, boolean dyn){
        if (holder != null && holder.commentInputText != null
                && holder.commentMarquee != null) {
            dynamicMode = dyn;
            holder.commentInputText.setVisibility(show ? View.VISIBLE : View.GONE);
            holder.commentMarquee.setVisibility(!show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stops the marquee before hiding it and sets dynamicMode back to the static keys.
     */
    public final void hideMarquee(PlayerDetailViewHolder holder) {
        if (holder.commentInputText != null
                && holder.commentMarquee != null) {
            dynamicMode = false;
            holder.commentInputText.setVisibility(View.VISIBLE);
            holder.commentMarquee.stop();
            holder.commentMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback used by resolveAbMap for items without their own map.
     */
    public final void setAbMap(HashMap map) {
        abMap = map;
    }

    /**
     * The cast requires the card's parent to be a RelativeLayout. A margin of zero or less is
     * skipped, so lowering it to zero does not undo a margin already applied to a bound card.
     */
    public final void applyBottomMargin(ConstraintLayout s) {
        if (s != null && bottomMargin > 0) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) s.getLayoutParams();
            rlp.bottomMargin = bottomMargin;
            s.setLayoutParams(rlp);
        }
    }

    /**
     * Takes effect on the next bind of each row.
     */
    public final void setUseFirstFrame(boolean v) {
        useFirstFrame = v;
    }

    /**
     * Marks every card as collapsed without touching views; views already expanded stay so until
     * rebound or collapsed.
     */
    public final void resetLoading() {
        this.detailLoading = false;
    }

    /**
     * Labels for the finish buttons, used both for icons at bind time and passed to the host's
     * share handler on click.
     */
    public final void setSources(String s1, String s2, String s3) {
        sourceFirst = s1;
        sourceSecond = s2;
        sourceThird = s3;
    }

    /**
     * In pixels, applied to cards bound after this call.
     */
    public final void setBottomMargin(int margin) {
        bottomMargin = margin;
    }

    /**
     * Removes the preload for the detached row's video URL. Any exception, for example a stored
     * position past the end of a shrunken list, is ignored.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        PlayerDetailViewHolder holders = (PlayerDetailViewHolder) holder;
        super.onViewDetachedFromWindow(holders);
        try {
            PlayDetailBean.PlayerDetail item = items.get(holders.position).getPlayerDetail();
            if (item != null && !TextUtils.isEmpty(item.getV_url())) {

                PreloadManager.getInstance(BaseApplication.getInstance()).remove(item.getV_url());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Casts host without a null check and finishes the activity; wired to the error page's back
     * button.
     */
    public static void finishPage(PlayerListDetailAdapter outr) {
        ((PlayerListDetailActivity)outr.host).finish();
    }

    /**
     * Sets a finish button only when both views exist and the label is one of the three known
     * labels; any other label leaves the button unchanged.
     */
    private static void setFinishButton(ImageView image, TextView text, String source) {
        if (image != null && text != null && !TextUtils.isEmpty(source)) {
            switch (source) {
                case "朋友圈":
                    image.setImageResource(R.drawable.player_list_finish_share_friend);
                    text.setText("朋友圈");
                    break;
                case "微信好友":
                    image.setImageResource(R.drawable.player_list_finish_share_chat);
                    text.setText("微信好友");
                    break;
                case "重播":
                    image.setImageResource(R.drawable.player_list_finish_replay);
                    text.setText("重播");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the author's profile only for a user id above zero.
     */
    public static void openAuthorProfile(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd) {
        PlayerListDetailActivity activity = (PlayerListDetailActivity) outr.host;
        if (pd.getUser().getMid() > 0) {
            PersonMainActivity.startWithFrom(activity, "dynamicSharePage", pd.getUser().getMid(), "authorProfile");
        }
    }

    /**
     * Passes the item to the activity's changeCollectState; wired to the more icon.
     */
    public static void openPlayerInfo(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd) {
        ((PlayerListDetailActivity)outr.host).changeCollectState(pd);
    }

    /**
     * Logged-out users go to login. Otherwise it follows when is_follow is 0 and unfollows
     * otherwise, handing the result to FollowCallback with the same direction.
     */
    public static void toggleFollow(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        if (!UserSession.isLoggedIn()){
            LoginActivity.start(outr.context, "dynamicSharePage", "follow");
        } else {
            boolean follow = pd.getIs_follow() == 0;
            long mid = pd.getUser().getMid();
            UserApi.followUser(holder.getOuter().sharePageName, follow, mid, new FollowCallback(mid, pd, holder, follow));
        }
    }

    /**
     * These togglePlay wrappers differ only in the listener that uses them; the item argument
     * decides restricted-mode handling.
     */
    public static void openDetailJ(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    public static void openDetailK(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    public static void openDetailR(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    public static void openDetailS(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    public static void openDetailT(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    public static void openDetailV(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    /**
     * Wired to the template and topic row at bind time.
     */
    public static void openDetailCard(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    public static void openDetailAlt(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    /**
     * Same behaviour as toggleFollow; bind wires it to the unfollow row.
     */
    public static void toggleFollowCard(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        if (!UserSession.isLoggedIn()){
            LoginActivity.start(outr.context, "dynamicSharePage", "follow");
        } else {
            boolean follow = pd.getIs_follow() == 0;
            long mid = pd.getUser().getMid();
            UserApi.followUser(holder.getOuter().sharePageName, follow, mid, new FollowCallback(mid, pd, holder, follow));
        }
    }

    /**
     * Forwards only the boolean to the host's onAlikeClick; the item argument is not used.
     */
    public static void setPlayerMute(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd, boolean b) {
        ((PlayerListDetailActivity)outr.host).onAlikeClick(b);
    }

    /**
     * Collapses only when the shared flag says expanded, then flips it back to false; when already
     * collapsed, clicks on the card or description do nothing.
     */
    public static void resumeCard(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        if (outr.detailLoading) {
            outr.resetLoadingView(holder);
            outr.detailLoading = !outr.detailLoading;
        }
    }

    /**
     * Same as finishPage: casts host without a null check and finishes it; wired to the back icon.
     */
    public static void closeActivity(PlayerListDetailAdapter outr) {
        ((PlayerListDetailActivity)outr.host).finish();
    }

    /** The expand toggle, as the shared click dispatchers name it for the title. */
    public static void handleItemClick(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        // Looks up the item by the holder's stored position, so that position must still be valid
        // in items.
        outr.togglePlay(holder, outr.items.get(holder.position).getPlayerDetail());
    }

    /** The expand toggle, as the shared click dispatchers name it for the template and topic row. */
    public static void openDetailFromCard(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        outr.togglePlay(holder, pd);
    }

    /**
     * Logged-out users go to login. Otherwise praiseDetail decides like or unlike from has_favor.
     */
    public static void toggleFavorCard(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail pd) {
        if (!UserSession.isLoggedIn()){
            LoginActivity.start(outr.context, "dynamicSharePage", "favor");
        } else {
            holder.praiseDetail(pd);
        }
    }

    /**
     * Opens the first subject's page URL through PageForwardHelper, matching the single topic
     * shown at bind time.
     */
    public static void openTopic(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd) {
        if (pd.getSubjects() != null && !pd.getSubjects().isEmpty()) {
            PageForwardHelper.forwardPage(outr.context, pd.getSubjects().get(0).getPage_url());
        }
    }

    /**
     * Uses the count stored on the item: a positive count opens the host's comment list, and zero
     * opens the editor with checkStatic false.
     */
    public static void openCommentsOrInput(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd, int k, PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        if (pd.getComment_count() > 0) {
            ((PlayerListDetailActivity)outr.host).onSendComment(pd);
        } else {
            holder.openCommentEditor(pd, false);
        }
    }

    /**
     * Forwards the same-style flag from bind to the host's finish-page handler, and only when host
     * is set.
     */
    public static void setCommentFlag(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd, boolean b) {
        if (outr.host != null) {
            ((PlayerListDetailActivity)outr.host).onEndPageMakeAlike(b);
        }
    }

    /**
     * Each openSource helper sends the matching source label, read at click time, to the host's
     * share handler.
     */
    public static void openSourceFirst(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd, int k) {
        if (outr.host != null) {
            ((PlayerListDetailActivity)outr.host).onShareClick(pd, outr.sourceFirst);
        }
    }

    public static void openSourceThird(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd, int k) {
        if (outr.host != null) {
            ((PlayerListDetailActivity)outr.host).onShareClick(pd, outr.sourceThird);
        }
    }

    /**
     * Same collapse rule as resumeCard; bind wires it to the story heading.
     */
    public static void resumeCardQ(PlayerListDetailAdapter outr, PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        if (outr.detailLoading) {
            outr.resetLoadingView(holder);
            outr.detailLoading = !outr.detailLoading;
        }
    }

    /**
     * The editor opens before the click is reported, and the statistics key follows the current
     * dynamicMode.
     */
    public static void sendCommentTrack(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd, PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        holder.openCommentEditor(pd, true);
        String trackKey = outr.dynamicMode ? "dynamic_comment" : "static_comment";
        StatisticsReporter.reportDynamicShareClick(resolveAbMap(outr, pd), trackKey);
    }

    /**
     * Sends the middle button's label to the host's share handler.
     */
    public static void openSourceSecond(PlayerListDetailAdapter outr, PlayDetailBean.PlayerDetail pd, int k) {
        if (outr.host != null) {
            ((PlayerListDetailActivity)outr.host).onShareClick(pd, outr.sourceSecond);
        }
    }

}
