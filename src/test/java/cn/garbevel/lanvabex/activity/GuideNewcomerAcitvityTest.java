package cn.garbevel.lanvabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.activity.detail.guidevideo.PlayerActivity;
import cn.garbevel.lanvabex.basicbussiness.R;

/** Job 30: the newcomer tutorial lists the campaign's teaching videos and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class GuideNewcomerAcitvityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void theTeachingStepsListAndATapOpensThePlayer() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GuideNewcomerAcitvity.class).putExtra("ac_id", "1");
        GuideNewcomerAcitvity act = Robolectric.buildActivity(GuideNewcomerAcitvity.class, open).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_video_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Both steps and the page's title show on the phone's screen.
        assertEquals(2, list.getChildCount());
        assertTrue(Screens.find(act.findViewById(R.id.navigation_bar), "新手教程").getWidth() > 0);
        Screens.shot(act, "GuideNewcomerAcitvity");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_img_big).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
