package cn.lanvabex.lib.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;
import cn.lanvabex.lib.voice.service.FloatWindowVoiceService;
import cn.lanvabex.lib.voice.ui.activity.CaptionListActivity;
import cn.lanvabex.lib.voice.ui.activity.DraftEditActivity;
import cn.lanvabex.lib.voice.ui.activity.PublishActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Store;

/** Record a voice-over and captions onto an album's clip and publish it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceOverTest {
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        me = TestServer.read(st -> st.newUser("v" + System.nanoTime(), "pw-123456", ""));
        TestServer.signIn(me.name, "pw-123456");
    }

    /** A tap on a view that shows at a size a finger can touch, within the screen, as a user's. */
    private static void tap(View view) {
        Screens.assertTouchable(view);
        Screens.tap(view);
    }

    @Test
    public void aVoiceOverWithItsCaptionsIsPublishedFromTheWorksMenu() throws Exception {
        // The album's video: a clip the server keeps.
        byte[] clip = "album clip".getBytes(StandardCharsets.UTF_8);
        Store.Album album = TestServer.read(st -> {
            Store.Album a = st.newAlbum(me.mid);
            a.title = "要配音的影集";
            st.files.put("v/redub.mp4", clip);
            JsonObject media = new JsonObject();
            media.addProperty("ty", 6);
            media.addProperty("url", st.url("/files/v/redub.mp4"));
            JsonArray list = new JsonArray();
            list.add(media);
            a.draft.add("media", list);
            return a;
        });
        // The program runs from its launcher (the first screen of a process is the splash; a later one would show it again).
        Screens.coldStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlbumFragment()).commitNow();
        RecyclerView works = host.findViewById(R.id.recycleview);
        TestServer.await(() -> works.getAdapter().getItemCount() > 1);
        Screens.settle();
        works.measure(0, 0);
        works.layout(0, 0, 720, 2000);
        Screens.itemWithText(works, album.title).findViewById(R.id.tv_toolbar_more).performClick();
        Screens.pick("重新配音");
        // The album's video downloads before the editor opens.
        TestServer.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The phone's decoder reads the downloaded clip as a 1280x720 video.
        String video = ((VoiceDraftInfo) shadowOf(host).peekNextStartedActivity().getSerializableExtra("draft")).getUrl();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        DraftEditActivity editor = Screens.open(DraftEditActivity.class, host);
        VoiceDraftInfo draft = (VoiceDraftInfo) editor.getIntent().getSerializableExtra("draft");
        assertArrayEquals(clip, Files.readAllBytes(new File(draft.getUrl()).toPath()));

        Screens.shot(editor, "VoiceDraftEditActivity");
        // One piece of voice-over, then its caption in the caption list.
        View record = editor.findViewById(R.id.iv_record);
        View menu = editor.findViewById(R.id.record_menu_view);
        assertNotNull("the record button draws nothing", record.getBackground());
        assertTrue(Screens.shows(menu, "点击录音"));
        tap(record);
        assertTrue(Screens.shows(menu, "点击暂停"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(record);
        assertTrue(Screens.shows(menu, "点击录音"));
        tap(editor.findViewById(R.id.ll_record_voicetocaption));
        CaptionListActivity captions = Screens.open(CaptionListActivity.class, editor);
        RecyclerView rows = captions.findViewById(R.id.rv_captionlist);
        Screens.shot(captions, "CaptionListActivity");
        EditText caption = rows.getChildAt(0).findViewById(R.id.et);
        caption.requestFocus();
        caption.setText("海边的风");
        View save = captions.findViewById(R.id.iv_caption_save);
        assertTrue(Screens.shows((View) save.getParent(), "保存"));
        tap(save);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(captions).getResultIntent());
        assertEquals("海边的风", DraftEditActivity.captionClips.get(0).getText());

        // The publish page binds the publish service; Robolectric leaves making it to us.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FloatWindowVoiceService.class);
        FloatWindowVoiceService service = Robolectric.buildService(FloatWindowVoiceService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FloatWindowVoiceService.class), service.onBind(bind));
        tap(editor.findViewById(R.id.tv_next_step));
        PublishActivity publish = Screens.open(PublishActivity.class, editor);
        // The page looks its draft up off the main thread and then fills the title (a made-up name leaves it empty):
        // the user types once the page is ready.
        TestServer.await(() -> org.robolectric.util.ReflectionHelpers.getField(publish, "draft") != null);
        // The title spans the page with its hint; 简介 opens the story editor over the page, whose story comes back
        // under 简介; the cover and the privacy row show; 发布 publishes.
        EditText name = publish.findViewById(R.id.et_publish_name);
        Screens.touch(name);
        assertTrue(name.getHint().length() > 0 && name.getWidth() > 360);
        name.setText("给影集配上我的声音");
        // A quick double tap on 简介 opens one story editor.
        View storyEntry = publish.findViewById(R.id.video_story);
        Screens.assertTouchable(storyEntry);
        storyEntry.performClick();
        storyEntry.performClick();
        Screens.idle();
        ViewGroup storyEditor = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.video_content)).getChildAt(0);
        EditText story = (EditText) storyEditor.getChildAt(1);
        Screens.touch(story);
        assertTrue(story.getHeight() > 640);
        story.setText("海边的风声");
        Screens.tapText(storyEditor, "完成");
        Screens.assertTouchable(publish.findViewById(R.id.video_story_tv));
        Screens.assertTouchable(publish.findViewById(R.id.rl_publish_cover));
        Screens.assertTouchable(publish.findViewById(R.id.publish_status));
        Screens.shot(publish, "VoicePublishActivity");
        Screens.touch(publish.findViewById(R.id.tv_publish));
        TestServer.await(() -> TestServer.read(st -> st.albums.values().stream()
                .anyMatch(a -> a.mid == me.mid && "给影集配上我的声音".equals(a.title))));
        // The published voice-over has its story and a cover of the video's size.
        byte[] cover = TestServer.read(st -> {
            Store.Album a = st.albums.values().stream().filter(x -> x.mid == me.mid && "给影集配上我的声音".equals(x.title)).findFirst().get();
            assertEquals("海边的风声", a.story);
            long qid = a.draft.getAsJsonObject("cover").get("qid").getAsLong();
            return st.files.get(st.photos.values().stream().filter(p -> p.qid == qid).findFirst().get().key);
        });
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(cover, 0, cover.length, size);
        assertEquals("1280x720", size.outWidth + "x" + size.outHeight);
    }
}
