package cn.lanvabex.lib.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.live.R;
import stubserver.AppServer;

/** Job 50: the recharge agreement opens the server's page; buying coins makes an unpaid WeChat Pay order that credits nothing until the order is paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CoinRechargeActivityTest {

    @Test
    public void anOrderCreditsCoinsOnlyOncePaid() throws Exception {
        AppServer server = TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        ActivityController<CoinRechargeActivity> controller = Robolectric.buildActivity(CoinRechargeActivity.class).setup();
        CoinRechargeActivity page = controller.get();
        TextView balance = page.findViewById(R.id.tvWalletRechargeBalance);
        RecyclerView options = page.findViewById(R.id.rvWalletRechargeList);
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return options.getChildCount() == 3 && "0".contentEquals(balance.getText());
        });
        // The agreement opens the page the server serves.
        cn.garbevel.lanvabex.Screens.shot(page, "CoinRechargeActivity");
        cn.garbevel.lanvabex.Screens.tapText(page.getWindow().getDecorView(), "充值协议");
        String agreement = ((com.talmevo.jsbridge.bean.Args) shadowOf(page).getNextStartedActivity().getSerializableExtra("args")).getUrl();
        assertEquals(server.baseUrl() + "/files/pages/pay_agreement.html", agreement);
        try (java.io.InputStream in = new java.net.URL(agreement).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("充值协议"));
        }

        options.getChildAt(0).performClick();
        TestServer.await(() -> TestServer.read(st -> !st.orders.isEmpty()));
        JsonObject order = TestServer.read(st -> st.orders.values().iterator().next());
        assertEquals(60, order.get("coin_amount").getAsLong());
        // No WeChat here: the pay request goes nowhere and the order stays unpaid.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        TestServer.await(() -> "0".contentEquals(balance.getText()));
        assertFalse(TestServer.read(st -> order.get("paid").getAsBoolean()));
        assertEquals(0, (long) TestServer.read(st -> st.wallet(mid).coins));

        assertTrue(server.markOrderPaid(order.get("order_no").getAsString()));
        controller.pause().resume();
        TestServer.await(() -> "60".contentEquals(balance.getText()));
    }
}
