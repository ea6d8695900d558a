/*
 * Lists the user's saved album drafts and lets them open, rename or delete a draft, or start a new
 * album. initData builds the RecyclerView adapter and the DraftPresenter and subscribes to the
 * REFRESH_DRAFT_LIST bus event. onResume asks the presenter to load drafts, and results come back
 * through the DraftView callbacks updateDraftList, updateDraft and onDraftRemoved, which refill
 * the adapter and the count title. Rename and delete open dialogs wired with listener objects that
 * hold the fragment, the draft and its position; the static confirm helpers show a progress toast
 * and pass the change to the presenter. Each click handler that goes ahead also posts a click
 * event to CollectManager, and a tracking exception is logged rather than thrown.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaLogger;
import android.taobao.windvane.cache.Shorthands;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.abtest.CollectManager;
import album.RecycleSureDialog;
import app.album.api.PhotoThumbnailRequest;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.DispatchClickListener;
import cn.garbevel.common.widget.InputDialog;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.StateChangeObserver;
import cn.garbevel.lanvabex.album.adapter.DraftAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.album.listeners.DraftActionClickListener;
import app.album.listeners.DraftClickListener;
import app.album.listeners.DraftItemClickListener;
import app.album.listeners.DraftMtComparator;
import app.album.listeners.DraftNameDialogListener;
import album.presenter.DraftPresenter;
import album.presenter.ProductPresenter;
import template.TemplateDataManager;
import editor.view.DraftView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/product/draft_fragment")
public class DraftFragment extends BaseTrackFragment implements DraftView, DraftAdapter.DraftAdapterListener {
    /**
     * Created in initData, so it is null before that; onResume checks for null before asking it to
     * load.
     */
    DraftPresenter presenter;

    @BindView(R.id.nv_draft)
    NavigationBar mNavigationBar;

    @BindView(R.id.iv_draft_produce)
    ImageView ivDraftProduce;

    @BindView(R.id.tv_draft_title_num)
    TextView tvDraftTitleNum;

    @BindView(R.id.draft_recycleview)
    RecyclerView draftRecyclerview;

    @BindView(R.id.group_empty)
    Group groupEmpty;

    private DraftAdapter adapter;

    /**
     * Backing list handed to the adapter in updateDraftList; it is cleared and refilled on every
     * full load.
     */
    private ArrayList draftList = new ArrayList<>();

    /**
     * Read from the fragment arguments in initViews and used only to add the source page and
     * position to the stats params; stays null when no arguments were passed.
     */
    private TransmitModel transmitModel;

    /**
     * True until the first onResume has passed it to loadDrafts, so only the first load after
     * creation gets true.
     */
    private boolean firstResume = true;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_draft_layout;
    }

    @Override
    protected final void initData() {
        // Adapter and layout manager are in place before the presenter is created, so any
        // presenter callback finds an adapter to fill.
        this.adapter = new DraftAdapter(getContext());
        this.draftRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter.setListener(this);
        this.draftRecyclerview.setAdapter(this.adapter);
        this.presenter = new DraftPresenter(this, getLifecycle());
        // Observed with this fragment as lifecycle owner, so the subscription ends with the
        // fragment.
        LiveEventBus.get("REFRESH_DRAFT_LIST", Boolean.class).observe(this, new StateChangeObserver(1, this));
        TemplateDataManager.preload();
    }

    @Override
    protected final void initViews() {
        if (getArguments() != null) {
            this.transmitModel = (TransmitModel) getArguments().getSerializable("transmitmodel_key");
        }
        this.mNavigationBar.setLeftClickListener(new DispatchClickListener(3, this));
    }

    @Override
    protected final String getPageName() {
        return "albumMakeEntryPage";
    }

    @Override
    protected final Map<String, String> getPageStartParams() {
        return buildStatsParams();
    }

    @Override
    protected final Map<String, String> getPageEndParams() {
        return buildStatsParams();
    }

    /**
     * Always holds the page entry; from_page and from_position are added only when transmitModel
     * is set and the value is non-empty, e.g. a model with a from page but an empty position gives
     * two entries.
     */
    private HashMap buildStatsParams() {
        HashMap map = Shorthands.mapOf("page", "albumMakeEntryPage");
        TransmitModel model = this.transmitModel;
        if (model != null) {
            if (!TextUtils.isEmpty(model.getFromPage())) {
                map.put("from_page", this.transmitModel.getFromPage());
            }
            if (!TextUtils.isEmpty(this.transmitModel.getFromPosition())) {
                map.put("from_position", this.transmitModel.getFromPosition());
            }
        }
        return map;
    }

    /**
     * A true event reloads with false, the same value every resume after the first uses; a false
     * event does nothing.
     */
    public static void onRefreshDraftList(DraftFragment fragment, Boolean refresh) {
        if (refresh) {
            fragment.presenter.loadDrafts(false);
        }
    }

    public final void onDraftClick(FetchDraftData.DraftData draftData) {
        // Ignored on a rapid second tap or while ProductPresenter.saveCompleted is false, so no draft
        // is opened during a save.
        if (!Util.isFastDoubleClick() && ProductPresenter.saveCompleted.get()) {
            // The chosen draft reaches the editor through the DraftDataLiveData singleton, since
            // the argument bean only carries a TransmitModel tagged with this page and the
            // draftList position.
            LiveEventBus.get("draft_entry_stop").post(Boolean.TRUE);
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
            ProductAlbumArgBean productAlbumArgBean = new ProductAlbumArgBean();
            int defaultValue = BaseActivity.NO_LAYOUT_ID;
            TransmitModel model = new TransmitModel();
            model.setFromPage("albumMakeEntryPage");
            model.setFromPosition("draftList");
            productAlbumArgBean.mTransmitModel = model;
            int mainDefaultValue = ProductMainActivity.DEFAULT_INT;
            ProductMainActivity.Starter.start(this.context, productAlbumArgBean);
            // Tracking is best effort: by this point the editor has already been started, and an
            // exception is only logged under AlbumStaticsUtil.
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("page", "albumMakeEntryPage");
                hashMap.put("type", "button");
                hashMap.put("name", "draftList");
                CollectManager.trackEvent("click", hashMap);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("draftListClick");
                MediaLogger.error(e, sb, "AlbumStaticsUtil");
            }
        }
    }

    /**
     * Opens a dialog whose two buttons get listeners bound to this draft and its adapter position
     * i; the click is tracked right after show, before either button is chosen.
     */
    public final void onDraftOptionClick(FetchDraftData.DraftData draftData, int i) {
        RecycleSureDialog recycleSureDialog = new RecycleSureDialog(this.context, 0);
        recycleSureDialog.setPrimaryClickListener(new DraftClickListener(this, draftData, i));
        recycleSureDialog.setSecondaryClickListener(new DraftActionClickListener(this, draftData, i, 0));
        recycleSureDialog.show();
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "albumMakeEntryPage");
            hashMap.put("type", "button");
            hashMap.put("name", "draftOption");
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("draftOptionClick");
            MediaLogger.error(e, sb, "AlbumStaticsUtil");
        }
    }

    /**
     * The listener receives the current name separately, so the old name survives after draftData
     * is renamed in place on confirm.
     */
    public static void onRenameDraft(DraftFragment fragment, FetchDraftData.DraftData draftData, int i) {
        String draft_name = draftData.getDraft_name();
        InputDialog inputDialog = new InputDialog(fragment.context);
        inputDialog.setInputText(draft_name);
        inputDialog.setListener(new DraftNameDialogListener(fragment, draftData, draftData.getDraft_name(), i));
        inputDialog.show();
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "albumMakeEntryPage");
            hashMap.put("type", "button");
            hashMap.put("name", "renameDraft");
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("renameDraftClick");
            MediaLogger.error(e, sb, "AlbumStaticsUtil");
        }
    }

    /**
     * draftData takes the new name before the presenter call, while oldName keeps the previous
     * one. An empty or null newName falls back to a fixed default name, e.g. clearing the field
     * and confirming saves the draft under that default.
     */
    public static void onConfirmDraftName(DraftFragment fragment, FetchDraftData.DraftData draftData, String oldName, int i, String newName) {
        ToastProgressDialog.show(fragment.context, "操作中...", true);
        String draftName = "未命名草稿";
        if (!TextUtils.isEmpty(newName)) {
            draftName = newName;
        }
        draftData.setDraft_name(draftName);
        fragment.presenter.renameDraft(draftData, oldName, i);
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "albumMakeEntryPage");
            hashMap.put("type", "button");
            hashMap.put("name", "confirmDraftName");
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("confirmDraftNameClick");
            MediaLogger.error(e, sb, "AlbumStaticsUtil");
        }
    }

    /**
     * Guarded against fast double taps so one tap sequence cannot stack two confirm dialogs.
     */
    public static void onDeleteDraft(DraftFragment fragment, FetchDraftData.DraftData draftData, int i) {
        if (!Util.isFastDoubleClick()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context, "提示", "确认删除此草稿？");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmButton("确定", new DraftItemClickListener(fragment, confirmDialog, draftData, i));
            confirmDialog.prepare();
            confirmDialog.show();
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("page", "albumMakeEntryPage");
                hashMap.put("type", "button");
                hashMap.put("name", "deleteDraft");
                CollectManager.trackEvent("click", hashMap);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("delDraftClick");
                MediaLogger.error(e, sb, "AlbumStaticsUtil");
            }
        }
    }

    /**
     * The confirm dialog is closed first, then the progress toast shows while the presenter
     * deletes the draft at position i.
     */
    public static void onConfirmDeleteDraft(DraftFragment fragment, ConfirmDialog confirmDialog, FetchDraftData.DraftData draftData, int i) {
        confirmDialog.dismiss();
        ToastProgressDialog.show(fragment.context, "操作中...", true);
        fragment.presenter.deleteDraft(draftData, i);
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "albumMakeEntryPage");
            hashMap.put("type", "button");
            hashMap.put("name", "confirmDeleteDraft");
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("confirmDeleteDraftClick");
            MediaLogger.error(e, sb, "AlbumStaticsUtil");
        }
    }

    /**
     * Recounts from the adapter's own items after the removal, so deleting the last draft switches
     * to the empty state.
     */
    public final void onDraftRemoved(int i) {
        this.adapter.removeItem(i);
        updateDraftTitle(this.adapter.getItems());
    }

    /**
     * Replaces the whole list; a null or empty list leaves it empty and shows the empty state.
     * When z is true, a PhotoThumbnailRequest runs for the incoming list, with one map shared by
     * the request and its ThumbnailQueryCallback.
     */
    public final void updateDraftList(List<FetchDraftData.DraftData> list, boolean z) {
        this.draftList.clear();
        this.adapter.setItems(this.draftList);
        if (list != null && !list.isEmpty()) {
            this.draftList.addAll(list);
        }
        this.adapter.setItems(this.draftList);
        updateDraftTitle(this.draftList);
        if (z) {
            HashMap<Long, FetchDraftData.DraftData> hashMap = new HashMap<>();
            new PhotoThumbnailRequest(list, new ThumbnailQueryCallback(this, hashMap), hashMap).runPost();
        }
    }

    /**
     * An i at or past the end of the adapter's drafts is ignored, e.g. i = 5 with three drafts
     * does nothing. Otherwise the draft is swapped in and the list re-sorted with
     * DraftMtComparator, so the changed row need not stay at i, and the view scrolls back to
     * position 0.
     */
    public final void updateDraft(FetchDraftData.DraftData draftData, int i) {
        if (i < this.adapter.collectDrafts().size()) {
            this.adapter.collectDrafts().set(i, draftData);
            Collections.sort(this.adapter.collectDrafts(), new DraftMtComparator());
            this.adapter.notifyDataSetChanged();
            this.draftRecyclerview.scrollToPosition(0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // loadDrafts gets true only on the first resume; every later resume reloads with false.
        DraftPresenter draftPresenter = this.presenter;
        if (draftPresenter != null) {
            draftPresenter.loadDrafts(this.firstResume);
        }
        if (this.firstResume) {
            this.firstResume = false;
        }
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE: with no drafts the list is hidden, groupEmpty shown
     * and the title shows a zero count; otherwise the size is formatted into the title, e.g. three
     * drafts puts 3 in the brackets.
     */
    private void updateDraftTitle(List<Object> list) {
        if (list == null || list.size() <= 0) {
            this.tvDraftTitleNum.setText("草稿箱（0）");
            this.draftRecyclerview.setVisibility(8);
            this.groupEmpty.setVisibility(0);
            return;
        }
        this.tvDraftTitleNum.setText(String.format("继续完成草稿（%d）", Integer.valueOf(list.size())));
        this.draftRecyclerview.setVisibility(0);
        this.groupEmpty.setVisibility(8);
    }

    /**
     * Starts MaterialActivity for a new album, guarded like onDraftClick against fast taps and an
     * unfinished save. The Intent carries index_key -1, from draftHome and a TransmitModel tagged
     * makeNewAlbum, and the click is tracked before the launch.
     */
    @OnClick
    public void productClick() {
        if (!Util.isFastDoubleClick() && ProductPresenter.saveCompleted.get()) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("page", "albumMakeEntryPage");
                hashMap.put("type", "button");
                hashMap.put("name", "makeNewAlbum");
                CollectManager.trackEvent("click", hashMap);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("makeNewAlbumClick");
                MediaLogger.error(e, sb, "AlbumStaticsUtil");
            }
            LiveEventBus.get("draft_entry_stop").post(Boolean.TRUE);
            int defaultValue = BaseActivity.NO_LAYOUT_ID;
            TransmitModel model = new TransmitModel();
            model.setFromPage("albumMakeEntryPage");
            model.setFromPosition("makeNewAlbum");
            Context context = getContext();
            int materialDefaultValue = MaterialActivity.ZERO;
            Intent intent = new Intent(context, MaterialActivity.class);
            intent.putExtra("index_key", -1);
            intent.putExtra("from", "draftHome");
            BaseActivity.putTransmitModel(intent, model);
            context.startActivity(intent);
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
