package cn.garbevel.lanvabex.album;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import org.robolectric.Robolectric;

/** The shared screen steps (cn.garbevel.lanvabex.Screens) and the draft set-up the album editing tests share. */
public final class Screens extends cn.garbevel.lanvabex.Screens {
    private Screens() {
    }

    /** Saves a new draft of these media and opens it, as the album page holds it; local ids come as the picker gives them (the draft database outlives a test). */
    public static FetchDraftData.DraftData openDraft(FetchDraftData.DraftData.MediaBean... media) {
        FetchDraftData.DraftData draft = DraftManager.createDraft();
        for (int i = 0; i < media.length; i++) {
            media[i].setLocal_id(cn.garbevel.common.utils.Util.generateMaterialId());
            media[i].setIndex(i);
        }
        draft.setMedia(new ArrayList<>(Arrays.asList(media)));
        offMain(() -> {
            DataSourceChecker.getDraftDao().saveDraft(draft);
            return null;
        });
        DraftDataLiveData.getInstance().setDraftDataValue(draft);
        shadowOf(Looper.getMainLooper()).idle();
        return draft;
    }

    /** The draft database refuses the main thread: runs the read or write on its own thread. */
    public static <T> T offMain(Callable<T> work) {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The draft's media as the draft database holds them. */
    public static java.util.List<FetchDraftData.DraftData.MediaBean> storedMedia(FetchDraftData.DraftData draft) {
        return offMain(() -> DataSourceChecker.getDraftDataDao().getMediasByDraftId(draft.getId()));
    }

    /** The album editor on the open draft, as the material picker opens it. */
    public static ProductMainActivity albumEditor() {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        ProductMainActivity.Starter.start(picker, null);
        ProductMainActivity album = open(ProductMainActivity.class, picker);
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    /** The material editor the album editor's thumbnail at index opens. */
    public static org.robolectric.android.controller.ActivityController<MaterialEditActivity> materialEditor(int index) {
        ProductMainActivity album = albumEditor();
        tap(row(album.findViewById(R.id.product_main_matter_recycleview), index).findViewById(R.id.cl_material_parent));
        return Robolectric.buildActivity(MaterialEditActivity.class, shadowOf(album).getNextStartedActivity()).setup();
    }

    /** Leaves no screen and no draft open for the tests that follow (closing an editor hands its draft back). */
    public static void closeDraft() {
        for (Activity left : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            try {
                if (!left.isDestroyed() && left instanceof androidx.fragment.app.FragmentActivity) {
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
                }
            } catch (IllegalStateException notCreated) {
                // a screen whose creation failed: the test has already failed
            }
        }
        DraftDataLiveData.getInstance().setDraftDataValue(null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
