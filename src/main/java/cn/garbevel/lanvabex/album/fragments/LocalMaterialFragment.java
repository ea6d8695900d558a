/*
 * Runs a media-picking screen: a pager of media sources under a tab bar, a folder drop-down on the
 * first tab, and an add button that sends the shared selection into a draft. initViews reads the
 * arguments written by newInstance, picks a new or existing draft, lowers the global selection
 * limit by the draft's media and fetches its template. initData registers the upload presenter and
 * the view model. Fetched media flow through UploadResultListener and RefreshMaterialTask into
 * localMediaViewModel. The static methods take the fragment as an argument so outside listener
 * objects can act on its fields, and onDestroy restores the limit and empties the selection.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.abtest.CollectManager;
import app.clicks.ClickDispatcher2;
import app.draft.DraftManager;
import app.draft.VideoViewPool;
import app.draft2.DraftDataManager;
import app.draft2.SelectedPhotoManager;
import app.permission.PermissionHelper;
import app.rx2.DelegatingHandler;
import app.album.listeners.LocalMaterialRefreshConsumer;
import app.album.listeners.MultiActionListener;
import album2.FileSourcePagerAdapter;
import template.TemplateDataManager;
import config.AppSettings;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import dispatch.EmojiPanelListener;
import editor.view.PagedDataListener;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.base.MultiFragmentObserver;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.rxjava.ListenerAdapter;
import cn.garbevel.lanvabex.album.FileUploadPreviewActivity;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.Folder;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.album.presenter.FileUploadPresenter;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/product/local_material_fragment")
public class LocalMaterialFragment extends BaseTrackFragment implements PagedDataListener {
    @BindView(R.id.btn_add)
    TextView btnAdd;
    /**
     * Built lazily by showFolderWindow and set back to null by dropFolderWindow, so the next show
     * rebuilds it.
     */
    PopupWindow folderPopupWindow;
    private String subjectId;
    private String subjectName;
    /**
     * Origin screen; "draftHome" and "subjectPage" make initViews create a new draft and make
     * onCompleteClick open ProductMainActivity.
     */
    public String from;
    LocalMediaViewModel localMediaViewModel;
    @BindView(R.id.navigation_bar)
    NavigationBar navigationBar;
    /**
     * Read from the arguments; getPageName and the page start and end maps dereference it
     * directly, so newInstance must supply it.
     */
    TransmitModel transmitModel;
    @BindView(R.id.rl_video_next)
    RelativeLayout rlVideoNext;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.tv_video_next)
    TextView tvVideoNext;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_video_unselect)
    TextView tvVideoUnSelect;
    /**
     * Arrow on the first tab's custom view, rotated 180 degrees while the folder window is open
     * and 0 when closed.
     */
    private ImageView tabIcon;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Passed to addMediaToDraft as the insert position; stays -1 only when the fragment has no
     * arguments.
     */
    private int index = -1;
    /**
     * Kept in step with the tabIcon rotation by every method that opens or closes the folder
     * window.
     */
    boolean isFolderWindowShowing = false;
    /**
     * Starts true and is changed only in onTemplateLoaded; selection and preview both receive it.
     */
    private boolean supportVideo = true;
    private PlayDetailBean.PlayerDetail playerDetail;
    private boolean isJumpDraftEntry = false;
    /**
     * Set when the start parameters are built and read back to compute the visit duration.
     */
    private long pageStartTime;
    private FileUploadPresenter fileUploadPresenter;
    TextView tabTitle;
    /**
     * Created with the field, so it already exists when initData hands it to the presenter.
     */
    private FileUploadPresenter.MediaFetchListener mediaCallback = new UploadResultListener(this);

    /**
     * Starts observing uploads only when the result is true and initData has already created the
     * presenter; a denial leaves the presenter idle.
     */
    public static void onPermissionResult(LocalMaterialFragment localMaterialFragment, Boolean bool) {
        if (bool.booleanValue()) {
            FileUploadPresenter presenter = localMaterialFragment.fileUploadPresenter;
            if (presenter != null) {
                presenter.observeUploads(localMaterialFragment.getLifecycle());
            }
        }
    }

    public static void onTemplateLoaded(LocalMaterialFragment localMaterialFragment, TemplateAllBean.Tpl tpl) {
        if (tpl != null) {
            // A template video flag of 1 allows video and any other value disables it; a null
            // template leaves the current setting.
            localMaterialFragment.supportVideo = tpl.getVideo() == 1;
        }
    }

    public static void onCurrentFolderChanged(LocalMaterialFragment localMaterialFragment, String folderName) {
        // Needs initViews to have created tabTitle, since the first tab's title shows the current
        // folder name.
        localMaterialFragment.tabTitle.setText(folderName);
    }

    public static void onAlbumTabClick(LocalMaterialFragment localMaterialFragment) {
        // On the first tab a click toggles the folder drop-down and flips the arrow; on any other
        // tab it moves tab and pager back to position 0 without opening the window.
        if (localMaterialFragment.tabLayout.getSelectedTabPosition() == 0) {
            if (localMaterialFragment.isFolderWindowShowing) {
                localMaterialFragment.tabIcon.setRotation(0.0f);
                localMaterialFragment.isFolderWindowShowing = false;
                localMaterialFragment.folderPopupWindow.dismiss();
            } else {
                localMaterialFragment.showFolderWindow();
                localMaterialFragment.tabIcon.setRotation(180.0f);
                localMaterialFragment.isFolderWindowShowing = true;
            }
        } else {
            XTabLayout.Tab tab = localMaterialFragment.tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            localMaterialFragment.viewPager.setCurrentItem(0);
        }
        TransmitModel transmitModel = localMaterialFragment.transmitModel;
        // Tracking is wrapped in try/catch so any failure, such as a missing transmitModel, is
        // logged and the click still completes.
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "chooseMaterialPage");
            hashMap.put("type", "button");
            hashMap.put("name", "mobilePhotoAlbum");
            hashMap.put("from_page", transmitModel.getFromPage());
            hashMap.put("from_position", transmitModel.getFromPosition());
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("mobilePhotoAlbumClick"), "AlbumStaticsUtil");
        }
    }

    public static void onFolderSelected(LocalMaterialFragment localMaterialFragment, Folder folder) {
        // Stores the chosen folder name as the view model's current folder, which initData
        // observes, then closes the window and resets the arrow and flag.
        localMaterialFragment.localMediaViewModel.setCurPhotoFollder(folder.getName());
        localMaterialFragment.folderPopupWindow.dismiss();
        localMaterialFragment.tabIcon.setRotation(0.0f);
        localMaterialFragment.isFolderWindowShowing = false;
        TransmitModel transmitModel = localMaterialFragment.transmitModel;
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("page", "chooseMaterialPage");
            hashMap.put("type", "button");
            hashMap.put("name", "mobilePhotoAlbumDropDownList");
            hashMap.put("from_page", transmitModel.getFromPage());
            hashMap.put("from_position", transmitModel.getFromPosition());
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("mobilePhotoAlbumDropDownListClick"), "AlbumStaticsUtil");
        }
    }

    public static void onCompleteClick(LocalMaterialFragment localMaterialFragment) {
        // Only the draftHome and subjectPage origins open ProductMainActivity with a new-draft
        // argument bean; every origin finishes the host activity afterwards.
        if (!TextUtils.isEmpty(localMaterialFragment.from)
                && (localMaterialFragment.from.equals("draftHome") || localMaterialFragment.from.equals("subjectPage"))) {
            ProductAlbumArgBean argBean = new ProductAlbumArgBean();
            if (localMaterialFragment.playerDetail != null) {
                argBean = new ProductAlbumArgBean();
                argBean.playerDetail = localMaterialFragment.playerDetail;
            }
            argBean.isJumpDraftEntry = localMaterialFragment.isJumpDraftEntry;
            argBean.isCreateDraft = true;
            // Subject id, name and ref are attached only for subjectPage; draftHome passes just
            // the player detail and the draft flags.
            if (localMaterialFragment.from.equals("subjectPage")) {
                argBean.subjectID = localMaterialFragment.subjectId;
                argBean.subjectName = localMaterialFragment.subjectName;
                argBean.ref = "subjectPage";
            }
            int defaultCode = BaseActivity.NO_LAYOUT_ID;
            // The next screen receives a fresh tracking model naming this page and the add action
            // as its source.
            TransmitModel model = new TransmitModel();
            model.setFromPage("chooseMaterialPage");
            model.setFromPosition("addMaterial");
            argBean.mTransmitModel = model;
            int defaultInt = ProductMainActivity.DEFAULT_INT;
            ProductMainActivity.Companion.start(localMaterialFragment.getActivity(), argBean);
        }
        localMaterialFragment.getActivity().finish();
    }

    /**
     * Packs the arguments under the keys initViews reads back; a key renamed on one side only
     * reads as null, false or 0, so index would become 0 rather than -1.
     */
    public static LocalMaterialFragment newInstance(String from, int index, String subjectId, String subjectName, PlayDetailBean.PlayerDetail playerDetail, boolean jumpDraftEntry, TransmitModel transmitModel) {
        LocalMaterialFragment localMaterialFragment = new LocalMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("subject_id", subjectId);
        bundle.putString("subject_name", subjectName);
        bundle.putInt("index_key", index);
        bundle.putSerializable("player_detail_key", playerDetail);
        bundle.putBoolean("draft_entry_key", jumpDraftEntry);
        bundle.putSerializable("transmitmodel_key", transmitModel);
        localMaterialFragment.setArguments(bundle);
        return localMaterialFragment;
    }

    // Lowers the selectable count by the media the draft already holds, never below zero.
    private static void reduceMaxCount(FetchDraftData.DraftData draftData) {
        // With a limit of 9 and 3 draft items the new limit is 6; with 12 items it would be -3 and
        // becomes 0. A null draft, null media list or empty list leaves the limit unchanged. The
        // value lives in the global AppSettings, which onDestroy resets.
        List<FetchDraftData.DraftData.MediaBean> media;
        if (draftData != null && (media = draftData.getMedia()) != null && media.size() > 0) {
            int maxCount = AppSettings.getMaxCount() - media.size();
            if (maxCount < 0) {
                maxCount = 0;
            }
            AppSettings.setMaxCount(maxCount);
        }
    }

    public final void onCloseClick(View view) {
        // Ignores rapid double taps, logs the close event, then finishes the host activity.
        if (!ClickUtil.isFastDoubleClick()) {
            TransmitModel transmitModel = this.transmitModel;
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("page", "chooseMaterialPage");
                hashMap.put("type", "button");
                hashMap.put("name", "closePage");
                hashMap.put("from_page", transmitModel.getFromPage());
                hashMap.put("from_position", transmitModel.getFromPosition());
                CollectManager.trackEvent("click", hashMap);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("closeMaterialPage"), "AlbumStaticsUtil");
            }
            getActivity().finish();
        }
    }

    /**
     * Drops the folder window after a folder refresh, so the next show rebuilds it with the new
     * folders.
     */
    final void dropFolderWindow() {
        if (this.folderPopupWindow != null) {
            this.folderPopupWindow.dismiss();
            this.tabIcon.setRotation(0.0f);
            this.isFolderWindowShowing = false;
            this.folderPopupWindow = null;
        }
    }

    final void showFolderWindow() {
        // The window and its adapter are built once from the folder list current at that moment,
        // so later folder changes appear only after dropFolderWindow clears it.
        if (this.folderPopupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.fragment_photos_window_layout, null, false);
            RecyclerView recyclerView = inflate.findViewById(R.id.folde_recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            FolderMaterialAdapter folderMaterialAdapter = new FolderMaterialAdapter(getActivity(), this.localMediaViewModel.getLocalMediaFolderData().getValue(), false);
            folderMaterialAdapter.setListener(new MultiActionListener(0, this));
            recyclerView.setAdapter(folderMaterialAdapter);
            // -1 and -2 are the match-parent width and wrap-content height; with outside touches
            // off, the code closes the window itself in onAlbumTabClick, onFolderSelected and
            // dropFolderWindow.
            this.folderPopupWindow = new PopupWindow(inflate, -1, -2);
            this.folderPopupWindow.setOutsideTouchable(false);
        }
        // Anchored directly under the navigation bar with no offset.
        this.folderPopupWindow.showAsDropDown(this.navigationBar, 0, 0);
    }

    static void showAddButton(LocalMaterialFragment localMaterialFragment) {
        // 8 and 0 are View.GONE and View.VISIBLE: the video next bar is hidden and the add button
        // shown.
        localMaterialFragment.rlVideoNext.setVisibility(8);
        localMaterialFragment.btnAdd.setVisibility(0);
    }

    final void updateAddButton() {
        // Reads the shared selection size; the background is the grey shape when nothing is
        // selected and the active selector otherwise.
        int size = SelectedPhotoManager.getInstance().getSelectedMedia().size();
        this.btnAdd.setText(String.format("", new Object[]{Integer.valueOf(size)}));
        this.btnAdd.setBackgroundResource(size <= 0 ? R.drawable.shape_xng_grey_button : R.drawable.xng_button_selector);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_local_material_layout;
    }

    @Override
    protected final String getPageName() {
        // Returns an empty name before the fragment is attached; inside MaterialActivity it is
        // always the material page, elsewhere a videoMake source switches to the cover-video page
        // name.
        if (getActivity() == null) {
            return "";
        }
        if (getActivity() instanceof MaterialActivity) {
            return "chooseMaterialPage";
        }
        return this.transmitModel.getFromPage().equals("videoMake") ? "chooseCoverVideoPage" : "chooseMaterialPage";
    }

    @Override
    protected final void initData() {
        // The presenter reports fetched media through mediaCallback and, as a lifecycle observer,
        // follows this fragment's lifecycle.
        this.fileUploadPresenter = new FileUploadPresenter(this.mediaCallback);
        getLifecycle().addObserver(this.fileUploadPresenter);
        // The view model is scoped to this fragment, and its current-folder value is observed for
        // the fragment's lifetime.
        this.localMediaViewModel = ViewModelProviders.of(this).get(LocalMediaViewModel.class);
        this.localMediaViewModel.getCurPhotoFollder().observe(this, new MultiFragmentObserver(this, 1));
    }

    @Override
    protected final void initViews() {
        if (getArguments() != null) {
            // The selection singleton is cleared only when arguments are present, so a screen
            // built by newInstance starts with nothing selected.
            this.index = getArguments().getInt("index_key");
            this.from = getArguments().getString("from");
            this.subjectId = getArguments().getString("subject_id");
            this.subjectName = getArguments().getString("subject_name");
            this.playerDetail = (PlayDetailBean.PlayerDetail) getArguments().getSerializable("player_detail_key");
            this.isJumpDraftEntry = getArguments().getBoolean("draft_entry_key");
            this.transmitModel = (TransmitModel) getArguments().getSerializable("transmitmodel_key");
            SelectedPhotoManager.getInstance().clear();
        }
        // For these origins a new draft is created and published to DraftDataLiveData; other
        // origins reuse the draft already held there. Both paths lower the limit and fetch the
        // draft's template only when it has one.
        if (!TextUtils.isEmpty(this.from) && (this.from.equals("draftHome") || this.from.equals("subjectPage"))) {
            FetchDraftData.DraftData draftData = DraftManager.createDraft();
            reduceMaxCount(draftData);
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
            if (draftData.getTpl() != null) {
                TemplateDataManager.fetchTemplate(draftData.getTpl().getId(), new DelegatingHandler(2, this));
            }
        } else {
            reduceMaxCount(DraftDataLiveData.getInstance().getValue());
            FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
            if (value != null && value.getTpl() != null) {
                TemplateDataManager.fetchTemplate(value.getTpl().getId(), new DelegatingHandler(2, this));
            }
        }
        // The pager adapter receives the origin string, and the tab layout takes its tabs from the
        // pager's pages.
        this.viewPager.setAdapter(new FileSourcePagerAdapter(getChildFragmentManager(), this.from));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The first tab gets a custom view with a bold, coloured title and the arrow icon, and the
        // click listener is set on that view.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_cloud_photo_tab_layout, null, false);
        this.tabTitle = inflate.findViewById(R.id.tv_tab_title);
        this.tabIcon = inflate.findViewById(R.id.iv_tab_icon);
        this.tabTitle.getPaint().setFakeBoldText(true);
        this.tabTitle.setTextColor(getResources().getColor(R.color.cloud_photo_tab_select_color));
        XTabLayout.Tab tab = this.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setCustomView(inflate);
        }
        inflate.setOnClickListener(new ClickDispatcher2(1, this));
        this.tabLayout.addOnTabSelectedListener(new MaterialTabSelectedListener(this));
        this.navigationBar.setLeftClickListener(new EmojiPanelListener(2, this));
        // Syncs the add button with the selection just cleared and shows it in place of the video
        // bar.
        updateAddButton();
        showAddButton(this);
    }

    @Override
    protected final Map<String, String> getPageStartParams() {
        // Stamps the time that getPageEndParams subtracts from, so the start map must be built
        // before the end map.
        this.pageStartTime = System.currentTimeMillis();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", getPageName());
        hashMap.put("from_page", this.transmitModel.getFromPage());
        hashMap.put("from_position", this.transmitModel.getFromPosition());
        return hashMap;
    }

    @Override
    protected final Map<String, String> getPageEndParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Duration is whole seconds, truncated: 95,400 ms gives "95".
        hashMap.put("duration", String.valueOf((System.currentTimeMillis() - this.pageStartTime) / 1000L));
        hashMap.put("page", getPageName());
        hashMap.put("from_page", this.transmitModel.getFromPage());
        hashMap.put("from_position", this.transmitModel.getFromPosition());
        return hashMap;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Restores the global limit to 100 after reduceMaxCount lowered it and empties the shared
        // selection, so the next picker starts from those values.
        AppSettings.setMaxCount(100);
        SelectedPhotoManager.getInstance().clear();
    }

    @Override
    public final void onItemAction(Object obj, int position, ResultConsumer resultConsumer) {
        // Toggles the tapped item in the shared selection, passing supportVideo and a callback
        // that wraps the caller's result consumer.
        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) obj;
        SelectedPhotoManager.getInstance().toggleSelect(getContext(), getLifecycle(), mediaBean, this.supportVideo, new MediaSelectCallback(this, resultConsumer));
    }

    @Override
    public final void onItemUpdated(Object obj, long albumId) {
        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) obj;
        // Native photos preview within their current folder; other items preview within a cloud
        // album when albumId is positive, or within the whole cloud list otherwise.
        if (mediaBean.isNativePhoto()) {
            LocalMediaViewModel viewModel = this.localMediaViewModel;
            if (viewModel != null && viewModel.getLocalMediaFolderData() != null) {
                ArrayList<Folder> folders = this.localMediaViewModel.getLocalMediaFolderData().getValue();
                String folderName = this.localMediaViewModel.getCurPhotoFollder().getValue();
                int poolCapacity = VideoViewPool.capacity;
                if (!Util.isEmpty(folders)) {
                    // An empty current folder, or the all-photos or all-videos label, is replaced
                    // by a fixed default folder name before searching.
                    if (TextUtils.isEmpty(folderName) || folderName.equals(getResources().getString(R.string.photo_album)) || folderName.equals(getResources().getString(R.string.video_all))) {
                        folderName = "图片和视频";
                    }
                    ArrayList arrayList = new ArrayList();
                    // Only the first folder whose name matches is copied; with no match the list
                    // stays empty and no preview opens.
                    for (Folder folder : folders) {
                        if (folder.getName().equals(folderName)) {
                            arrayList.addAll(folder.getMedias());
                            break;
                        }
                    }
                    if (!Util.isEmpty(arrayList) && ((FetchDraftData.DraftData.MediaBean) arrayList.get(0)) != null) {
                        FileUploadPreviewActivity.start(getActivity(), mediaBean, arrayList, this.supportVideo, this.from);
                    }
                    // Returns after the folder search whether or not a preview opened; a native
                    // photo with no folder data does nothing.
                    return;
                }
            }
        } else if (albumId > 0L) {
            HashMap<Long, ArrayList<FetchDraftData.DraftData.MediaBean>> albumMaterial = this.localMediaViewModel.getAlbumMaterial().getValue();
            int poolCapacity = VideoViewPool.capacity;
            if (!Util.isEmptyMap(albumMaterial)) {
                // Looks up the album's media by id; a missing album gives null, and no preview
                // opens.
                ArrayList<FetchDraftData.DraftData.MediaBean> albumMedia = albumMaterial.get(albumId);
                if (!Util.isEmpty(albumMedia)) {
                    FileUploadPreviewActivity.start(getActivity(), mediaBean, albumMedia, this.supportVideo, "CloudMaterialFragment");
                }
            }
        } else {
            ArrayList<FetchDraftData.DraftData.MediaBean> cloudMaterial = this.localMediaViewModel.getCloudMaterial().getValue();
            int poolCapacity = VideoViewPool.capacity;
            if (!Util.isEmpty(cloudMaterial)) {
                // Cloud items are previewed with the cloud fragment name as their origin instead
                // of the from value.
                FileUploadPreviewActivity.start(getActivity(), mediaBean, cloudMaterial, this.supportVideo, "CloudMaterialFragment");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume re-syncs the add button with the shared selection and requests permission
        // again, handing the result to the listener adapter.
        showAddButton(this);
        updateAddButton();
        ListenerAdapter listenerAdapter = new ListenerAdapter(4, this);
        PermissionHelper.requestPermissionByFragment(this,
                new String[]{},
                listenerAdapter);
    }

    @OnClick
    public void addClick() {
        if (!ClickUtil.isFastDoubleClick()) {
            // Does nothing on a double tap or an empty selection.
            List<FetchDraftData.DraftData.MediaBean> selectedMedia = SelectedPhotoManager.getInstance().getSelectedMedia();
            if (selectedMedia != null && selectedMedia.size() > 0) {
                TransmitModel transmitModel = this.transmitModel;
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("page", "chooseMaterialPage");
                    hashMap.put("type", "button");
                    hashMap.put("name", "addMaterial");
                    hashMap.put("from_page", transmitModel.getFromPage());
                    hashMap.put("from_position", transmitModel.getFromPosition());
                    CollectManager.trackEvent("click", hashMap);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("materialAddClick"), "AlbumStaticsUtil");
                }
                DraftDataManager draftDataManager = DraftDataManager.getInstance();
                getContext();
                // Adds the selection to the draft at index; AutoDispose disposes the subscription
                // when the fragment's lifecycle ends, success goes to LocalMaterialRefreshConsumer
                // and errors to CompleteClickErrorHandler.
                Observable observable = draftDataManager.addMediaToDraft(selectedMedia, this.index);
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle()))
                        .apply(observable)).subscribe(new LocalMaterialRefreshConsumer(this), new CompleteClickErrorHandler());
            }
        }
    }
}
