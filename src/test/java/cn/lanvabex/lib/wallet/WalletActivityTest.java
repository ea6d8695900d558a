package cn.lanvabex.lib.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWithdrawBinding;

/** Job 51: the wallet shows the balance and its incomes, and withdraws an income after the server's check; the income's detail shows its frozen part. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class WalletActivityTest {

    private long mid;
    private String phone;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
        phone = TestServer.read(st -> {
            st.wallet(mid).income = 20.1;
            return st.users.get(mid).phone;
        });
    }

    @After
    public void putThePhoneBack() {
        TestServer.read(st -> st.users.get(mid).phone = phone);
    }

    /** Lets the frame come that lays the list out (the clock stands still while the looper idles). */
    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list;
    }

    private ActivityController<WalletActivity> controller;

    private WalletActivity openWalletAndTapWithdraw() throws Exception {
        controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        RecyclerView list = wallet.findViewById(R.id.live_wallet_income_list_rv);
        TestServer.await(() -> laidOut(list).getChildCount() > 0);
        assertEquals("20.1", balance(wallet));
        Screens.shot(wallet, "WalletActivity");
        // The income's withdraw button shows once the wallet config (withdrawal open) has loaded.
        View withdraw = list.getChildAt(0).findViewById(R.id.item_live_wallet_withdraw_tv);
        TestServer.await(() -> withdraw.isShown() && withdraw.getGlobalVisibleRect(new Rect()));
        withdraw.performClick();
        return wallet;
    }

    private static String balance(WalletActivity wallet) {
        return ((TextView) wallet.findViewById(R.id.live_wallet_income_balance_tv)).getText().toString();
    }

    /** The withdraw page the wallet's withdraw opens, once it shows the amount that may be withdrawn. */
    private static WithdrawActivity withdrawPage(WalletActivity wallet) throws Exception {
        TestServer.await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), intent.getComponent().getClassName());
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        TestServer.await(() -> Boolean.TRUE.equals(binding(page).getVm().getVbShowUIReady().getValue()));
        return page;
    }

    private static ActivityLiveWithdrawBinding binding(WithdrawActivity page) {
        return DataBindingUtil.getBinding(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Agrees to the terms and taps the page's 提现. */
    private static void agreeAndCommit(WithdrawActivity page) {
        View screen = page.getWindow().getDecorView();
        Screens.tapText(screen, "同意协议");
        Screens.tapText(screen, "提现");
    }

    @Test
    public void withdrawsPartOfTheIncome() throws Exception {
        TestServer.read(st -> st.users.get(mid).phone = "13800000000");
        WalletActivity wallet = openWalletAndTapWithdraw();
        WithdrawActivity page = withdrawPage(wallet);
        Screens.shot(page, "WithdrawActivity");
        binding(page).liveWithdrawInput.liveWithdrawInputEt.setText("5");
        agreeAndCommit(page);
        TestServer.await(() -> page.isFinishing());
        assertEquals(15.1, TestServer.read(st -> st.wallet(mid).income), 0.001);
        Intent done = shadowOf(page).getNextStartedActivity();
        assertEquals(WithdrawSuccessActivity.class.getName(), done.getComponent().getClassName());
        Screens.shot(Robolectric.buildActivity(WithdrawSuccessActivity.class, done).setup().get(), "WithdrawSuccessActivity");
        // Back on the wallet, the balance shows what is left, to the cent.
        controller.pause().resume();
        TestServer.await(() -> "15.1".equals(balance(wallet)));
        // The income's detail shows its frozen part (withdrawn, not yet paid out) as the server holds it, in cents.
        laidOut(wallet.findViewById(R.id.live_wallet_income_list_rv)).getChildAt(0).performClick();
        IncomeDetailActivity detail = Screens.open(IncomeDetailActivity.class, wallet);
        long frozen = TestServer.read(st -> Math.round(st.wallet(mid).frozen * 100));
        TestServer.await(() -> Screens.shows(detail.findViewById(R.id.live_income_detail_list_rv), frozen + "米粉"));
    }

    @Test
    public void withdrawsAllTheIncome() throws Exception {
        TestServer.read(st -> st.users.get(mid).phone = "13800000000");
        WithdrawActivity page = withdrawPage(openWalletAndTapWithdraw());
        Screens.tapText(page.getWindow().getDecorView(), "全部提现");
        agreeAndCommit(page);
        TestServer.await(() -> page.isFinishing());
        assertEquals(0, TestServer.read(st -> st.wallet(mid).income), 0.001);
    }

    @Test
    public void withoutRealNameTheWithdrawAsksForVerification() throws Exception {
        TestServer.read(st -> st.users.get(mid).phone = "");
        WalletActivity wallet = openWalletAndTapWithdraw();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
        assertEquals(20.1, TestServer.read(st -> st.wallet(mid).income), 0.001);
    }
}
