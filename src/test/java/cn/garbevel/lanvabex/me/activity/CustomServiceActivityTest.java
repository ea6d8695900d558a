package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.Store;

/** Job 46: send feedback to customer service; it shows in the chat and the service's reply follows. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceActivityTest {

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        Screens.resetClicks();
        user = TestServer.start().store().newUser("cs" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    @Test
    public void aSentMessageReachesTheServiceAndItsReplyArrives() throws Exception {
        CustomServiceActivity page = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        page.findViewById(R.id.custom_service_tv).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.normal_input_et)).setText("视频导不出来");
        input.findViewById(R.id.normal_input_submit).performClick();

        RecyclerView chat = page.findViewById(R.id.custom_service_recyclerview);
        TestServer.await(() -> chat.getAdapter().getItemCount() >= 2);
        assertTrue(TestServer.start().store().feedback.stream()
                .anyMatch(f -> f.get("mid").getAsLong() == user.mid && "视频导不出来".equals(f.get("txt").getAsString())));
        chat.measure(0, 0);
        chat.layout(0, 0, 1080, 1920);
        Screens.itemWithText(chat, "视频导不出来");
    }
}
