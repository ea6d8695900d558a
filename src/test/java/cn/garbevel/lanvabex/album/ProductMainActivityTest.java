package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.Screens.open;
import static cn.garbevel.lanvabex.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.draft2.SelectedPhotoManager;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;
import cn.garbevel.lanvabex.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.drakeet.multitype.MultiTypeAdapter;

import stubserver.Store;


/** A new album made of three phone photos is titled and published; it comes back in the feed and in my albums. */
@RunWith(RobolectricTestRunner.class)
public class ProductMainActivityTest {
    private long mid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    /** Four photos of the phone's gallery, as the media store lists them (newest first). */
    private static File[] galleryPhotos() throws Exception {
        File dcim = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dcim.mkdirs();
        File[] photos = new File[4];
        MatrixCursor rows = new MatrixCursor(new String[]{"_data", "_display_name", "date_added", "date_modified",
                "media_type", "_size", "duration", "_id", "parent"});
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new File(dcim, "p" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(60 * i, 200 - 60 * i, 90));
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            rows.addRow(new Object[]{photos[i].getPath(), photos[i].getName(), 10L - i, 10L - i, 1, photos[i].length(), 0L, 31 + i, 0});
        }
        Screens.phoneMedia(p -> {
            rows.moveToPosition(-1);
            return rows;
        });
        return photos;
    }

    /** The grid's tile at position as the screen lays it out. */
    private static View tile(RecyclerView grid, int position) throws InterruptedException {
        Screens.settle();
        View tile = grid.getLayoutManager().findViewByPosition(position);
        assertTrue("tile " + position + " not on the screen", tile != null && tile.isShown());
        return tile;
    }

    /** The part of the view the screen shows. */
    private static Rect onScreen(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        return shown;
    }

    @Test
    public void theAlbumIsPublishedWithItsPhotosInThePickedOrderAndTitle() throws Exception {
        File[] photos = galleryPhotos();
        ProductEntryActivity.launch(RuntimeEnvironment.getApplication(), true, new TransmitModel());
        ProductEntryActivity hub = Robolectric.buildActivity(ProductEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tap(hub.findViewById(R.id.iv_draft_produce));
        MaterialActivity picker = open(MaterialActivity.class, hub);
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        // The grid shows the newest first (p0, p1, p2, p3); the user picks p2, p0, p1 on their tiles as the screen lays them out.
        int[] picked = {2, 0, 1};
        for (int i = 0; i < picked.length; i++) {
            int n = i + 1;
            tap(tile(grid, picked[i]).findViewById(R.id.fl_number));
            TestServer.await(() -> SelectedPhotoManager.getInstance().getSelectedMedia().size() == n);
        }
        // Each tile shows its photo whole, with the pick's number on it, below the filter and apart from the others;
        // the fourth photo starts a second row on the screen.
        Rect filters = onScreen(picker.findViewById(R.id.rg_native_material));
        Rect list = onScreen(grid);
        assertTrue(Screens.shows(picker.findViewById(R.id.rg_native_material), "照片") && filters.bottom <= list.top);
        Rect[] tiles = new Rect[4];
        for (int p = 0; p < 4; p++) {
            View tile = tile(grid, p);
            tiles[p] = onScreen(tile);
            Rect photo = onScreen(tile.findViewById(R.id.iv_thumb_image));
            Rect number = onScreen(tile.findViewById(R.id.tv_number));
            assertTrue("tile " + p + " " + tiles[p] + " shown whole in " + list, tiles[p].height() == tile.getHeight() && tiles[p].contains(photo));
            assertTrue("number " + number + " on photo " + photo, photo.width() > 150 && photo.contains(number) && number.width() > 0);
            for (int q = 0; q < p; q++) {
                assertFalse("tiles " + q + " and " + p + " overlap", Rect.intersects(tiles[q], tiles[p]));
            }
        }
        assertTrue(tiles[3].top >= tiles[0].bottom);
        for (int i = 0; i < picked.length; i++) {
            assertEquals(String.valueOf(i + 1), ((TextView) tile(grid, picked[i]).findViewById(R.id.tv_number)).getText().toString());
        }
        Screens.shot(picker, "MaterialActivity");
        tap(picker.findViewById(R.id.btn_add));
        // The picker opens the album editor once the photos are in the draft.
        TestServer.await(() -> shadowOf(picker).peekNextStartedActivity() != null
                && ProductMainActivity.class.getName().equals(shadowOf(picker).peekNextStartedActivity().getComponent().getClassName()));
        ProductMainActivity editor = open(ProductMainActivity.class, picker);
        tap(editor.findViewById(R.id.product_main_next_btn));
        // The submit page has its title bar on top and the title field, with its hint, on the screen; a 65th character
        // brings the toast that names the 64-character limit and is dropped.
        EditText title = editor.findViewById(R.id.product_submit_title_et);
        assertEquals(onScreen(editor.findViewById(R.id.activity_product_content)).top,
                onScreen(editor.findViewById(R.id.product_submit_nv)).top);
        Screens.assertTouchable(title);
        assertFalse(TextUtils.isEmpty(title.getHint()));
        title.setText("山".repeat(64));
        title.append("山");
        Screens.idle();
        assertEquals("最长可输入64个字", Screens.toast());
        assertEquals(64, title.length());
        Screens.shot(editor, "ProductSubmitFragment");
        // The title is typed and the keyboard's 完成 keeps it in the draft.
        title.setText("山中一日");
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // One tap: with uploads still running the submit waits for them and commits at 100%.
        Screens.touch(editor.findViewById(R.id.product_main_submit_btn));
        TestServer.await(() -> TestServer.read(st -> st.albums.values().stream().anyMatch(a -> a.mid == mid && "山中一日".equals(a.title))));
        Store.Album album = TestServer.read(st -> st.albums.values().stream()
                .filter(a -> a.mid == mid && "山中一日".equals(a.title)).findFirst().get());
        // The album holds the three photos, each with its own file's bytes, in the picked order.
        java.util.List<byte[]> published = TestServer.read(st -> {
            java.util.List<byte[]> files = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement m : st.media(album)) {
                long qid = m.getAsJsonObject().get("qid").getAsLong();
                files.add(st.photos.values().stream().filter(p -> p.qid == qid).findFirst().map(p -> st.files.get(p.key)).orElse(null));
            }
            return files;
        });
        assertEquals(picked.length, published.size());
        for (int i = 0; i < picked.length; i++) {
            assertArrayEquals(Files.readAllBytes(photos[picked[i]].toPath()), published.get(i));
        }

        // The home screen's feed, newest first, and my works page list it.
        Thread.currentThread().setName("main"); // the feed binds rows only on the "main" thread, as on a device
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        RecyclerView feed = Screens.fragment(home.getSupportFragmentManager(), RecommendFragment.class)
                .getView().findViewById(R.id.recommend_recycleview);
        TestServer.await(() -> feed.getAdapter() != null && ((MultiTypeAdapter) feed.getAdapter()).getItems().stream()
                .anyMatch(i -> i instanceof HomeRecommondBean && ((HomeRecommondBean) i).getAlbum_id() == album.id));
        home.findViewById(R.id.activity_home_me).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView works = AlbumManageTest.worksPage(home.getSupportFragmentManager()).getView().findViewById(R.id.recycleview);
        TestServer.await(() -> AlbumManageTest.rowOf(works, album.id) >= 0);
    }
}
