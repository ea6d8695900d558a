package cn.garbevel.lanvabex.album;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
import app.draft2.SelectedPhotoManager;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;
import cn.garbevel.lanvabex.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /**
     * The album picker as a user opens it: photos of the phone's gallery (written here under DCIM, newest first), the
     * main screen's Create button after a cold start, the draft box's new-album button; the grid lists the photos.
     */
    public static MaterialActivity picker(String... photos) throws Exception {
        MatrixCursor rows = new MatrixCursor(new String[]{"_data", "_display_name",
                "date_added", "date_modified", "media_type", "_size", "duration", "_id", "parent"});
        for (int i = 0; i < photos.length; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/" + photos[i]);
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200 - 40 * i));
            try (java.io.FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            rows.addRow(new Object[]{file.getPath(), file.getName(), 30L - i, 30L - i, 1, file.length(), 0L, 90 + i, 0});
        }
        phoneMedia(p -> {
            rows.moveToPosition(-1);
            return rows;
        });
        MainActivity main = coldStart();
        touch(main.findViewById(R.id.activity_home_create));
        ProductEntryActivity hub = open(ProductEntryActivity.class, main);
        settle();
        touch(hub.findViewById(R.id.iv_draft_produce));
        MaterialActivity picker = open(MaterialActivity.class, hub);
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == photos.length);
        settle();
        return picker;
    }

    /** A new album of the phone's photos: the picker's tiles picked in turn and the add button; returns the album editor. */
    public static ProductMainActivity newAlbum(String... photos) throws Exception {
        MaterialActivity picker = picker(photos);
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        for (int i = 0; i < photos.length; i++) {
            int n = i + 1;
            touch(grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.fl_number));
            TestServer.await(() -> SelectedPhotoManager.getInstance().getSelectedMedia().size() == n);
        }
        touch(picker.findViewById(R.id.btn_add));
        TestServer.await(() -> shadowOf(picker).peekNextStartedActivity() != null && ProductMainActivity.class.getName()
                .equals(shadowOf(picker).peekNextStartedActivity().getComponent().getClassName()));
        ProductMainActivity editor = open(ProductMainActivity.class, picker);
        settle();
        return editor;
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
