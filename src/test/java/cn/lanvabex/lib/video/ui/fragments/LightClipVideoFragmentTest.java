package cn.lanvabex.lib.video.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
import cn.garbevel.lanvabex.entry.ProductEntryActivity;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.database.DraftDatabase;
import cn.lanvabex.lib.video.database.DraftRecord;
import cn.lanvabex.lib.video.service.FloatWindowService;
import cn.lanvabex.lib.video.ui.activity.CoverActivity;
import cn.lanvabex.lib.video.ui.activity.LightClipVideoActivity;
import cn.lanvabex.lib.video.ui.activity.NewDraftEditActivity;
import cn.lanvabex.lib.video.ui.activity.PublishActivity;
import cn.lanvabex.lib.video.util.EditDataManager;

import com.meicam.sdk.NvsStreamingContext;

import config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import me.drakeet.multitype.MultiTypeAdapter;

import stubserver.AppServer;
import stubserver.Store;

/** Post a short video from the create hub's video tab through the picker, editor, cover and publish pages. */
@RunWith(RobolectricTestRunner.class)
public class LightClipVideoFragmentTest {
    private AppServer server;
    private File clip;
    private File clip2;

    @Before
    public void setUp() throws Exception {
        // A new process has no video engine yet (the screens on the way start it) and opens the drafts of its own files.
        ReflectionHelpers.setStaticField(NvsStreamingContext.class, "instance", null);
        ReflectionHelpers.setStaticField(DraftDatabase.class, "instance", null);
        server = TestServer.start();
        TestServer.signIn("demo", "demo123");
        // Two videos and a photo on the phone, as the media store lists them.
        clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Movies/clip.mp4");
        clip2 = new File(clip.getParentFile(), "clip2.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "first clip".getBytes(StandardCharsets.UTF_8));
        Files.write(clip2.toPath(), "second clip".getBytes(StandardCharsets.UTF_8));
        // Robolectric's native graphics look up their JNI classes on first use; done first on an image loader's
        // thread (the picker's thumbnails of these files), the lookup fails and aborts the JVM. Decode once here.
        try (FileInputStream in = new FileInputStream(clip)) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
        Screens.phoneMedia(p -> {
            MatrixCursor rows = new MatrixCursor(p);
            rows.addRow(new Object[]{clip.getPath(), "clip.mp4", 1L, 1L, 3, 2048L, 5000L, 7, 0});
            rows.addRow(new Object[]{clip2.getPath(), "clip2.mp4", 1L, 1L, 3, 1024L, 4000L, 9, 0});
            rows.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "a.jpg", 1L, 1L, 1, 2048L, 0L, 8, 0});
            return rows;
        });
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap on a view that shows at a size a finger can touch, within the screen, after the double-click guards' half second. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.assertTouchable(view);
        view.performClick();
    }

    /**
     * The create hub as a user opens it from the main screen the start leaves (its SDKs fetch the config of the
     * signed-in user; the hub's video tab waits for it), then its video tab's picker.
     */
    private static MaterialActivity videoPicker() throws Exception {
        MainActivity main = Screens.coldStart();
        TestServer.await(ConfigManager::isJianEnabled);
        TextView create = main.findViewById(cn.garbevel.lanvabex.R.id.activity_home_create);
        assertTrue(Screens.shows(create, "制作"));
        tap(create);
        ProductEntryActivity hub = open(ProductEntryActivity.class, main);
        Screens.settle();
        tap(Screens.find(hub.findViewById(cn.garbevel.lanvabex.R.id.ll_product_tab_root), "发视频"));
        return open(MaterialActivity.class, hub);
    }

    @Test
    public void twoVideosPickedFromTheHubArePublishedWithTheirTitleAndTheFrameChosenAsCover() throws Exception {
        MaterialActivity picker = videoPicker();
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        // The video flow's album lists the videos only.
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList(clip.getPath(), clip2.getPath()), ((MultiTypeAdapter) grid.getAdapter()).getItems().stream()
                .map(m -> ((FetchDraftData.DraftData.MediaBean) m).getUrl()).collect(Collectors.toList()));
        TextView next = picker.findViewById(R.id.tv_video_next);
        tap(Screens.row(grid, 0).findViewById(R.id.fl_number));
        // A pick is taken on a worker thread (it hashes the file); the user sees the first counted before picking the second.
        TestServer.await(() -> next.getText().toString().equals("下一步(1)"));
        tap(Screens.row(grid, 1).findViewById(R.id.fl_number));
        TestServer.await(() -> next.getText().toString().equals("下一步(2)"));
        tap(next);
        NewDraftEditActivity editor = open(NewDraftEditActivity.class, picker);
        // The timeline holds both clips: 5 s and 4 s.
        assertEquals("00:00/00:09", ((TextView) editor.findViewById(R.id.operate_time)).getText().toString());
        Screens.shot(editor, "NewDraftEditActivity");
        // 剪辑 selects the clip under the playhead (the first) and swaps 下一步 for the clip menu.
        View cut = editor.findViewById(R.id.rl_edit);
        assertTrue(Screens.shows(cut, "剪辑"));
        tap(cut);
        assertFalse(editor.findViewById(R.id.tvNextStep).isShown());
        View delete = editor.findViewById(R.id.rl_delete);
        assertTrue(Screens.shows(delete, "删除"));
        Screens.shot(editor, "NewDraftEditActivityClip");
        tap(delete);
        Screens.tapInDialog("确定");
        // The first clip is gone: the timeline is the second video's 4 s.
        assertEquals("00:00/00:04", ((TextView) editor.findViewById(R.id.operate_time)).getText().toString());
        View done = editor.findViewById(R.id.iv_menu_confirm);
        assertTrue(Screens.shows((View) done.getParent(), "确定"));
        tap(done);
        tap(editor.findViewById(R.id.tvNextStep));

        PublishActivity publish = open(PublishActivity.class, editor);
        // The title field spans the page with its hint; 简介 opens the story editor over the page, whose text comes
        // back under 简介.
        EditText name = publish.findViewById(R.id.et_publish_name);
        tap(name);
        assertTrue(!TextUtils.isEmpty(name.getHint()) && name.getWidth() > publish.getWindow().getDecorView().getWidth() / 2);
        name.setText("海边的一天");
        tap(publish.findViewById(R.id.video_story));
        Screens.idle();
        ViewGroup storyEditor = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.video_content)).getChildAt(0);
        EditText story = (EditText) storyEditor.getChildAt(1);
        tap(story);
        assertTrue(story.getHeight() > publish.getWindow().getDecorView().getHeight() / 2);
        Screens.shot(publish, "VideoStoryEdit");
        story.setText("潮水退了又来");
        Screens.tapText(storyEditor, "完成");
        assertEquals("潮水退了又来", ((TextView) publish.findViewById(R.id.video_story_tv)).getText().toString());
        tap(publish.findViewById(R.id.rl_publish_cover));
        Screens.shot(publish, "VideoPublishActivity");
        CoverActivity cover = open(CoverActivity.class, publish);
        Screens.shot(cover, "VideoCoverActivity");
        View preview = cover.findViewById(R.id.nvs_live_window);
        tap(cover.findViewById(R.id.aca_nv).findViewById(R.id.nav_bar_right_tv));
        shadowOf(Looper.getMainLooper()).idle();
        // The cover is the frame the preview shows, at the preview's size.
        BitmapFactory.Options captured = new BitmapFactory.Options();
        captured.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(EditDataManager.getInstance().getCoverPath(), captured);
        assertTrue("the preview has no height", preview.getHeight() > preview.getWidth() / 2);
        assertEquals(preview.getWidth() + "x" + preview.getHeight(), captured.outWidth + "x" + captured.outHeight);

        tap(publish.findViewById(R.id.tv_publish));
        // The publish host bound the service when the publish page opened; Robolectric leaves creating it to us.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, bound).create().bind();
        TestServer.await(() -> TestServer.read(st -> st.albums.values().stream().anyMatch(a -> a.albumType == 1)));

        Store.Album video = server.store().albums.values().stream().filter(a -> a.albumType == 1).findFirst().get();
        assertEquals("海边的一天", video.title);
        assertEquals("潮水退了又来", video.story);
        // The server keeps the compiled video (the engine stand-in's compile copies the first clip left: the second video).
        long videoId = server.store().media(video).get(0).getAsJsonObject().get("id").getAsLong();
        assertArrayEquals(Files.readAllBytes(clip2.toPath()), server.store().files.get(server.store().photos.get(videoId).key));
        long coverQid = video.draft.getAsJsonObject("cover").get("qid").getAsLong();
        Store.Photo coverPhoto = server.store().photos.values().stream().filter(p -> p.qid == coverQid).findFirst().get();
        // The cover the server keeps is the frame the cover page captured and handed back.
        assertArrayEquals(Files.readAllBytes(new File(EditDataManager.getInstance().getCoverPath()).toPath()),
                server.store().files.get(coverPhoto.key));
        // The host unbinds after the success, and the system then destroys the service.
        TestServer.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
        service.unbind().destroy();
    }

    @Test
    public void theVideoPickersFolderListOffersTheFoldersOfTheVideosOnly() throws Exception {
        // The phone's media store answers a query for videos with its videos alone.
        Screens.phoneMedia((p, selection) -> {
            MatrixCursor rows = new MatrixCursor(p);
            rows.addRow(new Object[]{clip.getPath(), "clip.mp4", 1L, 1L, 3, 2048L, 5000L, 7, 0});
            rows.addRow(new Object[]{clip2.getPath(), "clip2.mp4", 1L, 1L, 3, 1024L, 4000L, 9, 0});
            if (!"media_type=3".equals(selection)) {
                rows.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "a.jpg", 1L, 1L, 1, 2048L, 0L, 8, 0});
            }
            return rows;
        });
        MaterialActivity picker = videoPicker();
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        // The album tab's title opens the folder list.
        Screens.tapText(picker.getWindow().getDecorView(), "全部视频");
        RecyclerView folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.folde_recycle_view);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
            View row = Screens.row(folders, i);
            shown.append(((TextView) row.findViewById(R.id.tv_foled_name)).getText()).append(((TextView) row.findViewById(R.id.tv_number)).getText());
        }
        // All the videos, then their folder; the photo's folder has nothing to pick here.
        assertEquals("图片和视频（2）Movies（2）", shown.toString());
    }

    @Test
    public void thePickersFirstCellOpensTheDraftBoxWithTheSavedDrafts() throws Exception {
        for (String title : Arrays.asList("海边草稿", "山里草稿")) {
            DraftRecord draft = new DraftRecord();
            // A draft's id is the time it was saved; two saved within a millisecond would be one.
            draft.setId(title.hashCode());
            draft.setTitle(title);
            DraftDatabase.getInstance(RuntimeEnvironment.getApplication()).insertRecord(draft);
        }
        MaterialActivity picker = videoPicker();
        RecyclerView grid = picker.findViewById(R.id.rv_recycleview);
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        View drafts = Screens.row(grid, 0);
        assertEquals("草稿箱（2）", ((TextView) drafts.findViewById(R.id.tv_draft_num)).getText().toString());

        tap(drafts.findViewById(R.id.cl_container));
        LightClipVideoActivity box = open(LightClipVideoActivity.class, picker);
        RecyclerView list = box.findViewById(R.id.vid_idb_draft_recy);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        Screens.settle();
        Screens.shot(box, "LightClipVideoActivity");
        // Both rows are on the screen.
        assertTrue(Screens.shows(list, "海边草稿") && Screens.shows(list, "山里草稿"));
    }
}
