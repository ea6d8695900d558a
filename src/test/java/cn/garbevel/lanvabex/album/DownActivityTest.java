package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.bean.SimpleListBean;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.AppServer;
import stubserver.Store;

/** Job 21: download an album's video to the phone's gallery. */
@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    private AppServer server;
    private Store.Album album;

    @Before
    public void setUp() throws Exception {
        server = cn.garbevel.lanvabex.discover.Screens.server();
        album = server.store().publicAlbums(0).get(0);
    }

    /** Opens the download page as the works list's "download" entry does. */
    private DownActivity open() throws Exception {
        SimpleListBean bean = new SimpleListBean();
        bean.du = (int) album.du;
        bean.title = album.title;
        bean.tpl_id = (int) album.tplId;
        bean.url = server.baseUrl() + "/files/gen/cover" + album.id + ".png";
        bean.v_url = server.baseUrl() + "/files/album/" + album.id + ".mp4";
        bean.vid = "v" + album.id;
        DownActivity.start(Robolectric.buildActivity(FragmentActivity.class).setup().get(), bean);
        return cn.garbevel.lanvabex.discover.Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void saveToPhoneDownloadsTheVideoIntoTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownActivity page = open();
        assertEquals(album.title, ((TextView) page.findViewById(R.id.tv_album_title)).getText().toString());
        page.findViewById(R.id.btn_down).performClick();
        TestServer.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())).findAny().isEmpty());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(page.getContentResolver()).getInsertStatements();
        ContentValues video = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertTrue(video.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("v" + album.id));
        assertEquals("下载成功，请前往手机相册查看！", cn.garbevel.lanvabex.me.activity.Screens.toast());
    }

    @Test
    public void withoutTheStoragePermissionNothingIsDownloaded() throws Exception {
        DownActivity page = open();
        page.findViewById(R.id.btn_down).performClick();
        // The user refuses the system's question.
        page.getSupportFragmentManager().findFragmentByTag("PermissionRequest").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        cn.garbevel.lanvabex.discover.Screens.settle();
        assertEquals("下载影集需要存储权限哦！", cn.garbevel.lanvabex.me.activity.Screens.toast());
        assertTrue(shadowOf(page.getContentResolver()).getInsertStatements().isEmpty());
    }
}
