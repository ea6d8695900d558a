/*
 * Shows one category's templates, read from a TemplateAllClassifyBean in the fragment arguments,
 * in a vertical RecyclerView with an empty-state layout. initViews creates the adapter, scroll and
 * attach listeners and event-bus observers. initData fills the adapter only when the adapter
 * already exists, so it depends on initViews having run first. Each row attached before the user's
 * first scroll sends a "show" analytics event. Item clicks are checked against the current draft
 * and then handed to the host activity, through TemplateFragmentCallback, as a template draft. Bus
 * events clear the selection, or reload the list when a filter's typeId equals this fragment's
 * tagId.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.abtest.CollectManager;
import app.draft2.DraftDataManager;
import app.rx2.RequestHelper;
import album.template.TemplateAllSecondCallback;
import app.filter.FilterItem;
import adapter.TemplateClassifyAdapter;
import app.template.settings.TemplateSettingDialog;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.NoticeDialog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllClassifyBean;
import cn.garbevel.lanvabex.album.template.interfaces.TemplateFragmentCallback;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;

public class TemplateAllSecondFragment extends BaseTrackFragment implements TemplateClassifyAdapter.TemplateClassifyListener {

    @BindView(R.id.template_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.template_classify_empty)
    LinearLayout mEmptyView;

    /**
     * Category tag from the "TAG_ID" argument, compared with FilterItem.typeId in
     * onNotifyListRefresh.
     */
    private int tagId;
    /**
     * Becomes true on the first scroll while the fragment is visible, which stops exposure
     * reporting; nothing here sets it back to false.
     */
    private boolean hasScrolled = false;
    /**
     * Category title, sent as "from_position" in click and show events; stays "" when the
     * arguments hold no bean.
     */
    private String fromPosition = "";//来自哪个分类排序下的item
    private TemplateAllClassifyBean classifyBean;

    /**
     * Package-private so that the static updateItem can reach the adapter; it is null until
     * initViews runs.
     */
    TemplateClassifyAdapter adapter;
    TemplateFragmentCallback callback;
    TemplateSettingDialog previewHelper;


    @Override
    protected String getPageName() {
        return "TemplateAllSecondFragment";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement TemplateFragmentCallback, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        this.callback = (TemplateFragmentCallback)getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_classify_recycle_layout;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // The serialized category, holding its title and template list, stored under
        // "TEMPLATE_INFO".
        classifyBean = (TemplateAllClassifyBean) bundle.getSerializable("TEMPLATE_INFO");
        if(classifyBean != null)
            fromPosition = classifyBean.getTitle();
        // Bundle.getInt returns 0 when "TAG_ID" is absent, so a missing tag matches only filter
        // items whose typeId is 0.
        tagId = bundle.getInt("TAG_ID");

        // Both must exist: the adapter comes from initViews and the bean from the arguments;
        // otherwise the list and the empty view stay as they are.
        if(adapter != null && classifyBean != null) {
            adapter.setTemplates(classifyBean.getTplList());
            // The empty layout is shown exactly when Util.isEmpty reports the template list empty,
            // and hidden otherwise.
            if (Util.isEmpty(classifyBean.getTplList()))
                mEmptyView.setVisibility(View.VISIBLE);
            else
                mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // The settings dialog is created once per view and reused by onEditClick; onDestroyView
        // dismisses and releases it.
        previewHelper = new TemplateSettingDialog(getActivity());
        adapter = new TemplateClassifyAdapter(getContext());
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this.getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        // Reports template exposure as rows become attached, which covers both the first layout
        // and later recycling.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                try {
                    // Rows attached while the fragment is not visible are not counted.
                    if (!isVisible()) return;
                    if (!hasScrolled&&classifyBean!=null)  {
                        // The adapter position is looked up from the attached view. The size check
                        // and the null check skip rows that have no template, and the catch below
                        // absorbs any exception from the lookup or the report.
                        int position = mRecyclerView.getChildAdapterPosition(view);
                        if (adapter.getItems() == null|| position >= adapter.getItems().size()) return;
                        TemplateAllBean.Tpl tpl = adapter.getItems().get(position);
                        if (tpl == null) return;
                        reportTemplateShow(tpl.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }

        });


        // Only the first movement matters: one onScrolled call while visible is enough to stop all
        // further show events.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isVisible()) return;
                hasScrolled = true;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The Boolean payload is ignored; every settings-sync event clears the tips and the
        // selected row.
        LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class).observe(this, hasOpen -> {
            clearAdapterState();
        });
        LiveEventBus.get("NOTIFY_LIST_REFRESH", FilterItem.class).observe(this, filterItem -> onNotifyListRefresh(filterItem));
    }

    /**
     * The tips flag follows filterItem.selected for every event, but only a matching tag reloads
     * the list. Example: with tagId 3, an item with typeId 5 updates the tips and returns, while
     * an item with typeId 3 also starts a TemplateSecondTagLoader.
     */
    public void onNotifyListRefresh(FilterItem filterItem) {
        if (filterItem.selected)
            adapter.setShowTips(true);
        else
            adapter.setShowTips(false);

        if (tagId != filterItem.typeId) return;

        TemplateSecondTagLoader loader = new TemplateSecondTagLoader(this, filterItem);
        // The loader is subscribed with this fragment's Lifecycle, so the request is tied to the
        // fragment's lifetime.
        RequestHelper.subscribeEmitter(getLifecycle(), loader);
    }

    /**
     * Static entry point for selecting a row; it needs initViews to have run, since a null adapter
     * throws NullPointerException here.
     */
    public static void updateItem(TemplateAllSecondFragment fragment, int position) {
        fragment.adapter.selectPosition(position);
    }

    @Override
    public void onItemClick(int position, TemplateAllBean.Tpl tpl) {
        if (callback != null) {
            HashMap<String, String> hashMap = new HashMap<>(10);
            hashMap.put("page", "choseTemplatePage");
            hashMap.put("from_position", fromPosition);
            hashMap.put("type", "button");
            hashMap.put("name", "choseTemplate");
            CollectManager.sendEvent("click", hashMap, new HashMap<>(10), false);
            if(tpl == null) return;

            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
            // A template whose video flag is 0 cannot take a draft that already holds videos; a
            // notice is shown and nothing is saved.
            if(tpl.getVideo() == 0 && null != draftData && 0 != draftData.getVideoNum())
            {
                new NoticeDialog(getActivity(), getString(R.string.no_support_video_notice)).show();
                return;
            }
            // A template without subtitle support is refused while the draft has text media.
            if(tpl.getHas_subtitle() == 0 && DraftDataManager.getInstance().hasTextMedia())
            {
                new NoticeDialog(getActivity(), getString(R.string.no_support_subtitle_tpl_notice)).show();
                return;
            }
            // Color, font level and font style each come from the first entry of their list and
            // fall back to "" when the list is null or empty, or its first entry is null.
            String color = "";
            if (tpl.getColors() != null && tpl.getColors().size() > 0 && tpl.getColors().get(0) != null) {
                color = tpl.getColors().get(0).getColor_value();
            }

            String fontLevel = "";
            if (tpl.getFont_level() != null && tpl.getFont_level().size() > 0 && tpl.getFont_level().get(0) != null) {
                fontLevel = tpl.getFont_level().get(0).getLevel();
            }

            String fontStyle = "";
            if (tpl.getFont_style() != null && tpl.getFont_style().size() > 0 && tpl.getFont_style().get(0) != null) {
                fontStyle = tpl.getFont_style().get(0).getStyle();
            }

            // Type defaults to 1. A single model gives its num_id, and several models defer to
            // TemplateAllFragment.getModelType(). Example: models [num_id 4] gives 4; two models
            // give whatever getModelType returns.
            int type = 1;
            if (tpl.getModel() != null && tpl.getModel().size() > 0) {
                if(tpl.getModel().size() == 1)
                    type = tpl.getModel().get(0).getNum_id();
                else
                    type = TemplateAllFragment.getModelType();
            }

            // The host saves the draft; TemplateAllSecondCallback receives this fragment and the
            // clicked position for the outcome.
            callback.saveTemplateDraft(color, type, fontLevel, fontStyle, tpl.getId(), new TemplateAllSecondCallback(this, position));
        }
    }

    @Override
    public void onCheckClick() {
    }


    @Override
    public void onEditClick(TemplateAllBean.Tpl tpl) {
        if(tpl == null) return;
        // A second tap on edit while the dialog is open is ignored, and the dialog opens only when
        // bindTemplate accepts the template.
        if(previewHelper.isShowing()) return;

        if(previewHelper.bindTemplate(tpl)) previewHelper.show();
    }

    @Override
    public void onItemSelected(int position, List<TemplateAllBean.Tpl> standByDatas) {
        if (callback != null) {
            // With no category bean the tab name sent is "", and the play screen is opened with
            // source "TemplateAllFragment" and the standby list.
            String tabName = classifyBean != null ? classifyBean.getTitle() : "";
            callback.getTabNameOfClick(tabName);
            callback.gotoTemplatePlayFragment(standByDatas,"TemplateAllFragment",position);
        }

    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and released before the view goes away; setting the field to
        // null marks it as gone.
        if(previewHelper != null) {
            previewHelper.dismiss();
            previewHelper.release();
        }
        previewHelper = null;
        super.onDestroyView();
    }

    /**
     * Turns off tips and refreshes the selection state; the settings-sync observer uses it, and it
     * is also public for outside callers.
     */
    public void clearAdapterState() {
        if(adapter != null) {
            adapter.setShowTips(false);
            adapter.refreshSelected();
        }
    }

    /**
     * Exposure event "show" whose "name" is the template id as text, for example 1024 becomes
     * "1024".
     */
    private void reportTemplateShow(long templateId) {
        //上报模板曝光
        HashMap<String, String> hashMap = new HashMap<>(10);
        hashMap.put("page", "choseTemplatePage");//页面信息
        hashMap.put("from_position", fromPosition);//二级页面名称
        hashMap.put("type", "button");
        hashMap.put("name", String.valueOf(templateId));//	模板id
        CollectManager.sendEvent("show", hashMap, new HashMap<>(10), false);
    }
}
