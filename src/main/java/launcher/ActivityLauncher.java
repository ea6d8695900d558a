package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.album.api.FetchDraftListTask;
import app.draft.dao.DataSourceChecker;
import app.maindata.DraftListHandler;

import app.draft.LoginStatisticsUtil;
import app.abtest.CollectManager;
import app.draft2.AlbumReporter;
import app.draft2.DraftRepository;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.FetchDraftListData;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.lanvabex.album.MyPhotosActivity;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.album.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.fragments.PublicAlbumFragment;
import cn.garbevel.lanvabex.album.MusicActivity;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The app's screen launcher: opens the creation screens, makes the pages that the main and profile
 * screens hold, and keeps the drafts list (through the draft store DataSourceChecker).
 */
public final class ActivityLauncher {

    /** The render player of an album being made, shared by the subsection screens. */
    private static final String RENDER_PLAYER = "ProductSubsectionRenderPlayerFragemnt";

    /** The first tab while teen mode is on: a notice in place of the feed. */
    public static final class TeenFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView notice = new TextView(inflater.getContext());
            notice.setGravity(Gravity.CENTER);
            notice.setText("青少年模式已开启");
            return notice;
        }
    }

    public static Fragment createTeenFragment() {
        return new TeenFragment();
    }

    public static boolean isTeenFragment(Fragment fragment) {
        return fragment instanceof TeenFragment;
    }

    /** The page of the given kind; kind 0 is the teen-mode page. */
    public static Fragment getFragment(long kind) {
        return createTeenFragment();
    }

    /** "My works" page of the Me tab. */
    public static Fragment createMainFragment() {
        return new AlbumFragment();
    }

    /** Public albums of another user. */
    public static Fragment createProfileFragment(long mid) {
        PublicAlbumFragment fragment = new PublicAlbumFragment();
        Bundle args = new Bundle();
        args.putLong("midKey", mid);
        fragment.setArguments(args);
        return fragment;
    }

    /** The main screen's lifecycle: the render player is released when it ends. */
    public static void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                onReleasePlayer();
            }
        });
    }

    /** Reports the tap on the Create button from the given page. */
    public static void onCreateClick(String fromPage) {
        LoginStatisticsUtil.reportClick(fromPage, "albumMakeTab");
    }

    /** The main screen holds nothing for the launcher to restore when it comes back. */
    public static void onMainResumed() {
    }

    public static void onReleasePlayer() {
        VideoViewManager.instance().releaseByTag(RENDER_PLAYER);
    }

    public static void openProductSubsection(Activity activity, ProductSubsectionEntryArgBean bean) {
        ProductSubsectionRenderActivity.Launcher.start((FragmentActivity) activity, bean);
    }

    public static void openProductAlbum(Context context, ProductAlbumArgBean bean) {
        ProductMainActivity.Starter.INSTANCE.start(context, bean);
    }

    public static void startProductAlbum(Activity activity, ProductAlbumArgBean bean) {
        openProductAlbum(activity, bean);
    }

    public static void openMusic(Activity activity, int requestCode, String from) {
        activity.startActivityForResult(new Intent(activity, MusicActivity.class).putExtra("fromKey", from), requestCode);
    }

    /** Drafts kept on this device. */
    public static List<FetchDraftData.DraftData> getLocalDrafts() {
        return DataSourceChecker.getDraftDao() == null ? null : DataSourceChecker.getDraftDao().getAllDraftsFull();
    }

    /** Keeps a draft from the server on this device. */
    public static void saveDraft(FetchDraftData.DraftData draft) {
        DataSourceChecker.getInstance().saveDraft(draft);
    }

    /** Asks the server for the draft list and hands it to the handler (nothing on a failure). */
    public static void fetchDrafts(DraftListHandler handler) {
        new FetchDraftListTask(new NetCallback<FetchDraftListData>() {
            @Override
            public void onSuccess(FetchDraftListData data) {
                handler.handleDraftList(data);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                handler.handleDraftList(null);
            }
        }).runPost();
    }

    /** Tells the draft lists to reload. */
    public static void refreshDrafts() {
        LiveEventBus.get("REFRESH_DRAFT_LIST").post(Boolean.TRUE);
    }

    public static void openPhoto(Activity activity) {
        openPhotoAlbum(activity);
    }

    public static void openPhotoAlbum(Context context) {
        Intent intent = new Intent(context, MyPhotosActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The template of the album the user is about to make alike, kept until the next one. */
    private static long templateId;

    public static void recordTemplateId(long tplId) {
        templateId = tplId;
    }

    /** Opens the material picker on a published album's draft, to make one like it. */
    public static void startMakeAlike(Context context, PlayDetailBean.PlayerDetail detail, TransmitModel model) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("from", "draftHome");
        intent.putExtra("draft_entry_key", true);
        intent.putExtra("player_detail_key", detail);
        BaseActivity.putTransmitModel(intent, model);
        context.startActivity(intent);
    }

    public static void startCreate(Context context, PlayDetailBean.PlayerDetail detail, TransmitModel model) {
        startMakeAlike(context, detail, model);
    }

    /** The material picker for a topic: the new album or video is filed under the subject. */
    public static void openSubjectPage(Context context, String subjectId, String subjectName, String from) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        context.startActivity(intent);
    }

    public static void openFragmentActivity(Activity activity, String subjectId, String subjectName, String from) {
        Intent intent = new Intent(activity, MaterialActivity.class);
        intent.putExtra("index_key", -1);
        intent.putExtra("from", from);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        activity.startActivity(intent);
    }

    /** The material picker in its light-video mode. */
    public static void openLightVideo(Activity activity, TransmitModel model) {
        Intent intent = new Intent(activity, cn.garbevel.lanvabex.album.ui.activity.MaterialActivity.class);
        intent.putExtra("index_key", -1);
        intent.putExtra("from", "LightClipVideoFragment");
        BaseActivity.putTransmitModel(intent, model);
        activity.startActivity(intent);
    }

    /** The light-video tab of the create screen. */
    public static Fragment createLightVideoFragment(TransmitModel model) {
        return cn.garbevel.lanvabex.album.ui.fragments.LocalMaterialFragment.newInstance("LightClipVideoFragment", -1, "", "", null, true, model);
    }

    /** Reports that the light-video tab was shown, with the page the create screen came from. */
    public static void setFromPage(String fromPage) {
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", "lightVideo");
            map.put("from_page", fromPage);
            map.put("from_position", "albumMakeTab");
            CollectManager.trackEvent("show", map);
        } catch (Exception e) {
            xLog.e("ActivityLauncher", "setFromPage " + e);
        }
    }

    /** Reports a tab switch of the create screen; a null model drops the event. */
    public static void reportTab(TransmitModel model, String name) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", name);
            map.put("from_page", model.getFromPage());
            map.put("from_position", "albumMakeTab");
            if (!android.text.TextUtils.isEmpty(model.getUuid())) {
                map.put("draft_uuid", model.getUuid());
            }
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            xLog.e("ActivityLauncher", "reportTab " + e);
        }
    }

    /** After the guide's login: the user goes on to make an album (the given arguments, or a new one). */
    public static void startLogin(Context context, ProductAlbumArgBean bean) {
        openProductAlbum(context, bean);
    }

    /** The local draft of a published album, or null. */
    public static FetchDraftData.DraftData getLocalDraft(long albumId) {
        return DraftRepository.loadLocalDraft(albumId);
    }

    /** Makes the draft the one the album editor opens. */
    public static void prepareDraft(FetchDraftData.DraftData draft) {
        DraftDataLiveData.getInstance().setDraftDataValue(draft);
    }

    /** Empties the editor's draft before it opens on a copy handed over in its arguments. */
    public static void prepare() {
        DraftDataLiveData.getInstance().setDraftDataEmpty();
    }

    /** The server's draft of a published album, to edit it again. */
    public static void fetchDraft(long id, long albumId, RequestListener2 listener) {
        DraftRepository.fetchDraft(id, albumId, listener);
    }

    /** The editor opened on a published album: it no longer counts as being made. */
    public static void onEditAlbum(long albumId) {
        app.draft2.DraftDataManager.getInstance().cancelAlbumProduce(albumId);
    }

    /** One line about an album to the log and to the server's client log. */
    public static void log(String albumId, String level, String message) {
        xLog.e("MediaSize", message);
        AlbumReporter.report(albumId, level, message);
    }
}
