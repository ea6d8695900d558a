package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.draft2.SelectedMediaList;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** My cloud photos are listed, and a photo picked in select mode goes to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosActivityTest {
    private AppServer server;
    private long mid;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    /** A photo of the user's in the cloud (a picture the server makes). */
    private Store.Photo newPhoto() {
        Store.Photo photo = new Store.Photo();
        photo.id = server.store().id();
        photo.qid = server.store().id();
        photo.mid = mid;
        photo.qetag = "q" + photo.id;
        photo.key = "gen/photo" + photo.id + ".png";
        photo.upt = server.store().now();
        TestServer.read(st -> st.photos.put(photo.id, photo));
        return photo;
    }

    /** The page's grid of all photos, loaded. */
    private static RecyclerView allPhotos(MyPhotosActivity photos) throws Exception {
        // The page opens by album when the user last switched it there; the switch turns it to
        // all photos.
        if (((Switch) photos.findViewById(R.id.s_switch)).isChecked()) {
            tap(photos.findViewById(R.id.s_switch));
        }
        // The refresh layout starts its first load after a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = photos.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.garbevel.lanvabex.album.fragments.MaterialFragment).findFirst().get()
                .getView().findViewById(R.id.recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        return grid;
    }

    /** The grid's row of the photo. */
    private static View rowOf(RecyclerView grid, Store.Photo photo) {
        List<?> rows = ((MultiTypeAdapter) grid.getAdapter()).getItems();
        int row = 0;
        while (!(rows.get(row) instanceof FetchDraftData.DraftData.MediaBean)
                || ((FetchDraftData.DraftData.MediaBean) rows.get(row)).getId() != photo.id) {
            row++;
        }
        return grid.getLayoutManager().findViewByPosition(row);
    }

    @Test
    public void aSelectedPhotoIsDeleted() throws Exception {
        Store.Photo photo = newPhoto();
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        RecyclerView grid = allPhotos(photos);
        // The page's title bar comes first; its help item is the one MyPhotosActivity gives the select-mode switch,
        // which shows the bottom bar's 下载 and 移除 (hidden before).
        Screens.assertOnTop(photos.findViewById(R.id.navigationBar));
        assertFalse(Screens.shows(photos.getWindow().getDecorView(), "移除"));
        Screens.assertTouchable(photos.findViewById(R.id.nav_bar_right_help_tv));
        tap(photos.findViewById(R.id.nav_bar_right_help_tv));
        assertTrue(photos.findViewById(R.id.cl_bottom_control).isShown());
        // The screen's own list shows the photo under its date, with the page's title.
        View shown = rowOf(grid, photo);
        assertTrue(shown != null && shown.isShown() && shown.getHeight() > 0);
        assertTrue(Screens.find(photos.findViewById(R.id.navigationBar), "我的照片").getWidth() > 0);
        Screens.shot(photos, "MyPhotosActivity");
        tap(shown.findViewById(R.id.rl_parentView));
        assertEquals(1, SelectedMediaList.getInstance().getSelectedList().size());
        Screens.assertTouchable(photos.findViewById(R.id.tv_photo_remove));
        tap(photos.findViewById(R.id.tv_photo_remove));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tap(Screens.dialogButton("确定"));
        TestServer.await(() -> TestServer.read(st -> photo.deleted));
    }

    @Test
    public void aVideoTheServerNoLongerHoldsIsNotSaidToBeSaved() throws Exception {
        // A video of the user's in the cloud whose file the server no longer holds: its address answers 404.
        Store.Photo video = newPhoto();
        try {
            TestServer.read(st -> {
                video.ty = 6;
                video.du = 5;
                video.key = "gen/video" + video.id + ".mp4";
                return null;
            });
            MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
            RecyclerView grid = allPhotos(photos);
            tap(photos.findViewById(R.id.nav_bar_right_help_tv));
            tap(rowOf(grid, video).findViewById(R.id.rl_parentView));
            assertEquals(1, SelectedMediaList.getInstance().getSelectedList().size());
            // 下载 tells the user the video was not saved, and puts no file in the pictures folder.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), video.qetag + ".mp4");
            tap(photos.findViewById(R.id.tv_photo_down));
            TestServer.await(() -> ShadowToast.getLatestToast() != null
                    && ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_notice) != null);
            TextView notice = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_notice);
            assertEquals("保存失败，请稍后再试", notice.getText().toString());
            assertFalse(saved.exists());
        } finally {
            TestServer.read(st -> st.photos.remove(video.id));
        }
    }

    @Test
    public void theSwitchedModeIsKeptOnReopening() throws Exception {
        org.robolectric.android.controller.ActivityController<MyPhotosActivity> first = Robolectric.buildActivity(MyPhotosActivity.class).setup();
        boolean album = !((Switch) first.get().findViewById(R.id.s_switch)).isChecked();
        tap(first.get().findViewById(R.id.s_switch));
        first.pause().stop().destroy();
        // Opened again, the page is in the mode the user switched to, with that mode's list shown.
        MyPhotosActivity again = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        Screens.idle();
        assertEquals(album, ((Switch) again.findViewById(R.id.s_switch)).isChecked());
        Class<? extends androidx.fragment.app.Fragment> shown = album
                ? cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment.class
                : cn.garbevel.lanvabex.album.fragments.MaterialFragment.class;
        assertTrue(Screens.fragment(again.getSupportFragmentManager(), shown).isVisible());
    }

    @Test
    public void aPreviewedPhotoIsSavedAndRemoved() throws Exception {
        Store.Photo photo = newPhoto();
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        Screens.touch(rowOf(allPhotos(photos), photo).findViewById(R.id.rl_parentView));
        MyPhotosPreviewActivity preview = Screens.open(MyPhotosPreviewActivity.class, photos);
        Screens.settle();
        Screens.shot(preview, "MyPhotosPreviewActivity");
        // The title bar, the photo filling the page under it, the strip of photos, then 下载 and 移除.
        View bar = preview.findViewById(R.id.navigation_bar), big = preview.findViewById(R.id.iv_bigImage);
        View strip = preview.findViewById(R.id.rv_recycleview), down = preview.findViewById(R.id.tv_photo_down);
        Screens.assertOnTop(bar);
        assertTrue("photo not under the bar", big.getTop() >= bar.getBottom() && big.getHeight() > 640 && strip.getTop() >= big.getBottom());
        assertTrue("strip not over the buttons", strip.getHeight() > 0 && strip.getBottom() <= ((View) down.getParent()).getTop());
        // 下载 saves the photo to the pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photo.qetag + ".jpg");
        Screens.touch(down);
        TestServer.await(() -> saved.length() > 0);
        // 移除 asks first, then puts the photo in the recycle bin.
        Screens.touch(preview.findViewById(R.id.tv_photo_remove));
        tap(Screens.dialogButton("确定"));
        TestServer.await(() -> TestServer.read(st -> photo.deleted));
    }
}
