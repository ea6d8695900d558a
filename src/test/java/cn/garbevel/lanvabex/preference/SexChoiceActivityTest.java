package cn.garbevel.lanvabex.preference;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.Screens;
import stubserver.Store;

/** Job 10: pick a gender on first start; the choice reaches the account and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class SexChoiceActivityTest {

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        user = TestServer.start().store().newUser("sex" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    @Test
    public void thePickedGenderIsSavedAndTheMainScreenOpens() throws Exception {
        SexChoiceActivity page = Robolectric.buildActivity(SexChoiceActivity.class).setup().get();
        TextView female = page.findViewById(R.id.tv_female_name);
        TestServer.await(() -> "女".contentEquals(female.getText()));
        page.findViewById(R.id.ll_female_layout).performClick();
        page.findViewById(R.id.tv_jump_next).performClick();
        TestServer.await(page::isFinishing);
        assertEquals(2, user.sex);
        Screens.open(MainActivity.class, page);
    }
}
