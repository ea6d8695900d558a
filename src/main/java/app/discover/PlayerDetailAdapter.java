/*
 * Binds one PlayDetailBean.PlayerDetail into a header row that shows the author, follow state,
 * title, time, play count, a collapsible story, and template and topic lines, then wires each
 * tappable view to a listener in this package. The listeners keep the adapter, holder and detail
 * and call back into it: PlayDetailLoadClickListener uses expandStory, MakeAlikeClickListener uses
 * makeAlike, and others read activity. The story area switches between a one-line preview and an
 * expanded frame through those listeners.
 */
package app.discover;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import app.discover3.CommentAbTestHelper;
import launcher.ActivityLauncher;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;

public final class PlayerDetailAdapter extends me.drakeet.multitype.ItemViewBinder {
    /**
     * The host screen; listeners use it to start login, the make-alike flow and topic pages.
     */
    PlayerListDetailActivity activity;
    boolean enabled;
    String pageName;
    String pageTag;

    public PlayerDetailAdapter(PlayerListDetailActivity playerListDetailActivity, boolean z, String str, String str2) {
        this.activity = playerListDetailActivity;
        this.enabled = z;
        this.pageName = str;
        this.pageTag = str2;
        CommentAbTestHelper.isOutCommentEnabled();
    }

    /**
     * Starts the make-alike flow. The template id is recorded before the !z branch may overwrite
     * it with 100000, so the recorded id is always the item's own. The overwrite is undone after
     * the launch, so the bound item keeps its own id.
     */
    static void makeAlike(PlayerDetailAdapter playerDetailAdapter, PlayDetailBean.PlayerDetail playerDetail, boolean z) {
        playerDetailAdapter.getClass();
        // A null detail makes the call a no-op: no template id is recorded and nothing is
        // launched.
        if (playerDetail != null) {
            long tplId = playerDetail.getTpl_id();
            ActivityLauncher.recordTemplateId(tplId);
            if (!z) {
                playerDetail.setTpl_id(100000);
            }
            int activityState = BaseActivity.activityState;
            TransmitModel transmitModel = new TransmitModel();
            transmitModel.setFromPage("dynamicSharePage");
            transmitModel.setFromPosition("makeAlike");
            ActivityLauncher.startMakeAlike(playerDetailAdapter.activity, playerDetail, transmitModel);
            playerDetail.setTpl_id(tplId);
        }
    }

    /**
     * Shows the expanded story: the scroll frame and full text become visible (0 is View.VISIBLE)
     * and the preview is hidden (8 is View.GONE; 4, used in bind, is View.INVISIBLE). The layout
     * params are read and set back as the same object, which makes the frame request a new layout.
     */
    public static void expandStory(DetailViewHolder detailViewHolder) {
        detailViewHolder.descScroll.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = detailViewHolder.descScroll.getLayoutParams();
        detailViewHolder.descScroll.setLayoutParams(layoutParams);
        detailViewHolder.descScroll.setVisibility(0);
        detailViewHolder.descText.setVisibility(0);
        detailViewHolder.descSingle.setVisibility(8);
    }

    /**
     * Runs for every bind, including reuse of a holder for another item, so most visibilities are
     * set in both branches of each check. The avatar and nickname are set only when a user is
     * present.
     */
    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object obj) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        PlayDetailBean.PlayerDetail playerDetail = (PlayDetailBean.PlayerDetail) obj;
        if (detailViewHolder != null && playerDetail != null) {
            if (!(playerDetail.getUser() == null)) {
                GlideUtils.loadCircleImage(detailViewHolder.avatar, playerDetail.getUser().getHurl());
                detailViewHolder.nickName.setText(playerDetail.getUser().getNick());
            }
            // Both follow buttons are made invisible, so they still take up space, when the author
            // is the logged-in user; a missing user counts as someone else. For anyone else, an
            // is_follow of 0 shows follow and any other value shows unfollow.
            if (playerDetail.getUser() == null || playerDetail.getUser().getMid() != UserSession.getMid()) {
                if (playerDetail.getIs_follow() == 0) {
                    detailViewHolder.unfollowLayout.setVisibility(4);
                    detailViewHolder.followLayout.setVisibility(0);
                } else {
                    detailViewHolder.unfollowLayout.setVisibility(0);
                    detailViewHolder.followLayout.setVisibility(4);
                }
            } else {
                detailViewHolder.unfollowLayout.setVisibility(4);
                detailViewHolder.followLayout.setVisibility(4);
            }
            detailViewHolder.title.setText(playerDetail.getTitle());
            detailViewHolder.createTime.setText(DataUtils.getTimeFormatText(playerDetail.getT()));
            // Negative counts are shown as 0: a play_pv of -1 gives 0, and 25 gives 25.
            detailViewHolder.playCount.setText(String.format("播放:%s次", playerDetail.getPlay_pv() < 0 ? "0" : playerDetail.getPlay_pv() + ""));
            // The label is HTML and the story is appended after it before Html.fromHtml, so any
            // markup inside the story text is interpreted as well.
            String str = "<font color='#828A99' >影集故事:</font>";
            // TextUtils.isEmpty covers both null and "". Both texts are cleared so a recycled
            // holder shows nothing from the previous item.
            if (TextUtils.isEmpty(playerDetail.getStory())) {
                detailViewHolder.descText.setVisibility(8);
                detailViewHolder.descSingle.setVisibility(8);
                detailViewHolder.masterpieceOpen.setVisibility(8);
                detailViewHolder.descText.setText("");
                detailViewHolder.descSingle.setText("");
            } else {
                // Both text views get the same content, but only the preview is visible and the
                // open toggle is hidden here; EllipsisRunnable is posted on the preview to run 500
                // ms after bind.
                String story = str + playerDetail.getStory();
                detailViewHolder.descText.setVisibility(8);
                detailViewHolder.masterpieceOpen.setVisibility(8);
                detailViewHolder.descText.setText(Html.fromHtml(story));
                detailViewHolder.descSingle.setVisibility(0);
                detailViewHolder.descSingle.setText(Html.fromHtml(story));
                try {
                    // Any exception from posting is ignored and binding continues.
                    detailViewHolder.descSingle.postDelayed(new EllipsisRunnable(detailViewHolder), 500);
                } catch (Exception e) {
                    // ignored
                }
            }
            detailViewHolder.masterpieceClose.setVisibility(8);
            if (!TextUtils.isEmpty(playerDetail.getTpl_title())) {
                String template = "<font color='#828A99' >模板:</font>" + playerDetail.getTpl_title();
                detailViewHolder.templateText.setText(Html.fromHtml(template));
                detailViewHolder.templateText.setVisibility(0);
            } else {
                detailViewHolder.templateText.setVisibility(8);
            }
            // Only the first subject is shown, and TopicClickListener opens that same first
            // subject's page.
            if (playerDetail.getSubjects() != null && !playerDetail.getSubjects().isEmpty()) {
                String topic = "<font color='#828A99' >话题:</font>" + playerDetail.getSubjects().get(0).getName();
                detailViewHolder.subtitleText.setText(Html.fromHtml(topic));
                detailViewHolder.subtitleText.setVisibility(0);
            } else {
                detailViewHolder.subtitleText.setVisibility(8);
            }
            // The store area is hidden only when there is neither a template title nor a subject;
            // either one alone keeps it visible.
            if (TextUtils.isEmpty(playerDetail.getTpl_title()) && (playerDetail.getSubjects() == null || playerDetail.getSubjects().isEmpty())) {
                detailViewHolder.storeLayout.setVisibility(8);
            } else {
                detailViewHolder.storeLayout.setVisibility(0);
            }
        }
        // z gates make-alike and stays true only when enable_same_style is 1 and tpl_type is 0;
        // for example, enable_same_style 1 with tpl_type 2 gives false.
        boolean z = true;
        if (!(playerDetail == null || detailViewHolder == null)) {
            if (1 != playerDetail.getEnable_same_style() || playerDetail.getTpl_type() != 0) {
                z = false;
            }
            // Listeners are replaced on every bind, so a recycled holder's views act on the newly
            // bound item. Follow and unfollow each get their own instance of the same listener
            // class.
            detailViewHolder.avatar.setOnClickListener(new AvatarClickListener(this, playerDetail));
            detailViewHolder.nickName.setOnClickListener(new NickClickListener(this, playerDetail));
            detailViewHolder.followLayout.setOnClickListener(new FollowClickListener(playerDetail, detailViewHolder, this));
            detailViewHolder.unfollowLayout.setOnClickListener(new FollowClickListener(playerDetail, detailViewHolder, this));
            detailViewHolder.masterpieceOpen.setOnClickListener(new PlayDetailLoadClickListener(playerDetail, detailViewHolder, this));
            detailViewHolder.masterpieceClose.setOnClickListener(new CollapseClickListener(this, detailViewHolder));
            detailViewHolder.templateText.setOnClickListener(new MakeAlikeClickListener(this, playerDetail, z));
            detailViewHolder.subtitleText.setOnClickListener(new TopicClickListener(this, playerDetail));
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new DetailViewHolder(inflater.inflate(R.layout.player_detail_comment_user_info_item_layout, group, false));
    }

    /**
     * Holds the row's views, looked up once per holder. The package-visible fields are the story
     * views and toggles that the expand and collapse listeners change outside bind, plus the two
     * follow layouts.
     */
    final class DetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView createTime;
        RelativeLayout followLayout;
        LinearLayout masterpieceClose;
        LinearLayout masterpieceOpen;
        private TextView nickName;
        private TextView playCount;
        TextView descText;
        TextView descSingle;
        RelativeLayout unfollowLayout;
        FrameLayout descScroll;
        private LinearLayout storeLayout;
        private TextView templateText;
        private TextView subtitleText;
        private TextView title;

        public DetailViewHolder(@NonNull View view) {
            super(view);
            // The user-info layout, author label and additional layout are looked up but kept only
            // as locals.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_user_info_layout);
            this.avatar = (ImageView) view.findViewById(R.id.iv_user_image);
            this.nickName = (TextView) view.findViewById(R.id.tv_user_name);
            TextView authorText = (TextView) view.findViewById(R.id.tv_user_name_author);
            this.followLayout = (RelativeLayout) view.findViewById(R.id.user_detail_follow_rv);
            this.unfollowLayout = (RelativeLayout) view.findViewById(R.id.user_detail_unfollow_rv);
            this.title = (TextView) view.findViewById(R.id.user_detail_title);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.user_detail_additional_ll);
            this.createTime = (TextView) view.findViewById(R.id.user_detail_create_time_tv);
            this.playCount = (TextView) view.findViewById(R.id.user_detail_play_count_tv);
            this.descScroll = (FrameLayout) view.findViewById(R.id.user_detail_desc_sv);
            this.descText = (TextView) view.findViewById(R.id.user_detail_desc_tv);
            this.descSingle = (TextView) view.findViewById(R.id.user_detail_desc_single_tv);
            this.masterpieceOpen = (LinearLayout) view.findViewById(R.id.user_detail_masterpiece_open);
            this.masterpieceClose = (LinearLayout) view.findViewById(R.id.user_detail_masterpiece_close);
            this.storeLayout = (LinearLayout) view.findViewById(R.id.user_detail_store_rv);
            this.templateText = (TextView) view.findViewById(R.id.user_detail_template_tv);
            this.subtitleText = (TextView) view.findViewById(R.id.user_detail_subtitle_tv);
            // The holder becomes the root view's tag, so code that has only the view can get it
            // back with getTag.
            view.setTag(this);
        }
    }
}
