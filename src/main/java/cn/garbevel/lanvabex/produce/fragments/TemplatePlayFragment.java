/*
 * Pages through a list of templates in a ViewPager, showing a position counter, the title and tip,
 * either a use button or an in-use marker, and a panel summarizing the color and orientation the
 * current draft uses. setTemplates installs a new pager adapter and picks a start page;
 * pageChangeListener then keeps currentTemplate and the texts in step with the visible page,
 * reading the list from the host's getPlayTemplates. The use button makes the same draft and
 * subtitle checks as the list screen before applying the template or opening
 * TemplateSettingsActivity. The pager adapter is paused, resumed and released along with the
 * fragment.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.util.CollectionUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.util.ViewUtils;
import cn.garbevel.lanvabex.produce.TemplateSettingsActivity;
import cn.garbevel.lanvabex.produce.adapter.TemplatePagerAdapter;
import cn.garbevel.lanvabex.produce.bean.AllTemplateBean;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftData;
import cn.garbevel.lanvabex.produce.callback.TemplateSearchCallback;
import cn.garbevel.lanvabex.produce.config.UserConfig;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.dialog.TipDialog;

import java.util.List;

public class TemplatePlayFragment extends BaseFragment {
    
    /**
     * 模板列表的ViewPager
     */
    @BindView(R.id.vp_selected_template)
    public ViewPager mViewPager;
    
    /**
     * 当前位置/模板数量
     */
    @BindView(R.id.tv_all_count)
    TextView mCountTv;

    /**
     * 模版名称
     */
    @BindView(R.id.tv_template_name)
    TextView mTitleTv;

    /**
     * 模版简短说明
     */
    @BindView(R.id.tv_template_info)
    TextView mSubTitleTv;

    /**
     * 使用模板按钮
     */
    @BindView(R.id.tv_template_btn)
    Button mUserBtn;

    /**
     * 使用中按钮
     */
    @BindView(R.id.tv_using_btn)
    TextView mUnUserBtn;

    @BindView(2131231522)
    NavigationBar mNavigationBar;

    @BindView(R.id.tv_selected_settings)
    TextView mSettingsTv;

    @BindView(R.id.ll_setting_color)
    LinearLayout mSettingColorLl;

    @BindView(R.id.ll_setting_model)
    LinearLayout mSettingModleLl;

    @BindView(R.id.tv_setting_tip)
    TextView mSettingsTipTv;

    @BindView(R.id.view_setting_color)
    View mSelectedColorView;

    @BindView(R.id.tv_setting_model)
    TextView mSelectedModelTv;

    /**
     * Template on the current page; null until setTemplates or a page change sets it, and the use
     * and settings handlers do nothing while it is null.
     */
    private AllTemplateBean.Tpl currentTemplate;

    /**
     * 模板列表ViewPager适配器
     */
    private TemplatePagerAdapter adapter;

    /**
     * Host activity cast in onAttach; most paths check it for null before use.
     */
    private TemplateSearchCallback listener;

    @Override
    protected void initView() {
        // Keeps three pages on each side alive, with a 40-pixel gap between pages.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(40);
        // The first argument asks the pager to draw pages in reverse order for the transformer.
        mViewPager.setPageTransformer(true, new com.ocnyang.pagetransformerhelp.b.a());
        // The listener is a field initializer, so it already exists when initView runs.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mNavigationBar.setLeftClickListener(view -> {
            if (listener != null) {
                listener.onNavigationBack();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_play;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement TemplateSearchCallback, or this cast throws.
        listener = (TemplateSearchCallback)getActivity();
    }

    @OnClick({R.id.btn_pre, R.id.btn_next, R.id.tv_template_btn})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.btn_pre:
                // Moves back only when not already on the first page.
                int position = mViewPager.getCurrentItem();
                if (position >= 1) {
                    mViewPager.setCurrentItem(position - 1, true);
                }
                break;
            case R.id.btn_next:
                if (listener != null && listener.getPlayTemplates() != null) {
                    int mSize = listener.getPlayTemplates().getCount();
                    int position1 = mViewPager.getCurrentItem();
                    // Moves forward only when the host list has more than one template; for
                    // example with 5 templates, page 2 goes to page 3.
                    if (mSize > 1 && position1 + 1 <= mSize) {
                        mViewPager.setCurrentItem(position1 + 1, true);
                    }
                }
                break;
            case R.id.tv_template_btn: {
                if (currentTemplate != null) {
    
                    FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
    
                    // Same rules as the list screen: a template with video flag 0 is refused while
                    // the draft has videos, and one with subtitle flag 0 is refused while the user
                    // config reports subtitles.
                    if (currentTemplate.getVideo() == 0 && draftData != null && draftData.getVideoNum() != 0) {
                        new TipDialog(getActivity(), getString(R.string.msg_template_disabled0)).showDialog();
                        return;
                    }
                    if (currentTemplate.getHas_subtitle() == 0 && UserConfig.getInstance().hasSubtitle()) {
                        new TipDialog(getActivity(), getString(R.string.msg_template_disabled1)).showDialog();
                        return;
                    }
                    // No colors and no models means nothing to set, so the template is applied
                    // directly and the activity closes on the callback if it is still live.
                    if (ViewUtils.isEmpty(currentTemplate.getColors())
                            && CollectionUtils.isEmpty(currentTemplate.getModel())) {
                        listener.selectTemplate("", 0, currentTemplate.getId(), value -> {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        });
                    } else {
                        TemplateSettingsActivity.start(context, currentTemplate, listener.getSelectedColor(), listener.getSelectedModel());
                    }
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Only onPageSelected does work; the scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Any exception is logged and swallowed, leaving the previous texts on screen.
            try {
                if (listener == null || listener.getPlayTemplates() == null) {
                    return;
                }
                // The counter is 1-based: position 0 of 8 shows "1/8".
                mCountTv.setText(String.format("%d/%d", position + 1, listener.getPlayTemplates().getCount()));
                AllTemplateBean.Tpl mTemplate = listener.getPlayTemplates().getTemplate(position);
                // Updated even when the lookup returns null, which turns the use and settings
                // handlers into no-ops.
                currentTemplate = mTemplate;
                if (mTemplate != null) {
                    mTitleTv.setText(mTemplate.getTitle());
                    mSubTitleTv.setText(mTemplate.getTip());
                    updateSettingsUi(mTemplate);
                    // For the template already in use, the marker shows and the use button goes
                    // INVISIBLE, keeping its space in the layout.
                    if (mTemplate.getId() == UserConfig.getInstance().getTemplateId()) {
                        mUnUserBtn.setVisibility(View.VISIBLE);
                        mUserBtn.setVisibility(View.INVISIBLE);
                    } else {
                        mUnUserBtn.setVisibility(View.INVISIBLE);
                        mUserBtn.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.e("TemplatePlayFragment", "onPageSelected error:" + e);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter stays null until setTemplates runs, hence the checks in these lifecycle hooks.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resume();
        }
    }

    @OnClick({2131231550})
    public void onSettingsClick() {
        // Opens settings only while the summary is visible, which updateSettingsUi allows only for
        // the in-use template with a color or a model set.
        if (currentTemplate != null && mSettingsTv.getVisibility() == View.VISIBLE) {
            TemplateSettingsActivity.start(context, currentTemplate, listener.getSelectedColor(), listener.getSelectedModel());
        }
    }

    /**
     * Fills the settings area in one of two ways: for the template in use it shows what the draft
     * chose, for any other template a tip about what it supports.
     */
    private void updateSettingsUi(AllTemplateBean.Tpl tpl) {
        if (tpl.getId() == UserConfig.getInstance().getTemplateId()) {
            mSettingsTipTv.setVisibility(View.GONE);
            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
            if (draftData != null && draftData.getTpl() != null) {
                FetchDraftData.DraftData.TplBean selectedTpl = draftData.getTpl();
                int count = 0;
                // The draft stores the color without "#", so one is prepended: "FF0000" becomes
                // "#FF0000"; a value that fails to parse is logged and the color row stays
                // visible.
                if (!TextUtils.isEmpty(selectedTpl.getColor())) {
                    mSettingColorLl.setVisibility(View.VISIBLE);
                    count++;
                    try {
                        ((GradientDrawable)mSelectedColorView.getBackground())
                                .setColor(Color.parseColor("#" + selectedTpl.getColor()));
                    } catch (Exception e) {
                        Log.e("TemplatePlayFragment", "color parse:" + e);
                    }
                } else {
                    mSettingColorLl.setVisibility(View.GONE);
                }
                // Model 0 or less hides the row; 1 shows "竖版" (portrait) and any larger value "横版"
                // (landscape).
                if (selectedTpl.getModel() > 0) {
                    mSettingModleLl.setVisibility(View.VISIBLE);
                    count++;
                    if (selectedTpl.getModel() == 1) {
                        mSelectedModelTv.setText("竖版");
                    } else {
                        mSelectedModelTv.setText("横版");
                    }
                } else {
                    mSettingModleLl.setVisibility(View.GONE);
                }
                // The summary appears only when at least one of the color and model rows is shown.
                if (count > 0) {
                    mSettingsTv.setVisibility(View.VISIBLE);
                } else {
                    mSettingsTv.setVisibility(View.GONE);
                }
            } else {
                mSettingsTv.setVisibility(View.GONE);
            }
        } else {
            // For a template not in use, every summary row is hidden and the tip is cleared first,
            // so a template with neither colors nor models shows an empty tip.
            mSettingsTipTv.setText("");
            mSettingsTipTv.setVisibility(View.VISIBLE);
            mSettingColorLl.setVisibility(View.GONE);
            mSettingModleLl.setVisibility(View.GONE);
            mSettingsTv.setVisibility(View.GONE);
            // Both colors and models gives the combined tip, then colors alone, then models alone.
            if (!ViewUtils.isEmpty(tpl.getColors())
                    && !CollectionUtils.isEmpty(tpl.getModel())) {
                mSettingsTipTv.setText("支持横竖版及多种字幕颜色");
            } else if (!CollectionUtils.isEmpty(tpl.getColors())) {
                mSettingsTipTv.setText("支持多种字幕颜色");
            } else if (!CollectionUtils.isEmpty(tpl.getModel())) {
                mSettingsTipTv.setText("支持横竖版");
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        if (listener != null) {
            listener.loadTemplates();
        }
    }

    @SuppressLint("DefaultLocale")
    public void setTemplates(int i1, List<AllTemplateBean.Tpl> sortTypeList) {
        if (ViewUtils.isEmpty(sortTypeList)) {
            return;
        }
        try {
            adapter = new TemplatePagerAdapter(getContext(), sortTypeList);
            mViewPager.setAdapter(adapter);
            // A start index of 0 or below has its page texts filled here and is then treated as 0;
            // for a positive index the texts are left to the page-change listener.
            if (i1 <= 0) {
                mCountTv.setText(String.format("%d/%d", 1, sortTypeList.size()));
                AllTemplateBean.Tpl mTemplate = sortTypeList.get(0);
                if (mTemplate != null) {
                    mTitleTv.setText(mTemplate.getTitle());
                    mSubTitleTv.setText(mTemplate.getTip());
                    updateSettingsUi(mTemplate);
                    if (mTemplate.getId() == UserConfig.getInstance().getTemplateId()) {
                        mUnUserBtn.setVisibility(View.VISIBLE);
                        mUserBtn.setVisibility(View.INVISIBLE);
                    } else {
                        mUnUserBtn.setVisibility(View.INVISIBLE);
                        mUserBtn.setVisibility(View.VISIBLE);
                    }
                }
                i1 = 0;
            }
            // An index past the end makes get throw, which the catch below logs; for example with
            // 6 templates, i1 = 2 selects the third.
            currentTemplate = sortTypeList.get(i1);
            mViewPager.setCurrentItem(i1, true);
        } catch (Exception e2) {
            Log.e("TemplatePlayFragment", "setTemplateDataAdapter error:" + e2);
        }
    }
}
