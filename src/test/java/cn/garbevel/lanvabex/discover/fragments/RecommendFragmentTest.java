package cn.garbevel.lanvabex.discover.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import app.discover3.CommentAbTestHelper;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lib.emoji.EmojiInputActivity;
import stubserver.AppServer;
import stubserver.Store;

/** The home screen opens on the discover tab, whose recommend feed lists the server's albums; a topic's tab lists its own;
 * on the list-player experiment's variant a tap opens the list player, whose menu collects and whose comment entry opens the emoji editor (jobs 16, 18, 19),
 * and which swipes on through the feed it was opened from, each album once. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @Test
    public void theRecommendTabListsTheFeedAndATapOpensThePlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        RecommendFragment feed = Screens.fragment(main.getSupportFragmentManager(), RecommendFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.recommend_recycleview);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.settle();
        // The feed goes on from where this account's last fetch stopped, so row 0 may be any album.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        Store.Album shown = server.store().publicAlbums(0).stream().filter(a -> Screens.shows(row, a.title)).findFirst().get();
        row.findViewById(R.id.iv_recommend_cover).performClick();
        assertEquals(String.valueOf(shown.id), Screens.next(main).getStringArrayExtra("player_album_msg")[0]);
    }

    @Test
    public void onTheListPlayerVariantAFeedTapOpensTheListPlayerWhoseMenuCollects() throws Exception {
        // The AB service puts zhou's account on the experiment's list-player variant (config.json).
        long mid = TestServer.signIn("zhou", "zhou-pass-1").getMid();
        MainActivity main = Screens.coldStart();
        TestServer.await(CommentAbTestHelper::isDouyinStyleEnabled);
        RecyclerView list = Screens.fragment(main.getSupportFragmentManager(), RecommendFragment.class).getView().findViewById(R.id.recommend_recycleview);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.settle();
        View row = null;
        Store.Album shown = null;
        for (int i = 0; shown == null; i++) {
            row = Screens.row(list, i);
            for (Store.Album a : TestServer.read(st -> st.publicAlbums(0))) {
                if (a.mid != mid && uncommented(a) && Screens.shows(row, a.title)) {
                    shown = a;
                }
            }
        }
        // The config the sign-in loads leaves the server's debug ids (id:, aid:, mid:, sign:) off the rows.
        assertFalse(Screens.shows(row, "aid:"));
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        row.findViewById(R.id.iv_recommend_cover).performClick();
        PlayerListDetailActivity player = Screens.open(PlayerListDetailActivity.class, main);
        Screens.settle();
        Screens.shot(player, "PlayerListDetailActivity");
        // The album's title, its author and 点赞, 评论 and 分享 show on the player's first screen; 点赞 likes the album.
        Screens.assertPictured(player.findViewById(R.id.play_detail_back_icon));
        for (int id : new int[]{R.id.play_detail_single_line_title, R.id.play_list_detail_nick_name, R.id.play_detail_favor_ll, R.id.play_detail_comment_ll, R.id.play_detail_share_ll}) {
            Screens.assertTouchable(player.findViewById(id));
        }
        long album = shown.id;
        Screens.tap(player.findViewById(R.id.play_detail_favor_ll));
        TestServer.await(() -> TestServer.read(st -> st.albums.get(album).praises.remove(mid) != null));
        Screens.pickInMenu(player, "收藏");
        TestServer.await(() -> TestServer.read(st -> st.favors.values().removeIf(f -> f[0] == mid && f[1] == album)));
        // The account is on the emoji editor's variant too: the comment entry of an album with no comments opens it.
        player.findViewById(R.id.play_detail_comment_ll).performClick();
        Intent editor = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(EmojiInputActivity.class.getName(), editor.getComponent().getClassName());
        // The user leaves it unwritten.
        org.robolectric.android.controller.ActivityController<EmojiInputActivity> input = Robolectric.buildActivity(EmojiInputActivity.class, editor).setup();
        input.get().onBackPressed();
        input.pause().stop().destroy();
    }

    @Test
    public void onTheListPlayerVariantATopicsAlbumSwipesOnThroughThatTopic() throws Exception {
        TestServer.signIn("zhou", "zhou-pass-1");
        // Seven more albums of the family topic (家庭, topic 5), by an author of the test's own: more than the player's first page.
        long total = TestServer.read(st -> {
            long author = st.newUser("home" + System.nanoTime(), "pw-123456", "").mid;
            for (int i = 0; i < 7; i++) {
                Store.Album a = st.newAlbum(author);
                a.title = "家里" + a.id;
                a.topicId = 5;
            }
            return st.publicAlbums(0).stream().filter(a -> a.topicId == 5).count();
        });
        MainActivity main = Screens.coldStart();
        TestServer.await(CommentAbTestHelper::isDouyinStyleEnabled);
        RecyclerView list = topicTab(main, "家庭").getView().findViewById(R.id.recommend_recycleview);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.settle();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The sixth album: past the player's first page, the only one that names the opened album.
        Screens.row(list, 5).findViewById(R.id.iv_recommend_cover).performClick();
        PlayerListDetailActivity player = Screens.open(PlayerListDetailActivity.class, main);
        RecyclerView swipe = player.findViewById(R.id.rv_play_list);
        TestServer.await(() -> swipe.getAdapter().getItemCount() >= 2);
        // The user swipes on to the last album but one, where the player asks for more, until the topic's albums are all in.
        for (int i = 0; i < total && swipe.getAdapter().getItemCount() < total; i++) {
            swipe.smoothScrollToPosition(swipe.getAdapter().getItemCount() - 2);
            Screens.settle();
        }
        assertEquals(total, swipe.getAdapter().getItemCount());
        // Each album the player swipes on to is one of the family topic's, as the server holds them, and comes once.
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < swipe.getAdapter().getItemCount(); i++) {
            String title = ((TextView) Screens.row(swipe, i).findViewById(R.id.play_detail_single_line_title)).getText().toString();
            assertTrue(title + " twice", seen.add(title));
            assertEquals(title, java.util.Set.of(5L), TestServer.read(st -> st.publicAlbums(0).stream()
                    .filter(a -> a.title.equals(title)).map(a -> a.topicId).collect(java.util.stream.Collectors.toSet())));
        }
    }

    private static boolean uncommented(Store.Album a) {
        return TestServer.read(st -> st.commentCount(a.id) == 0);
    }

    /** Taps the Discover tab's topic tab and returns its feed. */
    private static RecommendFragment topicTab(MainActivity main, String title) throws InterruptedException {
        View tabs = Screens.fragment(main.getSupportFragmentManager(), DiscoverSecondFragment.class).getView();
        Screens.tapTab(tabs.findViewById(R.id.tab_layout), title);
        RecommendFragment feed = null;
        for (Fragment f : Screens.fragment(main.getSupportFragmentManager(), DiscoverSecondFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment && ((RecommendFragment) f).topicItem != null && title.equals(((RecommendFragment) f).topicItem.getTitle())) {
                feed = (RecommendFragment) f;
            }
        }
        return feed;
    }

    @Test
    public void aTopicTabListsTheAlbumsOfItsTopic() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = topicTab(main, "旅行").getView().findViewById(R.id.recommend_recycleview);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        Screens.settle();
        for (Store.Album a : TestServer.read(st -> st.publicAlbums(0))) {
            assertEquals(a.title, a.topicId == 4, Screens.shows(list, a.title));
        }
    }
}
