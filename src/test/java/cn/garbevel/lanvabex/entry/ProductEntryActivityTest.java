/*
 * Launches the create hub the way the home screen's create button would and checks its tab strip
 * and first page. Setup starts the test server and signs the demo account in. The test then
 * fetches remote config and waits for two feature flags before launching, because the tab row is
 * expected to hold three entries. The intent that launch starts is captured from the application
 * shadow and used to build the hub, so the hub sees the same extras. Clicking the second tab must
 * start the material picker and must not move the pager.
 */
package cn.garbevel.lanvabex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;
import cn.garbevel.common.bean.TransmitModel;
import config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The create hub (as the home's create button launches it) opens the create hub with its album / video / live tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProductEntryActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void theHubShowsTheServersTabsAndTheVideoTabOpensThePicker() throws Exception {
        ConfigManager.fetchConfig(null);
        // Both flags must be on before launch, since the label check below expects all three tabs.
        TestServer.await(() -> ConfigManager.isJianEnabled() && ConfigManager.isLiveEnabled());
        TransmitModel from = new TransmitModel();
        from.setFromPage("homePage");
        ProductEntryActivity.launch(RuntimeEnvironment.getApplication(), true, from);
        // launch only starts an activity, so the started intent is read from the application
        // shadow and replayed into Robolectric.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductEntryActivity hub = Robolectric.buildActivity(ProductEntryActivity.class, intent).setup().get();

        ViewGroup tabs = hub.findViewById(R.id.ll_product_tab_root);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.product_draft_tab_widget).getVisibility());
        // The three labels are joined with single spaces, so one comparison checks both their text
        // and their order.
        assertEquals("做影集 发视频 开直播", ((TextView) tabs.getChildAt(0)).getText() + " "
                + ((TextView) tabs.getChildAt(1)).getText() + " " + ((TextView) tabs.getChildAt(2)).getText());
        ViewPager pager = hub.findViewById(R.id.vp_product_entry);
        // The album tab's page is a DraftFragment, and it must be resumed, not merely added.
        assertTrue(hub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DraftFragment && f.isResumed()));

        // The video tab opens the picker in its own page and the pager stays on the album tab.
        tabs.getChildAt(1).performClick();
        Intent picker = shadowOf(hub).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("LightClipVideoFragment", picker.getStringExtra("from"));
        // Item 0 is the first page; the pager must not have moved to the video tab.
        assertEquals(0, pager.getCurrentItem());
    }
}
