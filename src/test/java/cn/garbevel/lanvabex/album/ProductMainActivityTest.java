package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.Screens.open;
import static cn.garbevel.lanvabex.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.io.File;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 32: a new album made of a phone photo is titled and published; the server keeps it. */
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
        assertEquals(1, (int) TestServer.read(st -> st.media(st.albums.values().stream()
                .filter(a -> a.mid == mid && "山中一日".equals(a.title)).findFirst().get()).size()));
    }
}
