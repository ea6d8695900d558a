package cn.lanvabex.lib.video.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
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
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.stream.Collectors;

import me.drakeet.multitype.MultiTypeAdapter;

import stubserver.AppServer;
import stubserver.Store;

/** Job 38: post a short video from the create tab's draft box through the picker, editor, cover and publish pages. */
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
        // A video and a photo on the phone, as the media store lists them.
        File clip = new File(box.getFilesDir(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[2048]);
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor rows = new MatrixCursor(p);
                rows.addRow(new Object[]{clip.getPath(), "clip.mp4", 1L, 1L, 3, 2048L, 5000L, 7, 0});
                rows.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "a.jpg", 1L, 1L, 1, 2048L, 0L, 8, 0});
                return rows;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(box.findViewById(R.id.vid_flcv_start_frame));
        MaterialActivity picker = open(MaterialActivity.class, box);
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        // The video flow's album lists the videos only.
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList(clip.getPath()), ((MultiTypeAdapter) grid.getAdapter()).getItems().stream()
                .map(m -> ((FetchDraftData.DraftData.MediaBean) m).getUrl()).collect(Collectors.toList()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_number));
        TextView next = picker.findViewById(R.id.tv_video_next);
        TestServer.await(() -> next.getText().toString().equals("下一步(1)"));
        tap(next);
        NewDraftEditActivity editor = open(NewDraftEditActivity.class, picker);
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
