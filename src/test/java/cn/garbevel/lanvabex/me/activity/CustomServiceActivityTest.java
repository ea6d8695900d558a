package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.widget.TextView;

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

/** Send feedback (text or a picture) to customer service; it shows in the chat and the service's reply follows. */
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

    /** From the start: the Me tab's menu opens customer service, whose greeting opens the chat. */
    private static CustomServiceActivity openFromMe() throws Exception {
        MainActivity main = Screens.coldStart();
        Screens.touch(main.findViewById(R.id.activity_home_me));
        RecyclerView menu = main.findViewById(R.id.rvMenuGrid);
        TestServer.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        Screens.settle();
        Screens.assertTouchable(Screens.find(menu, "客服"));
        Screens.tapText(menu, "客服");
        CustomServiceActivity page = Screens.open(CustomServiceActivity.class, main);
        TestServer.await(() -> page.messages.size() == 1);
        return page;
    }

    /** Types the text in the input the field opens and submits it; the service's reply comes with the next poll. */
    private static void send(CustomServiceActivity page, String text) throws Exception {
        TextView field = page.findViewById(R.id.custom_service_tv);
        Screens.touch(field);
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("", ((EditText) input.findViewById(R.id.normal_input_et)).getText().toString());
        assertEquals("说点什么", ((EditText) input.findViewById(R.id.normal_input_et)).getHint().toString());
        Screens.assertTouchable(input.findViewById(R.id.normal_input_et));
        ((EditText) input.findViewById(R.id.normal_input_et)).setText(text);
        Screens.settle();
        Screens.touch(input.findViewById(R.id.normal_input_submit));
        TestServer.await(() -> page.messages.stream().anyMatch(m -> "已收到你的反馈，我们会尽快处理。".equals(((CustomMessage.Message) m).getTxt())));
        // The field is empty again and says what it is for.
        Screens.settle();
        assertEquals("", field.getText().toString());
        assertEquals("说点什么", field.getHint().toString());
        Screens.assertTouchable(field);
    }

    /** The chat's rows that show the text. */
    private static int rows(RecyclerView chat, String text) {
        int n = 0;
        for (int i = 0; i < chat.getChildCount(); i++) {
            n += Screens.find(chat.getChildAt(i), text) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aSentMessageReachesTheServiceAndItsReplyArrives() throws Exception {
        CustomServiceActivity page = openFromMe();
        RecyclerView chat = page.findViewById(R.id.custom_service_recyclerview);
        send(page, "视频导不出来");
        assertTrue(TestServer.read(st -> st.feedback.stream()
                .anyMatch(f -> f.get("mid").getAsLong() == user.mid && "视频导不出来".equals(f.get("txt").getAsString()))));
        // Rows are as tall as their content: the greeting, the sent text (once, as the user's, by the avatar) and the
        // reply share one screen.
        assertEquals(1, rows(chat, "视频导不出来"));
        View avatar = Screens.itemWithText(chat, "视频导不出来").findViewById(R.id.item_me_iv);
        assertTrue("the user's line drawn as the service's", avatar != null && avatar.isShown());
        // The user's line stands on the right, by the avatar at the row's end; the service's on the left.
        assertTrue(Screens.find(chat, "视频导不出来").getLeft() > chat.getWidth() / 2 && avatar.getRight() == chat.getWidth());
        assertNull(Screens.itemWithText(chat, "您好，有什么可以帮您？").findViewById(R.id.item_me_iv));
        assertNull(Screens.itemWithText(chat, "已收到你的反馈，我们会尽快处理。").findViewById(R.id.item_me_iv));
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
        CustomServiceActivity page = openFromMe();
        Screens.touch(Screens.find(page.getWindow().getDecorView(), "图片"));
        // The picker asks the system's chooser; the user picks the picture there.
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(page).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        TestServer.await(() -> TestServer.read(st -> st.feedback.stream()
                .anyMatch(f -> f.get("mid").getAsLong() == user.mid && f.get("type").getAsInt() == 2 && !f.get("url").getAsString().isEmpty())));
        // After a later poll (the one that brings the reply to a text), the picture shows once, as the user's.
        TestServer.await(() -> page.messages.size() == 2);
        send(page, "收到了吗");
        RecyclerView chat = page.findViewById(R.id.custom_service_recyclerview);
        int pictures = 0;
        for (int i = 0; i < chat.getChildCount(); i++) {
            View mine = chat.getChildAt(i).findViewById(R.id.item_me_img_iv);
            View service = chat.getChildAt(i).findViewById(R.id.item_custom_img_iv);
            pictures += mine != null && mine.isShown() ? 1 : 0;
            assertTrue(service == null || !service.isShown());
        }
        assertEquals(1, pictures);
    }

    @Test
    public void everyEmojiCodeInAHistoryLineShowsAsItsEmoji() throws Exception {
        history("/微笑谢谢你的耐心，/玫瑰送给你");
        try {
            CustomServiceActivity page = openFromMe();
            RecyclerView chat = page.findViewById(R.id.custom_service_recyclerview);
            Screens.settle();
            // Both codes of the service's line show as their emoji, neither as its code.
            assertEquals(1, rows(chat, "😁谢谢你的耐心，🌹送给你"));
            assertNull(Screens.find(chat, "/玫瑰"));
        } finally {
            TestServer.read(st -> st.feedback.removeIf(f -> f.get("mid").getAsLong() == user.mid));
        }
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
