package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.bean.CustomMessage;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Job 46: send feedback (text or a picture) to customer service; it shows in the chat and the service's reply follows. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceActivityTest {

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        user = TestServer.start().store().newUser("cs" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    /** Earlier chat lines from the service, a minute ago, oldest first. */
    private void history(String... lines) throws Exception {
        long t = System.currentTimeMillis() - 60_000;
        for (String line : lines) {
            JsonObject f = new JsonObject();
            f.addProperty("mid", user.mid);
            f.addProperty("type", 1);
            f.addProperty("txt", line);
            f.addProperty("url", "");
            f.addProperty("u", 0);
            f.addProperty("ct", t++);
            f.addProperty("read", true);
            TestServer.read(st -> st.feedback.add(f));
        }
    }

    @Test
    public void aSentMessageReachesTheServiceAndItsReplyArrives() throws Exception {
        // A user with no earlier messages opens customer service from the Me tab's menu; the service's greeting opens the chat.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.activity_home_me));
        RecyclerView menu = main.findViewById(R.id.rvMenuGrid);
        TestServer.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1000);
        Screens.tapRow(menu, "客服");
        CustomServiceActivity page = Screens.open(CustomServiceActivity.class, main);
        RecyclerView chat = page.findViewById(R.id.custom_service_recyclerview);
        TestServer.await(() -> chat.getAdapter().getItemCount() == 1);
        page.findViewById(R.id.custom_service_tv).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.normal_input_et)).setText("视频导不出来");
        input.findViewById(R.id.normal_input_submit).performClick();

        TestServer.await(() -> page.messages.stream().anyMatch(m -> "已收到你的反馈，我们会尽快处理。".equals(((CustomMessage.Message) m).getTxt())));
        assertTrue(TestServer.read(st -> st.feedback.stream()
                .anyMatch(f -> f.get("mid").getAsLong() == user.mid && "视频导不出来".equals(f.get("txt").getAsString()))));
        // Rows are as tall as their content: the greeting, the sent text and the reply share one screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.itemWithText(chat, "您好，有什么可以帮您？");
        Screens.itemWithText(chat, "视频导不出来");
        Screens.itemWithText(chat, "已收到你的反馈，我们会尽快处理。");
        assertTrue(Screens.find(page.findViewById(R.id.custom_service_nv), "客服").getWidth() > 0);
        Screens.shot(page, "CustomServiceActivity");
    }

    @Test
    public void aPickedPictureReachesTheService() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CustomServiceActivity page = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        Screens.tap(Screens.find(page.getWindow().getDecorView(), "图片"));
        // The picker asks the system's chooser; the user picks the picture there.
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(page).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        TestServer.await(() -> TestServer.read(st -> st.feedback.stream()
                .anyMatch(f -> f.get("mid").getAsLong() == user.mid && f.get("type").getAsInt() == 2 && !f.get("url").getAsString().isEmpty())));
    }

    @Test
    public void openingShowsTheLatestHistoryAndPullingDownBringsOlder() throws Exception {
        String[] lines = new String[21];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "第" + i + "条";
        }
        history(lines);
        CustomServiceActivity page = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        TestServer.await(() -> page.messages.size() == 20);
        assertEquals("第1条", ((CustomMessage.Message) page.messages.get(0)).getTxt());
        assertEquals("第20条", ((CustomMessage.Message) page.messages.get(19)).getTxt());

        page.mSmartRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.await(() -> page.messages.size() == 21);
        assertEquals("第0条", ((CustomMessage.Message) page.messages.get(0)).getTxt());
    }
}
