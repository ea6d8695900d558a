/*
 * Checks the player's album share flow. Each test opens the list player on a public album, taps
 * the share button and then a channel in the sheet, and inspects the intent handed to WeChat or
 * QQ. A success answer, sent through WXEntryActivity or as an activity result, must raise the
 * album's share count on the stub server and toast success. Without WeChat, nothing is sent or
 * counted. setUp records the count and tearDown writes it back, so tests on the same store start
 * from one baseline.
 */
package cn.garbevel.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.wxapi.WXEntryActivity;
import stubserver.AppServer;
import stubserver.Store;

/** Share an album from the player to WeChat, its mini-program or QQ. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private Store.Album album;
    /**
     * The album's share count at setUp, the baseline each test expects to grow by one.
     */
    private long shares;

    private static AppServer server() throws Exception {
        return TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Screens.server starts the server, marks the user as returning, and names the test thread
        // "main" so the feeds bind rows.
        Store store = Screens.server().store();
        // Every media source reports a 10 s clip, so the player can prepare its video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        album = store.publicAlbums(0).get(0);
        TestServer.signIn("demo", "demo123");
        shares = album.shares;
    }

    @After
    public void tearDown() {
        TestServer.read(st -> album.shares = shares);
    }

    private PlayerListDetailActivity openPlayer() throws Exception {
        // Starts the player from a throwaway FragmentActivity with the same arguments the
        // recommend feed's tap passes.
        PlayerListDetailActivity.startPlayerListDetail(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                album.id, album.mid, album.id, album.tplId, "/v1/trends/recommend", "", "", null, false, "recommendPage", "album", "", true, 0L, -1L, 0L, 0, "", 0L);
        // The starter's intent is recorded on the application, and Screens.open builds that
        // activity and settles its first requests.
        return Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the player's share sheet and taps the channel. */
    private PlayerListDetailActivity share(int channel) throws Exception {
        PlayerListDetailActivity player = openPlayer();
        player.findViewById(R.id.play_detail_share_ll).performClick();
        // Settling lets the share sheet's dialog show before its channel is looked up.
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
        Screens.settle();
        return player;
    }

    @Test
    public void momentsHandsWeChatTheAlbumsPageAndWeChatsOkCountsTheShare() throws Exception {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers a WeChat package so the app finds WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        share(R.id.share_wx_timeline);
        // What the WeChat SDK was given, as it hands it on to the WeChat app.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilds the request from the intent's extras to read back the scene, title, link and
        // thumbnail it carried.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(album.title, req.message.title);
        // The shared link is the server's album page: base URL, then /share/album/, then the album
        // id.
        assertEquals(server().baseUrl() + "/share/album/" + album.id, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);

        // WeChat answers through the app's entry screen.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // An errCode of 0 is the success answer that should make the app count the share.
        resp.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // Waits until the store's count is exactly one above the baseline.
        TestServer.await(() -> TestServer.read(st -> album.shares) == shares + 1);
        assertEquals("分享成功", Screens.toast());
    }

    @Test
    public void qqTakesTheAlbumsPageAndItsOkCountsTheShare() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        try {
            PlayerListDetailActivity player = share(R.id.share_qq);
            Intent toQq = shadowOf(player).getNextStartedActivity();
            assertEquals("com.tencent.mobileqq", toQq.getPackage());
            assertEquals(server().baseUrl() + "/share/album/" + album.id, toQq.getStringExtra("targetUrl"));
            // The user shares in QQ, which answers the player.
            shadowOf(player).receiveResult(toQq, android.app.Activity.RESULT_OK, new Intent());
            TestServer.await(() -> TestServer.read(st -> album.shares) == shares + 1);
            assertEquals("分享成功", Screens.toast());
        } finally {
            // Removing QQ in finally keeps it from leaking into later tests, even when an
            // assertion fails.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mobileqq");
        }
    }

    @Test
    public void anAlbumWithTheMiniProgramGoesToWeChatAsItsPage() throws Exception {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // Switches to the first public album with a mini-program and re-reads its baseline, so
        // tearDown restores this album.
        album = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> a.miniProgram).findFirst().get());
        shares = album.shares;
        share(R.id.share_wx_web);
        // What WeChat gets carries the mini-program's page of the album.
        android.os.Bundle toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras();
        // The mini-program page path may sit under any extra key, so the test matches any value
        // equal to it.
        assertTrue(toWeChat.keySet().stream().anyMatch(k -> ("pages/album/detail?album_id=" + album.id).equals(toWeChat.get(k))));
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        TestServer.await(() -> TestServer.read(st -> album.shares) == shares + 1);
    }

    @Test
    public void withoutWeChatNothingIsSentOrCountedAndTheSheetLetsGo() throws Exception {
        // With WeChat removed, picking its channel must neither start WeChat nor count a share.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        share(R.id.share_wx_web);
        // Nothing goes to WeChat (the splash the app shows again after minutes in the background may open).
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent may be null, or may belong to another screen.
        assertTrue(started == null || !"com.tencent.mm".equals(started.getComponent().getPackageName()));
        // The sheet's progress dialog does not stay up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The store's count must still equal the baseline.
        assertEquals(shares, (long) TestServer.read(st -> album.shares));
    }
}
