package cn.garbevel.lanvabex.album.template.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 34: a template opened from a link is chosen and starts a new album draft on it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailActivityTest {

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
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView title = detail.findViewById(R.id.template_player_title_tv);
        TestServer.await(() -> "简约相册".contentEquals(title.getText()));
        Screens.shot(detail, "TemplateDetailActivity");

        Screens.tap(detail.findViewById(R.id.template_player_select_btn));
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductMainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(201L, DraftDataLiveData.getInstance().getValue().getTpl().getId());
    }
}
