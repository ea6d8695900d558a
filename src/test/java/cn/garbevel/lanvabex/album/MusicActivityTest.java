/*
 * Drives the new album's music page against the stub server. The page is reached from the album
 * editor. Each test first taps away the four-page guide, then waits for the library fragment's
 * list to load. The first test collects a track and checks the server's record of the user's
 * music. It then uses and saves the track and publishes the album, checking that the stored draft
 * carries the same song name. The other two tests hide the user's music list for their run and
 * restore it in a finally block. One turns collect on and off again; the other checks that the cut
 * dialog's player is still playing after the short track has ended.
 */
package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.AppServer;

/**
 * The new album's music page lists the library by tag, collects a track into my music and saves the one picked
 * into the album.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private AppServer server;
    private long mid;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // mid, the signed-in user's id, is the key for that user's entries in the server store.
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    private static MusicNetFragment netPage(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Searches depth first through each fragment's child manager, so a library fragment
            // nested in a pager is found. The first match is returned.
            MusicNetFragment found = f instanceof MusicNetFragment ? (MusicNetFragment) f : netPage(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        // Returns null when no fragment in this manager or below it is a library fragment, which
        // lets callers poll with await until one appears.
        return null;
    }

    /** The list's row at position as the screen lays it out, shown whole. */
    private static View shownRow(RecyclerView list, int position) throws InterruptedException {
        // Settling first lets layout pass, so the row's height and its visible rect are current.
        Screens.settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        Rect shown = new Rect();
        // The row counts as fully shown only if its visible rect is exactly as tall as the row, so
        // a row clipped by the screen edge fails.
        assertTrue("row " + position + " not shown", row != null && row.getHeight() > 0 && row.getGlobalVisibleRect(shown)
                && shown.height() == row.getHeight());
        return row;
    }

    @Test
    public void aLibraryTrackIsCollectedAndTheOnePickedIsPublishedWithTheAlbum() throws Exception {
        // The album editor's music item opens the page.
        ProductMainActivity editor = Screens.newAlbum("music.jpg");
        Screens.touch(editor.findViewById(R.id.product_main_music_pi));
        MusicActivity music = Screens.open(MusicActivity.class, editor);
        // Advances the main looper by one second so delayed posts on the page run before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> netPage(music.getSupportFragmentManager()) != null);

        // The guide lies over the page: each of its four pages shows 知道了 on top, and the fourth tap takes it away.
        ViewGroup decor = (ViewGroup) music.getWindow().getDecorView();
        // The guide is taken as the decor view's last child, the view added over the page.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        for (int page = 0; page < 4; page++) {
            TextView know = Screens.find(guide, "知道了");
            assertTrue("guide page " + page, know != null);
            if (page == 0) {
                Screens.shot(music, "MusicActivity-guide");
            }
            Screens.touch(know);
        }
        // Once the fourth tap is made, the guide has been detached from the decor view.
        assertNull(guide.getParent());
        MusicNetFragment net = netPage(music.getSupportFragmentManager());
        RecyclerView list = net.getView().findViewById(R.id.recycleview);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The page tabs, and below them the library's tag tabs, each at a tab's height.
        View pages = music.findViewById(R.id.tl_tabLayout);
        View tags = music.findViewById(R.id.net_tab_layout);
        Rect pagesShown = new Rect();
        Rect tagsShown = new Rect();
        assertTrue(Screens.shows(pages, "发现音乐") && pages.getGlobalVisibleRect(pagesShown));
        assertTrue(Screens.shows(tags, "轻松") && tags.getGlobalVisibleRect(tagsShown));
        // The density turns 48 dp into pixels: at a density of 2, each tab bar must be at least 96
        // px tall.
        float dp = music.getResources().getDisplayMetrics().density;
        assertTrue("page tabs " + pagesShown + ", tag tabs " + tagsShown, pagesShown.bottom <= tagsShown.top
                && pagesShown.height() >= 48 * dp && tagsShown.height() >= 48 * dp);

        // The page shows the rows with their names; the collect icon shows on the row the user picked.
        TextView name = shownRow(list, 0).findViewById(R.id.tv_name);
        assertTrue(name.isShown() && name.length() > 0 && name.getWidth() > 0);
        String song = name.getText().toString();
        shownRow(list, 1);
        // The row is selected before its collect icon is touched, because the icon shows on the
        // picked row.
        Screens.touch(shownRow(list, 0).findViewById(R.id.rl_parentView));
        Screens.touch(shownRow(list, 0).findViewById(R.id.iv_collect));
        // Collecting is a server call, so the test waits until the store lists music for this
        // user.
        TestServer.await(() -> !server.store().userMusic.getOrDefault(mid, List.of()).isEmpty());
        JsonObject mine = server.store().userMusic.get(mid).get(0);
        assertEquals(1, mine.get("is_collect").getAsInt());

        // 使用 puts the song in the picked bar, one line under the list, and the page stays; 保存 saves it into the
        // draft and leaves.
        Screens.touch(shownRow(list, 0).findViewById(R.id.btn_use));
        // After 使用 the bar reports one chosen song, and the page stays open.
        assertTrue(Screens.shows(music.findViewById(R.id.music_select_back), "已选1首音乐"));
        shownRow(list, 1);
        Screens.shot(music, "MusicActivity");
        assertFalse(music.isFinishing());
        Screens.touch(music.findViewById(R.id.btn_music_save));
        // Saving closes the page, so the test waits until it is finishing.
        TestServer.await(music::isFinishing);

        // The album is published with the song.
        Screens.touch(editor.findViewById(R.id.product_main_next_btn));
        EditText title = editor.findViewById(R.id.product_submit_title_et);
        Screens.touch(title);
        title.setText("有歌的影集");
        Screens.touch(editor.findViewById(R.id.product_main_submit_btn));
        // Publishing is asynchronous, so the test waits for an album that has this user's mid and
        // this title.
        TestServer.await(() -> TestServer.read(st -> st.albums.values().stream().anyMatch(a -> a.mid == mid && "有歌的影集".equals(a.title))));
        // The saved draft's musics array must hold exactly the one song that was used, matched by
        // the name read from row 0.
        JsonArray songs = TestServer.read(st -> st.albums.values().stream()
                .filter(a -> a.mid == mid && "有歌的影集".equals(a.title)).findFirst().get().draft.getAsJsonArray("musics"));
        assertEquals(1, songs.size());
        assertEquals(song, songs.get(0).getAsJsonObject().get("name").getAsString());
    }

    /** The new album's music page past its guide, with the library list loaded. */
    private static RecyclerView libraryList(MusicActivity[] page) throws Exception {
        // Shared setup for the later tests. The opened page is passed back through page[0],
        // because the method returns only the list.
        ProductMainActivity editor = Screens.newAlbum("music.jpg");
        Screens.touch(editor.findViewById(R.id.product_main_music_pi));
        MusicActivity music = page[0] = Screens.open(MusicActivity.class, editor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> netPage(music.getSupportFragmentManager()) != null);
        // Four taps on 知道了 take away the guide, one tap for each of its four pages.
        for (int tap = 0; tap < 4; tap++) {
            Screens.touch(Screens.find(music.getWindow().getDecorView(), "知道了"));
        }
        RecyclerView list = netPage(music.getSupportFragmentManager()).getView().findViewById(R.id.recycleview);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void aCollectedTrackIsUncollectedByItsIconAgain() throws Exception {
        // Removing the user's music, and keeping what was removed, starts the test with nothing
        // collected.
        List<JsonObject> mine = TestServer.read(st -> st.userMusic.remove(mid));
        try {
            RecyclerView list = libraryList(new MusicActivity[1]);
            // The test holds the adapter's first item so it can watch that item's collect flag
            // change.
            MusicItemBean track = (MusicItemBean) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0);
            Screens.touch(shownRow(list, 0).findViewById(R.id.rl_parentView));
            Screens.touch(shownRow(list, 0).findViewById(R.id.iv_collect));
            // The first touch collects the track and the second uncollects it; each waits for the
            // flag to change.
            TestServer.await(() -> track.getMusicBean().getIs_collect() == 1);
            Screens.touch(shownRow(list, 0).findViewById(R.id.iv_collect));
            TestServer.await(() -> track.getMusicBean().getIs_collect() == 0);
            assertTrue(TestServer.read(st -> st.userMusic.getOrDefault(mid, List.of()).isEmpty()));
        } finally {
            // Puts back the removed list, or removes whatever the test added when the user had
            // none before.
            TestServer.read(st -> mine == null ? st.userMusic.remove(mid) : st.userMusic.put(mid, mine));
        }
    }

    @Test
    public void thePickedTrackKeepsLoopingInItsCutDialog() throws Exception {
        List<JsonObject> mine = TestServer.read(st -> st.userMusic.remove(mid));
        try {
            MusicActivity[] music = new MusicActivity[1];
            RecyclerView list = libraryList(music);
            Screens.touch(shownRow(list, 0).findViewById(R.id.rl_parentView));
            Screens.touch(shownRow(list, 0).findViewById(R.id.btn_use));

            // The cut dialog's player, as a phone's: a seek before it is prepared is an error. The track ends within
            // the 2 s the cut spans and plays again from the cut's start.
            List<MediaPlayer> players = new ArrayList<>();
            // Each player created from now on reports a 1500 ms track, which is shorter than the 2
            // s the cut spans.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
            ShadowMediaPlayer.setCreateListener((player, shadow) -> {
                // EMULATE makes calls in an invalid state behave as they would on a phone, such as
                // a seek before the player is prepared.
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
                players.add(player);
            });
            RecyclerView picked = music[0].findViewById(R.id.item_select_music_recyclerview);
            Screens.touch(shownRow(picked, 0).findViewById(R.id.iv_edit_btn));
            // Opening the cut dialog creates exactly one player.
            assertEquals(1, players.size());
            // 2500 ms is past the 1500 ms end, so the track has to have restarted to still be
            // playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertTrue(players.get(0).isPlaying());
        } finally {
            TestServer.read(st -> mine == null ? st.userMusic.remove(mid) : st.userMusic.put(mid, mine));
        }
    }
}
