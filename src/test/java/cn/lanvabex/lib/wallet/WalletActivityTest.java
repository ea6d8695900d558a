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
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.lanvabex.lib.wallet.databinding.ActivityLiveWithdrawBinding;
import cn.lanvabex.lib.wallet.databinding.LayoutLiveWithdrawInputBinding;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/** The wallet shows the balance and its incomes, and withdraws an income after the server's check; the income's detail shows its frozen part. */
@RunWith(RobolectricTestRunner.class)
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
    public static <V extends View> V laidOut(V list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list;
    }

    private ActivityController<WalletActivity> controller;

    /** The wallet as a user opens it from the start: the main screen's Me tab, then its menu's 钱包. */
    public static ActivityController<WalletActivity> openWallet() throws Exception {
        MainActivity main = Screens.coldStart();
        Screens.touch(main.findViewById(cn.garbevel.lanvabex.R.id.activity_home_me));
        RecyclerView menu = main.findViewById(cn.garbevel.lanvabex.R.id.rvMenuGrid);
        TestServer.await(() -> Screens.shows(laidOut(menu), "钱包"));
        Screens.touch(Screens.find(menu, "钱包"));
        return Robolectric.buildActivity(WalletActivity.class, Screens.next(main)).setup();
    }

    private WalletActivity openWalletAndTapWithdraw() throws Exception {
        controller = openWallet();
        WalletActivity wallet = controller.get();
        RecyclerView list = wallet.findViewById(R.id.live_wallet_income_list_rv);
        TestServer.await(() -> laidOut(list).getChildCount() > 0);
        assertEquals("20.1", balance(wallet));
        Screens.shot(wallet, "WalletActivity");
        titleBar(wallet.findViewById(R.id.live_wallet_nav_bar), "钱包");
        // The income's withdraw button shows once the wallet config (withdrawal open) has loaded.
        View withdraw = list.getChildAt(0).findViewById(R.id.item_live_wallet_withdraw_tv);
        TestServer.await(() -> withdraw.isShown() && withdraw.getGlobalVisibleRect(new Rect()));
        Screens.touch(withdraw);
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

    /** The page's title bar shows first: 返回 with its word, the page's title. */
    public static void titleBar(NavigationBar bar, String title) {
        Screens.assertOnTop(bar);
        Screens.assertPictured(bar.getLeftImageView());
        Screens.assertTouchable(bar.getTitleView());
        assertEquals(title, bar.getTitleView().getText().toString());
    }

    /** Agrees to the terms and taps the page's 提现. */
    private static void agreeAndCommit(WithdrawActivity page) {
        LayoutLiveWithdrawInputBinding input = binding(page).liveWithdrawInput;
        Screens.touch(input.liveWithdrawAgreementCb);
        assertTrue(Screens.shows(input.liveWithdrawCommitTv, "提现"));
        Screens.touch(input.liveWithdrawCommitTv);
    }

    @Test
    public void withdrawsPartOfTheIncome() throws Exception {
        TestServer.read(st -> st.users.get(mid).phone = "13800000000");
        WalletActivity wallet = openWalletAndTapWithdraw();
        WithdrawActivity page = withdrawPage(wallet);
        Screens.shot(page, "WithdrawActivity");
        titleBar(binding(page).liveWithdrawNav, "提现");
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
        Screens.touch(laidOut((RecyclerView) wallet.findViewById(R.id.live_wallet_income_list_rv)).getChildAt(0));
        IncomeDetailActivity detail = Screens.open(IncomeDetailActivity.class, wallet);
        long frozen = TestServer.read(st -> Math.round(st.wallet(mid).frozen * 100));
        TestServer.await(() -> Screens.shows(detail.findViewById(R.id.live_income_detail_list_rv), frozen + "米粉"));
    }

    @Test
    public void withdrawsAllTheIncome() throws Exception {
        TestServer.read(st -> st.users.get(mid).phone = "13800000000");
        WithdrawActivity page = withdrawPage(openWalletAndTapWithdraw());
        LayoutLiveWithdrawInputBinding input = binding(page).liveWithdrawInput;
        assertTrue(Screens.shows(input.liveWithdrawAllTv, "全部提现"));
        Screens.touch(input.liveWithdrawAllTv);
        // The field shows the amount that will be withdrawn, and taking all is done.
        assertEquals("20.10", input.liveWithdrawInputEt.getText().toString());
        TestServer.await(() -> !laidOut(input.liveWithdrawAllTv).isEnabled());
        Screens.shot(page, "WithdrawActivityAll");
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
