package cn.garbevel.lanvabex.me.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

/** Job 40: the Me tab shows my profile header and the server's menu, whose entries open their pages. */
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

        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1000);
        Screens.tapRow(menu, "消息");
        Screens.open(MessageActivity.class, main);
    }
}
