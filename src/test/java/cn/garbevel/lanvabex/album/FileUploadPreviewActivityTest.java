package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.Screens.open;
import static cn.garbevel.lanvabex.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.draft2.SelectedPhotoManager;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

/** Job 36: a local photo picked in the preview is uploaded in chunks and lands in my cloud photos. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadPreviewActivityTest {
    private AppServer server;
    private long mid;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    /** A phone photo as the media scanner reads it. */
    static FetchDraftData.DraftData.MediaBean localPhoto(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FetchDraftData.DraftData.MediaBean media = new FetchDraftData.DraftData.MediaBean();
        media.setUrl(file.getPath());
        media.setV_url(file.getPath());
        media.setId(7);
        media.setSize(file.length());
        media.setNativePhoto(true);
        media.setParentDir("DCIM");
        return media;
    }

    /** From the draft box's new-album button: tap the gallery's photo, pick it in the preview and add it; returns the picker. */
    static MaterialActivity pickAndAdd(File file) throws Exception {
        // The phone's gallery holds the one photo.
        localPhoto(file);
        MatrixCursor rows = new MatrixCursor(new String[]{"_data", "_display_name", "date_added", "date_modified",
                "media_type", "_size", "duration", "_id", "parent"});
        rows.addRow(new Object[]{file.getPath(), file.getName(), 10L, 10L, 1, file.length(), 0L, 7, 0});
        Screens.phoneMedia(p -> {
            rows.moveToPosition(-1);
            return rows;
        });
        ProductEntryActivity.launch(RuntimeEnvironment.getApplication(), true, new TransmitModel());
        ProductEntryActivity hub = Robolectric.buildActivity(ProductEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tap(hub.findViewById(R.id.iv_draft_produce));
        MaterialActivity picker = open(MaterialActivity.class, hub);
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // A tap on the photo (not its circle) opens the preview of its folder, the combined one.
        tap(Screens.row(grid, 0).findViewById(R.id.cl_container));
        FileUploadPreviewActivity preview = open(FileUploadPreviewActivity.class, picker);
        tap(preview.findViewById(R.id.cb_select));
        TestServer.await(() -> SelectedPhotoManager.getInstance().getSelectedMedia().size() == 1);
        tap(preview.findViewById(R.id.native_file_sumit_btn));
        tap(picker.findViewById(R.id.btn_add));
        return picker;
    }

    @Test
    public void thePickedPhotoIsUploadedToMyCloudPhotos() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.jpg");
        pickAndAdd(file);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The uploaded photo is one of this user's cloud photos, with the file's own bytes.
        TestServer.await(() -> TestServer.read(st -> st.photos.values().stream().anyMatch(p -> p.mid == mid && p.key != null
                && java.util.Arrays.equals(bytes, st.files.get(p.key)))));
    }
}
