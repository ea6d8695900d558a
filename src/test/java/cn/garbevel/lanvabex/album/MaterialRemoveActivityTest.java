/*
 * Checks that removing one picked photo from a two-photo local draft leaves the other photo in the
 * draft. The test fills the draft, then opens the remove page the same way the album page does. It
 * picks the first grid row and presses the submit button. It reads the count in the button label
 * before and after the removal. Last, it checks the shared draft live data for the photo that is
 * left.
 */
package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.album.Screens.row;
import static cn.garbevel.lanvabex.album.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remove page takes the picked photo out of the album draft and keeps the rest. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRemoveActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before signing in, so the sign-in and every later request reach
        // the stub server as the signed-in user.
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void thePickedPhotoIsRemovedFromTheDraft() throws Exception {
        FetchDraftData.DraftData.MediaBean[] photos = new FetchDraftData.DraftData.MediaBean[2];
        // With i running from 1 to 2, slots 0 and 1 get ids 101 and 102, qetags q1 and q2, and
        // local addresses p1.jpg and p2.jpg.
        for (int i = 1; i <= 2; i++) {
            photos[i - 1] = new FetchDraftData.DraftData.MediaBean();
            photos[i - 1].setId(100 + i);
            photos[i - 1].setQetag("q" + i);
            photos[i - 1].setUrl("http://127.0.0.1/p" + i + ".jpg");
        }
        Screens.openDraft(photos);

        // As the album page's remove button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialRemoveActivity.class)
                .putExtra("albumId", 0L).putExtra("id", 0L).putExtra("local_draft", true);
        // setup() drives create, start and resume, so the grid and the nav bar exist before they
        // are looked up.
        MaterialRemoveActivity remove = Robolectric.buildActivity(MaterialRemoveActivity.class, intent).setup().get();
        RecyclerView grid = remove.findViewById(R.id.rv_recycleview);
        // Row 0 is the photo with id 101, which is the one picked for removal.
        tap(row(grid, 0).findViewById(R.id.rl_parentView));
        // The label reads picked over total: one picked out of two photos.
        assertEquals("移除(1/2)", ((android.widget.TextView) remove.findViewById(R.id.nav_bar_sumit_btn)).getText().toString());
        tap(remove.findViewById(R.id.material_remove_nv).findViewById(R.id.nav_bar_sumit_btn));
        // With a photo left the page stays open and lists what is left.
        TestServer.await(() -> "移除(0/1)".equals(((android.widget.TextView) remove.findViewById(R.id.nav_bar_sumit_btn)).getText().toString()));
        // Only id 102, the photo that was not picked, stays in the live draft.
        List<FetchDraftData.DraftData.MediaBean> left = DraftDataLiveData.getInstance().getValue().getMedia();
        assertEquals(1, left.size());
        assertEquals(102, left.get(0).getId());
    }
}
