/*
 * Collects and uncollects an album through the player's menu and the collection page. After each
 * step the test checks the stub server's favors map. setUp picks the newest public album with a
 * non-empty title and makes a fresh user for each test. favorite returns the favor's id for this
 * user and album, or 0 when none exists, and the tests wait for it to become positive or zero.
 * openCollection builds the collection page and lays its list out at a fixed size, so rows exist
 * for text lookups.
 */
package cn.garbevel.lanvabex.me.activity;

import static cn.garbevel.lanvabex.Screens.pickInMenu;
import static cn.garbevel.lanvabex.Screens.player;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Collect an album from the player's menu, see it in my collection and take it out again. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    private Store.Album album;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        Store store = Screens.server().store();
        // The newest titled album: an earlier test's untitled one would match every text on the page.
        album = store.publicAlbums(0).stream().filter(a -> !a.title.isEmpty()).findFirst().get();
        me = TestServer.read(st -> st.newUser("f" + System.nanoTime(), "pw-123456", ""));
        TestServer.signIn(me.name, "pw-123456");
    }

    private long favorite() {
        // Each favors entry maps an id to an array whose element 0 is a user's mid and element 1
        // an album id; the key of the first match is returned, or 0.
        return TestServer.read(st -> st.favors.entrySet().stream()
                .filter(e -> e.getValue()[0] == me.mid && e.getValue()[1] == album.id).mapToLong(java.util.Map.Entry::getKey).findFirst().orElse(0));
    }

    private RecyclerView openCollection() throws Exception {
        MyCollectActivity page = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = page.findViewById(R.id.recycleview);
        // measure(0, 0) passes unspecified specs; the explicit 720 by 1200 layout then gives the
        // list a size to place its rows in.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1200);
        return list;
    }

    @Test
    public void theMenusCollectPutsTheAlbumInMyCollection() throws Exception {
        // Collecting is driven from the album's player menu, and the test then waits for the
        // server's favors map to gain the entry.
        pickInMenu(player(album), "收藏");
        TestServer.await(() -> favorite() > 0);
        RecyclerView list = openCollection();
        assertTrue(Screens.shows(list, album.title));
    }

    @Test
    public void aCollectedAlbumsMenuUncollectsAndMyCollectionDropsAnAlbumOnConfirm() throws Exception {
        pickInMenu(player(album), "收藏");
        TestServer.await(() -> favorite() > 0);
        // Asked again, the menu knows the album is collected: its entry takes it out.
        pickInMenu(player(album), "已收藏");
        TestServer.await(() -> favorite() == 0);

        pickInMenu(player(album), "收藏");
        TestServer.await(() -> favorite() > 0);
        RecyclerView list = openCollection();
        View row = Screens.itemWithText(list, album.title);
        // A long press on the row brings up the confirm dialog fragment, which is found next by
        // its tag.
        row.performLongClick();
        Screens.settle();
        // The dialog is looked up through the list's activity, since the test holds only the list.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("DeleteCollectAlbumDialog");
        confirm.getView().findViewById(R.id.delete).performClick();
        TestServer.await(() -> favorite() == 0);
        // The page drops the row when the server's answer lands.
        TestServer.await(() -> {
            // Each check lays the list out again, so a row the adapter has dropped also leaves the
            // children that shows reads.
            list.layout(0, 0, 720, 1200);
            return !Screens.shows(list, album.title);
        });
    }
}
