/*
 * Renders one album entry as a card and turns taps into calls on the hosting fragment.
 * onBindViewHolder takes one of two paths. Local entries get a reduced card with either a failure
 * panel offering republish or an expected push time. Server entries get counts, a template label,
 * a segment-cover panel chosen by status, toolbar actions driven by the extension data, and an
 * optional questionnaire. Rows are recycled, so each path resets the panels and listeners it
 * relies on. The static helpers take the adapter and an entry and forward to the host cast to
 * AlbumFragment. Questionnaire state lives on the row's ViewHolder: bindNpsSection loads it, the
 * score and option handlers edit and save it as JSON, and dismiss or submit hides it.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import album2.NpsOptionAdapter;
import album2.MultiCallback;
import album2.AlbumActionClickListener;
import album2.AlbumActionItemClickListener;
import album2.DispatchClickListener;
import album2.EmptyClickListener;
import album2.JumpToRecommendClickListener;
import album2.NoOpClickListener;
import album2.PlayClickListener;
import album2.SubmitTitleClickListener;
import album2.ToastClickListener;

import app.abtest.CollectManager;
import app.activity.detail.LikeClickListener;
import app.activity.detail.ShareClickListener;
import app.draft2.DraftDataManager;
import analytics.Analytics;
import app.user.UserRouter;
import util.DensityUtil;
import app.draft.VideoViewPool;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.NpsInfo.NpsDataBean;
import cn.garbevel.common.bean.NpsInfo.NpsDataBean.QnrBean;
import cn.garbevel.common.bean.NpsInfo.NpsDataBean.QnrBean.QuestionsBean;
import cn.garbevel.common.bean.NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean;
import cn.garbevel.common.bean.NpsInfo.NpsDataBean.ReplyBean;
import cn.garbevel.common.bean.NpsInfo.NpsDataBean.ReplyBean.AnswerBean;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.AlbumBean.DataBean.ListBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.ExtensionBean.CardBean;
import cn.garbevel.common.bean.album.M3u8Info;
import cn.garbevel.common.bean.album.PlayDetailBean.PlayerDetail.FeaturedInfo;
import cn.garbevel.common.bean.album.PlayDetailBean.PlayerDetail.TopicBean;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.activity.SwitchClickListener;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.HolderClickListener;
import cn.garbevel.lanvabex.album.MultiItemClickListener;
import cn.garbevel.lanvabex.album.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.lanvabex.album.widget.MeScoreWidget;
import cn.garbevel.lanvabex.album.widget.ScrollEditText;
import cn.lanvabex.lib.widget.DrawableTextView;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one album list entry (ListBean) to a card in the "me" album list. Each row's ViewHolder
 * keeps the questionnaire that bindNpsSection last bound to it.
 */
public final class AlbumViewHolder extends ItemViewBinder {

    /**
     * Host given to the constructor. Every helper that uses it casts it to AlbumFragment, so
     * another AlbumHost implementation makes them throw ClassCastException. Some helpers check it
     * for null first; others do not.
     */
    AlbumHost fragment;
    /**
     * Used to build the questionnaire list's layout manager and to read the display density when
     * the option list's height is set.
     */
    private Context context;

    /**
     * Declares no methods; it only types the host argument. All concrete calls go through the
     * AlbumFragment cast.
     */
    public interface AlbumHost {
    }

    public AlbumViewHolder(Context context, AlbumHost albumHost) {
        this.context = context;
        this.fragment = albumHost;
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast throws ClassCastException if this binder is registered for any other holder or
        // item type.
        ViewHolder viewHolder = (ViewHolder) holder;
        final ListBean mData = (ListBean) item;
        // Local entries read getExtension().getCard() without a null check, so both must be
        // present for them.
        if (mData.isLocalRes()) {
            Glide.with(BaseApplication.getInstance()).load(mData.getUrl())
                    .placeholder(R.drawable.xng_placeholder_icon).into(viewHolder.ivAlbumCover);
            viewHolder.tvAlbumTitle.setText(mData.getTitle());
            // s above 0 picks the public background and label; 0 or below picks the private pair.
            // For example, s = 1 gives 公开 and s = 0 gives 私密.
            viewHolder.btnPublicAlbum.setBackgroundResource(mData.getS() > 0 ? R.drawable.shape_album_public_button_bg : R.drawable.shape_album_private_button_bg);
            viewHolder.btnPublicAlbum.setText(mData.getS() > 0 ? "公开" : "私密");
            setTemplateTitle(viewHolder, mData);
            // Hides panels a server entry may have shown in this recycled row. The toolbar goes,
            // and the ban help and notice lines are reused to show the card title with an empty
            // notice.
            viewHolder.rlSmectite.setVisibility(View.GONE);
            viewHolder.segCoverView.setVisibility(View.GONE);
            viewHolder.btnPublicAlbum.setVisibility(View.VISIBLE);
            viewHolder.llToolbar.setVisibility(View.GONE);
            viewHolder.tvBanHelp.setVisibility(View.VISIBLE);
            viewHolder.tvBanNotice.setVisibility(View.VISIBLE);
            viewHolder.tvTpl.setVisibility(View.GONE);
            viewHolder.tvBanNotice.setText("");
            CardBean card = mData.getExtension().getCard();
            viewHolder.tvBanHelp.setText(card.getTitle());
            // title_color must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
            // Anything else throws IllegalArgumentException and stops the bind partway.
            viewHolder.tvBanHelp.setTextColor(Color.parseColor(card.getTitle_color()));
            // Clears a help icon a server entry may have left on this line.
            viewHolder.tvBanHelp.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            boolean isMakeFailure = mData.isMakeFailure();
            viewHolder.rlRepublish.setVisibility(View.GONE);
            // Failure path: modify and share use the greyed colour and icons, the pending-time
            // panel stays hidden, and the republish panel appears only when lid is non-empty.
            if (isMakeFailure) {
                setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_ic_edit_gray_light);
                viewHolder.tvToolbarModify.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
                viewHolder.tvToolbarShare.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
                setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_me_toolbar_unclick_share_icon);
                viewHolder.rlSmectite.setVisibility(View.GONE);
                viewHolder.tvToolbarMore.setOnClickListener(new ItemClickDispatcher(this, mData, viewHolder, 0));
                viewHolder.cardView.setOnClickListener(new SwitchClickListener(3, card));
                viewHolder.tvToolbarModify.setOnClickListener(new EmptyClickListener());
                viewHolder.main_me_old_item_container.setOnClickListener(new ToastClickListener());
                if (!TextUtils.isEmpty(mData.getLid())) {
                    viewHolder.rlRepublish.setVisibility(View.VISIBLE);
                }
                viewHolder.btnRepublish.setOnClickListener(new AlbumRepublishClickListener(this, mData, viewHolder));
                if (!TextUtils.isEmpty(card.getDescription())) {
                    // Only a non-empty description changes the error text. One containing 网络异常
                    // gets the network message; any other gets the re-publish message. An empty
                    // description leaves tvErrorMsg as it was.
                    viewHolder.tvErrorMsg.setText(card.getDescription().contains("网络异常") ? "网络不可用，请调整网络后重试" : "请重新发布，如有问题请联系客服");
                }
            } else {
                // Still being made: the modify button uses the active icon and colour, and the
                // panel with the expected push time is shown.
                setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_ic_edit_gray);
                viewHolder.tvToolbarModify.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
                setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_me_toolbar_unclick_share_icon);
                viewHolder.tvToolbarShare.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
                viewHolder.rlSmectite.setVisibility(View.VISIBLE);
                long preCompleteTime = mData.getPreCompleteTime();
                viewHolder.tvMakeTime.setText("预计将在" + DataUtils.stampToDateHM(preCompleteTime) + "推送");
                viewHolder.tvToolbarMore.setOnClickListener(new EmptyClickListener());
                viewHolder.cardView.setOnClickListener(new EmptyClickListener());
                viewHolder.tvToolbarModify.setOnClickListener(new SubmitTitleClickListener(0));
                viewHolder.main_me_old_item_container.setOnClickListener(new EmptyClickListener());
                View view = viewHolder.rlSmectite;
                if (view != null) {
                    view.setOnClickListener(new EmptyClickListener());
                }
            }
            // Both local sub-paths end with these listeners, and the questionnaire container is
            // hidden for every local entry.
            viewHolder.tvToolbarShare.setOnClickListener(new JumpToRecommendClickListener(0));
            viewHolder.tvBanHelp.setOnClickListener(new EmptyClickListener());
            viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
            return;
        }
        // Server entries first undo local-only state. The pending and republish panels are hidden,
        // and the card loses its handler and clickability, since a recycled row may have held a
        // local entry.
        viewHolder.rlSmectite.setVisibility(View.GONE);
        viewHolder.rlRepublish.setVisibility(View.GONE);
        viewHolder.cardView.setOnClickListener(null);
        viewHolder.cardView.setClickable(false);
        Glide.with(BaseApplication.getInstance()).load(mData.getUrl())
                .placeholder(R.drawable.xng_placeholder_icon).into(viewHolder.ivAlbumCover);
        viewHolder.tvAlbumTitle.setText(mData.getTitle());
        // getV_count is shown as given, while likes and shares go through
        // VideoViewPool.formatCount. getFavor() must be non-null.
        viewHolder.tvAlbumViews.setText(mData.getV_count());
        viewHolder.tvAlbumLikes.setText(VideoViewPool.formatCount(mData.getFavor().getTotal()));
        viewHolder.tvAlbumShareNum.setText(VideoViewPool.formatCount(mData.getShare()));
        viewHolder.btnPublicAlbum.setBackgroundResource(mData.getS() > 0 ? R.drawable.shape_album_public_button_bg : R.drawable.shape_album_private_button_bg);
        viewHolder.btnPublicAlbum.setText(mData.getS() > 0 ? "公开" : "私密");
        // Reset to -1 and empty text first, so a recycled row drops its previous entry's badge
        // when this entry has no featured info.
        viewHolder.viewNiceAlbumIcon.setDefaultValue(-1, "");
        if (mData.getFeatured_info() != null) {
            FeaturedInfo featured_info = mData.getFeatured_info();
            // featured_type arrives as a string and is parsed to int. A non-numeric value throws
            // NumberFormatException.
            viewHolder.viewNiceAlbumIcon.setDefaultValue(Integer.parseInt(featured_info.getFeatured_type()), featured_info.getDesc());
        }
        setTemplateTitle(viewHolder, mData);
        ExtensionBean extension = mData.getExtension();
        if (extension != null) {
            // When the card enables template display, the label from setTemplateTitle is replaced
            // by the card title. Template id 600003 shows it bare; any other id adds the 模板：
            // prefix. When disabled, tvTpl is hidden further down. The card must be non-null here.
            if (extension.getCard().isTpl_display_enabled()) {
                if (mData.getTpl_id() == 600003) {
                    viewHolder.tvTpl.setText(extension.getCard().getTitle());
                } else {
                    viewHolder.tvTpl.setText(String.format("模板：%s", extension.getCard().getTitle()));
                }
            }
            // With an extension, the More button, the container tap and the help line get
            // listeners that also take the extension. Without one, they get listeners built from
            // the entry alone.
            viewHolder.tvToolbarMore.setOnClickListener(new AlbumItemClickListener(this, mData, viewHolder));
            viewHolder.main_me_old_item_container.setOnClickListener(new PlayClickListener(this, extension, mData));
            viewHolder.tvBanHelp.setOnClickListener(new MyPhotoClickListener(this, extension, mData, 1));
        } else {
            viewHolder.rlSmectite.setVisibility(View.GONE);
            viewHolder.tvToolbarMore.setOnClickListener(new NoOpClickListener(0));
            viewHolder.main_me_old_item_container.setOnClickListener(new AlbumActionClickListener(0, this, mData));
            viewHolder.tvBanHelp.setOnClickListener(new AlbumActionItemClickListener(this, mData, 0));
        }
        // Status 2 or 3 shows the failure panel only when fail_info exists; without it, the cover
        // and pending panels are hidden. Any other status shows the cover panel in its making
        // state.
        if (mData.getStatus() == 2 || mData.getStatus() == 3) {
            if (mData.getExtension() == null || mData.getExtension().getFail_info() == null) {
                viewHolder.segCoverView.setVisibility(View.GONE);
                View view2 = viewHolder.rlSmectite;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            } else {
                // extension is the object mData.getExtension() returned, and the check above
                // ensures it and its fail_info are non-null here.
                String fail_type = extension.getFail_info().getFail_type();
                // A tracking failure is logged and swallowed so the bind carries on.
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("page", "meIndexPage");
                    hashMap.put("type", "button");
                    hashMap.put("name", fail_type);
                    CollectManager.trackEvent("show", hashMap);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("materialMakeFailure"), "AlbumStaticsUtil");
                }
                // Error state: the creating group is hidden, and the error group shows fail_info's
                // text.
                viewHolder.segCoverView.setVisibility(View.VISIBLE);
                viewHolder.segCoverView.setOnClickListener(new NoOpClickListener(1));
                viewHolder.segCoverCreatingGroup.setVisibility(View.GONE);
                viewHolder.segCoverCreatErrorGroup.setVisibility(View.VISIBLE);
                viewHolder.segmentCoverCreateErrorContent.setText(extension.getFail_info().getText());
                // The left give-up button appears only when new_aid is above 0. For example,
                // new_aid 0 leaves only the right re-edit button.
                if (mData.getNew_aid() > 0) {
                    viewHolder.segmentLeftBtn.setText("放弃修改");
                    viewHolder.segmentLeftBtn.setVisibility(View.VISIBLE);
                    viewHolder.segmentLeftBtn.setOnClickListener(new AlbumActionClickListener(1, this, mData));
                } else {
                    viewHolder.segmentLeftBtn.setVisibility(View.GONE);
                }
                viewHolder.segmentRightBtn.setText("重新编辑");
                viewHolder.segmentRightBtn.setVisibility(View.VISIBLE);
                viewHolder.segmentRightBtn.setOnClickListener(new AlbumActionItemClickListener(this, mData, 1));
            }
        } else {
            // Shown for every other status with an empty handler. seg_render chooses between
            // modify and preview buttons with the template's notice, or a plain notice with the
            // lnt time and no buttons.
            viewHolder.segCoverView.setVisibility(View.VISIBLE);
            viewHolder.segCoverView.setOnClickListener(new EmptyClickListener());
            M3u8Info m3u8_info = mData.getM3u8_info();
            if (m3u8_info != null && m3u8_info.isSeg_render()) {
                viewHolder.segCoverCreatingGroup.setVisibility(View.VISIBLE);
                viewHolder.segCoverCreatErrorGroup.setVisibility(View.GONE);
                viewHolder.segCoverMakeTime.setText(String.format("%s模板在APP中支持边作边看", new Object[]{mData.getTpl_title()}));
                viewHolder.segmentLeftBtn.setVisibility(View.VISIBLE);
                viewHolder.segmentLeftBtn.setText("修改");
                viewHolder.segmentLeftBtn.setOnClickListener(new HolderClickListener(1, this, mData));
                viewHolder.segmentRightBtn.setVisibility(View.VISIBLE);
                viewHolder.segmentRightBtn.setText("预览");
                viewHolder.segmentRightBtn.setOnClickListener(new MultiItemClickListener(1, this, mData));
            } else {
                viewHolder.segmentRightBtn.setVisibility(View.GONE);
                viewHolder.segmentLeftBtn.setVisibility(View.GONE);
                viewHolder.segCoverCreatingGroup.setVisibility(View.VISIBLE);
                viewHolder.segCoverCreatErrorGroup.setVisibility(View.GONE);
                // The resource string is used as a format string with the lnt time as its only
                // argument, so it must not need a second placeholder.
                viewHolder.segCoverMakeTime.setText(String.format(BaseApplication.getInstance().getResources().getString(R.string.making_album_notice_notitle), new Object[]{DataUtils.stampToDateHM(mData.getLnt())}));
            }
        }
        // A null extension or enabled comments shows the formatted count in grey with the normal
        // icon. Otherwise the label 评论 appears in a lighter grey with the disabled icon.
        if (extension == null || extension.isComment_enabled()) {
            viewHolder.tvAlbumCommentNum.setText(VideoViewPool.formatCount(mData.getComment_count()));
            viewHolder.tvAlbumCommentNum.setTextColor(Color.parseColor("#ff888888"));
            viewHolder.tvAlbumCommentNum.setCompoundDrawablesWithIntrinsicBounds(getIconDrawable(R.drawable.album_me_comment_icon), null, null, null);
        } else {
            viewHolder.tvAlbumCommentNum.setText("评论");
            viewHolder.tvAlbumCommentNum.setTextColor(Color.parseColor("#CCCCCC"));
            viewHolder.tvAlbumCommentNum.setCompoundDrawablesWithIntrinsicBounds(getIconDrawable(R.drawable.album_me_comment_unable_icon), null, null, null);
        }
        // && binds before ||: status 3 or 5 always cancels production, while status 2 cancels only
        // when DraftDataManager's album id queue is non-empty. For example, status 2 with an empty
        // queue leaves production running.
        if ((DraftDataManager.getInstance().getAlbumIdQueue().size() > 0 && mData.getStatus() == 2) || mData.getStatus() == 3 || mData.getStatus() == 5) {
            DraftDataManager.getInstance().cancelAlbumProduce(mData.getAlbum_id());
        }
        if (extension != null) {
            PopupViewBean modifyPopup = null;
            List<PopupViewBean> popup_view = extension.getPopup_view();
            // The first popup keyed modify_album wins and the loop stops there, so later entries
            // with the same key are ignored.
            if (popup_view != null && !popup_view.isEmpty()) {
                Iterator<PopupViewBean> it = popup_view.iterator();
                while (it.hasNext()) {
                    PopupViewBean next = it.next();
                    if (TextUtils.equals(next.getKey(), "modify_album")) {
                        modifyPopup = next;
                        break;
                    }
                }
            }
            // No popup gives an empty listener. An enabled popup gives the active icon and
            // EditorActionListener; a disabled one gives the light icon and LikeClickListener.
            // Both of the latter receive the popup.
            if (modifyPopup == null) {
                viewHolder.tvToolbarModify.setOnClickListener(new EmptyClickListener());
            } else if (modifyPopup.isEnabled()) {
                setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_ic_edit_gray);
                viewHolder.tvToolbarModify.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
                viewHolder.tvToolbarModify.setOnClickListener(new EditorActionListener(this, mData, modifyPopup, 1));
            } else {
                setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_ic_edit_gray_light);
                viewHolder.tvToolbarModify.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
                viewHolder.tvToolbarModify.setOnClickListener(new LikeClickListener(this, mData, modifyPopup, 1));
            }
        } else {
            viewHolder.tvToolbarModify.setOnClickListener(new EmptyClickListener());
        }
        // Share always gets this listener. Only the icon and colour below reflect whether
        // share_info exists.
        viewHolder.tvToolbarShare.setOnClickListener(new ShareClickListener(2, this, mData));
        viewHolder.tvBanHelp.setOnClickListener(new DispatchClickListener(this, extension, 0, mData));
        // A null extension counts as display enabled: toolbar, public button and template label
        // show, and the ban lines hide. Otherwise the card's title, colour and description fill
        // the ban lines instead.
        if (extension == null || extension.getCard().isTpl_display_enabled()) {
            viewHolder.llToolbar.setVisibility(View.VISIBLE);
            viewHolder.tvBanNotice.setVisibility(View.GONE);
            viewHolder.tvBanHelp.setVisibility(View.GONE);
            viewHolder.tvTpl.setVisibility(View.VISIBLE);
            viewHolder.btnPublicAlbum.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llToolbar.setVisibility(View.GONE);
            viewHolder.btnPublicAlbum.setVisibility(View.GONE);
            viewHolder.tvBanNotice.setVisibility(View.VISIBLE);
            viewHolder.tvBanHelp.setVisibility(View.VISIBLE);
            viewHolder.tvTpl.setVisibility(View.GONE);
            viewHolder.tvBanHelp.setText(mData.getExtension().getCard().getTitle());
            viewHolder.tvBanHelp.setTextColor(Color.parseColor(mData.getExtension().getCard().getTitle_color()));
            viewHolder.tvBanNotice.setText(mData.getExtension().getCard().getDescription());
            // extension is non-null in this branch because of the short-circuit above. The help
            // icon appears only when help_url is non-empty.
            viewHolder.tvBanHelp.setCompoundDrawablesWithIntrinsicBounds(null, null, TextUtils.isEmpty(extension.getCard().getHelp_url()) ? null : getIconDrawable(R.drawable.album_me_help_icon), null);
        }
        if (mData.getShare_info() == null) {
            setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_me_toolbar_unclick_share_icon);
            viewHolder.tvToolbarShare.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
        } else {
            setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_me_toolbar_share_icon);
            viewHolder.tvToolbarShare.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
        }
        // The questionnaire section needs both questionnaire_answer and its data. Otherwise it is
        // hidden and the bind ends here.
        if (mData.getQuestionnaire_answer() == null || mData.getQuestionnaire_answer().getData() == null) {
            viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
            return;
        }
        viewHolder.main_album_nps_info_container.setVisibility(View.VISIBLE);
        // A draft is looked up under userId + "_" + this id. The NPS handlers save under userId +
        // "_" + the qnr id, so a draft is found only when the two ids are equal.
        String id = mData.getQuestionnaire_answer().getId();
        // a locally saved draft of the questionnaire takes precedence over the server data
        String load = Analytics.load(UserRouter.getUserId() + "_" + id);
        if (!TextUtils.isEmpty(load)) {
            // A saved draft that is not valid JSON for NpsDataBean makes Gson throw, and the bind
            // stops.
            bindNpsSection(viewHolder, new Gson().fromJson(load, NpsDataBean.class));
        } else {
            bindNpsSection(viewHolder, mData.getQuestionnaire_answer().getData());
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
     * so the root's layout params are resolved against it.
     */
    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_me_album_item_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    /**
     * View fields are filled in the constructor through the ViewHolder binding class that follows;
     * the questionnaire fields by bindNpsSection.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Number of the first question, taken from its first entry when bound. onNpsScoreClick
         * records the score answer under this number.
         */
        private int firstQuestionNo;
        /**
         * Number of the follow-up question in the option list. It comes from the second reply
         * answer when bound and from the chosen score's next_question_no on a tap. saveNpsReply
         * stores option choices under it.
         */
        private int nextQuestionNo;
        /**
         * Replaced on every bindNpsSection, so option selections last only as long as the current
         * bind.
         */
        private NpsOptionAdapter npsAdapter;
        /**
         * Questionnaire edited in this row. The static NPS helpers read and change its reply, so
         * it must be set before any of them run.
         */
        NpsDataBean npsData;

        @BindView(R.id.btn_public_album)
        Button btnPublicAlbum;
        @BindView(R.id.btn_republish)
        Button btnRepublish;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.iv_album_cover)
        ImageView ivAlbumCover;
        @BindView(R.id.ll_toolbar)
        LinearLayout llToolbar;
        @BindView(R.id.main_album_nps_info_container)
        ConstraintLayout main_album_nps_info_container;
        @BindView(R.id.main_me_old_item_container)
        ConstraintLayout main_me_old_item_container;
        @BindView(R.id.nps_bottom_title_tv)
        TextView nps_bottom_title_tv;
        @BindView(R.id.nps_cancel_btn)
        Button nps_cancel_btn;
        @BindView(R.id.nps_content)
        RecyclerView nps_content;
        @BindView(R.id.nps_content_title_tv)
        TextView nps_content_title_tv;
        @BindView(R.id.nps_group)
        Group nps_group;
        @BindView(R.id.nps_input_et)
        ScrollEditText nps_input_et;
        @BindView(R.id.nps_input_number_tv)
        TextView nps_input_number_tv;
        @BindView(R.id.nps_score_sw)
        MeScoreWidget nps_score_sw;
        @BindView(R.id.nps_submit_btn)
        Button nps_submit_btn;
        @BindView(R.id.nps_title_tv)
        TextView nps_title_tv;
        @BindView(R.id.nps_top_title_tv)
        TextView nps_top_title_tv;
        @BindView(R.id.rl_republish)
        RelativeLayout rlRepublish;
        @BindView(R.id.rl_smectite)
        RelativeLayout rlSmectite;
        @BindView(R.id.segment_cover_group_error_group)
        Group segCoverCreatErrorGroup;
        @BindView(R.id.segment_cover_group_creating_group)
        Group segCoverCreatingGroup;
        @BindView(R.id.segment_cover_createing_time)
        TextView segCoverMakeTime;
        @BindView(R.id.segment_cover_view)
        RelativeLayout segCoverView;
        @BindView(R.id.segment_cover_create_error_content)
        TextView segmentCoverCreateErrorContent;
        @BindView(R.id.segment_cover_creating_dot)
        ImageView segmentCoverCreatingDot;
        @BindView(R.id.segment_cover_view_left_btn)
        Button segmentLeftBtn;
        @BindView(R.id.segment_cover_view_right_btn)
        Button segmentRightBtn;
        @BindView(R.id.tv_album_comment_num)
        TextView tvAlbumCommentNum;
        @BindView(R.id.tv_album_likes)
        TextView tvAlbumLikes;
        @BindView(R.id.tv_album_share_num)
        TextView tvAlbumShareNum;
        @BindView(R.id.tv_album_title)
        TextView tvAlbumTitle;
        @BindView(R.id.tv_album_views)
        TextView tvAlbumViews;
        @BindView(R.id.tv_ban_help)
        TextView tvBanHelp;
        @BindView(R.id.tv_ban_notice)
        TextView tvBanNotice;
        @BindView(R.id.tv_cover_creating_dot)
        ImageView tvCoverCreatingDot;
        @BindView(R.id.tv_error_msg)
        TextView tvErrorMsg;
        @BindView(R.id.tv_make_time)
        TextView tvMakeTime;
        @BindView(R.id.tv_toolbar_modify)
        DrawableTextView tvToolbarModify;
        @BindView(R.id.tv_toolbar_more)
        DrawableTextView tvToolbarMore;
        @BindView(R.id.tv_toolbar_share)
        DrawableTextView tvToolbarShare;
        @BindView(R.id.tv_tpl)
        TextView tvTpl;
        @BindView(R.id.view_nice_icon)
        NiceIconView viewNiceAlbumIcon;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Fills every bound field from the row's views and throws if the layout lacks any
            // bound id. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Makes npsDataBean the row's current questionnaire and rebuilds adapter and listeners.
     * Titles, score and answers are filled only when qnr and reply exist and there are at least 4
     * questions.
     */
    private void bindNpsSection(ViewHolder viewHolder, NpsDataBean npsDataBean) {
        // Set first because findQuestion and the static NPS helpers read npsData from the holder.
        viewHolder.npsData = npsDataBean;
        viewHolder.npsAdapter = new NpsOptionAdapter();
        NpsLayoutManager layoutManager = new NpsLayoutManager(this.context);
        viewHolder.nps_content.setLayoutManager(layoutManager);
        // A recycled RecyclerView keeps its decorations, so the spacing of 10 is added only once
        // rather than on every bind.
        if (viewHolder.nps_content.getItemDecorationCount() == 0) {
            viewHolder.nps_content.addItemDecoration(new SpaceItemDecoration(10));
        }
        // Keeps the option list out of nested scrolling with its parent.
        viewHolder.nps_content.setNestedScrollingEnabled(false);
        viewHolder.nps_content.setAdapter(viewHolder.npsAdapter);
        viewHolder.nps_score_sw.setSelectListener(new NpsAnswerListener(this, viewHolder));
        viewHolder.npsAdapter.setListener(new MultiCallback(0, viewHolder));
        // The previous bind's watcher is stored as a tag under the nps_input_et id. Removing it
        // first stops a recycled EditText from notifying a watcher tied to an earlier state of the
        // row.
        Object previousWatcher = viewHolder.nps_input_et.getTag(R.id.nps_input_et);
        if (previousWatcher instanceof NpsInputTextWatcher) {
            viewHolder.nps_input_et.removeTextChangedListener((NpsInputTextWatcher) previousWatcher);
        }
        NpsInputTextWatcher npsInputTextWatcher = new NpsInputTextWatcher(this, viewHolder);
        // Attached before the saved message is restored below, so the setText there reaches this
        // watcher too.
        viewHolder.nps_input_et.addTextChangedListener(npsInputTextWatcher);
        viewHolder.nps_input_et.setTag(R.id.nps_input_et, npsInputTextWatcher);
        viewHolder.nps_submit_btn.setOnClickListener(new AlbumSwitchClickListener(0, this, viewHolder));
        viewHolder.nps_cancel_btn.setOnClickListener(new AlbumHolderClickListener(this, viewHolder));
        QnrBean qnr = npsDataBean.getQnr();
        ReplyBean reply = npsDataBean.getReply();
        if (qnr != null && reply != null) {
            List<QuestionsBean> questions = qnr.getQuestions();
            if (questions != null && questions.size() >= 4) {
                QuestionsBean questionsBean = questions.get(0);
                viewHolder.firstQuestionNo = questionsBean.getNo();
                viewHolder.nps_title_tv.setText(questionsBean.getTitle());
                int no = questionsBean.getNo();
                // the first selection of the answer to the first question, -1 when none
                int selectedNo = -1;
                List<AnswerBean> answers = reply.getAnswers();
                if (answers != null && answers.size() > 0) {
                    // Matches by question number, not list position, and stops at the first match.
                    // For example, answers [{question 1, selects [3]}] with first question 1 gives
                    // selectedNo 3.
                    for (AnswerBean answerBean : answers) {
                        if (answerBean.getQuestion_no() == no) {
                            List<Integer> select_nos = answerBean.getSelect_nos();
                            if (select_nos != null && select_nos.size() > 0) {
                                selectedNo = select_nos.get(0).intValue();
                            }
                            break;
                        }
                    }
                }
                viewHolder.nps_score_sw.setItems(selectedNo, questionsBean.getSelects());
                List<AnswerBean> replyAnswers = reply.getAnswers();
                // The option section needs a second reply answer. Its question number becomes
                // nextQuestionNo, its selections mark the adapter, and a third answer's msg fills
                // the text box. For example, answers q1:[3], q5:[2,4], q6 msg ok give score 3,
                // question 5 with options 2 and 4 marked, and the text ok.
                if (replyAnswers != null && replyAnswers.size() > 1) {
                    viewHolder.nps_group.setVisibility(View.VISIBLE);
                    viewHolder.nextQuestionNo = replyAnswers.get(1).getQuestion_no();
                    // The second answer's question number must exist in qnr, because the result's
                    // title is read without a check.
                    QuestionsBean findQuestion = findQuestion(viewHolder, viewHolder.nextQuestionNo);
                    viewHolder.nps_content_title_tv.setText(findQuestion.getTitle());
                    HashMap<String, String> selected = new HashMap<>();
                    List<Integer> select_nos = replyAnswers.get(1).getSelect_nos();
                    if (select_nos != null && select_nos.size() > 0) {
                        for (int i = 0; i < select_nos.size(); i++) {
                            // Each selection is keyed and valued by its decimal string.
                            // saveNpsReply later parses the values back into ints.
                            String str = "" + select_nos.get(i);
                            selected.put(str, str);
                        }
                    }
                    viewHolder.npsAdapter.updateData(selected, findQuestion.getSelects());
                    if (replyAnswers.size() >= 3) {
                        viewHolder.nps_input_et.setText(replyAnswers.get(2).getMsg());
                    }
                } else {
                    viewHolder.nps_group.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Puts the icon in the first of DrawableTextView's four slots, with 24dp in both size arrays
     * for it and 0 for the rest. At density 3 that is 72 px.
     */
    private static void setToolbarIcon(DrawableTextView drawableTextView, int i) {
        drawableTextView.setDrawables(new Drawable[]{getIconDrawable(i), null, null, null}, new int[]{DensityUtil.dpToPx(24.0f), 0, 0, 0}, new int[]{DensityUtil.dpToPx(24.0f), 0, 0, 0});
    }

    /**
     * Template id 600003 shows tpl_title bare; any other id adds a prefix. For example, tpl_title
     * X becomes 模板：X.
     */
    private static void setTemplateTitle(@NonNull ViewHolder viewHolder, @NonNull ListBean listBean) {
        if (listBean.getTpl_id() == 600003) {
            viewHolder.tvTpl.setText(listBean.getTpl_title());
        } else {
            viewHolder.tvTpl.setText(String.format("模板：%s", new Object[]{listBean.getTpl_title()}));
        }
    }

    /**
     * Tracked as "old_reedit" when new_aid > 0, else "new_reedit". Both call onReedit with true.
     */
    public static void reeditAlbum(AlbumViewHolder albumViewHolder, ListBean listBean) {
        // Without a host, nothing is tracked and nothing is called.
        if (albumViewHolder.fragment != null) {
            if (listBean.getNew_aid() > 0) {
                AlbumStatisticsUtil.trackSegCardClick("old_reedit");
            } else {
                AlbumStatisticsUtil.trackSegCardClick("new_reedit");
            }
            ((AlbumFragment) albumViewHolder.fragment).onReedit(listBean, true);
        }
    }

    /**
     * Tracks making_modify and calls onReedit with false. Nothing happens without a host.
     */
    public static void modifyMakingAlbum(AlbumViewHolder albumViewHolder, ListBean listBean) {
        if (albumViewHolder.fragment != null) {
            AlbumStatisticsUtil.trackSegCardClick("making_modify");
            ((AlbumFragment) albumViewHolder.fragment).onReedit(listBean, false);
        }
    }

    /**
     * Launches the render screen only when a host exists and is attached to an activity. Creation
     * time prefers ut above 0: t 100 with ut 0 gives 100, and ut 250 gives 250. Subject id and
     * name come from the first subject when the list is non-empty and that entry is non-null.
     */
    public static void previewAlbum(AlbumViewHolder albumViewHolder, ListBean listBean) {
        if (albumViewHolder.fragment != null) {
            AlbumStatisticsUtil.trackSegCardClick("preview");
            Fragment fragment = (AlbumFragment) albumViewHolder.fragment;
            if (fragment.getActivity() != null) {
                ProductSubsectionEntryArgBean productSubsectionEntryArgBean = new ProductSubsectionEntryArgBean();
                productSubsectionEntryArgBean.setCoverUrl(listBean.getUrl());
                productSubsectionEntryArgBean.setTplName(listBean.getTpl_title());
                productSubsectionEntryArgBean.setId(listBean.getId());
                productSubsectionEntryArgBean.setAlbumId(listBean.getAlbum_id());
                productSubsectionEntryArgBean.setPublicState(listBean.getS());
                productSubsectionEntryArgBean.setSeamlessPlay(true);
                productSubsectionEntryArgBean.setVideoTime(listBean.getDu());
                long t = listBean.getT();
                if (listBean.getUt() > 0) {
                    t = listBean.getUt();
                }
                productSubsectionEntryArgBean.setCreatTime(t);
                List<TopicBean> subjects = listBean.getSubjects();
                int flag = VideoViewPool.flag;
                if (!Util.isEmpty(subjects) && listBean.getSubjects().get(0) != null) {
                    productSubsectionEntryArgBean.setSubjectID(listBean.getSubjects().get(0).getId());
                    productSubsectionEntryArgBean.setSubjectName(listBean.getSubjects().get(0).getName());
                }
                int i = BaseActivity.NO_LAYOUT_ID;
                TransmitModel transmitModel = new TransmitModel();
                // meIndexPage is the same page name used in this file's tracking maps.
                transmitModel.setFromPage("meIndexPage");
                productSubsectionEntryArgBean.setMTransmitModel(transmitModel);
                int code = ProductSubsectionRenderActivity.DEFAULT_CODE;
                ProductSubsectionRenderActivity.Launcher.start(fragment.getActivity(), productSubsectionEntryArgBean);
            }
        }
    }

    /**
     * Has no null check, so a null host throws NullPointerException.
     */
    public static void showAlbumHelp(AlbumViewHolder albumViewHolder, ListBean listBean) {
        ((AlbumFragment) albumViewHolder.fragment).onHelp(listBean);
    }

    public static void giveUpModify(AlbumViewHolder albumViewHolder, ListBean listBean) {
        if (albumViewHolder.fragment != null) {
            AlbumStatisticsUtil.trackSegCardClick("old_give_up_modify");
            ((AlbumFragment) albumViewHolder.fragment).onGiveUp(listBean);
        }
    }

    /**
     * Calls onHelp when the extension is null or its card has a non-empty help_url. A card without
     * one does nothing.
     */
    public static void openHelpLink(AlbumViewHolder albumViewHolder, ExtensionBean extensionBean, ListBean listBean) {
        if (extensionBean == null || !TextUtils.isEmpty(extensionBean.getCard().getHelp_url())) {
            ((AlbumFragment) albumViewHolder.fragment).onHelp(listBean);
        }
    }

    /**
     * extensionBean and its card must be non-null. With play disabled, the card's play_tip is
     * shown through ToastUtils2 with duration argument 0 instead of playing.
     */
    public static void playAlbum(AlbumViewHolder albumViewHolder, ExtensionBean extensionBean, ListBean listBean) {
        if (!extensionBean.getCard().isPlay_enabled()) {
            ToastUtils2.showToastWithDuration(0, extensionBean.getCard().getPlay_tip());
        } else {
            ((AlbumFragment) albumViewHolder.fragment).onPlay(listBean);
        }
    }

    /**
     * Without share_info, no dialog opens. Otherwise the entry's album_id and id are written into
     * its own ShareInfo before showing, so that object stays changed afterwards.
     */
    public static void shareAlbum(AlbumViewHolder albumViewHolder, ListBean listBean) {
        if (listBean.getShare_info() != null) {
            Fragment fragment = (AlbumFragment) albumViewHolder.fragment;
            ShareInfo share_info = listBean.getShare_info();
            share_info.setAlbum_id(listBean.getAlbum_id());
            share_info.setId(listBean.getId());
            ShareWidget.showExtendedShareDialog(fragment.getActivity(), fragment.getLifecycle(), share_info, UserRouter.getUserId(), "meIndexPage", "", "", null, "", false, "", "", "myAlbumList");
        }
    }

    /**
     * Calls onPlay without the play_enabled check that playAlbum makes.
     */
    public static void openAlbumFragment(AlbumViewHolder albumViewHolder, ListBean listBean) {
        ((AlbumFragment) albumViewHolder.fragment).onPlay(listBean);
    }

    /**
     * Unlike openHelpLink, it needs a non-null extension and card.
     */
    public static void openHelpIfAvailable(AlbumViewHolder albumViewHolder, ExtensionBean extensionBean, ListBean listBean) {
        if (!TextUtils.isEmpty(extensionBean.getCard().getHelp_url())) {
            ((AlbumFragment) albumViewHolder.fragment).onHelp(listBean);
        }
    }

    /**
     * getLayoutPosition is read at tap time, so the host receives the row's current position
     * rather than its position at bind time.
     */
    public static void removeAlbumItem(AlbumViewHolder albumViewHolder, ListBean listBean, ViewHolder viewHolder) {
        ((AlbumFragment) albumViewHolder.fragment).onMore(listBean, viewHolder.getLayoutPosition());
    }

    /** ItemClickDispatcher 0. */
    public static void removeAlbumAt(AlbumViewHolder albumViewHolder, ListBean listBean, ViewHolder viewHolder) {
        removeAlbumItem(albumViewHolder, listBean, viewHolder);
    }

    /**
     * Makes the same call as removeAlbumItem.
     */
    public static void onAlbumMoreClick(AlbumViewHolder albumViewHolder, ListBean listBean, ViewHolder viewHolder) {
        ((AlbumFragment) albumViewHolder.fragment).onMore(listBean, viewHolder.getLayoutPosition());
    }

    /**
     * Forwards the popup's value with true; handlePopupModifyDisabled sends false with the same
     * value.
     */
    public static void handlePopupModify(AlbumViewHolder albumViewHolder, ListBean listBean, PopupViewBean popupViewBean) {
        ((AlbumFragment) albumViewHolder.fragment).onModifyPopup(listBean, true, popupViewBean.getValue());
    }

    public static void handlePopupModifyDisabled(AlbumViewHolder albumViewHolder, ListBean listBean, PopupViewBean popupViewBean) {
        ((AlbumFragment) albumViewHolder.fragment).onModifyPopup(listBean, false, popupViewBean.getValue());
    }

    /**
     * Handles a score choice. It shows the option group, sizes an empty list, rewrites the first
     * two reply answers and saves the draft. It then loads the follow-up options unselected,
     * tracks a click and posts 1 to table_scroll_to_top. npsData, its reply and its qnr must all
     * be set.
     */
    public static void onNpsScoreClick(AlbumViewHolder albumViewHolder, ViewHolder viewHolder, SelectsBean selectsBean) {
        viewHolder.nps_group.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.nps_content.getLayoutParams();
        int height = layoutParams.height;
        // A height of 0 gets 117dp, 117 * density + 0.5, truncated. Density 3.0 gives 351 px;
        // density 2.0 gives 234. If reading density throws, 117 is kept.
        if (height == 0) {
            Context context = albumViewHolder.context;
            int flag = VideoViewPool.flag;
            float size = 117.0f;
            try {
                size = 117.0f * context.getResources().getDisplayMetrics().density + 0.5f;
            } catch (Exception e) {
            }
            height = (int) size;
        }
        layoutParams.height = height;
        int next_question_no = selectsBean.getNext_question_no();
        viewHolder.nextQuestionNo = next_question_no;
        int no = selectsBean.getNo();
        List<AnswerBean> answers = viewHolder.npsData.getReply().getAnswers();
        // A null list is replaced by a new one, which setAnswers stores below. Otherwise the
        // reply's own list is edited in place.
        if (answers == null) {
            answers = new ArrayList<>();
        }
        AnswerBean answerBean = new AnswerBean();
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(no));
        answerBean.setQuestion_no(viewHolder.firstQuestionNo);
        answerBean.setSelect_nos(arrayList);
        // Index 0 ends up holding the score answer for firstQuestionNo, and index 1 the follow-up
        // with an empty selection, whether the list had 0, 1 or more entries. A third entry, the
        // text answer, stays at index 2.
        if (answers.size() >= 1) {
            answers.set(0, answerBean);
        } else {
            answers.add(answerBean);
        }
        AnswerBean answerBean2 = new AnswerBean();
        answerBean2.setQuestion_no(next_question_no);
        answerBean2.setSelect_nos(new ArrayList<>());
        if (answers.size() >= 2) {
            answers.set(1, answerBean2);
        } else {
            answers.add(answerBean2);
        }
        viewHolder.npsData.getReply().setAnswers(answers);
        // Saved as JSON under userId_qnrId, the key onBindViewHolder reads drafts from. The qnr id
        // is also saved as last_edit_qid.
        Analytics.save(UserRouter.getUserId() + "_" + viewHolder.npsData.getQnr().getId(), new Gson().toJson(viewHolder.npsData));
        Analytics.save("last_edit_qid", viewHolder.npsData.getQnr().getId());
        // next_question_no must match a question in qnr, because the result's title is read
        // without a check.
        QuestionsBean findQuestion = albumViewHolder.findQuestion(viewHolder, next_question_no);
        viewHolder.nps_content_title_tv.setText(findQuestion.getTitle());
        // Uses a fresh, empty selection map, so choices made for a previous follow-up question are
        // not carried over.
        viewHolder.npsAdapter.updateData(new HashMap<>(), findQuestion.getSelects());
        String id = viewHolder.npsData.getQnr().getId();
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "meIndexPage");
            hashMap.put("type", "nps_banner");
            hashMap.put("name", "nps_" + id);
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("npsScoreClick"), "AlbumStaticsUtil");
        }
        LiveEventBus.get("table_scroll_to_top").post(1);
    }

    /**
     * Writes the adapter's current selections as the answer at index 1 for nextQuestionNo, then
     * saves the draft. The answers list must already hold at least two entries, or set(1) throws
     * IndexOutOfBoundsException. Each value must parse as an int.
     */
    public static void saveNpsReply(ViewHolder viewHolder) {
        HashMap<String, String> selected = viewHolder.npsAdapter.getSelected();
        Iterator<String> it = selected.keySet().iterator();
        ArrayList<Integer> arrayList = new ArrayList<>();
        // HashMap key order is unspecified, so the order of select_nos need not match the order of
        // taps.
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(Integer.parseInt(selected.get(it.next()))));
        }
        AnswerBean answerBean = new AnswerBean();
        answerBean.setQuestion_no(viewHolder.nextQuestionNo);
        answerBean.setSelect_nos(arrayList);
        viewHolder.npsData.getReply().getAnswers().set(1, answerBean);
        Analytics.save(UserRouter.getUserId() + "_" + viewHolder.npsData.getQnr().getId(), new Gson().toJson(viewHolder.npsData));
        Analytics.save("last_edit_qid", viewHolder.npsData.getQnr().getId());
    }

    /**
     * Linear search by question number. Returns null for an empty list or no match. The row's
     * npsData and its qnr must be set.
     */
    public final QuestionsBean findQuestion(ViewHolder viewHolder, int i) {
        List<QuestionsBean> questions = viewHolder.npsData.getQnr().getQuestions();
        if (questions != null && questions.size() > 0) {
            Iterator<QuestionsBean> it = questions.iterator();
            while (it.hasNext()) {
                QuestionsBean next = it.next();
                if (next.getNo() == i) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Loads the drawable from the application's resources, not from the row's context.
     */
    private static Drawable getIconDrawable(int i) {
        return BaseApplication.getInstance().getResources().getDrawable(i);
    }

    /**
     * Reports a dismissal, false, with the qnr id when a host exists. The container is hidden
     * either way, and qnr is read only when there is a host.
     */
    public static void dismissNpsFeedback(AlbumViewHolder albumViewHolder, ViewHolder viewHolder) {
        if (albumViewHolder.fragment != null) {
            String id = viewHolder.npsData.getQnr().getId();
            ((AlbumFragment) albumViewHolder.fragment).onNpsAnswer(false, id);
        }
        viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
    }

    /**
     * Same as dismissNpsFeedback, but reports true to the host.
     */
    public static void submitNpsFeedback(AlbumViewHolder albumViewHolder, ViewHolder viewHolder) {
        if (albumViewHolder.fragment != null) {
            String id = viewHolder.npsData.getQnr().getId();
            ((AlbumFragment) albumViewHolder.fragment).onNpsAnswer(true, id);
        }
        viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
    }
}
