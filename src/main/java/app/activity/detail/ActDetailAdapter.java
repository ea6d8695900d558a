/*
 * Builds the activity detail page as a RecyclerView in which each row is one module. moduleTypes
 * names the module of each row, getItemViewType turns that name into a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the template
 * at the same position in detailData. Each template's first config entry supplies colors as
 * strings parsed with Color.parseColor, and any failure while binding is logged and stops binding
 * that row. The blessing-wall row also depends on setBlessingWall and setPublished, and it starts
 * a BarrageLoader thread that feeds its barrage view. The static click handlers take the adapter
 * as an argument to reach actId, context, callback and detailData.
 */
package app.activity.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.ActDetailActivity;
import cn.garbevel.lanvabex.activity.MultiArgClickListener;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.adapter.holder.AuthorRankViewHolder;
import cn.garbevel.lanvabex.activity.adapter.holder.BannerViewHolder;
import cn.garbevel.lanvabex.activity.adapter.holder.BlessingWallViewHolder;
import cn.garbevel.lanvabex.activity.adapter.holder.DetailMoreViewHolder;
import cn.garbevel.lanvabex.activity.adapter.holder.IntroduceViewHolder;
import cn.garbevel.lanvabex.activity.adapter.holder.PraiseRankViewHolder;
import cn.garbevel.lanvabex.activity.adapter.holder.RuleViewHolder;
import cn.garbevel.lanvabex.activity.adapter.holder.ShareListViewHolder;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;
import cn.garbevel.lanvabex.activity.detail.guidevideo.PlayerActivity;
import cn.garbevel.lanvabex.activity.view.ChildRecyclerView;

import app.abtest.CollectManager;
import app.pageforward.PageForwardHelper;
import app.rules.RulesDialogFragment;
import scroll.ActivityDetailTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Positions are shared by moduleTypes and detailData.getTemplates(): index n in each list is
 * expected to describe the same row, so both lists must be kept in the same order.
 */
public final class ActDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row count and view types come from this list. setModuleTypes replaces it without notifying,
     * so the new rows show only after a later notify, such as the one in setBlessingWall.
     */
    private List<String> moduleTypes = new ArrayList<>();
    /**
     * Holds the per-row content and config, read by position, and page_url supplies the more and
     * teaching links. It must be set through the four-argument constructor before any row is
     * bound, because onBindViewHolder reads it before its try block.
     */
    private ActDetailNewBean.DataBeanX detailData;
    /**
     * Activity id sent with every tracking event and handed to the more-section holder; it
     * defaults to the empty string.
     */
    private String actId = "";
    /**
     * Used only by onBlessingWallButtonClick, which casts it to ActDetailActivity, so it must be
     * that activity when the blessing button is clicked.
     */
    private ActionCallback callback;
    private Context context;
    /**
     * It stays null until setBlessingWall is called.
     */
    BlessingWallBean blessingWall;
    /**
     * The latest "more" section holder. It is created by each onCreateViewHolder call for an
     * unmapped type and kept for releaseMore and getMoreRecyclerView.
     */
    private DetailMoreViewHolder moreHolder;
    /**
     * Chooses the blessing-wall button text: true shows share_button_txt formatted with the first
     * publish rank, and false shows button_txt. setPublished stores it without notifying.
     */
    private boolean published;

    public interface ActionCallback {
    }

    public ActDetailAdapter() {
    }

    /**
     * All four values are stored as given. The context is later resolved to its Activity by
     * PlayerUtils.scanForActivity for navigation, video playback and dialogs.
     */
    public ActDetailAdapter(ActDetailNewBean.DataBeanX data, String actId, Context context, ActionCallback callback) {
        this.actId = actId;
        this.context = context;
        this.detailData = data;
        this.callback = callback;
    }

    // Click handlers invoked by the module click listeners.
    public static void playVideoFromCover(ActDetailAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean bean) {
        // Each of the three video handlers records the same introduce-click event before opening
        // PlayerActivity with the info bean's cover and video URLs.
        ActivityDetailTracker.trackIntroduceClick(adapter.actId);
        PlayerActivity.launch(PlayerUtils.scanForActivity(adapter.context), bean.getVideo_cover_url(), bean.getVideo_url());
    }

    public static void playVideoFromTitle(ActDetailAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean bean) {
        ActivityDetailTracker.trackIntroduceClick(adapter.actId);
        PlayerActivity.launch(PlayerUtils.scanForActivity(adapter.context), bean.getVideo_cover_url(), bean.getVideo_url());
    }

    /**
     * Shows the config's guide toast text through the hosting activity; the cast requires the
     * constructor's callback to be an ActDetailActivity.
     */
    public static void onBlessingWallButtonClick(ActDetailAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean bean) {
        ActionCallback callback = adapter.callback;
        String guideToastTxt = bean.getGuide_toast_txt();
        ((ActDetailActivity) callback).showBlessingTip(guideToastTxt);
    }

    public static void playVideoFromButton(ActDetailAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean bean) {
        ActivityDetailTracker.trackIntroduceClick(adapter.actId);
        PlayerActivity.launch(PlayerUtils.scanForActivity(adapter.context), bean.getVideo_cover_url(), bean.getVideo_url());
    }

    public static void onBannerClick(ActDetailAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean bean) {
        String actId = adapter.actId;
        // The tracking call is wrapped so that any exception while building or sending the event
        // is only logged, and the page forward below still runs.
        try {
            HashMap map = new HashMap<>(10);
            map.put("page", "activityDetailPage");
            map.put("type", "banner");
            map.put("name", "banner_" + actId);
            // A null actId is sent as an empty aid.
            map.put("aid", actId == null ? "" : actId);
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            xLog.e("a", "onDetailPageBannerClick_" + e);
        }
        // The banner's app_href decides the destination page.
        PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(adapter.context), bean.getApp_href());
    }

    public static void openTeachingPage(ActDetailAdapter adapter) {
        ActivityDetailTracker.trackIntroduceClick(adapter.actId);
        // The teaching link comes from detailData's page_url rather than from a row's config, so
        // both must be present.
        PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(adapter.context), adapter.detailData.getPage_url().getTeaching_page());
    }

    public static void showRuleDialog(ActDetailAdapter adapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean bean) {
        // The cast requires the context to resolve to a FragmentActivity, because the dialog needs
        // its support fragment manager.
        FragmentActivity activity = (FragmentActivity) PlayerUtils.scanForActivity(adapter.context);
        // A null or finishing activity gets no dialog, so show is never called on a page that is
        // closing.
        if (activity != null && !activity.isFinishing()) {
            // The rule text is passed under KEY_TYPE_IN_BUNDLE with a newline appended.
            String explain = bean.getExplain() + "\n";
            RulesDialogFragment dialog = new RulesDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TYPE_IN_BUNDLE", explain);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "ActRuleDialog");
        }
    }

    /**
     * Maps the row's module name to a view type: banner 1, rule 2, introduction 3, blessing_wall
     * 4, user_rank 5, share_rank 6, favor_rank 7 and hot_new_content 8. Any other name, or an
     * exception while reading the list, gives -1; for example, "poster" falls through to -1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        try {
            String type = moduleTypes.get(position);
            if (TextUtils.equals(type, "banner")) {
                viewType = 1;
            } else if (TextUtils.equals(type, "blessing_wall")) {
                viewType = 4;
            } else if (TextUtils.equals(type, "rule")) {
                viewType = 2;
            } else if (TextUtils.equals(type, "introduction")) {
                viewType = 3;
            } else if (TextUtils.equals(type, "user_rank")) {
                viewType = 5;
            } else if (TextUtils.equals(type, "share_rank")) {
                viewType = 6;
            } else if (TextUtils.equals(type, "favor_rank")) {
                viewType = 7;
            } else if (TextUtils.equals(type, "hot_new_content")) {
                viewType = 8;
            } else {
                viewType = -1;
            }
        } catch (Exception e) {
            viewType = -1;
            xLog.e("MultiTypeAdapter", e.getMessage());
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return moduleTypes.size();
    }

    /**
     * Binds the row at pos. The template at pos supplies its first config entry, bean, for colors
     * and texts, and its info for content. Each color string is applied only when non-empty. A
     * string that Color.parseColor rejects throws into the catch at the end, which logs it and
     * leaves the rest of that row unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int pos) {
        // Rows beyond the templates list are left as inflated: with five module types and four
        // templates, position 4 returns here.
        if (detailData.getTemplates().size() <= pos) {
            return;
        }
        try {
            // A template with a missing or empty config list throws here, and the whole row is
            // skipped through the catch.
            ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean bean = detailData.getTemplates().get(pos).getData().getConfig().get(0);
            ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean info = detailData.getTemplates().get(pos).getData().getInfo();
            // Holders are matched by class, so the branch taken follows the view type chosen in
            // onCreateViewHolder.
            if (holder instanceof BannerViewHolder) {
                ActivityDetailTracker.trackBannerShow(actId);
                GlideUtils.loadRoundImage(((BannerViewHolder) holder).mActBannerIv, bean.getBanner_url(), 8);
                ((BannerViewHolder) holder).mActBannerIv.setOnClickListener(
                        new ActionClickListener(0, this, bean));
            } else if (holder instanceof RuleViewHolder) {
                ((RuleViewHolder) holder).mActRuleAvatv.setContent(info.getExplain());
                if (!TextUtils.isEmpty(bean.getExplain_color())) {
                    ((RuleViewHolder) holder).mActRuleAvatv.setContentColor(Color.parseColor(bean.getExplain_color()));
                }
                if (!TextUtils.isEmpty(bean.getClick_button())) {
                    ((RuleViewHolder) holder).mActRuleTv.setTextColor(Color.parseColor(bean.getClick_button()));
                }
                // The icon is wrapped so that setTint can be applied to it. It is tinted only when
                // click_button is set; otherwise it keeps its drawable colors.
                Drawable icon = DrawableCompat.wrap(context.getResources()
                        .getDrawable(R.drawable.rule_goto_detail_icon));
                if (!TextUtils.isEmpty(bean.getClick_button())) {
                    DrawableCompat.setTint(icon, Color.parseColor(bean.getClick_button()));
                }
                ((RuleViewHolder) holder).mActRuleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                ((RuleViewHolder) holder).mActRuleAvatv.setOnClickListener(
                        new RouteClickListener(0, this, info));
            } else if (holder instanceof IntroduceViewHolder) {
                // The show event is recorded on every bind, so a recycled row reports again each
                // time it is rebound.
                ActivityDetailTracker.trackIntroduceShow(actId);
                ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setStyleKey("introduce");
                ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setData(0, "活动介绍", "新手教程");
                ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setAllRankVisible(true);
                if (!TextUtils.isEmpty(bean.getModule_title_color())) {
                    ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setListNameColor(Color.parseColor(bean.getModule_title_color()));
                }
                if (!TextUtils.isEmpty(bean.getClick_button())) {
                    ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setAllRankTextColor(Color.parseColor(bean.getClick_button()));
                    ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setArrowTint(Color.parseColor(bean.getClick_button()));
                }
                if (!TextUtils.isEmpty(bean.getIcon_color())) {
                    ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setCursorColor(Color.parseColor(bean.getIcon_color()));
                }
                //更多
                ((IntroduceViewHolder) holder).mActActivityIntroduceRb.setOnClickListener(new NavigationClickListener(2, this));
                //封面
                GlideUtils.loadRoundImage(((IntroduceViewHolder) holder).mActActivityIntroduceIv, info.getVideo_cover_url(), 8);
                //名称
                ((IntroduceViewHolder) holder).mActActivityIntroduceTitleTv.setText(info.getVideo_title());
                // The commit button's background must be a GradientDrawable for this recolor, and
                // the drawable is changed in place.
                if (!TextUtils.isEmpty(bean.getButton_bg_color())) {
                    ((GradientDrawable) ((IntroduceViewHolder) holder).mActActivityIntroduceCommitTv.getBackground()).setColor(Color.parseColor(bean.getButton_bg_color()));
                }
                if (!TextUtils.isEmpty(bean.getButton_text_color())) {
                    ((IntroduceViewHolder) holder).mActActivityIntroduceCommitTv.setTextColor(Color.parseColor(bean.getButton_text_color()));
                }
                if (!TextUtils.isEmpty(bean.getVideo_title_color())) {
                    ((IntroduceViewHolder) holder).mActActivityIntroduceTitleTv.setTextColor(Color.parseColor(bean.getVideo_title_color()));
                }
                ((IntroduceViewHolder) holder).mActActivityIntroduceIv.setOnClickListener(
                        new DispatchClickListener(0, this, info));
                ((IntroduceViewHolder) holder).mActActivityIntroduceTitleTv.setOnClickListener(
                        new TitleClickListener(0, this, info));

                ((IntroduceViewHolder) holder).mActActivityIntroduceCommitTv.setOnClickListener(
                        new MultiArgClickListener(1, this, info));

            } else if (holder instanceof BlessingWallViewHolder) {
                ((BlessingWallViewHolder) holder).mActBlessingWallRb.setStyleKey("blessingwall");
                ((BlessingWallViewHolder) holder).mActBlessingWallRb.setData(0, "祝福墙", "");
                if (!TextUtils.isEmpty(bean.getModule_title_color())) {
                    ((BlessingWallViewHolder) holder).mActBlessingWallRb.setListNameColor(Color.parseColor(bean.getModule_title_color()));
                }
                if (!TextUtils.isEmpty(bean.getIcon_color())) {
                    ((BlessingWallViewHolder) holder).mActBlessingWallRb.setCursorColor(Color.parseColor(bean.getIcon_color()));
                }
                // When published is true, blessingWall must already hold data, because the first
                // publish rank is read without a null check; otherwise the exception stops this
                // row's binding. share_button_txt is used as a String.format pattern filled with
                // that rank.
                if (published) {
                    ((BlessingWallViewHolder) holder).mActBlessingWallTv.setText(String.format(bean.getShare_button_txt(), blessingWall.getData().getFirst_publish_rank()));
                } else {
                    ((BlessingWallViewHolder) holder).mActBlessingWallTv.setText(bean.getButton_txt());
                }

                ((BlessingWallViewHolder) holder).mActBlessingWallTv.setOnClickListener(new cn.garbevel.lanvabex.activity.ConfigActionClickListener(1, this, bean));
                if (!TextUtils.isEmpty(bean.getButton_txt_color())) {
                    ((BlessingWallViewHolder) holder).mActBlessingWallTv.setTextColor(Color.parseColor(bean.getButton_txt_color()));
                }
                if (!TextUtils.isEmpty(bean.getButton_txt_bg_color())) {
                    ((GradientDrawable) ((BlessingWallViewHolder) holder).mActBlessingWallTv.getBackground()).setColor(Color.parseColor(bean.getButton_txt_bg_color()));
                }
                // The blessing-wall cover is loaded with corner radius 4, while the banner and
                // introduce images use 8.
                GlideUtils.loadRoundImage(((BlessingWallViewHolder) holder).mActBlessingWallIv, bean.getBack_cover_url(), 4);
                if (!TextUtils.isEmpty(bean.getJoin_total_txt_color())) {
                    ((BlessingWallViewHolder) holder).mActBlessingWallMoreTv.setTextColor(Color.parseColor(bean.getJoin_total_txt_color()));
                }
                // The join-count line is hidden when no blessing data has arrived or nobody
                // joined, and in that case no barrage thread is started.
                if (blessingWall == null || blessingWall.getData() == null || blessingWall.getData().getJoin_total() == 0) {
                    ((BlessingWallViewHolder) holder).mActBlessingWallMoreTv.setVisibility(View.GONE);
                } else {
                    String nums = String.valueOf(blessingWall.getData().getJoin_total());
                    SpannableStringBuilder builder;
                    if (!TextUtils.isEmpty(bean.getJoin_total_color())) {
                        builder = new SpannableStringBuilder("累计" + nums + "人参加");
                        // The number sits after the two-character prefix, so the span runs from 2
                        // to nums.length() + 2. For 135 joiners the text is 累计135人参加, and
                        // characters 2 to 5 cover 135.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor(bean.getJoin_total_color())), 2, nums.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        builder = new SpannableStringBuilder("累计" + nums + "人参加");
                        // Without join_total_color, the number falls back to a fixed color.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2064")), 2, nums.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    ((BlessingWallViewHolder) holder).mActBlessingWallMoreTv.setText(builder);
                    ((BlessingWallViewHolder) holder).mActBlessingWallMoreTv.setVisibility(View.VISIBLE);
                    Log.d("tester", "onBindViewHolder: " + "1111");
                    // Each bind that reaches this point starts a fresh barrage thread for this
                    // holder.
                    loadBlessingUsers(holder, bean);
                }

            } else if (holder instanceof AuthorRankViewHolder) {
                ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setRankType("author");
                ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setMoreUrl(detailData.getPage_url().getAuthor_rank_page());
                if (!TextUtils.isEmpty(bean.getModule_title_color())) {
                    ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setTitleColor(Color.parseColor(bean.getModule_title_color()));
                }
                if (!TextUtils.isEmpty(bean.getClick_button())) {
                    ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setMoreTextColor(Color.parseColor(bean.getClick_button()));
                    ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setMoreArrowColor(Color.parseColor(bean.getClick_button()));
                }
                bean.getDetail_num();
                ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setTextColors(bean.getAuthor_nick_color(), bean.getPlay_uv_color());
                ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setInfo(info);
                if (!TextUtils.isEmpty(bean.getIcon_color())) {
                    ((AuthorRankViewHolder) holder).mActAuthorRankRpv.setIconColor(Color.parseColor(bean.getIcon_color()));
                }
            } else if (holder instanceof ShareListViewHolder) {
                ((ShareListViewHolder) holder).mActShareListRvv.setRankType("share");
                ((ShareListViewHolder) holder).mActShareListRvv.setMoreUrl(detailData.getPage_url().getShare_rank_page());
                bean.getDetail_num();
                ((ShareListViewHolder) holder).mActShareListRvv.initList();
                ((ShareListViewHolder) holder).mActShareListRvv.setInfo("share", detailData.getTemplates().get(pos).getData().getInfo());
                if (!TextUtils.isEmpty(bean.getClick_button())) {
                    ((ShareListViewHolder) holder).mActShareListRvv.setMoreTextColor(Color.parseColor(bean.getClick_button()));
                    ((ShareListViewHolder) holder).mActShareListRvv.setMoreArrowColor(Color.parseColor(bean.getClick_button()));
                }
                if (!TextUtils.isEmpty(bean.getModule_title_color())) {
                    ((ShareListViewHolder) holder).mActShareListRvv.setTitleColor(Color.parseColor(bean.getModule_title_color()));
                }
                if (!TextUtils.isEmpty(bean.getIcon_color())) {
                    ((ShareListViewHolder) holder).mActShareListRvv.setIconColor(Color.parseColor(bean.getIcon_color()));
                }
            } else if (holder instanceof PraiseRankViewHolder) {
                ((PraiseRankViewHolder) holder).mActPraiseRankRvv.setRankType("praise");
                ((PraiseRankViewHolder) holder).mActPraiseRankRvv.setMoreUrl(detailData.getPage_url().getPraise_rank_page());
                bean.getDetail_num();
                ((PraiseRankViewHolder) holder).mActPraiseRankRvv.initList();
                ((PraiseRankViewHolder) holder).mActPraiseRankRvv.setInfo("praise", detailData.getTemplates().get(pos).getData().getInfo());

                if (!TextUtils.isEmpty(bean.getClick_button())) {
                    ((PraiseRankViewHolder) holder).mActPraiseRankRvv.setMoreTextColor(Color.parseColor(bean.getClick_button()));
                    ((PraiseRankViewHolder) holder).mActPraiseRankRvv.setMoreArrowColor(Color.parseColor(bean.getClick_button()));
                }
                if (!TextUtils.isEmpty(bean.getModule_title_color())) {
                    ((PraiseRankViewHolder) holder).mActPraiseRankRvv.setTitleColor(Color.parseColor(bean.getModule_title_color()));
                }

                if (!TextUtils.isEmpty(bean.getIcon_color())) {
                    ((PraiseRankViewHolder) holder).mActPraiseRankRvv.setIconColor(Color.parseColor(bean.getIcon_color()));
                }
            } else if (holder instanceof DetailMoreViewHolder) {
                // The more section reads its tab config from every template whose type is
                // hot_new_content, not from pos. It calls buildTabs once for each such template,
                // with that template's first config. A template whose type is null throws here
                // into the catch.
                for (int i = 0; i < detailData.getTemplates().size(); i++) {
                    if (detailData.getTemplates().get(i).getType().equals("hot_new_content")) {
                        ((DetailMoreViewHolder) holder).buildTabs(detailData.getTemplates().get(i).getData().getConfig().get(0));
                    }
                }

            }
        } catch (Exception e) {
            // Every bind failure above ends here, and only the exception message is logged.
            xLog.e("MultiTypeAdapter", e.getMessage());
        }
    }

    /**
     * View types 1 to 7 get their own layouts. Everything else, meaning 8 from hot_new_content and
     * -1 from unknown names, is inflated as the more section and kept in moreHolder. If inflation
     * throws, the exception is logged and null is returned.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            if (viewType == 1) {
                return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_banner_detail_layout, parent, false));
            } else if (viewType == 2) {
                return new RuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_rule_detail_layout, parent, false));
            } else if (viewType == 3) {
                return new IntroduceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_activity_introduce_layout, parent, false));
            } else if (viewType == 4) {
                return new BlessingWallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_blessing_wall_layout, parent, false));
            } else if (viewType == 5) {
                return new AuthorRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_author_rank_layout, parent, false));
            } else if (viewType == 6) {
                return new ShareListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_share_list_layout, parent, false));
            } else if (viewType == 7) {
                return new PraiseRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_praise_rank_layout, parent, false));
            } else {
                // the latest "more" section holder is kept
                moreHolder = new DetailMoreViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.act_detail_more_layout, parent, false), actId);
                return moreHolder;
            }
        } catch (Exception e) {
            xLog.e("MultiTypeAdapter", e.getMessage());
        }

        return null;
    }

    /**
     * Clears the cache of the most recently created more holder, and does nothing before one
     * exists.
     */
    public void releaseMore() {
        if (moreHolder != null) {
            moreHolder.clearCache();
        }
    }

    /**
     * Returns the more holder's current child list, or null while no more row has been created.
     */
    public ChildRecyclerView getMoreRecyclerView() {
        if (moreHolder != null) {
            return moreHolder.getCurrentChild();
        }
        return null;
    }

    /**
     * Stores the blessing data and rebinds every row, which makes the join count and barrage
     * appear. The same notify also brings earlier setModuleTypes and setPublished changes onto the
     * screen.
     */
    public void setBlessingWall(BlessingWallBean blessingWall) {
        this.blessingWall = blessingWall;
        notifyDataSetChanged();

    }

    public void setModuleTypes(ArrayList<String> arrayList) {
        this.moduleTypes = arrayList;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * Starts a background BarrageLoader over the blessing users for the given blessing-wall
     * holder. The thread is not stored, so only its own conditions stop it: an empty list, the
     * page activity being destroyed, or an interrupt.
     */
    public void loadBlessingUsers(@NonNull RecyclerView.ViewHolder holder, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean bean) {
        try {
            // Missing blessing data throws here and is logged, and no thread starts.
            List<BlessingWallBean.DataBean.BlessingUsersBean> blessing_users = blessingWall.getData().getBlessing_users();
            new Thread(new BarrageLoader(this, blessing_users, bean, holder)).start();
        } catch (Exception e) {
            xLog.e("MultiTypeAdapter", e.getMessage());
        }
    }

    // Relative time label for a blessing created at the given millisecond timestamp.
    String getAbleTime(long ct) {
        // Turns a creation time in milliseconds into the barrage's relative label, based on the
        // whole seconds elapsed.
        String ableTime;
        try {
            long seconds = (System.currentTimeMillis() - ct) / 1000L;
            // 0 to 59 seconds gives the just-now label.
            if (0L <= seconds && seconds < 60.0) {
                ableTime = "刚刚";
            } else {
                double value = seconds;
                // A ct of 150000 ms ago gives 150 s, which lands here as 150 / 60 = 2 minutes.
                if (60.0 <= value && value < 3600.0) {
                    ableTime = (int) seconds / 60 + "分钟前";
                } else if (3600.0 <= value && value < 86400.0) {
                    // 7200 to 10799 s all give 2 hours, because the division truncates.
                    ableTime = (int) seconds / 3600 + "小时前";
                } else {
                    // A day or more, or a ct in the future (negative seconds), gives an empty
                    // label, so the barrage text then has no time part.
                    ableTime = "";
                }
            }
        } catch (Exception e) {
            xLog.d("MultiTypeAdapter", e.getMessage());
            ableTime = "";
        }
        return ableTime;
    }
}
