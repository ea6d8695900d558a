/*
 * Shows one list that joins voice drafts read from the local voice-draft database with album
 * drafts handed in by DraftPresenter. The presenter is created in initView and loads drafts on
 * every resume and whenever a true REFRESH_DRAFT_LIST event arrives; showData then merges the
 * results off the main thread into the shared draftList held by the adapter. Item clicks open the
 * album or voice editor, and option clicks open rename/delete dialogs. Album changes go through
 * the presenter and voice changes through background tasks. Success callbacks patch the adapter
 * and recompute the title and empty state.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.ProductEntryArgBean;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.RenameDialog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.DraftAdapter;
import cn.garbevel.lanvabex.album.common.arouter.AlbumRouter;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.data.request.DraftInfoMigrator;
import cn.garbevel.lanvabex.album.widget.dialog.RenameDeleteDialog;
import cn.garbevel.lanvabex.album.interfaces.DraftInterface;
import cn.garbevel.lanvabex.album.presenter.DraftPresenter;
import cn.garbevel.lanvabex.album.presenter.ProductContract;
import cn.garbevel.lanvabex.album.ui.activity.PageClickTracker;
import cn.garbevel.lanvabex.album.ui.activity.ProductMainActivity;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.voice.VoiceDraftLauncher;
import cn.lanvabex.lib.voice.db.VoiceDbManager;
import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import support.outline.log.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/product/draft_fragment")
public class DraftFragment extends BaseFragment2 implements DraftInterface, DraftAdapter.OnItemClickListener {

    @BindView(2238)
    RecyclerView draftRecyclerview;
    /**
     * Created in initView and given draftList itself, so clearing or refilling that list changes
     * what the adapter holds.
     */
    DraftAdapter adapter;

    @BindView(2431)
    NavigationBar mNavigationBar;
    /**
     * Stays null until initView runs, which is why onResume checks it before loading.
     */
    DraftPresenter presenter;

    /**
     * The single list reused for every load: cleared and refilled in showData, voice drafts first
     * and then album drafts.
     */
    private List<Object> draftList = new ArrayList<>();
    private TransmitModel transmitModel;

    @BindView(2129)
    TextView tvDraftTitleNum;

    @BindView(2097)
    Group groupEmpty;

    /**
     * Only the first onResume passes true to loadDrafts; every later resume and every
     * bus-triggered reload passes false.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void initArguments() {
        if (getArguments() != null) {
            // Stays null when no arguments were given; getStatisticsParams then reports only the
            // page name.
            transmitModel = (TransmitModel) getArguments().getSerializable("transmitmodel_key");
        }

        mNavigationBar.setOnLeftClickListener(this::onCloseClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draft_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new DraftAdapter(getContext());
        draftRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(this);
        draftRecyclerview.setAdapter(adapter);

        presenter = new DraftPresenter(this, getLifecycle());
        // Observed with the fragment as lifecycle owner; a false value is ignored, and a true one
        // reloads with the non-first-load flag.
        LiveEventBus.get("REFRESH_DRAFT_LIST", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean)
                presenter.loadDrafts(false);
        });

        AlbumRouter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards a resume that arrives before initView has created the presenter.
        if (null != presenter) {
            presenter.loadDrafts(isFirstLoad);
        }

        // Flipped after the first load so later resumes count as reloads.
        if (isFirstLoad)
            isFirstLoad = false;
    }

    @Override
    public void showData(List<FetchDraftData.DraftData> draftDataList, boolean isPost) {
        // Empties the shown list at once, so stale items vanish while the voice drafts are being
        // read in the background.
        draftList.clear();
        adapter.setData(draftList);

        AsyncExecutor.execute(getLifecycle(), new BackgroundTask<List<VoiceDraftInfo>>() {
            @Override
            public List<VoiceDraftInfo> doInBackground() {
                // Runs off the main thread; onResult receives the list back.
                return VoiceDbManager.getInstance().getAllDrafts();
            }

            @Override
            public void onResult(List<VoiceDraftInfo> voiceDrafts) {
                //相册草稿+配音草稿填充
                draftList.clear();
                if (null != voiceDrafts && voiceDrafts.size() > 0) {
                    // Relies on VoiceDraftInfo's own natural ordering, since no comparator is
                    // given.
                    Collections.sort(voiceDrafts);
                    draftList.addAll(voiceDrafts);
                }

                // For example, 2 voice drafts and 3 album drafts give 5 rows, voice rows first,
                // and a title count of 5.
                if (null != draftDataList && draftDataList.size() > 0) {
                    draftList.addAll(draftDataList);
                }

                adapter.setData(draftList);
                updateTitleAndEmptyState(draftList);

                // The migrator and its callback share the same empty map, so entries one adds are
                // visible to the other.
                if (isPost) {
                    HashMap<Long, FetchDraftData.DraftData> draftMap = new HashMap<>();
                    new DraftInfoMigrator(draftDataList, new DraftSyncCallback(DraftFragment.this, draftMap),
                            draftMap).runPost();
                }
            }
        });
    }

    /**
     * Counts every row of either kind; with null or an empty list the empty-state group is shown
     * and the list is hidden.
     */
    final void updateTitleAndEmptyState(List<Object> draftDataList) {
        if (draftDataList != null && draftDataList.size() > 0) {
            tvDraftTitleNum.setText(String.format("继续完成草稿（%d）", draftDataList.size()));
            draftRecyclerview.setVisibility(View.VISIBLE);
            groupEmpty.setVisibility(View.GONE);
        } else {
            tvDraftTitleNum.setText("草稿箱（0）");
            draftRecyclerview.setVisibility(View.GONE);
            groupEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPageName() {
        return "albumMakeEntryPage";
    }

    @Override
    protected Map<String, String> getCollectParams() {
        return getStatisticsParams();
    }

    @Override
    protected Map<String, String> getStatParams() {
        return getStatisticsParams();
    }

    /**
     * A fresh map is built on each call and serves both collect and stat params. from_page and
     * from_position are added only when non-empty.
     */
    private Map<String, String> getStatisticsParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "albumMakeEntryPage");
        if (transmitModel != null) {
            if (!TextUtils.isEmpty(transmitModel.getFromPage())) {
                params.put("from_page", transmitModel.getFromPage());
            }
            if (!TextUtils.isEmpty(transmitModel.getFromPosition())) {
                params.put("from_position", transmitModel.getFromPosition());
            }
        }

        return params;
    }

    @Override
    public void updateDraftInfoSuccess(FetchDraftData.DraftData draftData, int position) {
        // An update for a position past the end of the list is dropped, for example when the list
        // shrank while the request ran.
        if (position >= adapter.getDraftDataList().size())
            return;

        adapter.getDraftDataList().set(position, draftData);
        // Re-sorts newest first by mt (descending), so the edited draft can move; the scroll then
        // jumps to the top where it lands.
        Collections.sort(adapter.getDraftDataList(), (o1, o2) -> Long.compare(o2.getMt(), o1.getMt()));
        adapter.notifyDataSetChanged();
        draftRecyclerview.scrollToPosition(0);
    }

    @Override
    public void removeDraftSuccess(FetchDraftData.DraftData draftData, int position) {
        // The title count and empty state are recomputed from what the adapter still holds after
        // the removal.
        adapter.removeItem(position);
        updateTitleAndEmptyState(adapter.getData());
    }

    @Override
    public void onDraftClick(FetchDraftData.DraftData draftData, int position) {
        if (Util.isFastDoubleClick())
            return;
        // Entry is refused while the shared canEnterProduct flag is false; the create button in
        // the view binding checks the same flag.
        if (!ProductContract.canEnterProduct.get())
            return;

        LiveEventBus.get("draft_entry_stop").post(true);
        // The draft is shared through the DraftDataLiveData singleton; the arg bean carries only
        // the transmit model.
        DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        ProductEntryArgBean bean = new ProductAlbumArgBean();
        TransmitModel transmitModel = BaseActivity.createTransmitModel();
        transmitModel.setFromPage("albumMakeEntryPage");
        transmitModel.setFromPosition("draftList");
        bean.mTransmitModel = transmitModel;
        ProductMainActivity.start(activity, bean);
        // A failing stat call is logged, not rethrown, so it cannot undo the navigation already
        // started.
        try {
            Map<String, String> m = new HashMap<>();
            m.put("page", "albumMakeEntryPage");
            m.put("type", "button");
            m.put("name", "draftList");
            CollectHelper.statEventWithOption("click", m, null, false);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("draftListClick"), "AlbumStaticsUtil");
        }
    }

    @Override
    public void onDraftOptionsClick(FetchDraftData.DraftData draftData, int position) {
        RenameDeleteDialog renameDeleteDialog = new RenameDeleteDialog(activity, "重命名", "删除");
        renameDeleteDialog.setOnRenameClickListener(v -> {
            String filename = draftData.getDraft_name();
            // Captures the old name before onRename overwrites it on draftData, so the presenter
            // receives both the new and the previous name.
            String vValues = draftData.getDraft_name();
            RenameDialog renameDialog = new RenameDialog(activity);
            renameDialog.setDefaultName(filename);
            renameDialog.setOnRenameListener(new RenameDialog.OnRenameListener() {
                @Override
                public void onRename(String newName) {
                    ToastProgressDialog.show(activity, "操作中...", true);
                    // An empty entry is replaced by the default draft name, so a draft is never
                    // saved with a blank name.
                    draftData.setDraft_name(TextUtils.isEmpty(newName) ? "未命名草稿" : newName);
                    presenter.renameDraft(draftData, vValues, position);
                    PageClickTracker.trackRenameConfirm();
                }
            });
            renameDialog.show();
            PageClickTracker.trackRenameDialogShow();
        });
        renameDeleteDialog.setOnDeleteClickListener(v -> {
            // The fast-click guard covers only opening the delete confirmation, not the rename
            // path.
            if (!Util.isFastDoubleClick()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "提示", "确认删除此草稿？");
                confirmDialog.setNegativeText("取消");
                confirmDialog.setPositiveButton("确定", v1 -> {
                    confirmDialog.dismiss();
                    ToastProgressDialog.show(activity, "操作中...", true);
                    presenter.deleteDraft(draftData, position);
                    PageClickTracker.trackDeleteConfirm();
                });
                // The confirmation can be closed only through its buttons.
                confirmDialog.setCanCancel(false);
                confirmDialog.show();
                PageClickTracker.trackDeleteDialogShow();
            }
        });
        renameDeleteDialog.show();
        PageClickTracker.trackOptionsDialogShow();
    }

    @Override
    public void onVoiceDraftClick(VoiceDraftInfo draftInfo, int position) {
        if (Util.isFastDoubleClick())
            return;

        VoiceDraftLauncher.launch(getActivity(), draftInfo);
    }

    @Override
    public void onVoiceDraftOptionsClick(VoiceDraftInfo draftInfo, int position) {
        // Same dialog flow as the album draft options, but the rename and the delete run as
        // background tasks instead of going through the presenter.
        RenameDeleteDialog renameDeleteDialog = new RenameDeleteDialog(activity, "重命名", "删除");
        renameDeleteDialog.setOnRenameClickListener(v -> {
            String filename = draftInfo.getName();
            RenameDialog renameDialog = new RenameDialog(activity);
            renameDialog.setDefaultName(filename);
            renameDialog.setOnRenameListener(new RenameDialog.OnRenameListener() {
                @Override
                public void onRename(String newName) {
                    ToastProgressDialog.show(activity, "操作中...", true);
                    // The in-memory name changes before the rename task runs.
                    draftInfo.setName(TextUtils.isEmpty(newName) ? "未命名草稿" : newName);
                    AsyncExecutor.execute(getLifecycle(),
                            new VoiceDraftRenameTask(DraftFragment.this, draftInfo, position));
                    PageClickTracker.trackRenameConfirm();
                }
            });
            renameDialog.show();
            PageClickTracker.trackRenameDialogShow();
        });
        renameDeleteDialog.setOnDeleteClickListener(v -> {
            if (!Util.isFastDoubleClick()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "提示", "确认删除此草稿？");
                confirmDialog.setNegativeText("取消");
                confirmDialog.setPositiveButton("确定", v1 -> {
                    confirmDialog.dismiss();
                    ToastProgressDialog.show(activity, "操作中...", true);
                    // In a lambda `this` still means the fragment, so the bare `this` passes the
                    // fragment here.
                    AsyncExecutor.execute(getLifecycle(), new VoiceDraftDeleteTask(this, draftInfo, position));
                    PageClickTracker.trackDeleteConfirm();
                });
                confirmDialog.setCanCancel(false);
                confirmDialog.show();
                PageClickTracker.trackDeleteDialogShow();
            }
        });
        renameDeleteDialog.show();
        PageClickTracker.trackOptionsDialogShow();
    }

    private void onCloseClick(View v) {
        // Navigates back first; the click stat is sent afterwards and any failure in it is only
        // logged.
        getActivity().onBackPressed();
        try {
            Map<String, String> m = new HashMap<>();
            m.put("page", "albumMakeEntryPage");
            m.put("type", "button");
            m.put("name", "closePage");
            CollectHelper.statEvent("click", m, null);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("closeDraftEntryClick"), "AlbumStaticsUtil");
        }
    }

}
