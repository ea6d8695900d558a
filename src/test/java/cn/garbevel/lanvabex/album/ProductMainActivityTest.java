package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.Screens.open;
import static cn.garbevel.lanvabex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import cn.garbevel.lanvabex.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.drakeet.multitype.MultiTypeAdapter;

import stubserver.Store;


/** Job 32: a new album made of a phone photo is titled and published; it comes back in the feed and in my albums. */
@RunWith(RobolectricTestRunner.class)
public class ProductMainActivityTest {
    private long mid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        mid = TestServer.signIn("demo", "demo123").getMid();
    }

    @Test
    public void theAlbumIsPublishedWithItsPhotoAndTitle() throws Exception {
        MaterialActivity picker = FileUploadPreviewActivityTest.pickAndAdd(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "hill.jpg"));
        // The picker opens the album editor once the photo is in the draft.
        TestServer.await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        ProductMainActivity editor = open(ProductMainActivity.class, picker);
        tap(editor.findViewById(R.id.product_main_next_btn));
        ((EditText) editor.findViewById(R.id.product_submit_title_et)).setText("山中一日");
        int before = TestServer.read(st -> st.albums.size());
        TestServer.await(() -> {
            if (TestServer.read(st -> st.albums.size()) == before) {
                tap(editor.findViewById(R.id.product_main_submit_btn));
            }
            return TestServer.read(st -> st.albums.values().stream().anyMatch(a -> a.mid == mid && "山中一日".equals(a.title)));
        });
        Store.Album album = TestServer.read(st -> st.albums.values().stream()
                .filter(a -> a.mid == mid && "山中一日".equals(a.title)).findFirst().get());
        assertEquals(1, (int) TestServer.read(st -> st.media(album).size()));

        // The home screen's feed, newest first, and my works page list it.
        Thread.currentThread().setName("main"); // the feed binds rows only on the "main" thread, as on a device
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        RecyclerView feed = Screens.fragment(home.getSupportFragmentManager(), RecommendFragment.class)
                .getView().findViewById(R.id.recommend_recycleview);
        TestServer.await(() -> feed.getAdapter() != null && ((MultiTypeAdapter) feed.getAdapter()).getItems().stream()
                .anyMatch(i -> i instanceof HomeRecommondBean && ((HomeRecommondBean) i).getAlbum_id() == album.id));
        home.findViewById(R.id.activity_home_me).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView works = AlbumManageTest.worksPage(home.getSupportFragmentManager()).getView().findViewById(R.id.recycleview);
        TestServer.await(() -> AlbumManageTest.rowOf(works, album.id) >= 0);
    }
}
