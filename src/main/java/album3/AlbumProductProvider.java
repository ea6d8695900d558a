/*
 * Gives callers of the ProductProvide interface access to the album module's screens, fragments,
 * drafts and analytics. Fragment factories fill argument bundles, and launchers build intents with
 * string extras. Draft calls pass through to DataSourceChecker's DAO, DraftDataManager,
 * DraftRepository or the DraftDataLiveData singleton. Upload state lives in the MMKV keys
 * "albumSize", "albumId" and "albumSeg". resumeAlbumUpload reads them to restart production and
 * schedule FloatWindowPoster, and hideUploadProgress reads "albumSize" to decide whether the
 * progress dialog may close. The class holds no fields.
 */
package album3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.arouter.product.ProductProvide;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.lanvabex.album.MusicActivity;
import cn.garbevel.lanvabex.album.MyPhotosActivity;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.album.ProductSubsectionRenderActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.fragments.AlbumFragment;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.PublicAlbumFragment;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.abtest.CollectManager;
import app.draft2.AlbumReporter;
import app.draft2.DraftDataManager;
import app.draft2.DraftRepository;
import app.draft.dao.DataSourceChecker;
import app.draft.dao.DraftDataDao;
import app.floating.ProgressDialogManager;
import app.maindata.DraftListHandler;
import app.rx2.RequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ARouter registers this class under "/product/common", and callers that look up that path receive
 * it typed as ProductProvide.
 */
@Route(path = "/product/common")
public final class AlbumProductProvider implements ProductProvide {

    /**
     * Left empty, like release and preload: with no fields there is nothing to set up or tear
     * down, since every method reaches its collaborators through singletons or static calls.
     */
    @Override
    public void init(final Context context) {
    }

    @Override
    public LocalMaterialFragment createLocalMaterialFragment(final TransmitModel transmitModel) {
        // Passes the same "LightClipVideoFragment" source tag that openLightClipMaterial puts in
        // its intent's "from" extra.
        return LocalMaterialFragment.newInstance("LightClipVideoFragment", -1, "", "", null, true, transmitModel);
    }

    @Override
    public PublicAlbumFragment createOfficialAlbumFragment() {
        PublicAlbumFragment publicAlbumFragment = new PublicAlbumFragment();
        Bundle b = new Bundle();
        // Differs from createPublicAlbumFragment only by this fixed id under "midKey" and the
        // title flag set on the next line.
        b.putLong("midKey", 1092678674);
        b.putBoolean("key_is_show_title", true);
        publicAlbumFragment.setArguments(b);
        return publicAlbumFragment;
    }

    @Override
    public List<FetchDraftData.DraftData> getAllDrafts() {
        // Returns null, not an empty list, when DataSourceChecker offers no DAO, so callers must
        // null-check before iterating.
        DraftDataDao alll = DataSourceChecker.getDao();
        if (alll != null) {
            return alll.getAllDrafts();
        }
        return null;
    }

    @Override
    public FetchDraftData.DraftData getDraft(long id) {
        if (DataSourceChecker.getDao() != null) {
            return DataSourceChecker.getDao().getDraft(id);
        }
        return null;
    }

    @Override
    public void clearListener() {
        // Passing null detaches whatever listener the shared DraftDataManager currently holds.
        DraftDataManager.getInstance().setListener(null);
    }


    @Override
    public void reportAlbum(String s, String s2, String s3) {
        AlbumReporter.report(s,s2,s3);
    }

    @Override
    public void requestDrafts(final DraftListHandler draftListHandler) {
        DraftDataManager.getInstance().getClass();
        DraftDataManager.runDraftRequest(draftListHandler);
    }

    @Override
    public void saveDraft(final FetchDraftData.DraftData draftData) {
        DraftRepository.saveDraft(draftData);
    }

    @Override
    public void fetchDraftList(long j, long j2, RequestListener2<FetchDraftData> requestListener2) {
        DraftRepository.fetchDraftList(j,j2,requestListener2);
    }

    @Override
    public void release() {
    }

    @Override
    public void hideUploadProgress() {
        // Dismisses the dialog only when the stored "albumSize" is zero or below, the case in
        // which resumeAlbumUpload does not resume; a stored 2 leaves the dialog up.
        if (MmkvUtils.decodeInt("albumSize") <= 0) {
            ProgressDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public void clearDraftData() {
        // This method and setDraftData both write the shared DraftDataLiveData singleton, so
        // whichever runs last decides what its observers see.
        DraftDataLiveData.getInstance().setDraftDataEmpty();
    }

    @Override
    public void setDraftData(FetchDraftData.DraftData draftData) {
        DraftDataLiveData.getInstance().setDraftDataValue(draftData);
    }

    @Override
    public void updateAlbum(long j) {
        DraftDataManager.getInstance().updateAlbum(j);
    }

    @Override
    public void preload() {
    }

    @Override
    public boolean isPublicAlbumFragment(final Fragment fragment) {
        // Returns false for null and for every other fragment type; subclasses of
        // PublicAlbumFragment count as public.
        return fragment != null && (fragment instanceof PublicAlbumFragment);
    }

    @Override
    public PublicAlbumFragment createPublicAlbumFragment(long mid) {
        // With mid 0 no bundle is attached, so the fragment's getArguments() is null rather than
        // lacking "midKey". Any other id, e.g. 42, goes under "midKey" without the title flag that
        // createOfficialAlbumFragment sets.
        if (mid == 0) {
            return new PublicAlbumFragment();
        } else {
            PublicAlbumFragment publicAlbumFragment = new PublicAlbumFragment();
            Bundle b = new Bundle();
            b.putLong("midKey", mid);
            publicAlbumFragment.setArguments(b);
            return publicAlbumFragment;
        }
    }

    @Override
    public AlbumFragment createAlbumFragment() {
        return new AlbumFragment();
    }

    @Override
    public void openMusicSelect(Activity activity) {
        Intent intent = new Intent(activity, MusicActivity.class);
        intent.putExtra("fromKey", "me");
        // The calling activity's onActivityResult receives request code 1 when MusicActivity
        // returns.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void openDraftMaterial(Context context, PlayDetailBean.PlayerDetail playerDetail, TransmitModel transmitModel) {
        Intent intent = new Intent(context, MaterialActivity.class);
        // All three MaterialActivity launchers set "from": "draftHome" here, the caller's
        // followReason in openSubjectMaterial, and "LightClipVideoFragment" in
        // openLightClipMaterial.
        intent.putExtra("from", "draftHome");
        intent.putExtra("draft_entry_key", true);
        intent.putExtra("player_detail_key", playerDetail);
        BaseActivity.putTransmitModel(intent, transmitModel);
        context.startActivity(intent);
    }

    @Override
    public void reportMakeAlbumClick(String page) {
        // Any tracking error is caught and logged under "AlbumStaticsUtil", so it never reaches
        // the caller; the other two report methods follow the same pattern.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page);
            map.put("type", "button");
            map.put("name", "albumMakeTab");
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("makeAlbumClick"), "AlbumStaticsUtil");
        }
    }

    @Override
    public void reportDraftEntryClick(TransmitModel transmitModel, String name) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", name);
            // A null transmitModel throws here, and the catch turns it into a log entry with no
            // event sent.
            map.put("from_page", transmitModel.getFromPage());
            map.put("from_position", "albumMakeTab");
            String uuid = transmitModel.getUuid();
            // An empty or null uuid leaves "draft_uuid" out of the event instead of sending an
            // empty value.
            if (!TextUtils.isEmpty(uuid)) {
                map.put("draft_uuid", uuid);
            }
            CollectManager.trackEvent("click", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("draftEntryHaveDraftTabSwitch"), "AlbumStaticsUtil");
        }
    }

    @Override
    public void reportLightVideoShow(String page) {
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "albumMakeEntryPage");
            map.put("type", "button");
            map.put("name", "lightVideo");
            map.put("from_page", page);
            map.put("from_position", "albumMakeTab");
            // Sent as a "show" event rather than "click", with from_page taken directly from the
            // argument.
            CollectManager.trackEvent("show", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("interceptMaterial"), "AlbumStaticsUtil");
        }
    }

    @Override
    public void openSubjectMaterial(final Context context, final String subjectId, final String subjectName, final String followReason) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("from", followReason);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        context.startActivity(intent);
    }

    @Override
    public void openLightClipMaterial(final Activity activity, final TransmitModel transmitModel) {
        Intent intent = new Intent(activity, MaterialActivity.class);
        intent.putExtra("index_key", -1);
        intent.putExtra("from", "LightClipVideoFragment");
        BaseActivity.putTransmitModel(intent, transmitModel);
        activity.startActivity(intent);
        // Called right after startActivity so the new screen enters with in_bottom while the
        // current one uses activity_stay.
        activity.overridePendingTransition(R.anim.in_bottom, R.anim.activity_stay);
    }

    @Override
    public void openMyPhotos(final Context context) {
        final Intent intent2 = new Intent(context, MyPhotosActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity Context
        // such as an Application.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }

    @Override
    public void startSubsectionRender(MainActivity mainActivity, ProductSubsectionEntryArgBean bean) {
        ProductSubsectionRenderActivity.Launcher.start(mainActivity, bean);
    }

    @Override
    public void startProductMain(Context context, ProductAlbumArgBean bean) {
        ProductMainActivity.Starter.start(context, bean);
    }

    @Override
    public void resumeAlbumUpload(Lifecycle lifecycle) {
        // A positive "albumSize", e.g. 3, schedules FloatWindowPoster one second later on the
        // given Lifecycle and restarts production with the stored "albumId" and "albumSeg"; zero
        // or below does nothing.
        final int albumSize = MmkvUtils.decodeInt("albumSize");
        if (albumSize > 0) {
            RequestHelper.subscribeDelayedWithLifecycle(lifecycle, new FloatWindowPoster(), 1L, TimeUnit.SECONDS);
            DraftDataManager.getInstance().startAlbumProduce(MmkvUtils.decodeLong("albumId"), MmkvUtils.decodeBoolean("albumSeg"));
        }
    }

}
