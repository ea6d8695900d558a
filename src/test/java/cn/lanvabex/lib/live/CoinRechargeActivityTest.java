/*
 * Drives the coin recharge page against the stub server, with TestServer.read used both to inspect
 * and to change the server's store. The first test goes from the wallet's 充值 to the recharge page,
 * follows the agreement to a page the server really serves, then buys the first package and checks
 * the balance moves only after the server marks that order paid. The second test swaps the
 * server's package list for an empty one, checks the page stays open with no rows, and puts the
 * list back in a finally block so later tests still see the packages.
 */
package cn.lanvabex.lib.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.library.net.HttpClientUtil;
import cn.garbevel.live.R;
import cn.garbevel.live.databinding.ActivityWalletRechargeLayoutBinding;
import cn.lanvabex.lib.wallet.WalletActivity;
import cn.lanvabex.lib.wallet.WalletActivityTest;
import stubserver.AppServer;

/** The wallet's 充值 opens the recharge page, whose agreement opens the server's page; buying coins makes an unpaid WeChat Pay order that credits nothing until the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class CoinRechargeActivityTest {

    @Test
    public void anOrderCreditsCoinsOnlyOncePaid() throws Exception {
        AppServer server = TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        WalletActivity wallet = WalletActivityTest.openWallet().get();
        // 充值 shows once the wallet config (recharge open) has loaded.
        View recharge = wallet.findViewById(R.id.live_wallet_coin_recharge);
        // Being shown and having a visible rect together mean the button is really on screen, so
        // the touch below lands on it.
        TestServer.await(() -> recharge.isShown() && recharge.getGlobalVisibleRect(new Rect()));
        Screens.touch(recharge);
        // Screens.next(wallet) returns the intent the touch started, and setup() runs the page
        // through create, start and resume, which starts its loads.
        ActivityController<CoinRechargeActivity> controller = Robolectric.buildActivity(CoinRechargeActivity.class, Screens.next(wallet)).setup();
        CoinRechargeActivity page = controller.get();
        TextView balance = page.findViewById(R.id.tvWalletRechargeBalance);
        RecyclerView options = page.findViewById(R.id.rvWalletRechargeList);
        // Three package rows and a balance of "0" together mean both the package list and the
        // balance have answered.
        TestServer.await(() -> WalletActivityTest.laidOut(options).getChildCount() == 3 && "0".contentEquals(balance.getText()));
        // The agreement opens the page the server serves.
        Screens.shot(page, "CoinRechargeActivity");
        ActivityWalletRechargeLayoutBinding binding = DataBindingUtil.getBinding(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        WalletActivityTest.titleBar(binding.nbWalletRechargeTitle, "充值");
        Screens.touch(Screens.find(page.getWindow().getDecorView(), "充值协议"));
        // The agreement opens as a web page whose URL travels in the "args" extra, so the URL is
        // read from the started intent.
        String agreement = ((com.talmevo.jsbridge.bean.Args) shadowOf(page).getNextStartedActivity().getSerializableExtra("args")).getUrl();
        assertEquals(server.baseUrl() + "/files/pages/pay_agreement.html", agreement);
        // Fetching the URL shows the server really serves a page carrying that heading.
        try (java.io.InputStream in = new java.net.URL(agreement).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("充值协议"));
        }

        // Each package shows its coins, its price and 选择 apart.
        View first = options.getChildAt(0);
        View[] words = {Screens.find(first, "60"), Screens.find(first, "6元"), Screens.find(first, "选择")};
        Rect[] at = new Rect[words.length];
        // Each word must be visible and overlap none before it: for three words that is three
        // pairwise checks.
        for (int i = 0; i < words.length; i++) {
            assertTrue(words[i].getGlobalVisibleRect(at[i] = new Rect()));
            for (int j = 0; j < i; j++) {
                assertFalse(Rect.intersects(at[i], at[j]));
            }
        }
        Screens.touch(words[2]);
        // Touching 选择 posts an order, and the wait ends once the server has stored one.
        TestServer.await(() -> TestServer.read(st -> !st.orders.isEmpty()));
        // Only one order exists at this point, so the first stored value is the one just made.
        JsonObject order = TestServer.read(st -> st.orders.values().iterator().next());
        assertEquals(60, order.get("coin_amount").getAsLong());
        // No WeChat here: the pay request goes nowhere and the order stays unpaid.
        Screens.idle();
        // Cleared first, so the wait below ends with this resume's answer, not the earlier one.
        balance.setText("");
        // Pausing and resuming makes the page ask for its balance again.
        controller.pause().resume();
        TestServer.await(() -> "0".contentEquals(balance.getText()));
        assertFalse(TestServer.read(st -> order.get("paid").getAsBoolean()));
        assertEquals(0, (long) TestServer.read(st -> st.wallet(mid).coins));

        // The call returns true when the order was found, and paying it credits the 60 coins to
        // the wallet.
        assertTrue(server.markOrderPaid(order.get("order_no").getAsString()));
        controller.pause().resume();
        TestServer.await(() -> "60".contentEquals(balance.getText()));
    }

    @Test
    public void withNoPackagesOnSaleThePageStillOpens() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        // The server offers no coin packages for now.
        JsonElement packages = TestServer.read(st -> st.data.getAsJsonObject("live").remove("recharge_options"));
        try {
            TestServer.read(st -> {
                st.data.getAsJsonObject("live").add("recharge_options", new JsonArray());
                return null;
            });
            CoinRechargeActivity page = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
            TextView balance = page.findViewById(R.id.tvWalletRechargeBalance);
            // A non-empty balance and no running HTTP calls mean every request has answered, so
            // the empty list has already reached the page.
            TestServer.await(() -> balance.length() > 0 && HttpClientUtil.getHttpClient().dispatcher().runningCallsCount() == 0);
            // Lets the UI work posted by those answers run before the page is checked.
            Screens.idle();
            assertFalse(page.isFinishing());
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.rvWalletRechargeList)).getAdapter().getItemCount());
        } finally {
            TestServer.read(st -> {
                st.data.getAsJsonObject("live").add("recharge_options", packages);
                return null;
            });
        }
    }
}
