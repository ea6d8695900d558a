package cn.lanvabex.lib.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import analytics.Analytics;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.library.net.HttpClientUtil;
import cn.garbevel.live.R;
import cn.lanvabex.lib.live.bean.LiveInfoBean;
import cn.lanvabex.lib.live.fragments.LiveListFragment;
import cn.lanvabex.lib.live.fragments.LivePlaybackFragment;
import cn.lanvabex.lib.live.manage.LiveConfigManager;
import stubserver.Store;

/** A live on the live list opens the viewer's room, which shows the anchor to follow; the viewer sends gifts (and, out of coins, orders more), asks for the mic, and an ended live plays its recording. */
@RunWith(RobolectricTestRunner.class)
public class ViewerLiveActivityTest {

    @Test
    public void aCardOpensTheRoomWithItsAnchor() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Store.Room room = linIsLive();
        Intent intent = tapTheFirstCard();
        assertEquals(ViewerLiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(room.id), intent.getStringExtra("liveid_key"));

        ViewerLiveActivity viewer = Robolectric.buildActivity(ViewerLiveActivity.class, intent).setup().get();
        TextView anchor = viewer.findViewById(R.id.viewer_live_user_name);
        TextView follow = viewer.findViewById(R.id.viewer_live_follow_status);
        TestServer.await(() -> "林间小溪".contentEquals(anchor.getText()));
        assertEquals("关注", follow.getText().toString());
        assertFalse(TestServer.read(st -> st.users.get(mid).following.contains(room.mid)));
        // Following also sends the room a follow notice over IM, which reaches the others, not the sender.
        Screens.touch(follow);
        TestServer.await(() -> TestServer.read(st -> st.users.get(mid).following.contains(room.mid)));
        TestServer.read(st -> st.users.get(mid).following.remove(room.mid) && st.rooms.remove(room.id) != null);
    }

    @Test
    public void anEndedLiveOpensItsRecording() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        Store.Room room = linIsLive();
        TestServer.read(st -> room.status = 2);
        Intent intent = tapTheFirstCard();
        assertEquals(LiveFinishActivity.class.getName(), intent.getComponent().getClassName());
        // The finish page asks whether the recording is ready, and plays it.
        Robolectric.buildActivity(LiveFinishActivity.class, intent).setup();
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), intent.getComponent().getClassName());
        LiveInfoBean recording = (LiveInfoBean) intent.getSerializableExtra("intent_key_live_info");
        String url = TestServer.start().baseUrl() + "/files/live/" + room.id + ".flv";
        assertEquals(url, recording.getPlayback_url());
        // The device's media player stands in for the stream: a minute's recording.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        LivePlaybackActivity playback = Robolectric.buildActivity(LivePlaybackActivity.class, intent).setup().get();
        assertTrue(playback.getSupportFragmentManager().findFragmentById(R.id.mLivePlaybackRoot) instanceof LivePlaybackFragment);
        TestServer.read(st -> st.rooms.remove(room.id));
    }

    @Test
    public void aLiveThatEndsWhileTheRoomIsCoveredClosesTheRoom() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        Store.Room room = linIsLive();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerLiveActivity.class).putExtra("liveid_key", String.valueOf(room.id));
        ActivityController<ViewerLiveActivity> controller = Robolectric.buildActivity(ViewerLiveActivity.class, intent).setup();
        ViewerLiveActivity viewer = controller.get();
        TextView anchor = viewer.findViewById(R.id.viewer_live_user_name);
        TestServer.await(() -> "林间小溪".contentEquals(anchor.getText()));
        // The anchor ends the live while another screen covers the room: back in it, the finish page takes its place.
        TestServer.read(st -> room.status = 2);
        controller.pause().resume();
        TestServer.await(viewer::isFinishing);
        assertEquals(LiveFinishActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        TestServer.read(st -> st.rooms.remove(room.id));
    }

    @Test
    public void theViewerSendsAGiftTheirCoinsPayFor() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Store.Room room = linIsLive();
        long coins = TestServer.read(st -> st.wallet(mid).coins);
        TestServer.read(st -> st.wallet(mid).coins = 15);
        ViewerLiveActivity viewer = enter(room);
        RecyclerView chat = viewer.findViewById(R.id.viewer_live_bullet_chat);

        // The first gift (10 coins) is picked and sent: the coins pay the anchor, and the gift shows in the chat.
        int rows = chat.getAdapter().getItemCount();
        Screens.assertPictured(viewer.findViewById(R.id.viewer_live_gift_iv)); // 礼物
        Screens.assertPictured(viewer.findViewById(R.id.viewer_live_user_praise)); // 点赞
        Screens.touch(viewer.findViewById(R.id.viewer_live_gift_iv));
        View sheet = viewer.getSupportFragmentManager().findFragmentByTag("ViewerLiveActivity").requireView();
        TextView balance = (TextView) ((ViewGroup) sheet).getChildAt(0); // the sheet's coin balance
        // The gifts and the balance load side by side: a gift sent before the sheet shows the balance counts 0 coins.
        TestServer.await(() -> {
            RecyclerView gifts = laidOut(sheet).findViewById(R.id.live_gift_list_rv);
            return gifts != null && gifts.getChildCount() > 0 && "15".contentEquals(balance.getText());
        });
        Screens.touch(((RecyclerView) sheet.findViewById(R.id.live_gift_list_rv)).getChildAt(0));
        View send = ((ViewGroup) sheet).getChildAt(1); // the sheet's send button
        // No phone bound yet: the sheet asks to bind one and sends nothing; the user puts it off.
        Screens.touch(send);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(viewer.getSupportFragmentManager().findFragmentByTag("recharge"));
        assertEquals(15, (long) TestServer.read(st -> st.wallet(mid).coins));
        Screens.touch(Screens.dialogButton("稍后再说"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Analytics.put("bind_phone_status", true); // as binding a phone leaves it
        Screens.touch(send);
        TestServer.await(() -> chat.getAdapter().getItemCount() > rows);
        // The chat shows its rows whole, above the room's buttons.
        Screens.shot(viewer, "ViewerLiveActivity");
        for (int i = 0; i < chat.getChildCount(); i++) {
            assertTrue(chat.getChildAt(i).getTop() >= 0 && chat.getChildAt(i).getBottom() <= chat.getHeight());
        }
        assertEquals(chat.getAdapter().getItemCount(), chat.getChildCount());
        assertEquals(5, (long) TestServer.read(st -> st.wallet(mid).coins));
        assertEquals(1.0, TestServer.read(st -> st.wallet(room.mid).income), 0.001);

        // 5 coins left: another gift opens the recharge sheet on its packages. The second one is bought with a
        // WeChat Pay order, which WeChat (absent here) leaves unpaid; its answer ends the sheet's loading.
        TestServer.await(() -> "5".contentEquals(balance.getText()));
        Screens.touch(send);
        View recharge = viewer.getSupportFragmentManager().findFragmentByTag("recharge").requireView();
        TestServer.await(() -> {
            RecyclerView packages = laidOut(recharge).findViewById(R.id.rvItemList);
            return packages != null && packages.getChildCount() == 3;
        });
        Screens.touch(Screens.find(((RecyclerView) recharge.findViewById(R.id.rvItemList)).getChildAt(1), "选择"));
        View buy = recharge.findViewById(R.id.tvRechargeBtn);
        assertTrue(buy.isShown() && buy.getGlobalVisibleRect(new Rect())); // on the sheet, not below it
        int orders = TestServer.read(st -> st.orders.size());
        View loading = recharge.findViewById(R.id.llLoadingLayout);
        // The server's handlers wait for its lock, so the order is answered only after the loading is seen.
        TestServer.read(st -> {
            Screens.touch(buy);
            assertEquals(View.VISIBLE, loading.getVisibility());
            return null;
        });
        TestServer.await(() -> TestServer.read(st -> st.orders.size() > orders));
        TestServer.await(() -> loading.getVisibility() == View.INVISIBLE);
        JsonObject order = TestServer.read(st -> st.orders.values().stream().skip(orders).findFirst().get());
        assertEquals(mid, order.get("mid").getAsLong());
        assertEquals(300, order.get("coin_amount").getAsLong());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(5, (long) TestServer.read(st -> st.wallet(mid).coins));
        TestServer.read(st -> st.orders.remove(order.get("order_no").getAsString()));
        Analytics.put("bind_phone_status", false);
        TestServer.read(st -> {
            st.wallet(room.mid).income = 0;
            st.wallet(room.mid).records.clear();
            st.wallet(mid).coins = coins;
            return st.rooms.remove(room.id);
        });
    }

    @Test
    public void aSentGiftSlidesInAndLeavesOnItsOwn() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Store.Room room = linIsLive();
        long coins = TestServer.read(st -> st.wallet(mid).coins);
        // The first gift (10 coins) comes with its banner: a picture and an SVGA animation.
        JsonObject flower = TestServer.read(st -> st.data.getAsJsonObject("live").getAsJsonArray("gifts").get(0).getAsJsonObject());
        String base = TestServer.start().baseUrl();
        try {
            TestServer.read(st -> {
                st.wallet(mid).coins = 15;
                flower.addProperty("url_banner_png", base + "/files/gen/gift1.png");
                flower.addProperty("url_banner_svga", base + "/files/gen/gift1.svga");
                return null;
            });
            Analytics.put("bind_phone_status", true); // as binding a phone leaves it
            ViewerLiveActivity viewer = enter(room);
            Screens.touch(viewer.findViewById(R.id.viewer_live_gift_iv));
            View sheet = viewer.getSupportFragmentManager().findFragmentByTag("ViewerLiveActivity").requireView();
            TestServer.await(() -> {
                RecyclerView gifts = laidOut(sheet).findViewById(R.id.live_gift_list_rv);
                return gifts != null && gifts.getChildCount() > 0 && "15".contentEquals(((TextView) ((ViewGroup) sheet).getChildAt(0)).getText());
            });
            Screens.touch(((RecyclerView) sheet.findViewById(R.id.live_gift_list_rv)).getChildAt(0));
            Screens.touch(((ViewGroup) sheet).getChildAt(1)); // the sheet's send button
            // The gift slides in at the side of the room, and with nothing after it, leaves again.
            View side = viewer.findViewById(R.id.viewer_live_sides_slide_gift_view);
            TestServer.await(() -> laidOut(side).getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(View.GONE, side.getVisibility());
        } finally {
            Analytics.put("bind_phone_status", false);
            TestServer.read(st -> {
                flower.remove("url_banner_png");
                flower.remove("url_banner_svga");
                st.wallet(room.mid).income = 0;
                st.wallet(room.mid).records.clear();
                st.wallet(mid).coins = coins;
                return st.rooms.remove(room.id);
            });
        }
    }

    @Test
    public void theViewerAsksToJoinTheMic() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Store.Room room = linIsLive();
        ViewerLiveActivity viewer = enter(room);
        Screens.touch(viewer.findViewById(R.id.viewer_live_user_mic));
        TextView ask = viewer.getSupportFragmentManager().findFragmentByTag("ViewerLiveActivity").requireView().findViewById(R.id.join_mic_controller);
        // The sheet shows "申请连麦" before its list has come: tapped then, that list could answer after the later one.
        TestServer.await(() -> "申请连麦".contentEquals(ask.getText()) && HttpClientUtil.getHttpClient().dispatcher().runningCallsCount() == 0);
        Screens.touch(ask);
        // The viewer waits in the anchor's queue (and may take the request back); joining the RTC channel puts
        // them on the mic only once the anchor invites them.
        TestServer.await(() -> "取消连麦".contentEquals(ask.getText()));
        TestServer.await(() -> LiveConfigManager.getInstance().isInChannel()
                && HttpClientUtil.getHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(1, (long) TestServer.read(st -> st.rooms.get(room.id).micQueue.get(0)[2]));
        assertEquals(mid, (long) TestServer.read(st -> st.rooms.remove(room.id).micQueue.get(0)[0]));
    }

    /** The live list, pulled down, and its first card tapped: the page that opens. */
    private static Intent tapTheFirstCard() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.liveEntryRecycleView);
        // (The page's own first refresh runs before its view exists.)
        ((SmartRefreshLayout) host.findViewById(R.id.liveEntryRefreshLayout)).autoRefresh();
        TestServer.await(() -> {
            laidOut(list).scrollToPosition(1);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lin's live room, just started. */
    private static Store.Room linIsLive() {
        return TestServer.read(st -> {
            Store.Room r = new Store.Room();
            r.id = st.id();
            r.mid = st.byName("lin").mid;
            r.status = 1;
            r.start = st.now();
            r.title = "晚间聊天";
            st.rooms.put(r.id, r);
            return r;
        });
    }

    /** The room as its link (shared or pushed) opens it through the launcher and the main screen, once it shows its anchor. */
    private static ViewerLiveActivity enter(Store.Room room) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wx.app.example/lanvabex/live/room?live_id=" + room.id))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ViewerLiveActivity viewer = Screens.open(ViewerLiveActivity.class, Screens.coldStart(link));
        TextView anchor = viewer.findViewById(R.id.viewer_live_user_name);
        TestServer.await(() -> "林间小溪".contentEquals(anchor.getText()));
        return viewer;
    }

    private static <V extends View> V laidOut(V v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return v;
    }
}
