/*
 * Shows one category's templates as a vertical list, filled in initData from the TEMPLATE_INFO
 * argument and keyed by TAG_ID. Refresh events on NOTIFY_LIST_REFRESH set the adapter's
 * model-changed flag on every page, but only the page whose tagId matches runs
 * RefreshTemplateListTask. As the adapter's action listener it tracks clicks and checks a chosen
 * template against the draft's videos and subtitles. It then saves the choice through the host
 * callback. Exposure events go out for rows attached before the user first scrolls.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.templatekit.adapter.TemplateListAdapter;
import cn.garbevel.lanvabex.produce.templatekit.event.RefreshEvent;
import cn.garbevel.lanvabex.produce.templatekit.preview.helper.TemplateDraftHelper;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllClassifyBean;
import cn.garbevel.lanvabex.produce.template.interfaces.TemplateFragmentCallback;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.collect.EventTracker;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.R;

import java.util.HashMap;
import java.util.List;

public class TemplateAllSecondFragment extends BaseFragment2 implements TemplateListAdapter.OnTemplateActionListener {

    RecyclerView mRecyclerView;

    LinearLayout mEmptyView;

    TemplateListAdapter adapter;
    TemplateFragmentCallback callback;
    TemplateDraftHelper previewPlayer;
    /**
     * Set on the first scroll while visible and never cleared, which ends exposure reporting for
     * this page instance.
     */
    private boolean userScrolled = false; // 用于标记列表是否被滑动
    /**
     * Read from the TAG_ID argument and matched against RefreshEvent.tagId.
     */
    private int tagId;

    private TemplateAllClassifyBean classifyInfo;
    /**
     * Sent as from_position in tracking events; stays empty when no category was passed.
     */
    private String tabTitle = "";

    @Override
    protected String getPageName() {
        return TemplateAllSecondFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_template_all_list;
    }

    @Override
    protected void setupViews() {
        previewPlayer = new TemplateDraftHelper(getActivity());
        adapter = new TemplateListAdapter(getContext());
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                try {
                    // Each row attached while the page is visible and before any scroll sends a
                    // show event for its template. Positions past the adapter's data are skipped,
                    // and any exception is only printed.
                    if (!isVisible()) {
                        return;
                    }
                    if (!userScrolled && classifyInfo != null) {
                        int position = mRecyclerView.getChildAdapterPosition(view);
                        if (adapter.getData() == null || position >= adapter.getData().size()) {
                            return;
                        }
                        TemplateAllBean.Tpl tpl = adapter.getData().get(position);
                        if (null != tpl) {
                            reportTemplateShow(tpl.getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isVisible()) {
                    return;
                }
                userScrolled = true;
            }
        });
        // A settings sync reloads the list with the model-changed flag cleared.
        LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class).observe(this, success -> refreshTemplates());
        LiveEventBus.get("NOTIFY_LIST_REFRESH", RefreshEvent.class).observe(this, event -> {
            // The flag is applied on every page, matching or not, before the tag check.
            if (event.refresh) {
                adapter.setModelChanged(true);
            } else {
                adapter.setModelChanged(false);
            }
            if (this.tagId == event.tagId) {
                LifecycleTaskRunner.execute(getLifecycle(), new RefreshTemplateListTask(this, event));
            }
        });
    }

    public void refreshTemplates() {
        // Does nothing when called before setupViews has created the adapter.
        if (adapter == null) {
            return;
        }
        adapter.setModelChanged(false);
        adapter.refresh();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (TemplateFragmentCallback) getActivity();
    }

    @Override
    public void onDestroyView() {
        // The preview player is stopped and released before the view goes, and only setupViews
        // creates another.
        if (previewPlayer != null) {
            previewPlayer.stop();
            previewPlayer.release();
        }
        previewPlayer = null;
        super.onDestroyView();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Arguments must be present, and a missing TAG_ID reads as 0. Without TEMPLATE_INFO the
        // list and empty view stay untouched and tabTitle stays empty.
        Bundle args = getArguments();
        this.classifyInfo = (TemplateAllClassifyBean) args.getSerializable("TEMPLATE_INFO");
        if (null != classifyInfo) {
            tabTitle = classifyInfo.getTitle();
        }
        tagId = args.getInt("TAG_ID");
        if (null != adapter && null != classifyInfo) {
            adapter.setData(classifyInfo.getTplList());
            if (ListUtils.isEmpty(classifyInfo.getTplList())) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onTemplateClick(int position, TemplateAllBean.Tpl tpl) {
        // The click event is tracked before the null check, so it is sent even for a null
        // template.
        if (callback != null) {
            HashMap<String, String> pageMap = new HashMap<>(10);
            pageMap.put("page", "choseTemplatePage");
            pageMap.put("from_position", tabTitle);
            pageMap.put("type", "button");
            pageMap.put("name", "choseTemplate");
            EventTracker.track("click", pageMap, new HashMap(10), false);
            // 判断是否有视频/字幕
            if (tpl == null) {
                return;
            }
            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();

            // A template without video is refused when the draft already holds videos, and one
            // without subtitles when subtitles exist. Each case shows a dialog and saves nothing.
            if (tpl.getVideo() == 0 && (draftData != null && draftData.getVideoNum() != 0)) {
                new MessageDialog(getActivity(), getString(R.string.text_use_pic_dialog_msg)).show();
                return;
            }
            if (tpl.getHas_subtitle() == 0 && SubtitleManager.getInstance().hasSubtitle()) {
                new MessageDialog(getActivity(), getString(R.string.text_remove_subtitle_msg)).show();
                return;
            }
            // Only the first colour, font level and font style are used, each falling back to an
            // empty string when absent.
            String color = tpl.getColors() != null && tpl.getColors().size() > 0 && tpl.getColors().get(0) != null ? tpl.getColors().get(0).getColor_value() : "";
            String level = tpl.getFont_level() != null && tpl.getFont_level().size() > 0 && tpl.getFont_level().get(0) != null ? tpl.getFont_level().get(0).getLevel() : "";
            String style = tpl.getFont_style() != null && tpl.getFont_style().size() > 0 && tpl.getFont_style().get(0) != null ? tpl.getFont_style().get(0).getStyle() : "";
            // Model is 1 when the template lists none, the single entry's num_id when it lists
            // one, and otherwise the orientation chosen in TemplateAllFragment. For example,
            // models [2] give 2, while [1, 2] with vertical selected give 1.
            int model = tpl.getModel() != null && tpl.getModel().size() > 0 ? (tpl.getModel().size() == 1 ? tpl.getModel().get(0).getNum_id() : TemplateAllFragment.getModelType()) : 1;

            // The row is marked selected from the callback passed to saveTemplateDraft.
            callback.saveTemplateDraft(color, model, level, style, tpl.getId(), success -> adapter.setSelected(position));
        }
    }

    @Override
    public void playPreview(TemplateAllBean.Tpl tpl) {
        if (tpl == null) {
            return;
        }
        // Starts only when nothing is playing and prepare accepts the template.
        if (!previewPlayer.isPlaying()) {
            if (previewPlayer.prepare(tpl)) {
                previewPlayer.start();
            }
        }
    }

    @Override
    public void openPlayPage(List<TemplateAllBean.Tpl> list, int position) {
        if (callback != null) {
            // The tab name goes to the host before navigating, and TemplateAllFragment's simple
            // name is passed as the source.
            String tabName = classifyInfo != null ? classifyInfo.getTitle() : "";
            callback.getTabNameOfClick(tabName);
            callback.gotoTemplatePlayFragment(list, TemplateAllFragment.class.getSimpleName(), position);
        }
    }

    /**
     * 模板出现曝光
     */
    private void reportTemplateShow(long tpl_id) {
        // Exposure event for one template, with its id as the name and the tab title as
        // from_position.
        HashMap<String, String> pageMap = new HashMap<>(10);
        pageMap.put("page", "choseTemplatePage");
        pageMap.put("from_position", tabTitle);
        pageMap.put("type", "button");
        pageMap.put("name", String.valueOf(tpl_id));
        EventTracker.track("show", pageMap, new HashMap(10), false);
    }

}
