package cn.lanvabex.lib.live.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;
import cn.garbevel.live.R;
import cn.garbevel.live.databinding.ActivityStartPushLiveBinding;
import cn.lanvabex.lib.live.AnchorLiveActivity;
import cn.lanvabex.lib.live.StartPushLiveActivity;
import cn.lanvabex.lib.live.manage.LiveSpUtils;
import config.ConfigManager;
import stubserver.Store;

/** Job 49: the create hub's live tab opens the push page, whose start creates the live on the server and opens the anchor's room. */
@RunWith(RobolectricTestRunner.class)
public class LiveSummaryFragmentTest {

    @Test
    public void thePushRowGoesLiveOnceTheEncoderPushes() throws Exception {
        TestServer.start();
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.fetchConfig(null);
        TestServer.await(ConfigManager::isLiveEnabled);
        ProductEntryActivity.launch(app, true, new TransmitModel());
        ProductEntryActivity hub = Robolectric.buildActivity(ProductEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((ViewGroup) hub.findViewById(cn.garbevel.lanvabex.R.id.ll_product_tab_root)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View push = hub.findViewById(R.id.push_name);
        // Demo has no real-name check on the server: the tab asks for it first.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((View) push.getParent()).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StartPushLiveActivity.class.getName(), intent.getComponent().getClassName());
        // A cover chosen on an earlier visit (the page's cached "id;url").
        LiveSpUtils.getPrefs(app).edit().putString("Live_Coverage_" + mid, "7;" + TestServer.start().baseUrl() + "/files/c.jpg").commit();
        StartPushLiveActivity page = Robolectric.buildActivity(StartPushLiveActivity.class, intent).setup().get();
        TextView site = page.findViewById(R.id.push_site);
        ActivityStartPushLiveBinding binding = DataBindingUtil.findBinding(site);
        View start = binding.tvStartLive;
        TestServer.await(() -> site.getText().toString().startsWith("rtmp://"));
        long liveId = Long.parseLong(site.getText().toString().replaceAll(".*/", ""));
        // No encoder pushes yet: no start button.
        TestServer.await(() -> start.getVisibility() == View.GONE);

        // The anchor copies the address into an encoder, which starts pushing; the page asks again 10 s later.
        page.findViewById(R.id.copy_site).performClick();
        TestServer.read(st -> st.rooms.get(liveId).pushing = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestServer.await(() -> start.getVisibility() == View.VISIBLE);
        start.performClick();
        TestServer.await(() -> page.isFinishing());
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(liveId, room.getLongExtra("liveid_key", 0));
        String title = binding.infoContainer.tvTitle.getText().toString();
        assertEquals(title, TestServer.read(st -> st.rooms.get(liveId).title));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(AnchorLiveActivity.class, room).setup();
        // The room joins RTC with the server's token; the live starts when RTC publishes, which its stand-in never does.
        TestServer.await(() -> TestServer.read(st -> st.rooms.get(liveId).status == 0));
        LiveSpUtils.getPrefs(app).edit().clear().commit();
        TestServer.read(st -> st.rooms.remove(liveId));
    }
}
