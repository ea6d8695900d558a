/*
 * Pages through a list of templates in a ViewPager and lets the user pick one as the draft's
 * template. setTemplates stores the source, start position and list, and initData uses them to
 * build the TemplatePlayPresenter and TemplatePagerAdapter; the presenter is registered as the
 * pager's page-change listener and talks back through the TemplatePlayView methods such as
 * onTemplateChanged, which keeps currentTpl and the labels in step. Selecting either starts a new
 * album when source is "1", or saves the template through the host callback and then, via
 * postFilterChange, notifies list screens over LiveEventBus before closing. Pager playback is
 * paused when a draft preview starts and is resumed only while no preview is playing.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.LoginActivity;
import app.account.UserSession;
import cn.garbevel.lanvabex.produce.ProductMainActivity;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.ProductAlbumArgBean;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.produce.template.interfaces.TemplateFragmentCallback;
import cn.garbevel.lanvabex.produce.templatekit.adapter.TemplatePagerAdapter;
import cn.garbevel.lanvabex.produce.templatekit.event.FilterChangeEvent;
import cn.garbevel.lanvabex.produce.templatekit.play.TemplatePlayPresenter;
import cn.garbevel.lanvabex.produce.templatekit.play.TemplatePlayView;
import cn.garbevel.lanvabex.produce.templatekit.preview.dialog.TemplateDraftHelper;
import cn.garbevel.lanvabex.produce.templatekit.util.TemplateLoader;
import cn.garbevel.lanvabex.produce.templatekit.util.TemplateTracker;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ocnyang.pagetransformerhelp.b.a_2;

import shared.outline.support.util.ErrorLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplatePlayFragment extends BaseFragment implements TemplatePlayView {

    /**
     * Host activity, cast in onAttach; saving and closing go through it.
     */
    private TemplateFragmentCallback callback;

    /**
     * Created lazily by showPreviewDialog; stopped, released and cleared in onDestroyView.
     */
    private TemplateDraftHelper draftHelper;

    /**
     * Set by setTemplates; initData substitutes an empty list when none was given.
     */
    private List<TemplateAllBean.Tpl> templates;

    Button mSelectBtn;

    public ViewPager mViewPager;

    TextView mTitleTv;

    TextView mModelTv;

    TextView mModifyTv;

    NavigationBar mNavigationBar;

    TextView mColorlTv;

    TextView mSubTitleTv;

    private TemplatePagerAdapter pagerAdapter;

    private TemplatePlayPresenter presenter;

    /**
     * Sent as from_position in the select click report, except for the music source, which always
     * reports "showLyrics".
     */
    private String fromPosition = "";

    /**
     * Start index into templates; initData raises negative values to 0 but does not cap them at
     * the list size.
     */
    private int position;

    /**
     * Compared against "1" and against simple class names of list screens; it decides the select
     * path, tracking values, model defaults and which events postFilterChange posts.
     */
    private String source;

    /**
     * Forwarded as activityID when select starts a new album; empty by default.
     */
    private String activityId = "";

    /**
     * Template on the visible page, updated by initData, setTemplates and onTemplateChanged;
     * select and preview act on it.
     */
    private TemplateAllBean.Tpl currentTpl;

    @Override
    public boolean isTemplateSelected() {
        String str = this.source;
        return str != null && str.equals("1");
    }

    @Override
    public void onPause() {
        super.onPause();
        TemplatePagerAdapter templatePagerAdapter = this.pagerAdapter;
        if (templatePagerAdapter != null) {
            templatePagerAdapter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TemplateDraftHelper templateDraftHelper = this.draftHelper;
        // Pager playback resumes only while no draft preview is playing, so returning to the
        // screen does not start both.
        if (templateDraftHelper == null || !templateDraftHelper.isPlaying()) {
            TemplatePagerAdapter templatePagerAdapter = this.pagerAdapter;
            if (templatePagerAdapter != null) {
                templatePagerAdapter.play();
            }
        }
    }

    public void setActivityId(String str) {
        this.activityId = str;
    }

    @Override
    protected void initView() {
        // Keeps one page on each side of the current one and spaces pages 20dp apart.
        this.mViewPager.setOffscreenPageLimit(1);
        this.mViewPager.setPageMargin(Util.dpToPx(getContext(), 20.0f));
        this.mViewPager.setPageTransformer(true, new a_2());
        this.mNavigationBar.setOnBackClickListener(view -> closeFragment());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mViewPager.getLayoutParams();
        // Default side margin for the width calculation; in this case the layout's own margins are
        // left as they are.
        int dpToPx = Util.dpToPx(getContext(), 47.0f);
        int heightPixels;
        try {
            // If the metrics cannot be read, -1 makes the width-to-height ratio negative, so the
            // 47dp default is kept.
            heightPixels = this.mContext.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            heightPixels = -1;
        }
        // wider screens get larger side margins around the pager
        if (((double) DurationFormatter.getScreenWidth(this.mContext)) / ((double) heightPixels) > 0.55d) {
            // A 1080x1920 screen gives 0.5625 and gets 65dp margins on both sides; 1080x2340 gives
            // about 0.46 and keeps 47dp.
            dpToPx = Util.dpToPx(getContext(), 65.0f);
            layoutParams.setMargins(dpToPx, 0, dpToPx, 0);
        }
        layoutParams.width = DurationFormatter.getScreenWidth(this.mContext) - (dpToPx * 2);
        // Height is width times 1.5 with the halving done first in integer division, so an odd
        // width loses a pixel: 901 gives 450 * 3 = 1350.
        layoutParams.height = (layoutParams.width / 2) * 3;
        this.mViewPager.setLayoutParams(layoutParams);
        // The title may use at most half the pager width less 15dp.
        this.mTitleTv.setMaxWidth((layoutParams.width / 2) - Util.dpToPx(getContext(), 15.0f));
        // TemplateMusicFragment observes the same SYNCHRONIZE_SETTINGS channel; this observer is
        // tied to this fragment's lifecycle.
        LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class).observe(this, enabled -> onSettingsSynchronized());
    }

    @Override
    public void onDestroyView() {
        // The preview helper is stopped before release and its field cleared; the pager adapter is
        // released but its field is kept.
        TemplateDraftHelper templateDraftHelper = this.draftHelper;
        if (templateDraftHelper != null) {
            templateDraftHelper.stop();
            this.draftHelper.release();
        }
        this.draftHelper = null;
        TemplatePagerAdapter templatePagerAdapter = this.pagerAdapter;
        if (templatePagerAdapter != null) {
            templatePagerAdapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void setColorText(boolean z, boolean z2, String str) {
        // Skipped while the view is unbound or the fragment detached; updateLabel decides
        // visibility and style.
        TextView textView = this.mColorlTv;
        if (textView != null && getContext() != null) {
            updateLabel(textView, z, z2, str);
        }
    }

    public void setFromPosition(String str) {
        this.fromPosition = str;
    }

    @Override
    public void setModelText(boolean z, boolean z2, String str) {
        // Same rule as setColorText, for the model label.
        TextView textView = this.mModelTv;
        if (textView != null && getContext() != null) {
            updateLabel(textView, z, z2, str);
        }
    }

    @Override
    public void setModifyVisible(boolean z) {
        TextView textView = this.mModifyTv;
        if (textView != null && getContext() != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            textView.setVisibility(z ? 0 : 8);
        }
    }

    public void setSelectState(boolean z) {
        if (getContext() != null && this.mSelectBtn != null) {
            // In the source "1" mode the button always shows the unselected state, whatever z is.
            if (isTemplateSelected()) {
                z = false;
            }
            this.mSelectBtn.setSelected(z);
            // Selection state and label text are switched together.
            this.mSelectBtn.setText(z ? "已选择此模板" : "选择");
        }
    }

    public void showPreviewDialog() {
        // Needs an attached context and a current template; the helper is made on first use, and
        // the pager is paused only when a preview actually starts, so a refused preview leaves
        // pager playback running.
        if (getContext() != null && this.currentTpl != null) {
            if (this.draftHelper == null) {
                this.draftHelper = new TemplateDraftHelper(getActivity());
            }
            if (this.draftHelper.canPreview(this.currentTpl)) {
                this.draftHelper.startPreview();
                TemplatePagerAdapter templatePagerAdapter = this.pagerAdapter;
                if (templatePagerAdapter != null) {
                    templatePagerAdapter.pause();
                }
            }
        }
    }

    public void setSubTitle(String str) {
        TextView textView = this.mSubTitleTv;
        if (!(textView == null || getContext() == null)) {
            textView.setText(str);
        }
    }

    public void setTitle(String str) {
        TextView textView = this.mTitleTv;
        if (!(textView == null || getContext() == null)) {
            textView.setText(str);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement TemplateFragmentCallback, otherwise this cast throws
        // ClassCastException.
        this.callback = (TemplateFragmentCallback) getActivity();
    }

    public void onClick(View view) {
        // Repeated fast taps are dropped before any button is handled.
        if (Util.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.next_btn:
                TemplatePlayPresenter templatePlayPresenter = this.presenter;
                if (templatePlayPresenter != null) {
                    // The presenter gets the direction, true for next, and the current page; this
                    // fragment does not move the pager itself.
                    templatePlayPresenter.onArrowClick(true, this.mViewPager.getCurrentItem());
                }
                return;
            case R.id.pre_btn:
                TemplatePlayPresenter templatePlayPresenter2 = this.presenter;
                if (templatePlayPresenter2 != null) {
                    templatePlayPresenter2.onArrowClick(false, this.mViewPager.getCurrentItem());
                }
                return;
            case R.id.select_btn: {
                String str = "";
                int i;
                // source "1" starts a new album straight from this template
                if (this.source.equals("1")) {
                    // A logged-out user is sent to login and nothing is saved.
                    if (!UserSession.isLoggedIn()) {
                        LoginActivity.startWithPath(getContext(), "");
                    } else if (this.presenter != null) {
                        TemplateAllBean.Tpl tpl = this.currentTpl;
                        // Only the first color is used; it stays "" when the list is null, empty
                        // or starts with null.
                        if (!(tpl.getColors() == null || tpl.getColors().size() <= 0 || tpl.getColors().get(0) == null)) {
                            str = tpl.getColors().get(0).getColor_value();
                        }
                        // Model id: the sole entry's num_id when there is exactly one model, 1
                        // when the list is null, otherwise 1 for the search or music sources and
                        // TemplateAllFragment.getModelType() for the rest.
                        if (tpl.getModel() != null && tpl.getModel().size() != 1) {
                            if (TemplateSearchFragment.class.getSimpleName().equals(this.source) || TemplateMusicFragment.class.getSimpleName().equals(this.source)) {
                                i = 1;
                            } else {
                                i = TemplateAllFragment.getModelType();
                            }
                        } else if (tpl.getModel() != null && tpl.getModel().size() == 1) {
                            i = tpl.getModel().get(0).getNum_id();
                        } else {
                            i = 1;
                        }
                        // The cached current draft gets a template bean if it lacks one, takes the
                        // color, model and template id, and is published to DraftDataLiveData
                        // before the album screen opens with it.
                        FetchDraftData.DraftData draftData = DraftCacheUtil.getCurrentDraft();
                        if (draftData.getTpl() == null) {
                            draftData.setTpl(new FetchDraftData.DraftData.TplBean());
                        }
                        draftData.getTpl().setColor(str);
                        draftData.getTpl().setModel(i);
                        draftData.getTpl().setId(tpl.getId());
                        DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                        ProductAlbumArgBean productAlbumArgBean = new ProductAlbumArgBean();
                        productAlbumArgBean.draftBean = draftData;
                        productAlbumArgBean.sourceType = 1;
                        productAlbumArgBean.activityID = this.activityId;
                        ProductMainActivity.launcher.start(getContext(), productAlbumArgBean);
                        // This fragment closes once the album screen has been started.
                        closeFragment();
                    }
                    return;
                }
                // Every step below needs the presenter, so no click is reported before initData
                // has run.
                if (this.presenter == null) {
                    return;
                }
                String str3 = this.fromPosition;
                String fromPage;
                boolean z = true;
                // from_page follows the source: the all-template lists give choseTemplatePage,
                // search gives templateSearchPage, and music gives choseTemplatePage with
                // from_position forced to showLyrics as the music list itself reports; any other
                // source sends no report.
                if (this.source.equals(TemplateAllSecondFragment.class.getSimpleName()) || this.source.equals(TemplateAllFragment.class.getSimpleName())) {
                    fromPage = "choseTemplatePage";
                } else if (this.source.equals(TemplateSearchFragment.class.getSimpleName())) {
                    fromPage = "templateSearchPage";
                } else if (this.source.equals(TemplateMusicFragment.class.getSimpleName())) {
                    str3 = "showLyrics";
                    fromPage = "choseTemplatePage";
                } else {
                    z = false;
                    fromPage = "";
                }
                if (z) {
                    HashMap map = ErrorLogUtil.mapOf(10, "page", "templatePreviewPage", "from_page", fromPage);
                    map.put("from_position", str3);
                    map.put("type", "button");
                    map.put("name", "choseTemplate");
                    EventTracker.report("click", map, new HashMap(10), false);
                }
                // When the presenter refuses the template, nothing is saved.
                if (!this.presenter.canSelect(this.currentTpl)) {
                    return;
                }
                TemplateAllBean.Tpl tpl2 = this.currentTpl;
                // When needsFilter holds for this template, the same test onTemplateChanged uses
                // to show the button as selected, nothing is saved: list screens are notified and
                // this fragment closes.
                if (TemplateLoader.needsFilter(tpl2.getId())) {
                    postFilterChange(new FilterChangeEvent("TYPE_CHANGE_FILTER"));
                    return;
                }
                // Color, font level and font style each take the first entry's value or ""; str is
                // still "" here because the source "1" branch has already returned.
                String colorValue = "";
                if (!(tpl2.getColors() == null || tpl2.getColors().size() <= 0 || tpl2.getColors().get(0) == null)) {
                    colorValue = tpl2.getColors().get(0).getColor_value();
                }
                String level = "";
                if (!(tpl2.getFont_level() == null || tpl2.getFont_level().size() <= 0 || tpl2.getFont_level().get(0) == null)) {
                    level = tpl2.getFont_level().get(0).getLevel();
                }
                String style = str;
                if (!(tpl2.getFont_style() == null || tpl2.getFont_style().size() <= 0 || tpl2.getFont_style().get(0) == null)) {
                    style = tpl2.getFont_style().get(0).getStyle();
                }
                // Same model rule as in the new-album path; for example three models with the
                // search source give 1.
                if (tpl2.getModel() != null && tpl2.getModel().size() != 1) {
                    if (!TemplateSearchFragment.class.getSimpleName().equals(this.source) && !TemplateMusicFragment.class.getSimpleName().equals(this.source)) {
                        i = TemplateAllFragment.getModelType();
                    } else {
                        i = 1;
                    }
                    // List screens are notified and this fragment closed only when the host
                    // invokes the save callback; its boolean is ignored.
                    this.callback.saveTemplateDraft(colorValue, i, level, style, tpl2.getId(), saved -> postFilterChange(new FilterChangeEvent("TYPE_CHANGE_FILTER")));
                    // On this branch the choice is also reported, and only for the music source.
                    if (TemplateMusicFragment.class.getSimpleName().equals(this.source)) {
                        TemplateTracker.reportTemplateChosen(tpl2.getId());
                    }
                    return;
                }
                // Exactly one model gives its num_id; a null list gives 1.
                if (tpl2.getModel() != null && tpl2.getModel().size() == 1) {
                    i = tpl2.getModel().get(0).getNum_id();
                } else {
                    i = 1;
                }
                this.callback.saveTemplateDraft(colorValue, i, level, style, tpl2.getId(), saved -> postFilterChange(new FilterChangeEvent("TYPE_CHANGE_FILTER")));
                return;
            }
            case R.id.preview_btn:
                showPreviewDialog();
                return;
            default:
                return;
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Any exception in this setup, such as get on an empty list or an out-of-range position,
        // is logged under this fragment's tag and not rethrown, leaving the later steps undone.
        try {
            if (this.templates == null) {
                this.templates = new ArrayList<>();
            }
            this.presenter = new TemplatePlayPresenter(this);
            // Presenter and pager adapter are given the same list object.
            this.presenter.setTemplates(this.templates);
            // Registered as the pager's page-change listener, so swipes reach the presenter.
            this.mViewPager.addOnPageChangeListener(this.presenter);
            this.pagerAdapter = new TemplatePagerAdapter(getContext(), this.templates);
            this.mViewPager.setAdapter(this.pagerAdapter);
            // Negative start positions, such as -3, become 0; larger ones are not capped.
            if (this.position <= 0) {
                this.position = 0;
            }
            this.currentTpl = this.templates.get(this.position);
            // Moves to the start page with smooth scrolling, then has the presenter show that
            // template.
            setCurrentPage(this.position, true);
            this.presenter.showTemplate(this.currentTpl);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.builderOf("initData error:"), "TemplatePlayFragment");
        }
    }

    private void postFilterChange(FilterChangeEvent filterChangeEvent) {
        // All-template and music sources get NOTIFY_LIST_GOTO_CURRENT, which TemplateMusicFragment
        // answers with a GotoCurrentTask; search first posts a null go-back event and then
        // NOTIFY_LIST_GOTO_TAG_ALL; other sources post nothing, but every call closes the
        // fragment.
        if (TemplateAllFragment.class.getSimpleName().equals(this.source) || TemplateMusicFragment.class.getSimpleName().equals(this.source)) {
            LiveEventBus.get("NOTIFY_LIST_GOTO_CURRENT").post(filterChangeEvent);
        } else if (TemplateSearchFragment.class.getSimpleName().equals(this.source)) {
            LiveEventBus.get("NOTIFY_SEARCH_GO_BACK_TO_LIST").post(null);
            LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(filterChangeEvent);
        }
        closeFragment();
    }

    @Override
    public void showToast(String str) {
        if (getContext() != null) {
            // Messages appear in a MessageDialog rather than a toast.
            new MessageDialog(getContext(), str).show();
        }
    }

    @Override
    public void onTemplateChanged(TemplateAllBean.Tpl tpl) {
        if (getContext() != null && tpl != null) {
            // A new template hides the color, model and modify labels and shows the button as
            // selected when needsFilter holds for its id.
            this.currentTpl = tpl;
            setTitle(tpl.getTitle());
            setSubTitle(tpl.getTip());
            setColorText(false, false, "");
            setModelText(false, false, "");
            setModifyVisible(false);
            setSelectState(TemplateLoader.needsFilter(tpl.getId()));
        }
    }

    @Override
    public void setCurrentPage(int i, boolean z) {
        ViewPager viewPager = this.mViewPager;
        // Ignored before the view is bound or after the fragment is detached.
        if (viewPager != null && getContext() != null) {
            viewPager.setCurrentItem(i, z);
        }
    }

    public void setTemplates(String str, int i, List<TemplateAllBean.Tpl> list, boolean z) {
        // A null or empty list is ignored and leaves source and position unchanged; otherwise the
        // values are stored for initData, and with z true after initData has made the presenter
        // the screen switches to them at once.
        if (!Util.isEmpty(list)) {
            this.source = str;
            this.position = i;
            this.templates = list;
            if (z && this.presenter != null) {
                // A position at or past the list end keeps the previous currentTpl and page,
                // though the presenter and adapter still get the new list.
                if (!(this.templates == null || this.position >= this.templates.size())) {
                    this.currentTpl = this.templates.get(this.position);
                    setCurrentPage(this.position, true);
                }
                this.presenter.setTemplates(this.templates);
                TemplatePagerAdapter templatePagerAdapter = this.pagerAdapter;
                if (templatePagerAdapter != null) {
                    templatePagerAdapter.updateData(this.templates);
                }
                this.presenter.showTemplate(this.currentTpl);
            }
        }
    }

    private void updateLabel(TextView textView, boolean z, boolean z2, String str) {
        // A hidden label keeps its old text and style.
        if (!z) {
            textView.setVisibility(8);
            return;
        }
        textView.setVisibility(0);
        textView.setText(str);
        // z2 switches both background and text color to the highlighted pair.
        textView.setBackgroundResource(z2 ? 2131232116 : 2131232032);
        textView.setTextColor(Color.parseColor(z2 ? "#FA6400" : "#4D5566"));
    }

    public void closeFragment() {
        TemplateFragmentCallback templateFragmentCallback = this.callback;
        // Does nothing without a host callback.
        if (templateFragmentCallback != null) {
            templateFragmentCallback.closeFragment();
        }
    }

    public void onSettingsSynchronized() {
        // Unlike the list screen, this resumes pager playback while no draft preview is playing
        // and has the presenter refresh the current template.
        if (getContext() != null) {
            TemplatePagerAdapter templatePagerAdapter = this.pagerAdapter;
            TemplateDraftHelper templateDraftHelper = this.draftHelper;
            if (templatePagerAdapter != null && (templateDraftHelper == null || !templateDraftHelper.isPlaying())) {
                templatePagerAdapter.play();
            }
            TemplatePlayPresenter templatePlayPresenter = this.presenter;
            if (templatePlayPresenter != null) {
                templatePlayPresenter.refreshTemplate(this.currentTpl);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493264;
    }

    @Override
    protected String getPageName() {
        // Unlike the music list's fixed name, this page reports its class's simple name.
        return TemplatePlayFragment.class.getSimpleName();
    }
}
