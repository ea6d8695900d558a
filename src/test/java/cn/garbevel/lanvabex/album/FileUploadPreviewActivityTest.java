package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.draft2.SelectedPhotoManager;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;

/** A local photo picked in the preview is uploaded in chunks and lands in my cloud photos. */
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

    /** From the Create button's new album: tap the gallery's photo, pick it in the preview and add it; returns the picker. */
    static MaterialActivity pickAndAdd(String photo) throws Exception {
        MaterialActivity picker = Screens.picker(photo);
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        // A tap on the photo (not its circle) opens the preview of its folder, the combined one.
        Screens.touch(Screens.row(grid, 0).findViewById(R.id.cl_container));
        FileUploadPreviewActivity preview = open(FileUploadPreviewActivity.class, picker);
        // The photo shows large, across the screen's width.
        ImageView big = preview.findViewById(R.id.native_item_iv);
        TestServer.await(() -> big.getDrawable() != null);
        Screens.settle();
        RectF drawn = new RectF(big.getDrawable().getBounds());
        big.getImageMatrix().mapRect(drawn);
        assertTrue("photo drawn at " + drawn, big.isShown() && drawn.width() >= 700 && drawn.height() >= 500);
        Screens.shot(preview, "FileUploadPreviewActivity");
        Screens.touch(preview.findViewById(R.id.cb_select));
        TestServer.await(() -> SelectedPhotoManager.getInstance().getSelectedMedia().size() == 1);
        Screens.touch(preview.findViewById(R.id.native_file_sumit_btn));
        Screens.touch(picker.findViewById(R.id.btn_add));
        return picker;
    }

    @Test
    public void thePickedPhotoIsUploadedToMyCloudPhotos() throws Exception {
        pickAndAdd("beach.jpg");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/beach.jpg");
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The uploaded photo is one of this user's cloud photos, with the file's own bytes.
        TestServer.await(() -> TestServer.read(st -> st.photos.values().stream().anyMatch(p -> p.mid == mid && p.key != null
                && java.util.Arrays.equals(bytes, st.files.get(p.key)))));
    }

    @Test
    public void afterATurnOfThePhoneThePreviewStillShowsThePhotos() throws Exception {
        MaterialActivity picker = Screens.picker("left.jpg", "right.jpg");
        Screens.touch(Screens.row(picker.findViewById(R.id.rv_recycleview), 0).findViewById(R.id.cl_container));
        ActivityController<FileUploadPreviewActivity> preview = Robolectric.buildActivity(FileUploadPreviewActivity.class, Screens.next(picker)).setup();
        // The phone is turned, which makes the preview anew.
        preview.recreate();
        Screens.settle();
        ViewPager pager = preview.get().findViewById(R.id.native_preview_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) preview.get().findViewById(R.id.rv_recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void aPreviewOpenedWhileTheLastOneClosesShowsItsPhotos() throws Exception {
        MaterialActivity picker = Screens.picker("left.jpg", "right.jpg");
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        Screens.touch(Screens.row(grid, 0).findViewById(R.id.cl_container));
        ActivityController<FileUploadPreviewActivity> first = Robolectric.buildActivity(FileUploadPreviewActivity.class, Screens.next(picker)).setup();
        Screens.touch(first.get().findViewById(R.id.navigation_bar_back));
        // The other photo is tapped before the closed preview is destroyed.
        Screens.touch(Screens.row(grid, 1).findViewById(R.id.cl_container));
        first.pause().stop().destroy();
        FileUploadPreviewActivity second = open(FileUploadPreviewActivity.class, picker);
        Screens.settle();
        assertEquals(2, ((ViewPager) second.findViewById(R.id.native_preview_viewpager)).getAdapter().getCount());
    }
}
