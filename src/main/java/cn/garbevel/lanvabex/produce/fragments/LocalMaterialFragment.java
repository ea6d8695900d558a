/*
 * Lets the user pick local or cloud media and then either add it to the current draft or start a
 * video-making job. initData reads the launch arguments, picks the draft to use, lowers the shared
 * ProgressCounter by that draft's media count, and loads the draft's template to set
 * isVideoTemplate. It also wires the tabs so that the first tab's custom view opens and closes a
 * folder popup. On each resume, once storage permission is granted, the FileUploadPresenter
 * fetches media into uploadCallback. That callback marks media already in the draft as added,
 * stores the list in LocalMediaViewModel and rebuilds the folder groups. Selection lives in the
 * MaterialManager singleton, which addClick reads and onDestroy clears.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ItemClickListener;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.config.ProgressCounter;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.permission.PermissionHelper;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.me.listener.MediaActionListener;
import cn.garbevel.lanvabex.produce.FileUploadPreviewActivity;
import cn.garbevel.lanvabex.produce.MaterialActivity;
import cn.garbevel.lanvabex.produce.ProductMainActivity;
import cn.garbevel.lanvabex.produce.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.produce.adapter.MaterialPagerAdapter;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.Folder;
import cn.garbevel.lanvabex.produce.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.produce.bean.ProductAlbumArgBean;
import cn.garbevel.lanvabex.produce.helper.template.TemplateLoader;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.MaterialManager;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.FileUploadPresenter;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.video.service.FloatWindowService;
import cn.lanvabex.lib.video.util.VideoMakeUtil;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MediaActionListener; its onMediaSelect and onMediaPreview callbacks cast the item to
 * MediaBean and route to selectMedia and previewMediaItem.
 */
public class LocalMaterialFragment extends BaseFragment2 implements MediaActionListener {
    private MaterialPagerAdapter pagerAdapter;
    private FileUploadPresenter fileUploadPresenter;
    PopupWindow folderPopup;
    /**
     * Two-step task: the background step marks every media in the current DraftDataLiveData draft
     * as added in MaterialManager, keyed by its qetag. The result step then stores the fetched
     * list and regroups it into folders. The returned "success" value is never read.
     */
    private FileUploadPresenter.MediaListListener uploadCallback = new FileUploadPresenter.MediaListListener() {
        @Override public void onMediaListReady(final ArrayList<FetchDraftData.DraftData.MediaBean> draftDataList) {
            LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {
                @Override public void onResult(Object o) {
                    // An empty or null list leaves both the view model and the folder list as they
                    // were.
                    if (!ListUtils.isEmpty(draftDataList) && localMediaViewModel != null) {
                        localMediaViewModel.setLocalMediaData(draftDataList);
                        refreshFolderMedia(draftDataList);
                    }
                }

                @Override public Object doInBackground() {
                    FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
                    if (draftData != null && !ListUtils.isEmpty(draftData.getMedia())) {
                        List<FetchDraftData.DraftData.MediaBean> mediaList = draftData.getMedia();
                        for (FetchDraftData.DraftData.MediaBean bean : mediaList) {
                            MaterialManager.getInstance().markAdded(bean.getQetag());
                        }
                    }
                    return "success";
                }
            });
        }
    };
    private LocalMediaViewModel localMediaViewModel;
    NavigationBar navigationBar;
    private ImageView arrowView;
    XTabLayout tabLayout;
    TextView folderNameView;
    ViewPager viewPager;
    TextView btnAdd;
    TransmitModel transmitModel;
    private String fromPage;
    /**
     * Stays -1 when no arguments were given; it is passed on as the insert position to
     * startVideoMake and SubtitleManager.addMedias.
     */
    private int index = -1;
    private String subjectId;
    private String subjectName;
    private PlayDetailBean.PlayerDetail playerDetail;
    private boolean isDraftEntry = false;
    private long pageStartTime;
    /**
     * Kept in step with the arrow rotation (180 while open, 0 while closed); every place that
     * dismisses the popup resets both.
     */
    boolean isFolderPopupShowing = false;
    /**
     * Defaults to true and changes only when loadTemplate receives a non-null template, becoming
     * true only when its video field equals 1; it is passed on to media selection and preview.
     */
    private boolean isVideoTemplate = true;

    /**
     * The bundle keys written here must match the ones initData reads back.
     */
    public static LocalMaterialFragment newInstance(String from, int index, String subjectId,
            String subjectName, PlayDetailBean.PlayerDetail playerDetail,
            boolean fromDraft, TransmitModel transmitModel) {
        LocalMaterialFragment fragment = new LocalMaterialFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("subject_id", subjectId);
        args.putString("subject_name", subjectName);
        args.putInt("index_key", index);
        args.putSerializable("player_detail_key", playerDetail);
        args.putBoolean("draft_entry_key", fromDraft);
        args.putSerializable("transmitmodel_key", transmitModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return 2131493194;
    }

    @Override protected void initData() {
        if (getArguments() != null) {
            index = getArguments().getInt("index_key");
            fromPage = getArguments().getString("from");
            subjectId = getArguments().getString("subject_id");
            subjectName = getArguments().getString("subject_name");
            playerDetail = (PlayDetailBean.PlayerDetail) getArguments().getSerializable("player_detail_key");
            isDraftEntry = getArguments().getBoolean("draft_entry_key");
            transmitModel = (TransmitModel) getArguments().getSerializable("transmitmodel_key");
        }

        // For these two sources the cached current draft is published to DraftDataLiveData, so
        // uploadCallback's background step later sees it; any other source reuses whatever value
        // the live data already holds.
        if (!TextUtils.isEmpty(fromPage) && (fromPage.equals("draftHome")
                || fromPage.equals("subjectPage"))) {
            // 来自草稿首页或专题页时，使用缓存中的当前草稿
            FetchDraftData.DraftData draftData = DraftCacheUtil.getCurrentDraft();
            updateDraftDuration(draftData);
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
            loadTemplate(draftData);
        } else {
            updateDraftDuration(DraftDataLiveData.getInstance().getValue());
            loadTemplate(DraftDataLiveData.getInstance().getValue());
        }

        pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager(), fromPage);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The custom view can only be set after setupWithViewPager has created tab 0, so this must
        // follow the tab setup.
        View folderView = LayoutInflater.from(getActivity()).inflate(2131492920, null, false);
        folderNameView = folderView.findViewById(R.id.tv_folder_name);
        arrowView = folderView.findViewById(R.id.iv_arrow);
        folderNameView.getPaint().setFakeBoldText(true);
        folderNameView.setTextColor(getResources().getColor(2131099729));
        XTabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) tab.setCustomView(folderView);
        // If tab 0 is already selected, a click toggles the folder popup and the arrow. Otherwise
        // the click only switches to tab 0 and page 0, without opening the popup.
        folderView.setOnClickListener(v -> {
            if (tabLayout.getSelectedTabPosition() == 0) {
                if (isFolderPopupShowing) {
                    arrowView.setRotation(0);
                    isFolderPopupShowing = false;
                    folderPopup.dismiss();
                } else {
                    showFolderPopup();
                    arrowView.setRotation(180);
                    isFolderPopupShowing = true;
                }
            } else {
                XTabLayout.Tab tab1 = tabLayout.getTabAt(0);
                if (tab1 != null) tab1.select();
                viewPager.setCurrentItem(0);
            }
            // Tracking is wrapped in a try, so a null transmitModel or a tracker failure is only
            // logged and the click still takes effect.
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("page", "chooseMaterialPage");
                params.put("type", "button");
                params.put("name", "mobilePhotoAlbum");
                params.put("from_page", transmitModel.getFromPage());
                params.put("from_position", transmitModel.getFromPosition());
                EventTracker.track("click", params, null);
            } catch (Exception e) {
                xLog.e("AlbumStaticsUtil", "mobilePhotoAlbumClick" + e.toString());
            }
        });

        tabLayout.addOnTabSelectedListener(new MaterialTabSelectedListener(this));
        navigationBar.setLeftClickListener(this::onCloseClick);
        // Sets the button's count and background from the current selection before the user acts.
        updateAddButton();
    }

    /**
     * Records the start time that getPageEndParams uses to work out the visit duration.
     */
    @Override protected Map<String, String> getPageStartParams() {
        pageStartTime = System.currentTimeMillis();
        Map<String, String> pf = new HashMap<>();
        pf.put("page", getPageName());
        pf.put("from_page", transmitModel.getFromPage());
        pf.put("from_position", transmitModel.getFromPosition());
        return pf;
    }

    @Override protected Map<String, String> getPageEndParams() {
        Map<String, String> pf = new HashMap<>();
        // Integer division gives whole seconds, for example 90500 ms becomes "90".
        pf.put("duration", String.valueOf((System.currentTimeMillis() - pageStartTime) / 1000L));
        pf.put("page", getPageName());
        pf.put("from_page", transmitModel.getFromPage());
        pf.put("from_position", transmitModel.getFromPosition());
        return pf;
    }

    /**
     * Returns "" when detached. Returns "chooseCoverVideoPage" only when the host is not a
     * MaterialActivity and transmitModel's from page is "videoMake"; every other case gives
     * "chooseMaterialPage".
     */
    @Override protected String getPageName() {
        if (getActivity() == null) return "";
        if (getActivity() instanceof MaterialActivity) {
            return "chooseMaterialPage";
        } else {
            if (transmitModel.getFromPage().equals("videoMake")) {
                return "chooseCoverVideoPage";
            }
        }
        return "chooseMaterialPage";
    }

    public void onCloseClick(View view) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "chooseMaterialPage");
            params.put("type", "button");
            params.put("name", "closePage");
            params.put("from_page", transmitModel.getFromPage());
            params.put("from_position", transmitModel.getFromPosition());
            EventTracker.track("click", params, null);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "closeMaterialPage" + e.toString());
        }
        getActivity().finish();
    }

    /**
     * Bound to the add button by the view binding. It does nothing on a fast double click or an
     * empty selection.
     */
    public void addClick() {
        if (ClickUtil.isFastDoubleClick()) return;
        if (MaterialManager.getInstance().getSelectedList().size() > 0) {
            List<FetchDraftData.DraftData.MediaBean> medias = MaterialManager.getInstance().getSelectedList();
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("page", "chooseMaterialPage");
                params.put("type", "button");
                params.put("name", "addMaterial");
                params.put("from_page", transmitModel.getFromPage());
                params.put("from_position", transmitModel.getFromPosition());
                EventTracker.track("click", params, null);
            } catch (Exception e) {
                xLog.e("AlbumStaticsUtil", "materialAddClick" + e.toString());
            }
            // Video-making flow: the request is refused with a toast while FloatWindowService
            // reports a job in progress; otherwise the job starts and the selection is cleared.
            if (VideoMakeUtil.isVideoMakePage(fromPage)) {
                if (FloatWindowService.isMaking) {
                    ToastUtil.show("当前有视频正在制作中，待制作完成后重试～");
                    return;
                }
                VideoMakeUtil.startVideoMake(getActivity(), medias, fromPage, index);
                MaterialManager.getInstance().clearSelected();
            } else {
                // AutoDispose ties the subscription to this fragment's lifecycle, so the result is
                // dropped if the fragment's lifecycle ends first.
                SubtitleManager.getInstance()
                        .addMedias(index, medias)
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                        .subscribe(
                                new Consumer<Boolean>() {
                                    @Override public void accept(Boolean b) {
                                        // On success, only draftHome and subjectPage open
                                        // ProductMainActivity with a bean that asks for a new
                                        // draft; every success path then finishes the host
                                        // activity.
                                        if (!TextUtils.isEmpty(fromPage) && (fromPage.equals("draftHome")
                                                || fromPage.equals("subjectPage"))) {
                                            ProductAlbumArgBean bean = new ProductAlbumArgBean();
                                            if (playerDetail != null) {
                                                bean = new ProductAlbumArgBean();
                                                bean.playerDetail = playerDetail;
                                            }
                                            bean.isJumpDraftEntry = isDraftEntry;
                                            bean.isCreateDraft = true;

                                            // Subject id, name and ref are filled in only for
                                            // subjectPage; draftHome leaves them unset.
                                            if (fromPage.equals("subjectPage")) {
                                                bean.subjectID = subjectId;
                                                bean.subjectName = subjectName;
                                                bean.ref = "subjectPage";
                                            }

                                            // A fresh TransmitModel marks this page and
                                            // "addMaterial" as the origin for the next screen; the
                                            // local variable hides the field.
                                            TransmitModel transmitModel = BaseActivity.createTransmitModel();
                                            transmitModel.setFromPage("chooseMaterialPage");
                                            transmitModel.setFromPosition("addMaterial");
                                            bean.mTransmitModel = transmitModel;

                                            //草稿首页发起的先创建草稿
                                            ProductMainActivity.launcher.start(getActivity(), bean);
                                        }
                                        getActivity().finish();
                                    }
                                },
                                new Consumer() {
                                    // Errors are only logged: the page stays open and the
                                    // selection is kept, so the user can retry.
                                    @Override public void accept(Object o) throws Exception {
                                        Throwable throwable = (Throwable) o;
                                        xLog.e("LocalMaterialFragment", "onCompleteClick error:" + throwable.toString());
                                    }
                                });
            }
        }
    }

    /**
     * The presenter receives uploadCallback and joins this fragment's lifecycle as an observer.
     * The view model is scoped to this fragment, and changes to its current folder name are
     * written into the first tab's label.
     */
    @Override protected void initView(Bundle bundle) {
        fileUploadPresenter = new FileUploadPresenter(uploadCallback);
        getLifecycle().addObserver(fileUploadPresenter);

        localMediaViewModel = ViewModelProviders.of(this).get(LocalMediaViewModel.class);
        localMediaViewModel.getCurPhotoFollder().observe(this, name -> {
            folderNameView.setText(name);
        });
    }

    /**
     * Resets the shared counter to 100, undoing the decrease made in updateDraftDuration, and
     * clears the singleton selection so neither carries over to the next open.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        ProgressCounter.setCount(100);
        MaterialManager.getInstance().clearSelected();
    }

    /**
     * Runs on every resume. It refreshes the add button and asks again for storage permission;
     * media is fetched only when permission is granted, and a denial leaves the lists unchanged.
     */
    @Override public void onResume() {
        super.onResume();
        updateAddButton();
        PermissionHelper.Callback callback = isGranted -> {
            if (isGranted) {
                if (fileUploadPresenter != null) {
                    fileUploadPresenter.fetchDrafts(getLifecycle());
                }
            }
        };
        PermissionHelper.request(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE }, callback);
    }

    /**
     * Skipped for the video-making flow, and when there is no draft or template. A null template
     * from the loader also leaves isVideoTemplate unchanged.
     */
    private void loadTemplate(FetchDraftData.DraftData draftData) {
        if (VideoMakeUtil.isVideoMakePage(fromPage)) {
            return;
        }
        String tplId = "";
        if (draftData == null || draftData.getTpl() == null) return;
        tplId = draftData.getTpl().getId();

        TemplateLoader.load(tplId, tpl -> {
            if (tpl == null) return;
            isVideoTemplate = tpl.getVideo() == 1;
        });
    }

    /**
     * The popup is built on first show. Its adapter gets the folder list held at that moment; a
     * later folder refresh drops the popup so the next show rebuilds it.
     */
    final void showFolderPopup() {
        // Built only on the first show. Its adapter takes the folder list held at that moment, and
        // refreshFolderMedia sets folderPopup back to null so the next show rebuilds it.
        if (folderPopup == null) {
            View popupView = getLayoutInflater().inflate(2131493234, null, false);
            RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            FolderMaterialAdapter adapter =
                    new FolderMaterialAdapter(getActivity(), localMediaViewModel.getLocalMediaFolderData().getValue(), false);
            // Picking a folder updates the view model's current folder, which the observer from
            // initView writes into the tab label. The popup then closes and the arrow resets.
            adapter.setListener(folder -> {
                localMediaViewModel.setCurPhotoFollder(folder.getName());
                folderPopup.dismiss();
                arrowView.setRotation(0);
                isFolderPopupShowing = false;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", "chooseMaterialPage");
                    params.put("type", "button");
                    params.put("name", "mobilePhotoAlbumDropDownList");
                    params.put("from_page", transmitModel.getFromPage());
                    params.put("from_position", transmitModel.getFromPosition());
                    EventTracker.track("click", params, null);
                } catch (Exception e) {
                    xLog.e("AlbumStaticsUtil", "mobilePhotoAlbumDropDownListClick" + e.toString());
                }
            });
            recyclerView.setAdapter(adapter);

            // Full width and content height, anchored directly below the navigation bar.
            folderPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            folderPopup.setOutsideTouchable(false);
        }
        folderPopup.showAsDropDown(navigationBar, 0, 0);
    }

    @Override public void onMediaSelect(final Object o, int position, ItemClickListener listener) {
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) o;
        selectMedia(bean, listener);
    }

    /**
     * The MediaSelectCallback wraps this fragment and the caller's listener; isVideoTemplate and
     * fromPage go along with the media.
     */
    public void selectMedia(final FetchDraftData.DraftData.MediaBean mediaBean, final ItemClickListener listener) {
        MaterialManager.getInstance()
                .handleMediaSelect(getContext(), getLifecycle(), mediaBean, isVideoTemplate,
                        new MediaSelectCallback(this, listener), fromPage);
    }

    @Override public void onMediaPreview(final Object data, final long folderId) {
        FetchDraftData.DraftData.MediaBean bean = (FetchDraftData.DraftData.MediaBean) data;
        previewMediaItem(bean, folderId);
    }

    /**
     * Local media are previewed within the list of the current folder. Cloud album media (folderId
     * > 0) use that album's list from the album map, and other cloud media use the full cloud
     * list. Both cloud cases pass CloudMaterialFragment's simple name as the source.
     */
    public void previewMediaItem(FetchDraftData.DraftData.MediaBean bean, long folderId) {
        if (bean.isNativePhoto()) {//本地媒资
            if (localMediaViewModel != null && localMediaViewModel.getLocalMediaFolderData() != null) {
                ArrayList<Folder> folders = localMediaViewModel.getLocalMediaFolderData().getValue();
                String folderName = localMediaViewModel.getCurPhotoFollder().getValue();
                if (!ListUtils.isEmpty(folders)) {
                    // An empty name or the default label that refreshFolderMedia sets is mapped to
                    // "图片和视频", the all-media folder that refreshFolderMedia puts first.
                    if (TextUtils.isEmpty(folderName) || folderName.equals(getResources().getString(
                            2131755776))) {
                        folderName = "图片和视频";
                    }

                    ArrayList<FetchDraftData.DraftData.MediaBean> mediaBeans = new ArrayList<>();
                    // Only the first folder with a matching name is used; with no match the list
                    // stays empty and no preview opens.
                    for (Folder f : folders) {
                        if (f.getName().equals(folderName)) {
                            mediaBeans.addAll(f.getMedias());
                            break;
                        }
                    }

                    if (!Util.isEmpty(mediaBeans) && mediaBeans.get(0) != null) {
                        FileUploadPreviewActivity.start(getActivity(), bean, mediaBeans, isVideoTemplate, fromPage);
                    }
                }
            }
        } else {//线上媒资
            if (folderId > 0) {//相册
                HashMap<Long, ArrayList<FetchDraftData.DraftData.MediaBean>> albumMap = localMediaViewModel.getAlbumMaterial().getValue();
                if (!ListUtils.isEmpty(albumMap)) {
                    ArrayList<FetchDraftData.DraftData.MediaBean> mediaBeans = albumMap.get(folderId);
                    if (!Util.isEmpty(mediaBeans)) {
                        FileUploadPreviewActivity.start(getActivity(), bean, mediaBeans, isVideoTemplate, CloudMaterialFragment.class.getSimpleName());
                    }
                }
            } else {
                ArrayList<FetchDraftData.DraftData.MediaBean> data = localMediaViewModel.getCloudMaterial().getValue();
                if (!ListUtils.isEmpty(data)) {
                    FileUploadPreviewActivity.start(getActivity(), bean, data, isVideoTemplate, CloudMaterialFragment.class.getSimpleName());
                }
            }
        }
    }

    /**
     * 完成按钮数量变化与状态变化
     */
    final void updateAddButton() {
        // For example, 3 selected items show "完成(3)"; the background choice depends only on
        // whether the count is above zero.
        int count = MaterialManager.getInstance().getSelectedList().size();
        btnAdd.setText(String.format("完成(%d)", count));
        btnAdd.setBackgroundResource(count <= 0 ? 2131232202 : 2131232451);
    }

    /**
     * 按草稿中已有的素材数量更新计数
     */
    private void updateDraftDuration(FetchDraftData.DraftData draftData) {
        // Lowers the shared counter by the number of media already in the draft, never going below
        // zero. For example, 100 with 3 drafted media gives 97, and 2 with 5 gives 0. A null
        // draft, an empty draft or the video-making flow leaves the counter unchanged.
        if (draftData != null) {
            if (VideoMakeUtil.isVideoMakePage(fromPage)) {
                return;
            }
            List<FetchDraftData.DraftData.MediaBean> list = draftData.getMedia();
            if (list != null && list.size() > 0) {
                int newValue = ProgressCounter.getCount() - list.size();
                if (newValue < 0) newValue = 0;
                ProgressCounter.setCount(newValue);
            }
        }
    }

    /**
     * The background step groups media by parent directory and sorts the groups by count. The
     * result step stores the groups, drops the popup so it is rebuilt with the new folders, and
     * sets the current folder name: the default label when none is set, otherwise the existing
     * name again.
     */
    private void refreshFolderMedia(final ArrayList<FetchDraftData.DraftData.MediaBean> mediaList) {
        try {
            LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {
                @Override public void onResult(Object data) {
                    ArrayList<Folder> list = (ArrayList<Folder>) data;
                    if (!ListUtils.isEmpty(list) && localMediaViewModel != null) {
                        localMediaViewModel.setLocalMediaFolderData(list);
                        if (folderPopup != null) {
                            folderPopup.dismiss();
                            arrowView.setRotation(0);
                            isFolderPopupShowing = false;
                            folderPopup = null;
                        }
                        if (TextUtils.isEmpty(localMediaViewModel.getCurPhotoFollder().getValue())) {
                            localMediaViewModel.setCurPhotoFollder(getResources().getString(2131755776));
                        } else {
                            localMediaViewModel.setCurPhotoFollder(localMediaViewModel.getCurPhotoFollder().getValue());
                        }
                    }
                }

                @Override public Object doInBackground() {
                    ArrayList<Folder> allImage = new ArrayList<>();
                    // The all-media folder holds every item, so its count always equals the list
                    // size.
                    Folder totalFolder = new Folder("图片和视频");
                    totalFolder.getMedias().addAll(mediaList);
                    totalFolder.setCount(mediaList.size());

                    for (int i = 0; i < mediaList.size(); i++) {
                        FetchDraftData.DraftData.MediaBean data = mediaList.get(i);
                        String folderName = data.getParentDir();
                        // A result of -1 means no folder with this name exists yet, so a new
                        // one-item folder is appended.
                        int index = DurationFormatter.indexOfFolder(allImage, folderName);
                        if (index != -1) {
                            Folder folder = allImage.get(index);
                            folder.getMedias().add(data);
                            folder.setCount(folder.getCount() + 1);
                        } else {
                            Folder newFolder = new Folder(folderName);
                            newFolder.getMedias().add(data);
                            newFolder.setCount(1);
                            allImage.add(newFolder);
                        }
                    }

                    // Sorts in descending order of count. For media in dirs a, a, b the result is
                    // [a(2), b(1)], and Collections.sort is stable, so equal counts keep their
                    // order of first appearance.
                    Collections.sort(allImage, (o1, o2) -> {
                        return o2.getCount() - o1.getCount();
                    });

                    // Inserted after sorting so the all-media folder is always first whatever its
                    // count; for the example above the result is [图片和视频(3), a(2), b(1)].
                    allImage.add(0, totalFolder);

                    return allImage;
                }
            });
        } catch (Exception e) {
            xLog.e("LocalMaterialFragment", "refreshFolderMedia error:" + e.toString());
        }
    }
}
