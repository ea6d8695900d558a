package cn.garbevel.lanvabex.me.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.garbevel.lanvabex.me.activity.PhoneManualBindActivity;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

/** The Me tab shows my profile header and the server's menu, whose entries open their pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private WxLoginBean.UserInfo me;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        me = TestServer.signIn("demo", "demo123");
    }

    /** Opens the Me tab of the main screen. */
    static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_home_me).performClick();
        Screens.idle();
        return main;
    }

    @Test
    public void theHeaderAndMenuComeFromTheServerAndTheMessageEntryOpensMessages() throws Exception {
        MainActivity main = openMeTab();
        TextView nick = main.findViewById(R.id.tv_nick);
        TestServer.await(() -> "Demo".contentEquals(nick.getText()));
        assertEquals("ID:" + me.getMid(), ((TextView) main.findViewById(R.id.tv_mid)).getText().toString());
        RecyclerView menu = main.findViewById(R.id.rvMenuGrid);
        int served = TestServer.start().store().data.getAsJsonObject("config").getAsJsonArray("menu").size();
        TestServer.await(() -> menu.getAdapter().getItemCount() == served);

        // The favor tab's guide covers the tab once; a tap on it takes it away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View guide = Screens.find(main.getWindow().getDecorView(), "你点赞过的作品");
        while (guide != null && !guide.hasOnClickListeners()) {
            guide = (View) guide.getParent();
        }
        if (guide != null) {
            Screens.tap(guide);
        }
        // On the phone's screen every entry of the grid and the top of the works list show above the tab strip.
        Screens.shot(main, "MeFragment");
        int[] at = new int[2];
        main.findViewById(R.id.main_activity_root).getLocationOnScreen(at);
        int fold = at[1];
        assertEquals(served, menu.getChildCount());
        assertTrue(menu.getChildAt(served - 1).getBottom() <= menu.getHeight());
        main.findViewById(R.id.viewpager).getLocationOnScreen(at);
        assertTrue(at[1] + 300 < fold);
        Screens.tapRow(menu, "消息");
        Screens.open(MessageActivity.class, main);
        // Not bound yet: the bind banner's word opens the bind page.
        Screens.tap(Screens.find(main.findViewById(R.id.bind_phone_remind_cl), "手机号"));
        Screens.open(PhoneManualBindActivity.class, main);
    }
}
