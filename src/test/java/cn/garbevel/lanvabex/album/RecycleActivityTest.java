package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;


import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** The recycle bin names a deleted album's template, restores one deleted album and deletes another for good. */
@RunWith(RobolectricTestRunner.class)
public class RecycleActivityTest {
    private AppServer server;
    private long mid;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Store.User user = server.store().newUser("bin" + System.nanoTime(), "pw-123456", "");
        mid = TestServer.signIn(user.name, "pw-123456").getMid();
    }

    private Store.Album deletedAlbum(String title) {
        Store.Album album = server.store().newAlbum(mid);
        album.title = title;
        album.deleted = true;
        album.deletedAt = server.store().now();
        return album;
    }

    /** Taps the button on the row that shows the album's title (other tests' albums may be in the bin too), reads the question, confirms. */
    private static void tapRowThenConfirm(RecyclerView list, String title, int button, String ask, String confirm) {
        // The refresh layout's delayed work may rebind the rows: look the row up after it, then tap at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int row = 0;
        while (!title.contentEquals(((TextView) Screens.row(list, row).findViewById(R.id.tv_album_title)).getText())) {
            row++;
        }
        Screens.row(list, row).findViewById(button).performClick();
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ask));
        Screens.tap(Screens.dialogButton(confirm));
    }

    @Test
    public void anAlbumIsRestoredAndAnotherDeletedForGood() throws Exception {
        Store.Album kept = deletedAlbum("春游");
        kept.tplId = 201; // as a seeded album: a template id and no tplTitle
        Store.Album gone = deletedAlbum("旧影集");
        RecycleActivity bin = Robolectric.buildActivity(RecycleActivity.class).setup().get();
        RecyclerView list = bin.findViewById(R.id.recycleview);
        // The two albums, then the list's end, which shows no word.
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("", ((TextView) Screens.row(list, 2).findViewById(R.id.tv_notice)).getText().toString());
        assertTrue(Screens.shows(list, "模板：简约相册"));
        Screens.shot(bin, "RecycleActivity");

        tapRowThenConfirm(list, "旧影集", R.id.tv_del, "作品将无法恢复", "永久删除");
        TestServer.await(() -> !server.store().albums.containsKey(gone.id));
        tapRowThenConfirm(list, "春游", R.id.tv_restore, "确认恢复吗", "确定恢复");
        TestServer.await(() -> !kept.deleted);
        assertFalse(server.store().albums.get(kept.id).deleted);
        assertNull(server.store().albums.get(gone.id));
    }
}
