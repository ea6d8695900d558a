/*
 * Checks that campaign 1's detail page links the newcomer tutorial and that the tutorial plays a
 * video. The test waits for the detail page's module list to have more than one row, scrolls to
 * row 1 and taps its tutorial link. It then opens the tutorial activity that was started and waits
 * for exactly two video rows. Last, it checks that the title shows and that tapping the first
 * row's large image starts PlayerActivity.
 */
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

/** The newcomer tutorial, linked from the campaign's page, lists the campaign's teaching videos and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class GuideNewcomerAcitvityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void theTeachingStepsListAndATapOpensThePlayer() throws Exception {
        // The campaign page's introduction links the tutorial.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActDetailActivity.class).putExtra("activity_id", "1");
        ActDetailActivity campaign = Robolectric.buildActivity(ActDetailActivity.class, open).setup().get();
        RecyclerView modules = campaign.findViewById(R.id.act_detail_layout_rv);
        // The adapter can still be null before the campaign data arrives, so the wait checks for
        // null before counting.
        TestServer.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 1);
        // Row 1 of the module list holds the introduction where the tutorial link sits.
        Screens.tapText(CampaignTest.module(modules, 1), "新手教程");
        Screens.shot(campaign, "ActDetailActivity-introduction");
        GuideNewcomerAcitvity act = Screens.open(GuideNewcomerAcitvity.class, campaign);
        RecyclerView list = act.findViewById(R.id.rv_video_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper lets the list lay out its rows, since getChildCount counts
        // laid-out views, not adapter items.
        shadowOf(Looper.getMainLooper()).idle();
        // Both steps and the page's title show on the phone's screen.
        assertEquals(2, list.getChildCount());
        assertTrue(Screens.find(act.findViewById(R.id.navigation_bar), "新手教程").getWidth() > 0);
        Screens.shot(act, "GuideNewcomerAcitvity");
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, which the
        // idle above provides.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_img_big).performClick();
        // The player is started from the tutorial activity, so its shadow holds the next started
        // intent.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
