/*
 * Renders one album row in a multitype RecyclerView list and sends its clicks to an
 * OnAlbumActionListener. onCreateViewHolder inflates the row, and onBindViewHolder picks one of
 * two renderings based on isLocalRes(). Each rendering sets visibility, text, icons and click
 * handlers, and it replaces the handlers left over from an earlier item because holders are
 * recycled. Server rows that carry a questionnaire go through bindNps. bindNps restores a saved
 * reply from Analytics storage, keyed by user id plus questionnaire id, and its listeners write
 * the reply back after each score or option pick. The per-row questionnaire state lives on the
 * ViewHolder and is shared by bindNps, findQuestion and those listeners.
 */
package cn.garbevel.lanvabex.me.adapter;

import com.scwang.smartrefresh.layout.util.DensityUtil;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.M3u8Info;
import cn.garbevel.common.bean.album.PlayDetailBean;
import analytics.Analytics;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.discover.adapter.NpsAdapter;
import cn.garbevel.lanvabex.util.ListUtils;
import app.account.UserSession;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.util.DurationFormatter;
import app.draft2.DraftDataManager;
import cn.garbevel.lanvabex.widget.MeScoreWidget;
import cn.garbevel.lanvabex.widget.NiceIconView;
import cn.garbevel.lanvabex.widget.ScrollEditText;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.DrawableTextView;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.R;

import helper.log.error.util.ErrorLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The item binder for AlbumBean.DataBean.ListBean. Every decision about what a row shows is made
 * again on each bind, from that item's fields.
 */
public class AlbumViewHolder extends ItemViewBinder<AlbumBean.DataBean.ListBean, AlbumViewHolder.ViewHolder> {

    /**
     * Context used only by bindNps, to build the grid layout manager and to convert dp to pixels.
     * Drawables and colors come from the application instance instead.
     */
    private Context context;
    private OnAlbumActionListener listener;

    /**
     * Callbacks that the row sends actions to. onMore receives the holder's layout position read
     * at click time, so the position stays correct after earlier rows move.
     */
    public interface OnAlbumActionListener {
        void onMore(AlbumBean.DataBean.ListBean data, int position);

        void onPlay(AlbumBean.DataBean.ListBean data);

        void onHelp(AlbumBean.DataBean.ListBean data);

        void onPreview(AlbumBean.DataBean.ListBean data);

        void onShare(AlbumBean.DataBean.ListBean data);

        void onModifyPopup(AlbumBean.DataBean.ListBean data, boolean isPublic, String url);

        void onReedit(AlbumBean.DataBean.ListBean data, boolean remind);

        void onGiveUp(AlbumBean.DataBean.ListBean data);

        void onNpsAnswer(boolean isTijiao, String Id);
    }

    /**
     * The listener is expected to be non-null. Many click handlers call it directly, and only the
     * segment and questionnaire buttons check it first.
     */
    public AlbumViewHolder(Context context, OnAlbumActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the returned view to the parent
        // itself.
        View root = inflater.inflate(R.layout.adapter_me_old_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull AlbumBean.DataBean.ListBean dataBean) {

        // Local rows never show counts, the featured icon, segment covers or the questionnaire.
        // Server rows take the else branch.
        if (dataBean.isLocalRes()) {
            Glide.with(XngApplication.getInstance())
                    .load(dataBean.getUrl())
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(viewHolder.ivAlbumCover);
            viewHolder.tvAlbumTitle.setText(dataBean.getTitle());
            // The same getS() > 0 test chooses both the background and the label, so the two
            // always agree. The same pair of lines appears again for server rows.
            viewHolder.btnPublicAlbum.setBackgroundResource(dataBean.getS() > 0 ? R.drawable.me_btn_album_private_bg : R.drawable.me_btn_album_public_bg);
            viewHolder.btnPublicAlbum.setText((dataBean.getS() > 0) ? "公开" : "私密");
            bindTemplate(viewHolder, dataBean);
            viewHolder.llToolbar.setVisibility(View.GONE);
            viewHolder.tvBanHelp.setVisibility(View.VISIBLE);
            viewHolder.tvBanNotice.setVisibility(View.VISIBLE);
            viewHolder.tvTpl.setVisibility(View.GONE);
            // The notice text is cleared so that a recycled holder does not show the previous
            // item's description. It is filled again below only when the item failed to make.
            viewHolder.tvBanNotice.setText("");
            viewHolder.segCoverView.setVisibility(View.GONE);
            viewHolder.btnPublicAlbum.setVisibility(View.VISIBLE);
            // Local rows are expected to carry an extension with a card, because it is read
            // without a null check. Color.parseColor throws IllegalArgumentException if
            // title_color is not a valid color string.
            ExtensionBean.CardBean cardBean = dataBean.getExtension().getCard();
            viewHolder.tvBanHelp.setText(cardBean.getTitle());
            viewHolder.tvBanHelp.setTextColor(Color.parseColor(cardBean.getTitle_color()));
            //去掉前面的图标
            viewHolder.tvBanHelp.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            // The failure case greys out the modify and share tools, hides rlSmectite, and turns
            // taps on the card and the container into toast messages. The other case shows
            // rlSmectite with an estimated completion time.
            boolean makeFailure = dataBean.isMakeFailure();
            if (makeFailure) {
                viewHolder.tvBanNotice.setText(cardBean.getDescription());
            }
            if (makeFailure) {
                setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_modify_icon_unclick);
                viewHolder.tvToolbarModify.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
                viewHolder.tvToolbarShare.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
                setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_share_icon_unclick);
                viewHolder.rlSmectite.setVisibility(View.GONE);
                // Of the row's handlers in the local case, only more, the card tap and the
                // container tap do anything. The rest are set to empty lambdas so they override
                // the handlers from the holder's previous item.
                viewHolder.tvToolbarMore.setOnClickListener(view -> listener.onMore(dataBean, viewHolder.getLayoutPosition()));
                viewHolder.cardView.setOnClickListener(view -> ToastUtil.show(cardBean.getPlay_tip(), 0));
                viewHolder.tvToolbarModify.setOnClickListener((v) -> {

                });
                viewHolder.main_me_old_item_container.setOnClickListener(view -> {
                    ToastUtil.show("此视频制作失败，无法播放", 0);
                });
            } else {
                setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_modify_icon_click);
                viewHolder.tvToolbarModify.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
                setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_share_icon_unclick);
                viewHolder.tvToolbarShare.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
                viewHolder.rlSmectite.setVisibility(View.VISIBLE);
                // The text spans two lines, joined by the system line separator, with the
                // formatted value of getPreCompleteTime() placed between the fixed phrases.
                viewHolder.tvMakeTime.setText(new StringBuilder().append("正在制作中").append(System.getProperty("line.separator"))
                        .append("预计将在").append(DurationFormatter.format(dataBean.getPreCompleteTime())).append("推送").toString());
                viewHolder.tvToolbarMore.setOnClickListener(view -> {

                });
                viewHolder.cardView.setOnClickListener(view -> {

                });
                viewHolder.tvToolbarModify.setOnClickListener(view -> {

                });
                viewHolder.main_me_old_item_container.setOnClickListener(view -> {

                });
                if(viewHolder.rlSmectite != null) {
                    viewHolder.rlSmectite.setOnClickListener(view -> {
                    });
                }
            }
            // The help and share handlers are overwritten in both local cases, so a recycled
            // server row's help and share actions cannot fire here.
            viewHolder.tvBanHelp.setOnClickListener(view -> {

            });
            viewHolder.tvToolbarShare.setOnClickListener(view -> {

            });
            // Local rows hide the questionnaire container because bindNps is never called for
            // them.
            viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
        } else {
            // Server rows. This code first sets the basic content and then applies status,
            // extension, popup and share rules, each of which may override what came before.
            Glide.with(XngApplication.getInstance())
                    .load(dataBean.getUrl())
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(viewHolder.ivAlbumCover);
            viewHolder.tvAlbumTitle.setText(dataBean.getTitle());
            viewHolder.tvAlbumViews.setText(dataBean.getV_count());
            // The like and share counts go through DurationFormatter.formatCount. The view count
            // is set from getV_count() as returned.
            viewHolder.tvAlbumLikes.setText(DurationFormatter.formatCount(dataBean.getFavor().getTotal()));
            viewHolder.tvAlbumShareNum.setText(DurationFormatter.formatCount(dataBean.getShare()));
            viewHolder.btnPublicAlbum.setBackgroundResource(dataBean.getS() > 0 ? R.drawable.me_btn_album_private_bg : R.drawable.me_btn_album_public_bg);
            viewHolder.btnPublicAlbum.setText((dataBean.getS() > 0) ? "公开" : "私密");

            // The icon is reset to state -1 with an empty text before any featured info is
            // applied, so a recycled row does not keep the previous item's badge. parseInt throws
            // NumberFormatException if featured_type is not numeric.
            viewHolder.viewNiceAlbumIcon.setState(-1, "");
            if (dataBean.getFeatured_info() != null) {
                PlayDetailBean.PlayerDetail.FeaturedInfo featuredInfo = dataBean.getFeatured_info();
                viewHolder.viewNiceAlbumIcon.setState(Integer.parseInt(featuredInfo.getFeatured_type()), featuredInfo.getDesc());
            }

            bindTemplate(viewHolder, dataBean);

            ExtensionBean extensionBean = dataBean.getExtension();
            // The card handler is removed and the card made non-clickable, so the card itself does
            // not take taps in server rows.
            viewHolder.rlSmectite.setVisibility(View.GONE);
            viewHolder.cardView.setOnClickListener(null);
            viewHolder.cardView.setClickable(false);
            if (extensionBean != null) {
                // When the card allows it, tvTpl is overwritten with the card title, replacing the
                // text bindTemplate set. Template 600003 gets the title alone, just as in
                // bindTemplate.
                if (extensionBean.getCard().isTpl_display_enabled()) {
                    if (dataBean.getTpl_id() == 600003) {
                        viewHolder.tvTpl.setText(extensionBean.getCard().getTitle());
                    } else {
                        viewHolder.tvTpl.setText(String.format("模板：%s", extensionBean.getCard().getTitle()));
                    }
                }
                viewHolder.tvToolbarMore.setOnClickListener(view -> listener.onMore(dataBean, viewHolder.getLayoutPosition()));

                // A tap plays the album only when the card allows playing. Otherwise it shows the
                // card's play_tip as a toast.
                viewHolder.main_me_old_item_container.setOnClickListener(view -> {
                    if (!extensionBean.getCard().isPlay_enabled()) {
                        ToastUtil.show(extensionBean.getCard().getPlay_tip(), 0);
                    } else {
                        listener.onPlay(dataBean);
                    }
                });
                // This help handler is replaced further down by the one set before the ban layout,
                // so that later one decides what a help tap does.
                viewHolder.tvBanHelp.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(extensionBean.getCard().getHelp_url())) {
                        return;
                    }
                    listener.onHelp(dataBean);
                });
            } else {
                // Without an extension, a tap on the row plays at once and help is always
                // forwarded. The more button does nothing.
                viewHolder.rlSmectite.setVisibility(View.GONE);
                viewHolder.tvToolbarMore.setOnClickListener(view -> {

                });
                viewHolder.main_me_old_item_container.setOnClickListener(view -> listener.onPlay(dataBean));
                viewHolder.tvBanHelp.setOnClickListener(view -> listener.onHelp(dataBean));
            }

            // Only status 2 or 3 leads to the failure cover, and only when fail_info is present.
            // With no fail_info, both the cover and rlSmectite are hidden.
            if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                //新切片制作失败
                if (dataBean.getExtension() != null && dataBean.getExtension().getFail_info() != null) {
                    // fail_type is used as the tracked event name. Any exception thrown while
                    // tracking is logged, so binding continues either way.
                    String failInfo = extensionBean.getFail_info().getFail_type();
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("page", "meIndexPage");
                        map.put("type", "button");
                        map.put("name", failInfo);
                        EventTracker.track("show", map, null);
                    } catch (Exception e) {
                        ErrorLogUtil.logError(e, ErrorLogUtil.buildTag("materialMakeFailure"), "AlbumStaticsUtil");
                    }
                    viewHolder.segCoverView.setVisibility(View.VISIBLE);
                    viewHolder.segCoverView.setOnClickListener(view -> {

                    });

                    viewHolder.segCoverCreatingGroup.setVisibility(View.GONE);
                    viewHolder.segCoverCreatErrorGroup.setVisibility(View.VISIBLE);
                    viewHolder.segmentCoverCreateErrorContent.setText(extensionBean.getFail_info().getText());
                    // new_aid > 0 shows a left button that gives up the change. The same test
                    // chooses old_reedit or new_reedit for the right button's tracking, for
                    // example new_aid 0 tracks new_reedit.
                    if(dataBean.getNew_aid() > 0) {
                        viewHolder.segmentLeftBtn.setText("放弃修改");
                        viewHolder.segmentLeftBtn.setVisibility(View.VISIBLE);
                        viewHolder.segmentLeftBtn.setOnClickListener(view -> {
                            if(listener != null) {
                                AlbumStatisticsUtil.trackSegCardClick("old_give_up_modify");
                                listener.onGiveUp(dataBean);
                            }
                        });
                    } else {
                        viewHolder.segmentLeftBtn.setVisibility(View.GONE);
                    }

                    viewHolder.segmentRightBtn.setText("重新编辑");
                    viewHolder.segmentRightBtn.setVisibility(View.VISIBLE);
                    viewHolder.segmentRightBtn.setOnClickListener(view -> {
                        if(listener != null) {
                            if(dataBean.getNew_aid() > 0) {
                                AlbumStatisticsUtil.trackSegCardClick("old_reedit");
                            } else {
                                AlbumStatisticsUtil.trackSegCardClick("new_reedit");
                            }
                            // remind is true on this failure path. The making path further down
                            // passes false.
                            listener.onReedit(dataBean, true);
                        }
                    });
                } else {
                    viewHolder.segCoverView.setVisibility(View.GONE);
                    if(viewHolder.rlSmectite != null) {
                        viewHolder.rlSmectite.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any status other than 2 or 3 shows the creating cover. The m3u8 flag then
                // decides whether the modify and preview buttons appear or only an estimated time.
                viewHolder.segCoverView.setVisibility(View.VISIBLE);
                viewHolder.segCoverView.setOnClickListener(view -> {

                });
                M3u8Info m3u8Info = dataBean.getM3u8_info();
                // With seg_render set, the left button edits through onReedit(dataBean, false) and
                // the right button previews. Both check the listener and record a click first.
                if(m3u8Info != null && m3u8Info.isSeg_render()) {
                    //新切片模板待制作
                    viewHolder.segCoverCreatingGroup.setVisibility(View.VISIBLE);
                    viewHolder.segCoverCreatErrorGroup.setVisibility(View.GONE);
                    viewHolder.segCoverMakeTime.setText(String.format("%s模板在APP中支持边作边看", dataBean.getTpl_title()));

                    //显示修改按钮
                    viewHolder.segmentLeftBtn.setVisibility(View.VISIBLE);
                    viewHolder.segmentLeftBtn.setText("修改");
                    viewHolder.segmentLeftBtn.setOnClickListener(view -> {
                        if(listener != null) {
                            AlbumStatisticsUtil.trackSegCardClick("making_modify");
                            listener.onReedit(dataBean, false);
                        }
                    });

                    //显示预览按钮
                    viewHolder.segmentRightBtn.setVisibility(View.VISIBLE);
                    viewHolder.segmentRightBtn.setText("预览");
                    viewHolder.segmentRightBtn.setOnClickListener(view -> {
                        if(listener != null) {
                            AlbumStatisticsUtil.trackSegCardClick("preview");
                            listener.onPreview(dataBean);
                        }
                    });
                } else {
                    viewHolder.segmentRightBtn.setVisibility(View.GONE);
                    viewHolder.segmentLeftBtn.setVisibility(View.GONE);
                    viewHolder.segCoverCreatingGroup.setVisibility(View.VISIBLE);
                    viewHolder.segCoverCreatErrorGroup.setVisibility(View.GONE);
                    // Without seg_render, both buttons are hidden and the text comes from the
                    // string resource, formatted with the duration from getLnt().
                    viewHolder.segCoverMakeTime.setText(String.format(XngApplication.getInstance().getResources().getString(R.string.me_album_expectation_album_success_tip), DurationFormatter.format(dataBean.getLnt())));
                }
            }

            // A missing extension counts as comments enabled, so the row shows the formatted count
            // with the default icon. Only an extension that disables comments shows the fixed
            // label and the forbidden icon.
            if (extensionBean != null && !extensionBean.isComment_enabled()) {
                viewHolder.tvAlbumCommentNum.setText("评论");
                viewHolder.tvAlbumCommentNum.setTextColor(Color.parseColor("#CCCCCC"));
                viewHolder.tvAlbumCommentNum.setCompoundDrawablesWithIntrinsicBounds(loadDrawable(R.drawable.me_old_item_comment_forbidden_selector), null, null, null);
            } else {
                viewHolder.tvAlbumCommentNum.setText(DurationFormatter.formatCount(dataBean.getComment_count()));
                viewHolder.tvAlbumCommentNum.setTextColor(Color.parseColor("#ff888888"));
                viewHolder.tvAlbumCommentNum.setCompoundDrawablesWithIntrinsicBounds(loadDrawable(R.drawable.me_old_item_comment_default_selector), null, null, null);
            }

            //满足状态条件时，从列表中移除该相册
            if ((DraftDataManager.getInstance().getAlbumIdQueue().size() > 0 && dataBean.getStatus() == 2) || dataBean.getStatus() == 3 || dataBean.getStatus() == 5) {
                // The produce is cancelled for status 3 or 5 in all cases, and for status 2 only
                // while the album id queue is non-empty. For example, status 2 with an empty queue
                // leaves the item alone.
                DraftDataManager.getInstance().cancelAlbumProduce(dataBean.getAlbum_id());
            }

            // The first popup whose type is modify_album decides the modify tool. If none is
            // found, a modify tap does nothing. If one is found, isEnabled() chooses the icon and
            // color and is passed to onModifyPopup as the boolean, along with the popup content.
            if (extensionBean != null) {
                List<PopupViewBean> popupViewBeanList = extensionBean.getPopup_view();
                PopupViewBean popupViewBean = null;
                if (popupViewBeanList != null && !popupViewBeanList.isEmpty()) {
                    for (PopupViewBean bean : popupViewBeanList) {
                        if (TextUtils.equals(bean.getType(), "modify_album")) {
                            popupViewBean = bean;
                            break;
                        }
                    }
                }
                if (popupViewBean == null) {
                    viewHolder.tvToolbarModify.setOnClickListener(view -> {

                    });
                } else {
                    if (popupViewBean.isEnabled()) {
                        setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_modify_icon_click);
                        viewHolder.tvToolbarModify.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
                        // This final copy is needed because popupViewBean is reassigned in the
                        // loop, and a lambda can capture only an effectively final local.
                        final PopupViewBean finalPopupViewBean = popupViewBean;
                        viewHolder.tvToolbarModify.setOnClickListener(view -> listener.onModifyPopup(dataBean, true, finalPopupViewBean.getContent()));
                    } else {
                        setToolbarIcon(viewHolder.tvToolbarModify, R.drawable.album_modify_icon_unclick);
                        viewHolder.tvToolbarModify.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
                        final PopupViewBean finalPopupViewBean = popupViewBean;
                        viewHolder.tvToolbarModify.setOnClickListener(view -> listener.onModifyPopup(dataBean, false, finalPopupViewBean.getContent()));
                    }
                }
            } else {
                viewHolder.tvToolbarModify.setOnClickListener((v) -> {

                });
            }

            // A share tap is ignored when share_info is null. The greyed share icon set a few
            // lines below marks that same case.
            viewHolder.tvToolbarShare.setOnClickListener(view -> {
                if (dataBean.getShare_info() == null) {
                    return;
                }
                listener.onShare(dataBean);
            });

            // This handler replaces the one set earlier. With an extension and an empty help_url
            // it does nothing. With no extension at all it always calls onHelp.
            viewHolder.tvBanHelp.setOnClickListener(view -> {
                if (extensionBean != null && TextUtils.isEmpty(extensionBean.getCard().getHelp_url())) {
                    return;
                }
                listener.onHelp(dataBean);
            });

            // When the card disables template display, the row switches to a notice layout: the
            // toolbar and public button are hidden, the card title and description are shown, and
            // a help icon on the right appears only if help_url is set.
            if (extensionBean != null && !extensionBean.getCard().isTpl_display_enabled()) {
                viewHolder.llToolbar.setVisibility(View.GONE);
                viewHolder.btnPublicAlbum.setVisibility(View.GONE);
                viewHolder.tvBanNotice.setVisibility(View.VISIBLE);
                viewHolder.tvBanHelp.setVisibility(View.VISIBLE);
                viewHolder.tvTpl.setVisibility(View.GONE);
                viewHolder.tvBanHelp.setText(dataBean.getExtension().getCard().getTitle());
                viewHolder.tvBanHelp.setTextColor(Color.parseColor(dataBean.getExtension().getCard().getTitle_color()));
                viewHolder.tvBanNotice.setText(dataBean.getExtension().getCard().getDescription());
                //把帮助放到后面
                Drawable drawable = TextUtils.isEmpty(extensionBean.getCard().getHelp_url()) ? null : loadDrawable(R.drawable.me_old_item_play_state_help_selector);
                viewHolder.tvBanHelp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                viewHolder.llToolbar.setVisibility(View.VISIBLE);
                viewHolder.tvBanNotice.setVisibility(View.GONE);
                viewHolder.tvBanHelp.setVisibility(View.GONE);
                viewHolder.tvTpl.setVisibility(View.VISIBLE);
                viewHolder.btnPublicAlbum.setVisibility(View.VISIBLE);
            }

            // The share icon and color follow share_info on every bind, overriding the icons set
            // earlier.
            if (dataBean.getShare_info() == null) {
                setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_share_icon_unclick);
                viewHolder.tvToolbarShare.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.un_click_text_color));
            } else {
                setToolbarIcon(viewHolder.tvToolbarShare, R.drawable.album_share_icon_click);
                viewHolder.tvToolbarShare.setTextColor(XngApplication.getInstance().getResources().getColor(R.color.can_click_text_color));
            }

            //问卷
            if (dataBean.getQuestionnaire_answer() != null && dataBean.getQuestionnaire_answer().getData() != null) {
                viewHolder.main_album_nps_info_container.setVisibility(View.VISIBLE);
                String questionId = dataBean.getQuestionnaire_answer().getId();
                // A reply saved on the device under userId_questionId takes priority over the
                // server data. Because the listeners in bindNps write to that key, a rebound row
                // shows the user's latest picks.
                String npsInfo = Analytics.get(UserSession.getUserId() + "_" + questionId);
                if (!TextUtils.isEmpty(npsInfo)) {
                    Gson mGson = new Gson();
                    bindNps(viewHolder, mGson.fromJson(npsInfo, NpsInfo.NpsDataBean.class));
                } else {
                    bindNps(viewHolder, dataBean.getQuestionnaire_answer().getData());
                }
            } else {
                viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets up one row's questionnaire and its listeners, then restores the saved answers. The
     * listeners are installed before the early returns, so they exist even when the data is
     * incomplete.
     */
    private void bindNps(ViewHolder viewHolder, NpsInfo.NpsDataBean data) {
        viewHolder.npsData = data;
        // A new adapter is made on each bind, and the grid uses 3 columns. Listeners read
        // viewHolder.npsAdapter and viewHolder.npsData when they fire, so they always see the
        // latest bind.
        viewHolder.npsAdapter = new NpsAdapter();
        NpsLayoutManager manager = new NpsLayoutManager(this, context, 3);
        viewHolder.nps_content.setLayoutManager(manager);
        // The holder is reused between items, so the spacing decoration is added only once. Adding
        // it on every bind would stack the spacing.
        if (viewHolder.nps_content.getItemDecorationCount() == 0) {
            viewHolder.nps_content.addItemDecoration(new SpaceItemDecoration(10));
        }
        viewHolder.nps_content.setNestedScrollingEnabled(false);
        viewHolder.nps_content.setAdapter(viewHolder.npsAdapter);
        // A score pick shows the follow-up group, rewrites answer slots 0 and 1, saves the whole
        // reply as JSON, and loads the options of the follow-up question.
        viewHolder.nps_score_sw.setListener(bean -> {
            viewHolder.nps_group.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.nps_content.getLayoutParams();
            //显示网格布局
            if (layoutParams.height == 0) {
                // A height of 0 is read as collapsed. It is set to 39 × 3 = 117 dp converted to
                // pixels; otherwise the existing height is kept.
                layoutParams.height = ListUtils.dpToPx(context, 39 * 3);
            }
            viewHolder.npsNextQuestionNo = bean.getNext_question_no();
            int selectedNo = bean.getNo();
            //第一个问题选中评分
            List<NpsInfo.NpsDataBean.ReplyBean.AnswerBean> answers = viewHolder.npsData.getReply().getAnswers();
            // Slot 0 holds the score for the first question and slot 1 holds the follow-up with an
            // empty selection. For example, an empty list gains two entries, while a list of 3
            // keeps its entry at index 2.
            if (answers == null) {
                answers = new ArrayList<>();
            }
            NpsInfo.NpsDataBean.ReplyBean.AnswerBean answerBean = new NpsInfo.NpsDataBean.ReplyBean.AnswerBean();
            List<Integer> selectNos = new ArrayList<>();
            selectNos.add(selectedNo);
            answerBean.setQuestion_no(viewHolder.npsFirstQuestionNo);
            answerBean.setSelect_nos(selectNos);
            if (answers.size() >= 1) {
                answers.set(0, answerBean);
            } else {
                answers.add(answerBean);
            }
            //第二个问题保存问题
            answerBean = new NpsInfo.NpsDataBean.ReplyBean.AnswerBean();
            answerBean.setQuestion_no(bean.getNext_question_no());
            answerBean.setSelect_nos(new ArrayList<>());
            if (answers.size() >= 2) {
                answers.set(1, answerBean);
            } else {
                answers.add(answerBean);
            }
            // Writing the list back is needed when it was newly created above, because the reply
            // then held null.
            viewHolder.npsData.getReply().setAnswers(answers);
            //保存本地
            Analytics.put(UserSession.getUserId() + "_" + viewHolder.npsData.getQnr().getId(), (Object) new Gson().toJson(viewHolder.npsData));
            //保存上一次修改的nps问卷id
            Analytics.put("last_edit_qid", (Object) viewHolder.npsData.getQnr().getId());
            //显示问题，并刷新布局
            NpsInfo.NpsDataBean.QnrBean.QuestionsBean nextQuestion = findQuestion(viewHolder, bean.getNext_question_no());
            // The follow-up's options are loaded with an empty selection map, which matches the
            // cleared selection just stored in slot 1.
            viewHolder.nps_content_title_tv.setText(nextQuestion.getTitle());
            viewHolder.npsAdapter.setSelects(nextQuestion.getSelects(), new HashMap<>());
            String questionId = viewHolder.npsData.getQnr().getId();
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "meIndexPage");
                map.put("type", "nps_banner");
                map.put("name", "nps_" + questionId);
                // Exceptions thrown while tracking are logged, so the scroll event after this
                // block is still posted.
                EventTracker.track("click", map, null);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, ErrorLogUtil.buildTag("npsScoreClick"), "StaticsTopicUtil");
            }
            //滚动到顶部
            LiveEventBus.get("table_scroll_to_top").post(1);
        });
        //选项点击时，保存修改结果
        viewHolder.npsAdapter.setOnSelectListener(bean -> {
            // Slot 1 is rebuilt from the adapter's selected map, with each value parsed to an int.
            // The order of the numbers follows HashMap iteration, not the order of the picks. Slot
            // 1 must already exist, from a score pick or a restored reply.
            HashMap<String, String> selectedMap = viewHolder.npsAdapter.getSelectedMap();
            Iterator it = selectedMap.keySet().iterator();
            List<Integer> nos = new ArrayList<>();
            while (it.hasNext()) {
                String s = (String) it.next();
                int no = Integer.parseInt(selectedMap.get(s));
                nos.add(no);
            }
            NpsInfo.NpsDataBean.ReplyBean.AnswerBean answerBean = new NpsInfo.NpsDataBean.ReplyBean.AnswerBean();
            answerBean.setQuestion_no(viewHolder.npsNextQuestionNo);
            answerBean.setSelect_nos(nos);
            viewHolder.npsData.getReply().getAnswers().set(1, answerBean);
            //保存本地
            Analytics.put(UserSession.getUserId() + "_" + viewHolder.npsData.getQnr().getId(), (Object) new Gson().toJson(viewHolder.npsData));
            //保存上一次修改的nps问卷id
            Analytics.put("last_edit_qid", (Object) viewHolder.npsData.getQnr().getId());
        });

        // The watcher is stored as a tag under the input's own id, so the next bind can remove it
        // first. Otherwise a recycled input would collect watchers from earlier items.
        Object previousWatcher = viewHolder.nps_input_et.getTag(R.id.nps_input_et);
        if (previousWatcher instanceof NpsInputWatcher) {
            viewHolder.nps_input_et.removeTextChangedListener((NpsInputWatcher) previousWatcher);
        }
        NpsInputWatcher npsInputWatcher = new NpsInputWatcher(this, viewHolder);
        viewHolder.nps_input_et.addTextChangedListener(npsInputWatcher);
        viewHolder.nps_input_et.setTag(R.id.nps_input_et, npsInputWatcher);
        //提交意见点击
        viewHolder.nps_submit_btn.setOnClickListener(view -> {
            // Submit passes true and cancel passes false. Both hide the container locally, whether
            // or not a listener is set.
            if (listener != null) {
                listener.onNpsAnswer(true, viewHolder.npsData.getQnr().getId());
            }
            viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
        });
        //关闭问卷点击
        viewHolder.nps_cancel_btn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onNpsAnswer(false, viewHolder.npsData.getQnr().getId());
            }
            viewHolder.main_album_nps_info_container.setVisibility(View.GONE);
        });
        //装载数据
        NpsInfo.NpsDataBean.QnrBean qnr = data.getQnr();
        NpsInfo.NpsDataBean.ReplyBean replyBean = data.getReply();
        // When qnr or reply is missing, the method returns after wiring the listeners and leaves
        // the titles, score and follow-up views as they were.
        if (qnr == null || replyBean == null) {
            return;
        }
        List<NpsInfo.NpsDataBean.QnrBean.QuestionsBean> questionsBeanList = qnr.getQuestions();
        // At least 4 questions are required. With fewer, nothing is restored.
        if (questionsBeanList == null || questionsBeanList.size() < 4) {
            return;
        }
        //第一个问题 评分问题
        NpsInfo.NpsDataBean.QnrBean.QuestionsBean questionsBean = questionsBeanList.get(0);
        // The score listener reads this number when it writes slot 0.
        viewHolder.npsFirstQuestionNo = questionsBean.getNo();
        viewHolder.nps_title_tv.setText(questionsBean.getTitle());//问题
        //根据保存的结果设置选项的选中状态
        int selectedNo = -1;
        // The value stays -1 when no saved answer matches the first question. Otherwise it is the
        // first selected number of the first matching answer.
        List<NpsInfo.NpsDataBean.ReplyBean.AnswerBean> answers = replyBean.getAnswers();
        if (answers != null && answers.size() > 0) {
            for (NpsInfo.NpsDataBean.ReplyBean.AnswerBean answerBean : answers) {
                if (answerBean.getQuestion_no() == questionsBean.getNo()) {
                    List<Integer> selectNos = answerBean.getSelect_nos();
                    if (selectNos != null && selectNos.size() > 0) {
                        selectedNo = selectNos.get(0);
                    }
                    break;
                }
            }
        }
        viewHolder.nps_score_sw.showSelects(questionsBean.getSelects(), selectedNo);
        //刷新布局，根据是否选择了评分 选择是否显示第二个问题以及意见输入框
        List<NpsInfo.NpsDataBean.ReplyBean.AnswerBean> answerBeanList = replyBean.getAnswers();
        // Index 1 is read, so the follow-up is shown only when the list holds at least two
        // entries. A score pick always writes two.
        if (answerBeanList != null && answerBeanList.size() > 1) {
            viewHolder.nps_group.setVisibility(View.VISIBLE);
            // The follow-up question comes from the number saved in slot 1. getMap restores its
            // selected options, and slot 2, when present, fills the text input.
            viewHolder.npsNextQuestionNo = answerBeanList.get(1).getQuestion_no();
            questionsBean = findQuestion(viewHolder, viewHolder.npsNextQuestionNo);
            viewHolder.nps_content_title_tv.setText(questionsBean.getTitle());
            viewHolder.npsAdapter.setSelects(questionsBean.getSelects(), getMap(answerBeanList.get(1)));
            if (answerBeanList.size() >= 3) {
                viewHolder.nps_input_et.setText(answerBeanList.get(2).getMsg());
            }
        } else {
            viewHolder.nps_group.setVisibility(View.GONE);
        }
    }

    //通根据questionNo找到位置循环遍历
    public NpsInfo.NpsDataBean.QnrBean.QuestionsBean findQuestion(ViewHolder viewHolder, int no) {
        // Returns the first question whose number matches, or null when the list is null, empty or
        // has no match.
        List<NpsInfo.NpsDataBean.QnrBean.QuestionsBean> questions = viewHolder.npsData.getQnr().getQuestions();
        if (questions != null && questions.size() > 0) {
            for (NpsInfo.NpsDataBean.QnrBean.QuestionsBean bean : questions) {
                if (bean.getNo() == no) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Keys and values are both the selected number as a string. For example, [2, 5] becomes
     * {"2":"2","5":"5"}. A repeated number collapses into one entry.
     */
    private HashMap<String, String> getMap(NpsInfo.NpsDataBean.ReplyBean.AnswerBean selected) {
        HashMap<String, String> map = new HashMap<>();
        List<Integer> ids = selected.getSelect_nos();
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                String key = ids.get(i) + "";
                String value = ids.get(i) + "";
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Puts the drawable in the left slot only, with 24 dp in the first entry of both size arrays.
     * The other slots get null and 0.
     */
    private void setToolbarIcon(DrawableTextView textView, int resId) {
        Drawable drawable = loadDrawable(resId);
        textView.setDrawables(new
                        Drawable[]{drawable, null, null, null},
                new int[]{DensityUtil.dp2px(24.0f), 0, 0, 0},
                new int[]{DensityUtil.dp2px(24.0f), 0, 0, 0});
    }

    /**
     * Loads drawables through the application's resources, not through the context field.
     */
    private Drawable loadDrawable(int resId) {
        return XngApplication.getInstance().getResources().getDrawable(resId);
    }

    /**
     * Template 600003 shows the bare title. Every other template id gets the title inside the
     * prefixed format.
     */
    private void bindTemplate(@NonNull ViewHolder viewHolder, @NonNull AlbumBean.DataBean.ListBean dataBean) {
        if (dataBean.getTpl_id() == 600003) {
            viewHolder.tvTpl.setText(dataBean.getTpl_title());
        } else {
            viewHolder.tvTpl.setText(String.format("模板：%s", dataBean.getTpl_title()));
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor, together with the
     * questionnaire state that bindNps and its listeners share.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The questionnaire state of this row. Each bindNps call replaces the adapter, the data
         * and both question numbers, and the row's listeners read them when they fire.
         */
        private NpsAdapter npsAdapter;
        NpsInfo.NpsDataBean npsData;
        private int npsFirstQuestionNo, npsNextQuestionNo;

        @BindView(R.id.main_me_old_item_container)
        ConstraintLayout main_me_old_item_container;

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.view_nice_album_icon)
        NiceIconView viewNiceAlbumIcon;

        @BindView(R.id.iv_album_cover)
        ImageView ivAlbumCover;

        @BindView(R.id.tv_album_title)
        TextView tvAlbumTitle;

        @BindView(R.id.tv_album_views)
        TextView tvAlbumViews;

        @BindView(R.id.tv_album_likes)
        TextView tvAlbumLikes;

        @BindView(R.id.tv_album_comment_num)
        TextView tvAlbumCommentNum;

        @BindView(R.id.tv_album_share_num)
        TextView tvAlbumShareNum;

        @BindView(R.id.tv_toolbar_more)
        DrawableTextView tvToolbarMore;

        @BindView(R.id.tv_toolbar_modify)
        DrawableTextView tvToolbarModify;

        @BindView(R.id.tv_toolbar_share)
        DrawableTextView tvToolbarShare;

        @BindView(R.id.btn_public_album)
        Button btnPublicAlbum;

        @BindView(R.id.tv_ban_notice)
        TextView tvBanNotice;

        @BindView(R.id.ll_toolbar)
        LinearLayout llToolbar;

        @BindView(R.id.tv_ban_help)
        TextView tvBanHelp;

        @BindView(R.id.rl_smectite)
        RelativeLayout rlSmectite;

        @BindView(R.id.tv_make_time)
        TextView tvMakeTime;

        @BindView(R.id.tv_tpl)
        TextView tvTpl;

        @BindView(R.id.seg_cover_view)
        RelativeLayout segCoverView;

        @BindView(R.id.seg_cover_creating_group)
        Group segCoverCreatingGroup;

        @BindView(R.id.seg_cover_create_error_group)
        Group segCoverCreatErrorGroup;

        @BindView(R.id.seg_cover_make_time)
        TextView segCoverMakeTime;

        @BindView(R.id.segment_left_btn)
        Button segmentLeftBtn;

        @BindView(R.id.segment_right_btn)
        Button segmentRightBtn;

        @BindView(R.id.segment_cover_create_error_content)
        TextView segmentCoverCreateErrorContent;

        @BindView(R.id.main_album_nps_info_container)
        ConstraintLayout main_album_nps_info_container;
        @BindView(R.id.nps_content)
        RecyclerView nps_content;
        @BindView(R.id.nps_top_title_tv)
        TextView nps_top_title_tv;
        @BindView(R.id.nps_title_tv)
        TextView nps_title_tv;
        @BindView(R.id.nps_bottom_title_tv)
        TextView nps_bottom_title_tv;
        @BindView(R.id.nps_content_title_tv)
        TextView nps_content_title_tv;
        @BindView(R.id.nps_input_number_tv)
        TextView nps_input_number_tv;
        @BindView(R.id.nps_score_sw)
        MeScoreWidget nps_score_sw;
        @BindView(R.id.nps_input_et)
        ScrollEditText nps_input_et;
        @BindView(R.id.nps_group)
        Group nps_group;
        @BindView(R.id.nps_submit_btn)
        Button nps_submit_btn;
        @BindView(R.id.nps_cancel_btn)
        Button nps_cancel_btn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills every @BindView field here. The Unbinder it returns is not stored
            // by this constructor.
            ButterKnife.bind(this, itemView);
        }
    }
}
