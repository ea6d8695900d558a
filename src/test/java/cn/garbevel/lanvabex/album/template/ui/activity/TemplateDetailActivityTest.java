/*
 * Drives the template page under Robolectric against a test server that the setup starts and signs
 * into. One test opens the page with route extras and checks two things: choosing the template
 * starts the album editor, and template 201 lands in the shared draft. Another goes from a new
 * album's template item through the template list and back, then publishes the album and looks for
 * it under template 202 in the server's store. The third feeds a push message, whose page link
 * carries only a template id, through the click handler and checks that the template page it
 * starts stays open.
 */
package cn.garbevel.lanvabex.album.template.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.garbevel.lanvabex.album.Screens.touch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.push.XngUmengNotificationClickHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A template opened from a link, or from a new album's template item, is chosen and the album made on it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailActivityTest {

    /**
     * Runs before each test, so every test starts with the server started and the demo account
     * signed in.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void theChosenTemplateStartsTheAlbumEditor() throws Exception {
        // The extras the template link's route sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateDetailActivity.class)
                .putExtra("activity_id", "").putExtra("template_id", "201").putExtra("from", "1");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the looper is idled.
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();
        // Idles the main looper for one second of simulated time, so posted and delayed work has
        // run before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView title = detail.findViewById(R.id.template_player_title_tv);
        // Waits until the title shows the expected template name, which shows the detail has
        // loaded from the server.
        TestServer.await(() -> "简约相册".contentEquals(title.getText()));
        Screens.shot(detail, "TemplateDetailActivity");

        Screens.tap(detail.findViewById(R.id.template_player_select_btn));
        // getNextStartedActivity returns the intent the select tap started, or null if it started
        // none.
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductMainActivity.class.getName(), editor.getComponent().getClassName());
        // The choice is also written into the draft singleton, so its template id must match the
        // template_id extra of 201.
        assertEquals(201L, DraftDataLiveData.getInstance().getValue().getTpl().getId());
    }

    @Test
    public void theTemplateChosenFromTheAlbumEditorsItemIsTheOneTheAlbumIsPublishedOn() throws Exception {
        // Starts a new album from one picture and leaves the editor on the page whose template
        // item is checked next.
        ProductMainActivity editor = cn.garbevel.lanvabex.album.Screens.newAlbum("tpl.jpg");
        View item = editor.findViewById(R.id.product_main_template_pi);
        assertTrue(Screens.shows(item, "模板"));
        Screens.shot(editor, "ProductMainActivity");
        touch(item);
        // Touching the item starts the template page, which is taken here from the editor.
        TemplateDetailActivity templates = Screens.open(TemplateDetailActivity.class, editor);
        Screens.settle();
        RecyclerView list = templates.findViewById(R.id.template_recyclerview);
        // Selects the wanted template by the select button inside its row, not by tapping the row
        // itself.
        touch(Screens.itemWithText(list, "节日祝福").findViewById(R.id.item_select_btn));
        Screens.shot(templates, "TemplateAllFragment");
        // Leaves the template page through the left button of its navigation bar, returning to the
        // editor.
        touch(templates.findViewById(R.id.template_classify_nv).findViewById(R.id.nav_bar_left_btn));

        // The editor's item names the template, and the album is published on it.
        TestServer.await(() -> Screens.shows(item, "节日祝福"));
        touch(editor.findViewById(R.id.product_main_next_btn));
        ((EditText) editor.findViewById(R.id.product_submit_title_et)).setText("节日影集");
        touch(editor.findViewById(R.id.product_main_submit_btn));
        // The store's albums are searched for the new title together with template id 202, the
        // template chosen in the list.
        TestServer.await(() -> TestServer.read(st -> st.albums.values().stream().anyMatch(a -> "节日影集".equals(a.title) && a.tplId == 202)));
    }

    @Test
    public void aTemplateLinkThatNamesNoSourceOpensTheTemplatePage() throws Exception {
        // A pushed template link without source_type: its route passes no "from".
        String url = "https://wx.app.example/lanvabex/template/preview?template_id=201";
        // Builds the push message as JSON: a notification whose body opens custom content, and
        // whose extra holds custom_info as a JSON string with the page link under data.
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "t1").put("display_type", "notification").put("body", new JSONObject().put("after_open", "go_custom"))
                .put("extra", new JSONObject().put("custom_info",
                        new JSONObject().put("data", new JSONObject().put("page_url", url)).toString())));
        msg.clickOrDismiss = true;
        new XngUmengNotificationClickHandler().handleMessage(RuntimeEnvironment.getApplication(), msg);
        // Runs what the handler posted to the main thread, so every start is recorded before the
        // intents are drained.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = null;
        // Drains every started intent, because the handler may start others too; the last one
        // aimed at the template page is kept.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && TemplateDetailActivity.class.getName().equals(i.getComponent().getClassName())) {
                page = i;
            }
        }
        assertNotNull("the template page was not opened", page);
        TemplateDetailActivity detail = Screens.open(page);
        // The page must not finish itself even though the intent carries no from extra, and its
        // select button must be showing.
        assertFalse(detail.isFinishing());
        assertTrue(detail.findViewById(R.id.template_player_select_btn).isShown());
    }
}
