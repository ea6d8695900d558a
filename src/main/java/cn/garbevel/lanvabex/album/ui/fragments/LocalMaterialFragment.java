/*
 * Lets the user pick photos and videos for a draft or for video making. The screen is a tabbed
 * pager whose first tab can open a folder list popup. The current selection lives in the
 * SelectedPhotoManager singleton, which is cleared on entry, on destroy and on video-flow close.
 * The pick limit is the shared AppSettings max count, which is lowered for the media already in
 * the draft and restored on destroy. Once storage permission is granted, the presenter loads local
 * media into the ViewModel through uploadListener. The add or next button then either starts video
 * making or adds the selection to the draft through DraftDataManager.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import config.AppSettings;
import cn.garbevel.common.permission.PermissionUtils;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.album.adapter.MaterialPagerAdapter;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.Folder;
import template.TemplateDataManager;
import cn.garbevel.lanvabex.album.interfaces.MaterialClickListener;
import app.draft2.SelectedPhotoManager;
import app.draft2.DraftDataManager;
import cn.garbevel.lanvabex.album.presenter.FileUploadPresenter;
import cn.garbevel.lanvabex.album.FileUploadPreviewActivity;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import app.draft.DraftManager;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Registered under this ARouter path so the fragment can be looked up by path; the arguments it
 * reads are the ones newInstance writes.
 */
@Route(path = "/product/local_material_fragment")
public class LocalMaterialFragment extends BaseFragment2 implements MaterialClickListener {


    /**
     * Drives most branches: "draftHome" and "subjectPage" create a fresh draft and open the
     * product page after adding, and any value VideoRouter.isVideoFrom accepts switches to the
     * video flow.
     */
    public String fromPage;
    /**
     * Only used when fromPage is "draftHome" or "subjectPage", where it is copied into the
     * ProductAlbumArgBean.
     */
    private PlayDetailBean.PlayerDetail playerDetail;

    /**
     * Completion button for the draft flow; refreshAddButton shows the selection count on it, and
     * refreshVideoNext hides it in the video flow.
     */
    @BindView(R.id.btn_add)
    TextView btnAdd;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // adjustDraftCount lowers the shared AppSettings maximum for this screen, so it is put
        // back to 100 here; otherwise the lowered limit would carry over to the next picker.
        AppSettings.setMaxCount(100); //恢复最大可选择素材数量

        // Runs after the max count is restored, so that the singleton selection does not leak into
        // whatever screen opens the picker next.
        clearMaterials();
    }

    /**
     * Takes one of two paths. In the video flow with a transmitModel present, it tracks, checks
     * for a video already being made and hands the selection to VideoRouter. Otherwise it tracks
     * and adds the selection to the draft, then finishes the activity.
     */
    @OnClick
    public void addClick(){
        // Drops rapid repeat taps so the draft add or video start is not fired twice.
        if(ClickUtil.isFastDoubleClick()){
            return;
        }

        List<FetchDraftData.DraftData.MediaBean> selectData = SelectedPhotoManager.getInstance().getSelectedMedia();
        // With nothing selected the tap does nothing: no tracking and no navigation.
        if(selectData == null || selectData.size() == 0){
            return;
        }

        // In the video flow with a null transmitModel, control falls through to the draft-adding
        // path below.
        if(VideoRouter.isVideoFrom(fromPage)){
            if(transmitModel != null){
                String drafUuid;
                long videoDuration = 0;
                // Sums the clip durations, skipping null entries; they are later divided by 1000
                // for seconds. For example, 2500 and 4000 give 6500, reported as "6" because the
                // division truncates.
                for(int i = 0; i < selectData.size(); i++){
                    FetchDraftData.DraftData.MediaBean cur = selectData.get(i);
                    if(cur != null){
                        videoDuration += cur.getDu();
                    }
                }
                // A missing uuid gets a random one for this event only; it is not written back to
                // transmitModel.
                if(TextUtils.isEmpty(transmitModel.getUuid())){
                    drafUuid = UUID.randomUUID().toString();
                }else{
                    drafUuid = transmitModel.getUuid();
                }

                String clipsNum = String.valueOf(selectData.size());
                String clipsDuration = String.valueOf(videoDuration/1000);
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "chooseMaterialPage");
                    map.put("type", "button");
                    map.put("name", "next");
                    map.put("from_page", "albumMakeEntryPage");
                    map.put("from_position", "lightVideo");
                    map.put("draft_uuid", drafUuid);
                    map.put("clips_num", clipsNum);
                    map.put("clips_duration", clipsDuration);
                    CollectHelper.track("click", map, null);
                } catch (Exception e) {
                    xLog.e("AlbumStaticsUtil", "submitTitleEditClick" + e.getLocalizedMessage());
                }
                // The busy check comes after tracking, so a blocked tap is still recorded as a
                // "next" click.
                if(VideoRouter.isVideoMaking(fromPage)){
                    ToastUtil.show("当前有视频正在制作中，待制作完成后重试～");
                    return;
                }

                // The return keeps the video flow from also adding the selection to the draft.
                VideoRouter.startVideoMake(getActivity(), selectData, fromPage, index, subjectId, subjectName ,transmitModel);
                return;
            }
        }

        // Any exception while building or sending the event, including one from a null
        // transmitModel, is only logged, so the add still proceeds.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "chooseMaterialPage");
            map.put("type", "button");
            map.put("name", "addMaterial");
            map.put("from_page", transmitModel.getFromPage());
            map.put("from_position", transmitModel.getFromPosition());
            CollectHelper.track("click", map, null);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "materialAddClick" + e.getLocalizedMessage());
        }

        // index comes from the arguments and is -1 only when no arguments were set. AutoDispose
        // ties the subscription to this fragment's lifecycle, so the callback is not delivered
        // after the lifecycle ends.
        final DraftDataManager manager = DraftDataManager.getInstance();
        getContext();
        ((io.reactivex.Observable<Object>) manager.addMediaToDraft(selectData, index))
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
            .subscribe(success -> {
                //从草稿首页、专题页进来的，完成后进入作品页面
                if (!TextUtils.isEmpty(fromPage)) {
                    // Only these two entry points continue to the product page; every other caller
                    // just gets the activity finished.
                    if (fromPage.equals("draftHome") || fromPage.equals("subjectPage")) {
                        ProductAlbumArgBean bean = new ProductAlbumArgBean();
                        if (playerDetail != null) {
                            bean = new ProductAlbumArgBean();
                            bean.playerDetail = playerDetail;
                        }
                        bean.isJumpDraftEntry = draftEntry;
                        // Always marks the bean as creating a draft, matching the fresh draft
                        // initData creates for these two entry points.
                        bean.isCreateDraft = true;
                        if (fromPage.equals("subjectPage")) {
                            bean.subjectID = subjectId;
                            bean.subjectName = subjectName;
                            bean.ref = "subjectPage";
                        }

                        // This local model shadows the field and records this page as the origin
                        // for the product page.
                        TransmitModel transmitModel = BaseActivity.createTransmitModel();
                        transmitModel.setFromPage("chooseMaterialPage");
                        transmitModel.setFromPosition("addMaterial");
                        bean.mTransmitModel = transmitModel;
                        ProductMainActivity.Companion.start(getActivity(), bean);
                    }
                }
                // Every successful add finishes the host activity, whether or not the product page
                // was started.
                getActivity().finish();
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    Throwable throwable = (Throwable) o;
                    xLog.e("LocalMaterialFragment", "onCompleteClick error:" + throwable.toString());
                }
            });

    }

    /**
     * Stays -1 without arguments; with arguments but no "index_key", Bundle.getInt gives 0.
     */
    private int index = -1;
    private String subjectId;
    private String subjectName;

    @Override
    protected void initData() {
        if(getArguments() != null){
            // Keys here must match the ones newInstance writes.
            index = getArguments().getInt("index_key");
            fromPage = getArguments().getString("from");
            subjectId = getArguments().getString("subject_id");
            subjectName = getArguments().getString("subject_name");
            playerDetail = (PlayDetailBean.PlayerDetail) getArguments().getSerializable("player_detail_key");
            draftEntry = getArguments().getBoolean("draft_entry_key");
            transmitModel = (TransmitModel) getArguments().getSerializable("transmitmodel_key");
            // The selection lives in the SelectedPhotoManager singleton, so it is reset on entry to
            // drop picks left by an earlier screen.
            clearMaterials();
        }

        // These entry points start from a new draft and publish it to DraftDataLiveData. Other
        // callers reuse the draft already held there, which may be null; adjustDraftCount and
        // loadTemplateInfo both return early on null.
        if(!TextUtils.isEmpty(fromPage) && (fromPage.equals("draftHome") || fromPage.equals("subjectPage"))){
            FetchDraftData.DraftData dataBean = DraftManager.createDraft();
            adjustDraftCount(dataBean);
            DraftDataLiveData.getInstance().setDraftDataValue(dataBean);
            loadTemplateInfo(dataBean);
        }else{
            adjustDraftCount(DraftDataLiveData.getInstance().getValue());
            loadTemplateInfo(DraftDataLiveData.getInstance().getValue());
        }

        //初始化tabLayout和viewpager
        pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager(), fromPage);
        // setupWithViewPager builds the tabs from the pager adapter, so tab 0 exists before the
        // custom view is attached below.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Inflated without a parent; only the first tab gets this custom view with its title and
        // arrow.
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_cloud_photo_tab_layout, null, false);
        tabTitle = tabView.findViewById(R.id.tv_tab_title);
        arrowIcon = tabView.findViewById(R.id.iv_tab_icon);
        tabTitle.getPaint().setFakeBoldText(true);
        tabTitle.setTextColor(getResources().getColor(R.color.cloud_photo_tab_select_color));
        XTabLayout.Tab tabAt = tabLayout.getTabAt(0);
        if (tabAt != null) {
            tabAt.setCustomView(tabView);
        }

        // On the first tab, a tap toggles the folder popup and keeps popupShowing and the arrow
        // rotation (180 open, 0 closed) in step. On any other tab, the tap only returns to the
        // first tab.
        tabView.setOnClickListener(v -> {
            //如果当前是第一个界面则切换文件夹弹窗，否则切换到第一个界面
            if (tabLayout.getSelectedTabPosition() == 0) {
                if (popupShowing) {
                    arrowIcon.setRotation(0);
                    popupShowing = false;
                    folderPopup.dismiss();
                } else {
                    showFolderPopup();
                    arrowIcon.setRotation(180);
                    popupShowing = true;
                }
            } else { //如果不是第一个界面
                XTabLayout.Tab tab = tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
                viewPager.setCurrentItem(0);
            }

            // Tracked on every tap, whichever branch ran above.
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "chooseMaterialPage");
                map.put("type", "button");
                map.put("name", "mobilePhotoAlbum");
                map.put("from_page", transmitModel.getFromPage());
                map.put("from_position", transmitModel.getFromPosition());
                CollectHelper.track("click", map, null);
            } catch (Exception e) {
                xLog.e("AlbumStaticsUtil", "mobilePhotoAlbumClick" + e.getLocalizedMessage());
            }
            // The video flow logs an extra folder-change event with a draft uuid, drawn at random
            // when none is set.
            if(VideoRouter.isVideoFrom(fromPage)){
                if(transmitModel != null){
                    String drafUuid;

                    if(TextUtils.isEmpty(transmitModel.getUuid())){
                        drafUuid = UUID.randomUUID().toString();
                    }else{
                        drafUuid = transmitModel.getUuid();
                    }
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("page", "chooseMaterialPage");
                        map.put("type", "button");
                        map.put("name", "changFolder");
                        map.put("from_page", "albumMakeEntryPage");
                        map.put("from_position", "lightVideo");
                        map.put("draft_uuid", drafUuid);
                        CollectHelper.track("click", map, null);
                    } catch (Exception e) {
                        xLog.e("AlbumStaticsUtil", "submitTitleEditClick" + e.getLocalizedMessage());
                    }
                }
            }
        });

        // The listener is given this fragment itself.
        tabLayout.addOnTabSelectedListener(new MaterialTabSelectedListener(this));
        navigationBar.setLeftClickListener(this::onCloseClick);
        // Brings the buttons in line with the selection cleared above.
        refreshAddButton();
        refreshVideoNext();
    }

    /**
     * Empties the shared selection; called on entry, on destroy and on closing in the video flow.
     */
    public void clearMaterials(){
        SelectedPhotoManager.getInstance().clear();
    }

    /**
     * Sets videoTemplate from the draft's template asynchronously. Until the callback arrives, or
     * whenever it is skipped here, videoTemplate keeps its default of true. The flag is later
     * passed to toggleSelect and to the preview screen.
     */
    private void loadTemplateInfo(FetchDraftData.DraftData bean){
        if(VideoRouter.isVideoFrom(fromPage)){
            return;
        }

        if(bean == null || bean.getTpl() == null){
            return;
        }

        TemplateDataManager.fetchTemplate(bean.getTpl().getId(), tplInfo ->{
            if(tplInfo == null){
                return;
            }
            // A template counts as video only when getVideo() is exactly 1.
            videoTemplate = tplInfo.getVideo() == 1;
        });

    }

    //根据草稿中已有素材数量调整最大可选择素材数量
    private void adjustDraftCount(FetchDraftData.DraftData bean){
        // Subtracts the draft's existing media from the current shared max, clamped at zero. For
        // example, a max of 100 with 30 media gives 70, and 120 media gives 0. The video flow and
        // empty drafts leave the max untouched.
        if(bean != null){
            if(VideoRouter.isVideoFrom(fromPage)){
                return;
            }
            List<FetchDraftData.DraftData.MediaBean> media = bean.getMedia();
            if(media != null && media.size() > 0){
                int remain = AppSettings.getMaxCount() - media.size();
                AppSettings.setMaxCount(remain < 0 ? 0 : remain);
            }
        }
    }

    /**
     * Shared by the folder popup, the preview lookups and the media listener; it is scoped to this
     * fragment through ViewModelProviders.of(this).
     */
    LocalMediaViewModel viewModel;
    /**
     * Built lazily by showFolderPopup and set back to null by dropFolderPopup.
     */
    PopupWindow folderPopup;

    @Override
    protected void initViewModel(Bundle savedInstanceState) {
        // The presenter is a lifecycle observer of this fragment; loading only starts once
        // onResume has the storage permission.
        presenter = new FileUploadPresenter(uploadListener);
        getLifecycle().addObserver(presenter);
        viewModel = ViewModelProviders.of(this).get(LocalMediaViewModel.class);
        // The tab title follows the current folder name, which a folder pick in the popup sets.
        viewModel.getCurPhotoFollder().observe(this, folder -> tabTitle.setText(folder));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_material_layout;
    }

    @BindView(R.id.navigation_bar)
    NavigationBar navigationBar;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    /**
     * Not view-bound; it points into the custom tab view inflated in initData.
     */
    TextView tabTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MaterialPagerAdapter pagerAdapter;
    @BindView(R.id.rl_video_next)
    RelativeLayout rlVideoNext;
    @BindView(R.id.tv_video_next)
    TextView tvVideoNext;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_video_unselect)
    TextView tvVideoUnSelect;
    private ImageView arrowIcon;

    private FileUploadPresenter presenter;
    /**
     * Tracks whether the folder popup is open, so that a tab tap knows whether to dismiss or show
     * it.
     */
    boolean popupShowing = false;
    /**
     * Defaults to true until loadTemplateInfo learns otherwise.
     */
    private boolean videoTemplate = true;
    /**
     * Read from "draft_entry_key" and passed on as isJumpDraftEntry.
     */
    private boolean draftEntry = false; //草稿

    /**
     * Runs in two steps. First, the qetags of media already in the draft are added to the
     * selection manager off the main thread. Then the fetched media reach the ViewModel and the
     * folder refresh starts. An empty or null fetch result publishes nothing.
     */
    private FileUploadPresenter.MediaFetchListener uploadListener = new FileUploadPresenter.MediaFetchListener() {
        @Override
        public void onMediaFetched(ArrayList<FetchDraftData.DraftData.MediaBean> medias) {
            //本地素材加载完成后，处理草稿中的素材并刷新文件夹数据
            AsyncExecutor.execute(getLifecycle(), new BackgroundTask() {
                @Override
                public Object doInBackground() {
                    // Reads the draft at the time the task runs, so it uses the draft initData
                    // published.
                    FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
                    if(data != null && !CollectionUtils.isEmpty(data.getMedia())){
                        for(FetchDraftData.DraftData.MediaBean medium : data.getMedia()){
                            SelectedPhotoManager.getInstance().addTag(medium.getQetag());
                        }
                    }
                    return "success";
                }

                @Override
                public void onResult(Object object) {
                    String o = (String) object;
                    // The background result string is not used; the null check guards against a
                    // ViewModel that is not yet created.
                    if(!CollectionUtils.isEmpty(medias) && viewModel != null){
                        viewModel.setLocalMediaData(medias);
                        refreshFolderMedia(medias);
                    }

                }
            });
        }
    };

    /**
     * Folder grouping runs as a background task bound to this fragment's lifecycle; a failure to
     * schedule it is logged and not rethrown.
     */
    private void refreshFolderMedia(final ArrayList<FetchDraftData.DraftData.MediaBean> updateData) {
        try {
            AsyncExecutor.execute(getLifecycle(), new FolderMediaRefreshTask(this, updateData));
        }catch (Exception e){
            xLog.e("LocalMaterialFragment", "refreshFolderMedia error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Drops the popup after a folder refresh, so the next show rebuilds it with the new folders.
     */
    final void dropFolderPopup() {
        // Does nothing when the popup was never built.
        if (folderPopup != null) {
            folderPopup.dismiss();
            arrowIcon.setRotation(0);
            popupShowing = false;
            folderPopup = null;
        }
    }

    private void showFolderPopup(){

        // The popup is built on first open and reused until a folder refresh drops it. Its
        // adapter is given the folder data as it stands at that moment.
        if(folderPopup == null){
            View content = getLayoutInflater().inflate(R.layout.fragment_photos_window_layout, null, false);
            RecyclerView foldeRecycleView = content.findViewById(R.id.folde_recycle_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            foldeRecycleView.setLayoutManager(layoutManager);
            // The adapter gets the ViewModel's folder list as it stands when the popup is first
            // built.
            FolderMaterialAdapter folderMaterialAdapter = new FolderMaterialAdapter(getActivity(), viewModel.getLocalMediaFolderData().getValue(), false);
            // Picking a folder updates the ViewModel's current folder, which retitles the tab
            // through the observer in initViewModel, and closes the popup.
            folderMaterialAdapter.setListener(folder -> {
                viewModel.setCurPhotoFollder(folder.getName());
                folderPopup.dismiss();
                arrowIcon.setRotation(0);
                popupShowing = false;
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "chooseMaterialPage");
                    map.put("type", "button");
                    map.put("name", "mobilePhotoAlbumDropDownList");
                    map.put("from_page", transmitModel.getFromPage());
                    map.put("from_position", transmitModel.getFromPosition());
                    CollectHelper.track("click", map, null);
                } catch (Exception e) {
                    xLog.e("AlbumStaticsUtil", "mobilePhotoAlbumDropDownListClick" + e.getLocalizedMessage());
                }
            });
            foldeRecycleView.setAdapter(folderMaterialAdapter);
            // Spans the full width and only as tall as its list.
            folderPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Touches outside do not close it, so it closes only through a tab tap, a folder pick
            // or a refresh.
            folderPopup.setOutsideTouchable(false);
        }

        // Anchored directly under the navigation bar with no offset.
        folderPopup.showAsDropDown(navigationBar, 0, 0);
    }

    /**
     * Packs every argument under the keys initData reads; transmitModel and playerDetail travel as
     * Serializable.
     */
    public static LocalMaterialFragment newInstance(String fromPage, int index, String subjectId, String subjectName, PlayDetailBean.PlayerDetail playerDetail, boolean draftEntrance, TransmitModel model){
        LocalMaterialFragment fragment = new LocalMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", fromPage);
        bundle.putString("subject_id", subjectId);
        bundle.putString("subject_name", subjectName);
        bundle.putInt("index_key", index);
        bundle.putSerializable("player_detail_key", playerDetail);
        bundle.putBoolean("draft_entry_key", draftEntrance);
        bundle.putSerializable("transmitmodel_key", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(Object item, int adapterPosition, final ResultConsumer holder) {
        FetchDraftData.DraftData.MediaBean selectData = (FetchDraftData.DraftData.MediaBean) item;
        // Toggling is delegated to the selection manager with the current videoTemplate flag; the
        // callback gets this fragment and the item's holder.
        SelectedPhotoManager.getInstance().toggleSelect(getContext(), getLifecycle(), selectData, videoTemplate, new MediaSelectCallback(this, holder));
    }

    /**
     * Picks the list shown next to the tapped item. Local items use their current folder, cloud
     * items with a positive folderId use that album's list, and other cloud items use the whole
     * cloud library. In the video flow a preview event is tracked first.
     */
    @Override
    public void onPreviewClick(Object item, long folderId) {
        FetchDraftData.DraftData.MediaBean selectData = (FetchDraftData.DraftData.MediaBean) item;
        if(VideoRouter.isVideoFrom(fromPage)){
            if(transmitModel != null){
                String drafUuid;
                if(TextUtils.isEmpty(transmitModel.getUuid())){
                    drafUuid = UUID.randomUUID().toString();
                }else{
                    drafUuid = transmitModel.getUuid();
                }
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "chooseMaterialPage");
                    map.put("type", "button");
                    map.put("name", "previewMaterial");
                    map.put("from_page", "albumMakeEntryPage");
                    map.put("from_position", "lightVideo");
                    map.put("draft_uuid", drafUuid);
                    CollectHelper.track("click", map, null);
                } catch (Exception e) {
                    xLog.e("AlbumStaticsUtil", "submitTitleEditClick" + e.getLocalizedMessage());
                }
            }
        }

        // Local items preview within the folder currently shown on the first tab.
        if(selectData.isNativePhoto()){
            /**
             * 传所属文件夹的相互关联的图片/视频列表
             */
            if(viewModel != null && viewModel.getLocalMediaFolderData() != null){
                ArrayList<Folder> folders = (ArrayList<Folder>) viewModel.getLocalMediaFolderData().getValue();
                String curFolderName = (String) viewModel.getCurPhotoFollder().getValue();
                if(CollectionUtils.isEmpty(folders)){
                    return;
                }

                // An empty name or either "all" label maps to the literal folder name used for the
                // combined list.
                if(TextUtils.isEmpty(curFolderName) || curFolderName.equals(getResources().getString(R.string.photo_album)) || curFolderName.equals(getResources().getString(R.string.video_all))){
                    curFolderName = "图片和视频";
                }

                ArrayList<FetchDraftData.DraftData.MediaBean> medias = new ArrayList<>();
                // Takes the first folder whose name matches; with no match, medias stays empty and
                // no preview starts.
                for(Folder folder : folders){
                    if(folder.getName().equals(curFolderName)){
                        medias.addAll(folder.getMedias());
                        break;
                    }
                }

                // The preview only starts when the list is non-empty and its first entry is not
                // null.
                if(!Util.isEmpty(medias) && medias.get(0) != null){
                    FileUploadPreviewActivity.start(getActivity(), selectData, medias, videoTemplate, fromPage);
                }
            }
        }else{
            if(folderId > 0){//说明是从云相册中传来的
                // The album map is keyed by folder id; a missing id yields null, which
                // Util.isEmpty is relied on to reject.
                HashMap<Long, ArrayList<FetchDraftData.DraftData.MediaBean>> dataMap = (HashMap<Long, ArrayList<FetchDraftData.DraftData.MediaBean>>) viewModel.getAlbumMaterial().getValue();
                if(CollectionUtils.isEmpty(dataMap)){
                    return;
                }
                ArrayList<FetchDraftData.DraftData.MediaBean> medias = dataMap.get(folderId);
                if(!Util.isEmpty(medias)){
                    // Cloud previews pass CloudMaterialFragment's simple name as the source
                    // instead of fromPage.
                    FileUploadPreviewActivity.start(getActivity(), selectData, medias, videoTemplate, CloudMaterialFragment.class.getSimpleName());
                }
            }else{
                //否则直接传所有的云相册素材库
                ArrayList<FetchDraftData.DraftData.MediaBean> medias = (ArrayList<FetchDraftData.DraftData.MediaBean>) viewModel.getCloudMaterial().getValue();
                if(!CollectionUtils.isEmpty(medias)){
                    FileUploadPreviewActivity.start(getActivity(), selectData, medias, videoTemplate, CloudMaterialFragment.class.getSimpleName());
                }
            }
        }

    }

    /**
     * Refreshes both buttons from the singleton selection each time the screen resumes, then
     * re-requests storage permission.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshVideoNext();
        refreshAddButton();

        // When permission is denied nothing is loaded. When granted, the video flow observes
        // videos only, and every other flow observes uploads.
        PermissionUtils.PermissionCallback permissionCallback = granted -> {
            if (granted) {
                if (presenter != null) {
                    if (VideoRouter.isVideoFrom(fromPage)) {
                        presenter.observeVideos(getLifecycle());
                    } else {
                        presenter.observeUploads(getLifecycle());
                    }
                }
            }
        };
        // Runs on every resume, so a permission granted later starts loading on the next resume.
        PermissionUtils.request(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCallback);
    }

    /**
     * Shows the count in the label, for example "完成(3)". The grey background marks an empty
     * selection, which addClick ignores.
     */
    void refreshAddButton() {
        List<FetchDraftData.DraftData.MediaBean> data = SelectedPhotoManager.getInstance().getSelectedMedia();
        int amount = data.size();
        btnAdd.setText(String.format("完成(%d)", amount));
        btnAdd.setBackgroundResource(amount <= 0 ? R.drawable.shape_xng_grey_button : R.drawable.xng_button_selector);
    }

    /**
     * The video flow shows the next bar in place of the add button; every other flow shows the add
     * button and stops here.
     */
    void refreshVideoNext() {
        if (VideoRouter.isVideoFrom(fromPage)) {
            rlVideoNext.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
        }else{
            rlVideoNext.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            return;
        }

        List<FetchDraftData.DraftData.MediaBean> data = SelectedPhotoManager.getInstance().getSelectedMedia();
        // With nothing selected, the bar shows the unselected hint and a plain label with no count
        // or time.
        if(data == null || data.size() == 0){
            tvVideoUnSelect.setVisibility(View.VISIBLE);
            tvVideoTime.setVisibility(View.GONE);
            tvVideoNext.setText("下一步");
            tvVideoNext.setBackgroundResource(R.drawable.shape_video_next_unselect);
            return;
        }



        tvVideoUnSelect.setVisibility(View.GONE);
        tvVideoTime.setVisibility(View.VISIBLE);
        tvVideoNext.setText("下一步(" + data.size() + ")");
        tvVideoNext.setBackgroundResource(R.drawable.shape_video_next_select);

        // Same millisecond sum as addClick, skipping null entries.
        long videoDuration = 0;
        for(int i = 0; i < data.size(); i++){
            FetchDraftData.DraftData.MediaBean cur = data.get(i);
            if(cur != null){
                videoDuration += cur.getDu();
            }
        }

        String timeStr = DataUtils.formatHM(videoDuration);
        tvVideoTime.setText(timeStr);

        // At 1800 seconds or more the total turns red. For example, three clips of 600000 ms give
        // 1800000 ms, which is 1800 s, so the text is red; 1799 s keeps the normal colour.
        int minusTime = (int) (videoDuration/1000);
        if(minusTime >= 1800){
            tvVideoTime.setTextColor(Color.parseColor("#FF0000"));
        }else{
            tvVideoTime.setTextColor(Color.parseColor("#4D5566"));
        }
    }

    /**
     * Guards against double taps, tracks the close, clears the selection in the video flow only,
     * then finishes the host activity.
     */
    public void onCloseClick(View view) {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "chooseMaterialPage");
            map.put("type", "button");
            map.put("name", "closePage");
            map.put("from_page", transmitModel.getFromPage());
            map.put("from_position", transmitModel.getFromPosition());
            CollectHelper.track("click", map, null);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "closeMaterialPage" + e.getLocalizedMessage());
        }
        if(VideoRouter.isVideoFrom(fromPage)){
            clearMaterials();
        }
        getActivity().finish();
    }

    /**
     * Read from "transmitmodel_key" and null when it was not passed; the video branches check for
     * null, while the tracking blocks rely on their catch.
     */
    TransmitModel transmitModel;
}
