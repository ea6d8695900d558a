package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import cn.garbevel.lanvabex.Screens;

/** Job 33: the album's music page lists the library by tag and collects a track into my music. */
@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private AppServer server;
    private long mid;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    private static MusicNetFragment netPage(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            MusicNetFragment found = f instanceof MusicNetFragment ? (MusicNetFragment) f : netPage(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row at position as the screen lays it out, shown whole. */
    private static View shownRow(RecyclerView list, int position) throws InterruptedException {
        Screens.settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        Rect shown = new Rect();
        assertTrue("row " + position + " not shown", row != null && row.getHeight() > 0 && row.getGlobalVisibleRect(shown)
                && shown.height() == row.getHeight());
        return row;
    }

    @Test
    public void aLibraryTrackIsCollected() throws Exception {
        // As the album page opens it.
        Bundle bundle = new Bundle();
        bundle.putLong("albumId", 0L);
        bundle.putLong("id", 0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class)
                .putExtra("fromKey", "produce").putExtra("bundle", bundle);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> netPage(music.getSupportFragmentManager()) != null);

        // The guide lies over the page: each of its four pages shows 知道了 on top, and the fourth tap takes it away.
        ViewGroup decor = (ViewGroup) music.getWindow().getDecorView();
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        for (int page = 0; page < 4; page++) {
            TextView know = Screens.find(guide, "知道了");
            assertTrue("guide page " + page, know != null && know.getWidth() > 0 && know.getHeight() > 0);
            if (page == 0) {
                Screens.shot(music, "MusicActivity-guide");
            }
            Screens.tap(know);
        }
        assertNull(guide.getParent());
        MusicNetFragment net = netPage(music.getSupportFragmentManager());
        RecyclerView list = net.getView().findViewById(R.id.recycleview);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The page shows the rows with their names; the collect icon shows on the row the user picked.
        TextView name = shownRow(list, 0).findViewById(R.id.tv_name);
        assertTrue(name.isShown() && name.length() > 0 && name.getWidth() > 0);
        shownRow(list, 1);
        Screens.tap(shownRow(list, 0).findViewById(R.id.rl_parentView));
        View collect = shownRow(list, 0).findViewById(R.id.iv_collect);
        assertTrue(collect.isShown() && collect.getWidth() > 0);
        Screens.tap(collect);
        TestServer.await(() -> !server.store().userMusic.getOrDefault(mid, List.of()).isEmpty());
        Screens.shot(music, "MusicActivity");
        JsonObject mine = server.store().userMusic.get(mid).get(0);
        assertEquals(1, mine.get("is_collect").getAsInt());
    }
}
