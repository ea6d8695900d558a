package cn.lanvabex.lib.live.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import app.account.UserSession;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.library.net.HttpClientUtil;
import cn.garbevel.live.R;
import cn.garbevel.live.databinding.ActivityAnchorLiveBinding;
import cn.garbevel.live.databinding.ActivityLiveReservationDetailLayoutBinding;
import cn.garbevel.live.databinding.ActivityStartPushLiveBinding;
import cn.garbevel.live.databinding.ActivityStartVideoLiveBinding;
import cn.garbevel.live.databinding.ItemAnchorJoinMicBinding;
import cn.garbevel.live.databinding.ItemAnchorReservationBinding;
import cn.lanvabex.lib.live.AnchorLiveActivity;
import cn.lanvabex.lib.live.AnchorReservationActivity;
import cn.lanvabex.lib.live.LiveOrderActivity;
import cn.lanvabex.lib.live.ReservationDetailActivity;
import cn.lanvabex.lib.live.StartPushLiveActivity;
import cn.lanvabex.lib.live.StartVideoLiveActivity;
import cn.lanvabex.lib.live.manage.LiveSpUtils;
import config.ConfigManager;
import stubserver.Store;

/** The create hub's live tab asks an unverified anchor for the real-name check before any row opens; it opens the push page (whose start creates the live on the theme chosen and opens the anchor's room, which goes live and ends) the camera page (a cover first) and the anchor's reservations, each of which starts its reserved live. */
@RunWith(RobolectricTestRunner.class)
public class LiveSummaryFragmentTest {
    private static Store.User signedIn;
    private static String phoneWas;

    /** Other tests may have bound demo's phone (the server's real-name check): it is given back. */
    @After
    public void givePhoneBack() {
        if (signedIn != null) {
            TestServer.read(st -> signedIn.phone = phoneWas);
            signedIn = null;
        }
    }

    @Test
    public void thePushRowGoesLiveOnceTheEncoderPushesAndTheAnchorEndsIt() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Application app = RuntimeEnvironment.getApplication();
        Screens.touch(openLiveTab(VERIFIED).findViewById(R.id.push_name));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StartPushLiveActivity.class.getName(), intent.getComponent().getClassName());
        // A cover chosen on an earlier visit (the page's cached "id;url").
        LiveSpUtils.getPrefs(app).edit().putString("Live_Coverage_" + mid, "7;" + TestServer.start().baseUrl() + "/files/c.jpg").commit();
        StartPushLiveActivity page = Robolectric.buildActivity(StartPushLiveActivity.class, intent).setup().get();
        TextView site = page.findViewById(R.id.push_site);
        ActivityStartPushLiveBinding binding = DataBindingUtil.findBinding(site);
        View start = binding.tvStartLive;
        TestServer.await(() -> site.getText().toString().startsWith("rtmp://"));
        long liveId = Long.parseLong(site.getText().toString().replaceAll(".*/", ""));
        // No encoder pushes yet: no start button.
        TestServer.await(() -> start.getVisibility() == View.GONE);
        // The bar (返回 and the title) on top, the address with 复制地址, then the cover, title and theme, each touchable.
        Screens.assertOnTop(binding.playerDetailNav);
        Screens.assertPictured(binding.playerDetailNav.getLeftImageView());
        assertTrue(Screens.shows(binding.playerDetailNav, "推流直播"));
        for (View v : new View[]{binding.copySite, binding.infoContainer.clCover, binding.infoContainer.tvTitle, binding.infoContainer.tvModify}) Screens.assertTouchable(v);
        Screens.shot(page, "StartPushLiveActivity");
        // 修改 opens the theme picker; a touch below its middle turns it to the next theme, 唱歌, which OK keeps.
        Screens.touch(binding.infoContainer.tvModify);
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        touchNext(wheel(themes.getWindow().getDecorView()));
        Screens.touch(themes.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(Screens.shows(binding.infoContainer.getRoot(), "唱歌"));

        // The anchor copies the address into an encoder, which starts pushing; the page asks again 10 s later.
        Screens.touch(binding.copySite);
        TestServer.read(st -> st.rooms.get(liveId).pushing = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestServer.await(() -> start.getVisibility() == View.VISIBLE);
        Screens.touch(start);
        TestServer.await(() -> page.isFinishing());
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(liveId, room.getLongExtra("liveid_key", 0));
        String title = binding.infoContainer.tvTitle.getText().toString();
        assertEquals(title, TestServer.read(st -> st.rooms.get(liveId).title));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, room).setup().get();
        // The room joins the RTC channel with the server's token; once the anchor's voice publishes, the live starts.
        TestServer.await(() -> TestServer.read(st -> st.rooms.get(liveId).status == 1));
        assertEquals("2", TestServer.read(st -> st.rooms.get(liveId).type));
        // The room shows the live's time above its likes at the top left, 返回 at the top right.
        ActivityAnchorLiveBinding roomPage = DataBindingUtil.getBinding(((ViewGroup) anchor.findViewById(android.R.id.content)).getChildAt(0));
        TestServer.await(() -> roomPage.anchorLiveLikeNumbers.getText().toString().endsWith("人点赞"));
        Screens.settle();
        Screens.shot(anchor, "AnchorLiveActivity");
        assertTrue(y(roomPage.anchorLiveTime) + roomPage.anchorLiveTime.getHeight() <= y(roomPage.anchorLiveLikeNumbers));
        // 返回 asks first; "结束" ends the live and closes the room, back to the live tab.
        Screens.touch(roomPage.anchorLiveCloseIv);
        Screens.touch(Screens.dialogButton("结束"));
        TestServer.await(anchor::isFinishing);
        assertEquals(2, (int) TestServer.read(st -> st.rooms.get(liveId).status));
        LiveSpUtils.getPrefs(app).edit().clear().commit();
        TestServer.read(st -> st.rooms.remove(liveId));
    }

    @Test
    public void aCameraLiveThatResumesPublishingKeepsItsStartAndTellsItsReserverOnce() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Application app = RuntimeEnvironment.getApplication();
        LiveSpUtils.getPrefs(app).edit().putString("Live_Coverage_" + mid, "7;" + TestServer.start().baseUrl() + "/files/c.jpg").commit();
        Screens.touch(openLiveTab(VERIFIED).findViewById(R.id.video_name));
        StartVideoLiveActivity page = Robolectric.buildActivity(StartVideoLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.touch(DataBindingUtil.<ActivityStartVideoLiveBinding>getBinding(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).tvStartLive);
        TestServer.await(page::isFinishing);
        Intent room = shadowOf(app).getNextStartedActivity();
        long liveId = room.getLongExtra("liveid_key", 0);
        // A viewer reserved the live before it began.
        Store.User reserver = TestServer.read(st -> {
            Store.User u = st.newUser("reserver" + st.id(), "x", "预约观众");
            st.rooms.get(liveId).reservedBy.add(u.mid);
            return u;
        });
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<AnchorLiveActivity> anchor = Robolectric.buildActivity(AnchorLiveActivity.class, room).setup();
        TestServer.await(() -> TestServer.read(st -> st.rooms.get(liveId).status == 1));
        long start = TestServer.read(st -> st.rooms.get(liveId).start);
        // The anchor leaves the app and comes back: the room joins the channel again and publishing resumes.
        anchor.pause().stop().restart().start().resume();
        TestServer.await(() -> HttpClientUtil.getHttpClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(anchor.get().isFinishing());
        assertEquals(start, (long) TestServer.read(st -> st.rooms.get(liveId).start));
        assertEquals(1L, (long) TestServer.read(st -> st.msgs.stream().filter(g -> g.toMid == reserver.mid && g.txt.contains("开播了")).count()));
        LiveSpUtils.getPrefs(app).edit().clear().commit();
        TestServer.read(st -> st.rooms.remove(liveId) != null && st.users.remove(reserver.mid) != null);
    }

    @Test
    public void aReservedLiveIsListedAndItsDetailCountsDown() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Application app = RuntimeEnvironment.getApplication();
        // The anchor reserved a live two days ahead (no page of the app makes one: the server holds it).
        long at = System.currentTimeMillis() + 2 * 86_400_000L + 30_000;
        Store.Room reserved = TestServer.read(st -> {
            Store.Room r = new Store.Room();
            r.id = st.id();
            r.mid = mid;
            r.title = "周末唱歌";
            r.reserveAt = at;
            r.cover = st.url("/files/c.jpg");
            st.rooms.put(r.id, r);
            return r;
        });
        Screens.touch(openLiveTab(VERIFIED).findViewById(R.id.reservation_name));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorReservationActivity.class.getName(), intent.getComponent().getClassName());
        AnchorReservationActivity reservations = Robolectric.buildActivity(AnchorReservationActivity.class, intent).setup().get();
        RecyclerView mine = reservations.findViewById(R.id.liveEntryRecycleView);
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return mine.findViewHolderForAdapterPosition(0) != null;
        });
        ItemAnchorReservationBinding item = DataBindingUtil.getBinding(mine.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("周末唱歌", item.title.getText().toString());

        // A tap on the row opens the push page on the reservation (its title and cover); started, it goes on in the reserved room.
        int rooms = TestServer.read(st -> st.rooms.size());
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartPushLiveActivity push = Robolectric.buildActivity(StartPushLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ActivityStartPushLiveBinding pushPage = DataBindingUtil.findBinding(push.findViewById(R.id.push_site));
        assertEquals("周末唱歌", pushPage.infoContainer.tvTitle.getText().toString());
        TestServer.await(() -> pushPage.pushSite.getText().toString().endsWith("/" + reserved.id));
        Screens.touch(pushPage.copySite);
        TestServer.read(st -> reserved.pushing = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestServer.await(() -> pushPage.tvStartLive.getVisibility() == View.VISIBLE);
        Screens.touch(pushPage.tvStartLive);
        TestServer.await(push::isFinishing);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(reserved.id, room.getLongExtra("liveid_key", 0));
        assertEquals(rooms, (int) TestServer.read(st -> st.rooms.size()));

        // The reservable lives page (as the live list opens it) leads to the detail.
        LiveOrderActivity.start(reservations, new TransmitModel());
        RecyclerView all = Robolectric.buildActivity(LiveOrderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.item_live_order_recycleview);
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return all.findViewHolderForAdapterPosition(0) != null;
        });
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // A tap on 关注 while the server still holds the reservation's answer does nothing.
        ReservationDetailActivity detail = TestServer.read(st -> {
            ReservationDetailActivity shown = Robolectric.buildActivity(ReservationDetailActivity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ActivityLiveReservationDetailLayoutBinding early = DataBindingUtil.getBinding(((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0));
            early.liveReservationFollowTv.performClick();
            return shown;
        });
        ActivityLiveReservationDetailLayoutBinding page = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        TestServer.await(() -> "距离开播：2 天 0 时 0 分 ".contentEquals(page.liveReservationCountDownTv.getText()));
        // The anchor's own reservation: no following oneself.
        assertEquals(View.GONE, page.liveReservationFollowTv.getVisibility());
        // The pull-to-refresh holds the reservation's page: its title and countdown show in it.
        Screens.settle();
        Screens.shot(detail, "ReservationDetailActivity");
        assertTrue(Screens.shows(page.liveReservationRefreshLayout, "周末唱歌"));
        assertTrue(Screens.shows(page.liveReservationRefreshLayout, "距离开播"));
        TestServer.read(st -> st.rooms.remove(reserved.id));
    }

    @Test
    public void theCameraPageStartsOnlyWithACover() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Application app = RuntimeEnvironment.getApplication();
        Screens.touch(openLiveTab(VERIFIED).findViewById(R.id.video_name));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StartVideoLiveActivity.class.getName(), intent.getComponent().getClassName());
        int rooms = TestServer.read(st -> st.rooms.size());
        StartVideoLiveActivity page = Robolectric.buildActivity(StartVideoLiveActivity.class, intent).setup().get();
        ActivityStartVideoLiveBinding binding = DataBindingUtil.getBinding(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        Screens.settle();
        Screens.assertOnTop(binding.playerDetailNav);
        for (View v : new View[]{binding.infoContainer.clCover, binding.llBeauty, binding.llRotateCamear, binding.llFrontMirror, binding.llShareWechat}) Screens.assertTouchable(v);
        Screens.shot(page, "StartVideoLiveActivity");
        Screens.touch(binding.tvStartLive);
        shadowOf(Looper.getMainLooper()).idle();
        // No cover yet: the page asks for one and creates no live.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有设置房间封面") != null);
        assertEquals(rooms, (int) TestServer.read(st -> st.rooms.size()));

        // With a cover (uploaded on an earlier visit) the start creates the live with it and opens the anchor's room.
        String url = TestServer.start().baseUrl() + "/files/c.jpg";
        Store.Photo cover = TestServer.read(st -> {
            Store.Photo p = new Store.Photo();
            p.id = p.qid = st.id();
            p.key = "c.jpg";
            st.photos.put(p.id, p);
            return p;
        });
        LiveSpUtils.getPrefs(app).edit().putString("Live_Coverage_" + mid, cover.qid + ";" + url).commit();
        page = Robolectric.buildActivity(StartVideoLiveActivity.class, intent).setup().get();
        Screens.touch(DataBindingUtil.<ActivityStartVideoLiveBinding>getBinding(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).tvStartLive);
        TestServer.await(page::isFinishing);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), room.getComponent().getClassName());
        long liveId = room.getLongExtra("liveid_key", 0);
        assertEquals(mid, (long) TestServer.read(st -> st.rooms.get(liveId).mid));
        assertTrue(TestServer.read(st -> st.rooms.get(liveId).cover).startsWith(url + "?"));

        // In the camera room two viewers ask for the mic: 连麦 lists both requests.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, room).setup().get();
        TestServer.await(() -> TestServer.read(st -> st.rooms.get(liveId).status == 1));
        Store.User[] viewers = TestServer.read(st -> new Store.User[]{st.newUser("viewer" + st.id(), "x", "连麦观众"), st.newUser("viewer" + st.id(), "x", "第二观众")});
        TestServer.read(st -> st.rooms.get(liveId).micQueue.add(new long[]{viewers[0].mid, st.now(), 1})
                && st.rooms.get(liveId).micQueue.add(new long[]{viewers[1].mid, st.now(), 1}));
        ActivityAnchorLiveBinding roomPage = DataBindingUtil.getBinding(((ViewGroup) anchor.findViewById(android.R.id.content)).getChildAt(0));
        TestServer.await(() -> roomPage.anchorLiveJoinMic.isShown());
        Screens.settle();
        Screens.shot(anchor, "AnchorLiveActivityCamera");
        Screens.touch(roomPage.anchorLiveJoinMic);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView requests = sheet.findViewById(R.id.join_mic_list);
        awaitMicRows(requests, 2, "申请连麦");
        ItemAnchorJoinMicBinding first = DataBindingUtil.getBinding(requests.findViewHolderForAdapterPosition(0).itemView);
        ItemAnchorJoinMicBinding second = DataBindingUtil.getBinding(requests.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("连麦观众", first.name.getText().toString());
        assertEquals("第二观众", second.name.getText().toString());
        // The server invites the first who waits, so only that row offers 连麦.
        Screens.assertPictured(first.button);
        assertTrue(Screens.showsArt(first.button, R.drawable.word_join_mic_icon));
        assertFalse(second.button.isShown());
        Screens.touch(first.button);
        TestServer.await(() -> TestServer.read(st -> st.rooms.get(liveId).micQueue.get(0)[2] == 3 && st.rooms.get(liveId).micQueue.get(1)[2] == 1));
        // The open sheet shows the invited row at once with the drop control (挂断); while one is invited the other
        // row offers no 连麦. A touch on 挂断 drops that viewer.
        awaitMicRows(requests, 2, "等待接通");
        ItemAnchorJoinMicBinding invited = DataBindingUtil.getBinding(requests.findViewHolderForAdapterPosition(0).itemView);
        Screens.assertPictured(invited.button);
        assertTrue(Screens.showsArt(invited.button, R.drawable.word_hang_up_icon));
        assertFalse(DataBindingUtil.<ItemAnchorJoinMicBinding>getBinding(requests.findViewHolderForAdapterPosition(1).itemView).button.isShown());
        Screens.touch(invited.button);
        TestServer.await(() -> TestServer.read(st -> st.rooms.get(liveId).micQueue.get(0)[2] == 2 && st.rooms.get(liveId).micQueue.get(1)[2] == 1));
        // The one left waiting is then offered 连麦, and its touch invites that viewer.
        awaitMicRows(requests, 1, "申请连麦");
        ItemAnchorJoinMicBinding waiting = DataBindingUtil.getBinding(requests.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(Screens.showsArt(waiting.button, R.drawable.word_join_mic_icon));
        Screens.touch(waiting.button);
        TestServer.await(() -> TestServer.read(st -> st.rooms.get(liveId).micQueue.get(1)[2] == 3));
        awaitMicRows(requests, 1, "等待接通");
        // 收起 closes the sheet.
        assertTrue(Screens.shows(sheet.getWindow().getDecorView(), "连麦申请"));
        Screens.touch(Screens.find(sheet.getWindow().getDecorView(), "收起"));
        assertFalse(sheet.isShowing());
        LiveSpUtils.getPrefs(app).edit().clear().commit();
        TestServer.read(st -> st.photos.remove(cover.id) != null && st.rooms.remove(liveId) != null && st.users.remove(viewers[0].mid) != null && st.users.remove(viewers[1].mid) != null);
    }

    /** Waits for the open mic sheet to list the given number of rows, the first in the given state. */
    private static void awaitMicRows(RecyclerView requests, int rows, String firstState) throws Exception {
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return requests.getAdapter().getItemCount() == rows && requests.findViewHolderForAdapterPosition(rows - 1) != null
                    && firstState.contentEquals(DataBindingUtil.<ItemAnchorJoinMicBinding>getBinding(requests.findViewHolderForAdapterPosition(0).itemView).state.getText());
        });
    }

    @Test
    public void anUnverifiedAnchorIsAskedToVerifyAndNoRowStartsALive() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        int rooms = TestServer.read(st -> st.rooms.size());
        ProductEntryActivity hub = openLiveTab("");
        // The tab asks for the real-name check at once; put off, each row asks again and opens nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "实名认证后才可开启直播"));
        for (int row : new int[]{R.id.video_name, R.id.push_name, R.id.reservation_name}) {
            Screens.touch(Screens.dialogButton("关闭"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Screens.touch(hub.findViewById(row));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(Screens.next(hub));
        }
        assertEquals(rooms, (int) TestServer.read(st -> st.rooms.size()));
    }

    private static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    private static NumberPicker wheel(View v) {
        NumberPicker found = v instanceof NumberPicker ? (NumberPicker) v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = wheel(((ViewGroup) v).getChildAt(i));
        return found;
    }

    /** A finger's tap on the wheel's entry below its middle, which turns it there. */
    private static void touchNext(NumberPicker wheel) {
        Screens.assertTouchable(wheel);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() * 5 / 6f;
        long now = SystemClock.uptimeMillis();
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wheel turns as the screen draws its next frames.
        View root = wheel.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = find(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    /** A bound phone passes the server's real-name check. */
    private static final String VERIFIED = "13800000000";

    /**
     * The create hub's live tab as a user opens it from the start (the main screen's 制作, then 开直播), demo having the
     * phone given ("" for none), once the tab has asked whether demo is verified.
     */
    private static ProductEntryActivity openLiveTab(String phone) throws Exception {
        signedIn = TestServer.read(st -> st.users.get(UserSession.getMid()));
        phoneWas = signedIn.phone;
        TestServer.read(st -> signedIn.phone = phone);
        MainActivity main = Screens.coldStart();
        TestServer.await(ConfigManager::isLiveEnabled);
        Screens.touch(main.findViewById(cn.garbevel.lanvabex.R.id.activity_home_create));
        ProductEntryActivity hub = Robolectric.buildActivity(ProductEntryActivity.class, Screens.next(main)).setup().get();
        Screens.settle();
        Screens.touch(Screens.find(hub.findViewById(cn.garbevel.lanvabex.R.id.ll_product_tab_root), "开直播"));
        TestServer.await(() -> HttpClientUtil.getHttpClient().dispatcher().runningCallsCount() == 0);
        Screens.settle();
        Screens.shot(hub, "LiveSummaryFragment");
        return hub;
    }
}
