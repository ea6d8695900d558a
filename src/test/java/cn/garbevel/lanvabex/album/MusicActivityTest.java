package cn.garbevel.lanvabex.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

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
        MusicNetFragment net = netPage(music.getSupportFragmentManager());
        RecyclerView list = net.getView().findViewById(R.id.recycleview);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The collect icon shows on the row the user picked.
        Screens.tap(Screens.row(list, 0).findViewById(R.id.rl_parentView));
        Screens.tap(Screens.row(list, 0).findViewById(R.id.iv_collect));
        TestServer.await(() -> !server.store().userMusic.getOrDefault(mid, List.of()).isEmpty());
        JsonObject mine = server.store().userMusic.get(mid).get(0);
        assertEquals(1, mine.get("is_collect").getAsInt());
    }
}
