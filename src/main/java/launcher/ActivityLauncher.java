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

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.FetchDraftListData;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.lanvabex.album.MyPhotosActivity;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.album.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.fragments.PublicAlbumFragment;
import cn.garbevel.lanvabex.album.music.MusicActivity;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Stands in for the app's missing screen launcher (its callers name it in four packages): opens the
 * creation screens, makes the pages that the main and profile screens hold, and keeps the drafts
 * list (through the draft store DataSourceChecker).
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
        MusicActivity.start(activity, requestCode, from);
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
}
