package cn.lanvabex.lib.video.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.MaterialActivity;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.service.FloatWindowService;
import cn.lanvabex.lib.video.ui.activity.CoverActivity;
import cn.lanvabex.lib.video.ui.activity.LightClipVideoActivity;
import cn.lanvabex.lib.video.ui.activity.NewDraftEditActivity;
import cn.lanvabex.lib.video.ui.activity.PublishActivity;
import cn.lanvabex.lib.video.util.EditDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import stubserver.AppServer;
import stubserver.Store;

/** Job 38: post a short video from the create tab's draft box through the editor, cover and publish pages. */
@RunWith(RobolectricTestRunner.class)
public class LightClipVideoFragmentTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap after the double-click guards' half second. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void theVideoIsPublishedWithItsTitleAndTheFrameChosenAsCover() throws Exception {
        LightClipVideoActivity box = Robolectric.buildActivity(LightClipVideoActivity.class).setup().get();
        tap(box.findViewById(R.id.vid_flcv_start_frame));
        Intent picker = shadowOf(box).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("LightClipVideoFragment", picker.getStringExtra("from"));

        // The picker's video mode hands the picked clip to the router (its fragment is not in the build).
        File clip = new File(box.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), "clip-bytes".getBytes());
        FetchDraftData.DraftData.MediaBean media = new FetchDraftData.DraftData.MediaBean();
        media.setTy(6);
        media.setUrl(clip.getPath());
        media.setDu(5000);
        VideoRouter.startVideoMake(box, Collections.singletonList(media), "LightClipVideoFragment", -1, null, null,
                new TransmitModel());
        NewDraftEditActivity editor = open(NewDraftEditActivity.class, box);
        tap(editor.findViewById(R.id.tvNextStep));

        PublishActivity publish = open(PublishActivity.class, editor);
        ((EditText) publish.findViewById(R.id.et_publish_name)).setText("海边的一天");
        tap(publish.findViewById(R.id.rl_publish_cover));
        CoverActivity cover = open(CoverActivity.class, publish);
        tap(cover.findViewById(R.id.aca_nv).findViewById(R.id.nav_bar_right_tv));
        shadowOf(Looper.getMainLooper()).idle();

        tap(publish.findViewById(R.id.tv_publish));
        // The publish host bound the service when the publish page opened; Robolectric leaves creating it to us.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(FloatWindowService.class, bound).create().bind();
        TestServer.await(() -> TestServer.read(st -> st.albums.values().stream().anyMatch(a -> a.albumType == 1)));

        Store.Album video = server.store().albums.values().stream().filter(a -> a.albumType == 1).findFirst().get();
        assertEquals("海边的一天", video.title);
        long coverQid = video.draft.getAsJsonObject("cover").get("qid").getAsLong();
        Store.Photo coverPhoto = server.store().photos.values().stream().filter(p -> p.qid == coverQid).findFirst().get();
        // The cover the server keeps is the frame the cover page captured and handed back.
        assertArrayEquals(Files.readAllBytes(new File(EditDataManager.getInstance().getCoverPath()).toPath()),
                server.store().files.get(coverPhoto.key));
    }
}
