/*
 * Checks that an album's video can be downloaded into the phone's gallery. Each test runs as a
 * fresh user with one private album. open() hosts AlbumFragment in a bare FragmentActivity, lays
 * out its list, taps the album's more button and picks 下载, then opens the started DownActivity.
 * With the storage permission granted, the download must insert a video record and send a media
 * scanner broadcast. When the permission is refused, only a toast shows and nothing is inserted
 * into MediaStore. Both player screens' menus must lead to the same page, showing the album's
 * title.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Download an album's video to the phone's gallery, from my works or from either player. */
@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    private Store.Album album;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        // A nanoTime-based name gives a new user each run, so the works list holds this test's
        // album.
        Store.User me = TestServer.read(st -> st.newUser("d" + System.nanoTime(), "pw-123456", ""));
        TestServer.signIn(me.name, "pw-123456");
        // A private album of mine: other tests' public lists do not see it.
        album = TestServer.read(st -> {
            Store.Album a = st.newAlbum(me.mid);
            a.title = "下载的影集";
            a.isPublic = 0;
            return a;
        });
    }

    /** Opens the download page from my works list: the album's "more" menu, entry "下载". */
    private DownActivity open() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlbumFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycleview);
        // Waits for more than one item before looking for the album's row.
        TestServer.await(() -> list.getAdapter().getItemCount() > 1);
        Screens.settle();
        // The list is measured and then laid out at a fixed 720 by 2000 px so its rows exist as
        // child views that itemWithText can search.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        Screens.itemWithText(list, album.title).findViewById(R.id.tv_toolbar_more).performClick();
        Screens.pick("下载");
        return Screens.open(Screens.next(host));
    }

    @Test
    public void saveToPhoneDownloadsTheVideoIntoTheGallery() throws Exception {
        // The permission is granted before opening, so the download button goes straight to the
        // download without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownActivity page = open();
        assertEquals(album.title, ((TextView) page.findViewById(R.id.tv_album_title)).getText().toString());
        page.findViewById(R.id.btn_down).performClick();
        // The scan broadcast serves as the sign that the download has finished, so the insert
        // checks below run only after it.
        TestServer.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())).findAny().isEmpty());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(page.getContentResolver()).getInsertStatements();
        // The last insert statement is taken as the video's record; its uri is asserted to be the
        // external video table.
        ContentValues video = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        // The display name must begin with v and the album id; for id 15 that is a name starting
        // v15.
        assertTrue(video.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("v" + album.id));
        assertEquals("下载成功，请前往手机相册查看！", Screens.toast());
    }

    @Test
    public void thePlayersMenuOpensTheDownloadPage() throws Exception {
        PlayerListDetailActivity player = Screens.player(album);
        Screens.pickInMenu(player, "下载");
        DownActivity page = Screens.open(DownActivity.class, player);
        assertEquals(album.title, ((TextView) page.findViewById(R.id.tv_album_title)).getText().toString());
    }

    @Test
    public void thePlainPlayersMenuOpensTheDownloadPage() throws Exception {
        // The player of users without the list-player variant, opened as the recommend feed's tap does.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Opens the player the way a tap in the recommend feed does, passing the album's id, owner
        // and template.
        PlayerDetailActivity.startPlayerDetail(RuntimeEnvironment.getApplication(), album.id, album.mid, album.id, album.tplId,
                "/v1/trends/recommend", "", "recommend", "", null, false, "recommendPage", "album", "", true);
        PlayerDetailActivity player = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Its "more" sits in the head row of the list under the video.
        TestServer.await(() -> player.findViewById(R.id.player_detail_more_tv) != null && player.findViewById(R.id.player_detail_more_tv).isShown());
        Screens.shot(player, "PlayerDetailActivity");
        Screens.tap(player.findViewById(R.id.player_detail_more_tv));
        Screens.pick("下载");
        DownActivity page = Screens.open(DownActivity.class, player);
        assertEquals(album.title, ((TextView) page.findViewById(R.id.tv_album_title)).getText().toString());
    }

    @Test
    public void withoutTheStoragePermissionNothingIsDownloaded() throws Exception {
        DownActivity page = open();
        page.findViewById(R.id.btn_down).performClick();
        // The user refuses the system's question.
        page.getSupportFragmentManager().findFragmentByTag("PermissionRequest").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Settling lets the denial's toast be posted before it is read.
        Screens.settle();
        assertEquals("下载影集需要存储权限哦！", Screens.toast());
        // Nothing reaches the gallery (the push SDK keeps its own settings through its provider).
        assertTrue(shadowOf(page.getContentResolver()).getInsertStatements().stream()
                .noneMatch(st -> MediaStore.AUTHORITY.equals(st.getUri().getAuthority())));
    }
}
