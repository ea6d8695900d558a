package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.album.Screens.open;
import static cn.garbevel.lanvabex.album.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.io.File;

import api.ApiHost;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.library.net.NetLibary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import stubserver.Store;

/** Job 32: a new album made of a phone photo is titled and published; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProductMainActivityTest {
    private AppServer server;
    private long mid;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ApiHost.setEnvironment(2);
        NetLibary.getInstance().init(RuntimeEnvironment.getApplication(), "test", false);
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    @Test
    public void theAlbumIsPublishedWithItsPhotoAndTitle() throws Exception {
        MaterialActivity picker = FileUploadPreviewActivityTest.pickAndAdd(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "hill.jpg"));
        // The picker opens the album editor once the photo is in the draft.
        TestServer.await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        ProductMainActivity editor = open(ProductMainActivity.class, picker);
        tap(editor.findViewById(R.id.product_main_next_btn));
        ((EditText) editor.findViewById(R.id.product_submit_title_et)).setText("山中一日");
        int before = server.store().albums.size();
        TestServer.await(() -> {
            if (server.store().albums.size() == before) {
                tap(editor.findViewById(R.id.product_main_submit_btn));
            }
            return server.store().albums.values().stream().anyMatch(a -> a.mid == mid && "山中一日".equals(a.title));
        });
        Store.Album album = server.store().albums.values().stream().filter(a -> "山中一日".equals(a.title)).findFirst().get();
        assertEquals(1, server.store().media(album).size());
    }
}
