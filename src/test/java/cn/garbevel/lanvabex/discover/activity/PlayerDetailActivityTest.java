package cn.garbevel.lanvabex.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import cn.garbevel.topic.view.TopicDetailActivity;
import stubserver.AppServer;
import stubserver.Store;

/** The player page shows the album the feed opened and its topic's tag opens the topic; its like button likes and unlikes;
 * a comment posted from its 写评论 box shows at once with the count raised, a comment's like control likes it, and a reply to it
 * shows at once quoting it; its menu of another user's album offers the report, whose icon carries its word. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest {

    private AppServer server;
    private Store.Album album;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        album = server.store().publicAlbums(0).get(0);
        // The video player's MediaPlayer prepares any stream as a 60 s clip, which plays on through a test (its end hides the controls).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private PlayerDetailActivity openPlayer() throws Exception {
        // As the recommend feed's tap does.
        PlayerDetailActivity.startPlayerDetail(RuntimeEnvironment.getApplication(), album.id, album.mid, album.id, album.tplId,
                "/v1/trends/recommend", "", "recommend", "", null, false, "recommendPage", "album", "", true);
        return Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePlayerShowsTheAlbumAndCountsAPlay() throws Exception {
        album = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> !a.subjectId.isEmpty()).findFirst().get());
        long views = album.views;
        PlayerDetailActivity player = openPlayer();
        TextView title = player.findViewById(R.id.player_detail_bottom_title);
        TestServer.await(() -> title.getText().length() > 0);
        assertEquals(album.title, title.getText().toString());
        assertTrue(album.views > views);
        // Its topic's tag, over the video with the player's controls that a tap on the video brings up, opens the topic's page.
        touchWithControls(player, (View) player.findViewById(R.id.topic_tag_tv).getParent());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(album.subjectId, open.getStringExtra("topic_id"));
    }

    @Test
    public void theMenuOfAnotherUsersAlbumShowsItsReportEntryWithItsWord() throws Exception {
        long me = TestServer.signIn("demo", "demo123").getMid();
        album = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> a.mid != me).findFirst().get());
        PlayerDetailActivity player = openPlayer();
        TestServer.await(() -> player.findViewById(R.id.player_detail_more_tv) != null && player.findViewById(R.id.player_detail_more_tv).isShown());
        Screens.tap(player.findViewById(R.id.player_detail_more_tv));
        Screens.settle();
        // The menu's one entry has no name: its icon carries the word 举报, not a plain colour.
        ImageView entry = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_item_icon_iv);
        Screens.assertTouchable(entry);
        android.graphics.Bitmap icon = ((android.graphics.drawable.BitmapDrawable) entry.getDrawable()).getBitmap();
        assertTrue("a plain icon", java.util.stream.IntStream.range(0, icon.getWidth() * icon.getHeight())
                .map(i -> icon.getPixel(i % icon.getWidth(), i / icon.getWidth())).distinct().count() > 1);
        Screens.tap((View) entry.getParent());
        Intent open = shadowOf(player).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), open.getComponent().getClassName());
    }

    /**
     * Touches a control that shows with the player's controls (the topic tag over the video, 点赞 under it). A tap on
     * the video shows them, or hides them when they show (they fade a few seconds after showing), so the video is
     * tapped until they have just come up.
     */
    private static void touchWithControls(PlayerDetailActivity player, View control) {
        int taps = 0;
        do {
            Screens.touch(player.findViewById(R.id.player_container));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a single tap counts once no second one can follow
        } while (!control.isShown() && ++taps < 3);
        Screens.touch(control);
    }

    @Test
    public void theLikeButtonLikesAndATapAgainUnlikes() throws Exception {
        WxLoginBean.UserInfo me = TestServer.signIn("demo", "demo123");
        PlayerDetailActivity player = openPlayer();
        TextView likes = player.findViewById(R.id.player_detail_thumb_count_tv);
        TestServer.await(() -> likes.getText().length() > 0);
        String liked = String.valueOf(Integer.parseInt(likes.getText().toString()) + 1);
        touchWithControls(player, player.findViewById(R.id.player_detail_right_thubm_ll));
        ImageView art = player.findViewById(R.id.player_detail_thumb_tw);
        Screens.assertTouchable(art);
        assertTrue(art.getDrawable() != null);
        TestServer.await(() -> likes.getText().toString().equals(liked));
        assertTrue(album.praises.containsKey(me.getMid()));
        assertTrue(art.isSelected() && Screens.showsArt(art, R.drawable.like_icon));
        // 取消: a touch again unlikes, and the art shows it.
        touchWithControls(player, player.findViewById(R.id.player_detail_right_thubm_ll));
        TestServer.await(() -> !art.isSelected());
        assertFalse(album.praises.containsKey(me.getMid()));
        assertTrue(Screens.showsArt(art, R.drawable.play_detail_unlike_icon));
        Screens.shot(player, "PlayerDetailUnliked");
    }

    @Test
    public void aCommentPostedFromTheBoxShowsAtOnceWithTheCountRaised() throws Exception {
        long me = TestServer.signIn("demo", "demo123").getMid();
        PlayerDetailActivity player = openPlayer();
        TextView count = player.findViewById(R.id.player_detail_comment_count_tv);
        TestServer.await(() -> count.getText().length() > 0);
        String raised = String.valueOf(Integer.parseInt(count.getText().toString()) + 1);
        // 评论 scrolls to the comments, where the 写评论 card opens the comment box.
        touchWithControls(player, player.findViewById(R.id.player_detail_right_comment_ll));
        Screens.touch(player.findViewById(R.id.player_detail_bottom_comment_cv));
        Dialog box = ShadowDialog.getLatestDialog();
        EditText field = box.findViewById(R.id.dialog_input_comment_et);
        Screens.assertTouchable(field);
        assertEquals(player.getString(R.string.add_comment_hit), field.getHint().toString());
        field.setText("浪花真白");
        Screens.touch(box.findViewById(R.id.dialog_input_comment_submit_btn));
        TestServer.await(() -> !box.isShowing());
        assertTrue(TestServer.read(st -> st.comments.values().stream().anyMatch(c -> c.albumId == album.id && c.mid == me && c.txt.equals("浪花真白"))));
        TestServer.await(() -> count.getText().toString().equals(raised));
        RecyclerView list = player.findViewById(R.id.player_detail_comment_recyclerview);
        TestServer.await(() -> Screens.shows(list, "浪花真白"));
        TestServer.read(st -> st.comments.values().removeIf(c -> c.mid == me && c.txt.equals("浪花真白")));
    }

    @Test
    public void aCommentIsLikedByItsControlAndAReplyShowsAtOnceWithWhatItAnswers() throws Exception {
        Store.User lin = TestServer.read(st -> st.byName("lin"));
        Store.User me = TestServer.read(st -> st.newUser("r" + System.nanoTime(), "pw-123456", ""));
        TestServer.signIn(me.name, "pw-123456");
        Store.Comment said = TestServer.read(st -> {
            Store.Comment c = new Store.Comment();
            c.id = st.id();
            c.albumId = album.id;
            c.mid = lin.mid;
            c.txt = "风筝飞得好高";
            c.ct = st.now();
            st.comments.put(c.id, c);
            return c;
        });
        PlayerDetailActivity player = openPlayer();
        RecyclerView list = player.findViewById(R.id.player_detail_comment_recyclerview);
        TestServer.await(() -> Screens.shows(list, said.txt));
        // 评论 scrolls to the comments.
        touchWithControls(player, player.findViewById(R.id.player_detail_right_comment_ll));
        View row = Screens.itemWithText(list, said.txt);
        ImageView thumb = row.findViewById(R.id.player_detail_comment_thubm);
        Screens.touch(thumb);
        TestServer.await(() -> ((TextView) row.findViewById(R.id.player_detail_comment_thubm_count)).getText().toString().equals("1"));
        assertTrue(TestServer.read(st -> said.praises.contains(me.mid)));
        assertTrue(thumb.isSelected() && Screens.showsArt(thumb, R.drawable.like_icon));
        // 取消: a touch again unlikes, and the art shows it.
        Screens.touch(thumb);
        TestServer.await(() -> ((TextView) row.findViewById(R.id.player_detail_comment_thubm_count)).getText().toString().equals("0"));
        assertFalse(TestServer.read(st -> said.praises.contains(me.mid)));
        assertTrue(!thumb.isSelected() && Screens.showsArt(thumb, R.drawable.play_detail_unlike_icon));
        // A tap on the row offers the reply (its second option), which opens the comment box.
        Screens.touch(row);
        Screens.touch(ShadowDialog.getLatestDialog().findViewById(R.id.comment_option_second_btn));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.dialog_input_comment_et)).setText("下次带我去");
        Screens.touch(box.findViewById(R.id.dialog_input_comment_submit_btn));
        TestServer.await(() -> Screens.shows(list, "下次带我去"));
        View reply = Screens.itemWithText(list, "下次带我去");
        assertTrue(Screens.shows(reply, "@" + lin.nick) && Screens.shows(reply, said.txt));
        assertTrue(TestServer.read(st -> st.comments.values().stream().anyMatch(c -> c.mid == me.mid && c.parent == said.id)));
        TestServer.read(st -> st.comments.values().removeIf(c -> c == said || c.mid == me.mid));
    }
}
