/*
 * Lists the user's album drafts and is the entry point for continuing a draft or starting a new
 * album. DraftPresenter reloads drafts on each onResume and on each true REFRESH_DRAFT_LIST event,
 * and reports back through showDrafts, onDraftUpdated and onDraftRemoved. Row taps and the more
 * button come from DraftAdapter. Rename and delete open dialogs, show a progress toast and hand
 * the work to the presenter. Taps also send click events to EventTracker, each wrapped so that a
 * tracking failure is only logged.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.ProductEntryArgBean;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.MaterialActivity;
import cn.garbevel.lanvabex.produce.ProductMainActivity;
import cn.garbevel.lanvabex.produce.adapter.DraftAdapter;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.ProductAlbumArgBean;
import cn.garbevel.lanvabex.produce.callbacks.DraftView;
import cn.garbevel.lanvabex.produce.template.cache.TemplateLoader;
import cn.garbevel.lanvabex.produce.presenter.DraftPresenter;
import cn.garbevel.lanvabex.produce.presenter.ProduceState;
import cn.garbevel.lanvabex.widget.dialog.ActionSheet;
import cn.garbevel.lanvabex.widget.dialog.RenameDraftDialog;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import helper.log.error.util.ErrorLogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 草稿箱
 */
public class DraftFragment extends BaseFragment2 implements DraftView, DraftAdapter.OnDraftActionListener {

    /**
     * Package-private view fields are filled by DraftFragment_ViewBinding and are null after
     * unbind.
     */
    NavigationBar mNavigationBar;
    ImageView ivDraftProduce;
    TextView tvDraftTitleNum;
    RecyclerView draftRecyclerview;
    Group groupEmpty;
    private TransmitModel transmitModel;
    private DraftPresenter presenter;
    private DraftAdapter adapter;

    /**
     * Always holds page. from_page and from_position are added only when the TransmitModel from
     * the arguments has non-empty values, so with no arguments the map is just
     * page=albumMakeEntryPage.
     */
    private Map<String,String> buildStatsParams(){
        Map<String ,String> params = new HashMap<>();
        params.put("page",getPageName());
        if(transmitModel!=null){
            if(!TextUtils.isEmpty(transmitModel.getFromPage())){
                params.put("from_page",transmitModel.getFromPage());
            }
            if(!TextUtils.isEmpty(transmitModel.getFromPosition())){
                params.put("from_position",transmitModel.getFromPosition());
            }
        }
        return params;
    }

    @Override
    protected Map<String, String> getStatsParams() {
        return buildStatsParams();
    }

    @Override
    protected Map<String, String> getExtraStatsParams() {
        return buildStatsParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.draft_fragment;
    }

    @Override
    protected void initView() {
        if(getArguments()!=null){
            // Read here because buildStatsParams reads it afterwards; it stays null when no
            // arguments were passed.
            transmitModel = (TransmitModel) getArguments().getSerializable("transmitmodel_key");
        }
        mNavigationBar.setLeftButtonClickListener(this::onCloseClick);
    }

    @Override
    protected String getPageName() {
        return "albumMakeEntryPage";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new DraftAdapter(getContext());
        draftRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setListener(this);
        draftRecyclerview.setAdapter(adapter);
        presenter = new DraftPresenter(this, getLifecycle());
        // The observer is tied to this fragment's lifecycle; false values are ignored.
        LiveEventBus.get("REFRESH_DRAFT_LIST", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                presenter.loadDrafts();
            }
        });
        TemplateLoader.preload();
    }

    @Override
    public void showDrafts(List<FetchDraftData.DraftData> list) {
        // A null or empty list leaves the adapter's rows untouched, and updateDraftCount then
        // hides the list and shows the empty group instead.
        if (list != null && list.size() > 0) {
            adapter.setDraftList(list);
        }
        updateDraftCount(list);
    }

    private void updateDraftCount(List<FetchDraftData.DraftData> list) {
        if (list != null && list.size() > 0) {
            // For example, 3 drafts gives "继续完成草稿（3）".
            tvDraftTitleNum.setText(String.format("继续完成草稿（%d）", list.size()));
            draftRecyclerview.setVisibility(View.VISIBLE);
            groupEmpty.setVisibility(View.GONE);
        } else {
            tvDraftTitleNum.setText("草稿箱（0）");
            draftRecyclerview.setVisibility(View.GONE);
            groupEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the page; presenter must already have been created in
        // initData.
        presenter.loadDrafts();
    }

    @Override
    public void onDraftClick(FetchDraftData.DraftData draftData, int position) {
        if (Util.isFastDoubleClick()) {//防快速点击
            return;
        }
        // Taps are ignored until ProduceState.ready is set.
        if (!ProduceState.ready.get()) {
            return;
        }
        LiveEventBus.get("draft_entry_stop").post(true);
        // The chosen draft is handed over through the DraftDataLiveData singleton; the launch
        // argument carries only the transmit model with position draftList.
        DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        ProductEntryArgBean productAlbumArgBean = new ProductAlbumArgBean();
        TransmitModel transmitModel = BaseActivity.createTransmitModel();
        transmitModel.setFromPage("albumMakeEntryPage");
        transmitModel.setFromPosition("draftList");
        productAlbumArgBean.mTransmitModel = transmitModel;
        ProductMainActivity.launcher.start(mContext, productAlbumArgBean);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", "draftList");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("draftListClick"), "AlbumStaticsUtil");
        }
    }

    /**
     * Called by the binding's debounced click on the produce image. It uses the same double-click
     * and ready checks as onDraftClick, then opens MaterialActivity with position makeNewAlbum.
     */
    public void productClick() {
        if (Util.isFastDoubleClick()) {//防快速点击
            return;
        }
        if (!ProduceState.ready.get()) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", "makeNewAlbum");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("makeNewAlbumClick"), "AlbumStaticsUtil");
        }
        LiveEventBus.get("draft_entry_stop").post(true);
        TransmitModel transmitModel = BaseActivity.createTransmitModel();
        transmitModel.setFromPage("albumMakeEntryPage");
        transmitModel.setFromPosition("makeNewAlbum");
        MaterialActivity.start(getContext(), -1, "draftHome", transmitModel);
    }

    @Override
    public void onMoreClick(FetchDraftData.DraftData draftData, int position) {
        // The first item renames and the second deletes; each listener below also sends its own
        // click event.
        ActionSheet actionSheet = new ActionSheet(mContext, "重命名", "删除");

        actionSheet.setFirstItemClickListener(view -> {
            String oldName = draftData.getDraft_name();
            // Both values are read before setDraft_name below changes the object.
            String projectId = draftData.getDraft_name();
            RenameDraftDialog renameDraftDialog = new RenameDraftDialog(mContext);
            renameDraftDialog.setDraftName(oldName);
            renameDraftDialog.setOnNameConfirmListener((RenameDraftDialog.OnNameConfirmListener) name -> {
                ToastProgressDialog.showProgress(mContext, "操作中...", true);
                // Empty input becomes "未命名草稿"; the draft object is updated before renameDraft
                // receives it.
                draftData.setDraft_name(TextUtils.isEmpty(name) ? "未命名草稿" : name);
                presenter.renameDraft(draftData, projectId, position);

                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "albumMakeEntryPage");
                    map.put("type", "button");
                    map.put("name", "confirmDraftName");
                    EventTracker.track("click", map, null);
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("confirmDraftNameClick"), "AlbumStaticsUtil");
                }
            });
            renameDraftDialog.showDialog();

            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "albumMakeEntryPage");
                map.put("type", "button");
                map.put("name", "renameDraft");
                EventTracker.track("click", map, null);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("renameDraftClick"), "AlbumStaticsUtil");
            }
        });
        actionSheet.setSecondItemClickListener((View.OnClickListener) view -> {
            // Taps inside the fast-double-click window are dropped, so a double tap cannot open
            // two confirm dialogs.
            if (!Util.isFastDoubleClick()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "提示", "确认删除此草稿？");
                confirmDialog.setNegativeText("取消");
                confirmDialog.setPositiveButton("确定", view1 -> {
                    // The confirm dialog is dismissed before the progress toast is shown and the
                    // delete is started.
                    confirmDialog.dismissDialog();
                    ToastProgressDialog.showProgress(mContext, "操作中...", true);
                    presenter.deleteDraft(draftData, position);
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("page", "albumMakeEntryPage");
                        map.put("type", "button");
                        map.put("name", "confirmDeleteDraft");
                        EventTracker.track("click", map, null);
                    } catch (Exception e) {
                        ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("confirmDeleteDraftClick"), "AlbumStaticsUtil");
                    }
                });
                // Touches outside do not close the dialog, so the user must choose a button.
                confirmDialog.setOutsideCancelable(false);
                confirmDialog.showDialog();

                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "albumMakeEntryPage");
                    map.put("type", "button");
                    map.put("name", "deleteDraft");
                    EventTracker.track("click", map, null);
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("delDraftClick"), "AlbumStaticsUtil");
                }
            }
        });
        actionSheet.showDialog();

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", "draftOption");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("draftOptionClick"), "AlbumStaticsUtil");
        }
    }

    @Override
    public void onDraftUpdated(FetchDraftData.DraftData draftData, int position) {
        // A position beyond the current list is ignored.
        if (position >= adapter.getDraftList().size()) {
            return;
        }
        adapter.getDraftList().set(position, draftData);
        // Sorts descending by mt, so rows with mt 100, 500, 300 end as 500, 300, 100; the list
        // then scrolls to the top, where the newest row now is.
        Collections.sort(adapter.getDraftList(), (t1, t2) -> Long.compare(t2.getMt(), t1.getMt()));
        adapter.notifyDataSetChanged();
        draftRecyclerview.scrollToPosition(0);
    }

    @Override
    public void onDraftRemoved(FetchDraftData.DraftData draftData, int position) {
        adapter.removeDraft(position);
        // Recounts after removal, so deleting the last draft switches to the empty group and
        // "草稿箱（0）".
        updateDraftCount(adapter.getDraftList());
    }

    private void onCloseClick(View view) {
        // Goes back first; the close event is tracked afterwards.
        getActivity().onBackPressed();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", "closePage");
            EventTracker.track("click", map, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("closeDraftEntryClick"), "AlbumStaticsUtil");
        }

    }

}
