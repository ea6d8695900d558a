/*
 * Covers the album cover page. In the first test, a photo from a local draft is picked and
 * cropped. The crop result is fed back to the cover page by hand, and after leaving the page the
 * test waits for the draft database to hold that cover address. The second test recreates the
 * cover page, as a phone turn does, and checks that it still holds exactly one cover-select
 * fragment.
 */
package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.album.Screens.open;
import static cn.garbevel.lanvabex.album.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.fragments.ProductCoverSelectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A photo of the album, cropped on the cover page, is uploaded and becomes the draft's cover. */
@RunWith(RobolectricTestRunner.class)
public class ProductCoverActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @After
    public void tearDown() {
        // Closes the draft each test opened, so the next test starts without it.
        Screens.closeDraft();
    }

    @Test
    public void theCroppedPhotoBecomesTheCover() throws Exception {
        FetchDraftData.DraftData draft = Screens.openDraft(FileUploadPreviewActivityTest.localPhoto(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.jpg")));
        ProductMainActivity album = Screens.albumEditor();
        tap(album.findViewById(R.id.product_main_next_btn));
        tap(album.findViewById(R.id.product_submit_cover_cl));
        ProductCoverActivity cover = open(ProductCoverActivity.class, album);
        tap(Screens.row(cover.findViewById(R.id.rv_cover_matters), 0).findViewById(R.id.product_matter_item_iv));
        ClipImageActivity clip = open(ClipImageActivity.class, cover);
        // Save waits for the photo to load in the crop frame; the cropped image is then uploaded.
        TestServer.await(() -> {
            // await repeats this block; the test taps save only while the crop page is open,
            // because saving waits for the photo to load.
            if (!clip.isFinishing()) {
                tap(clip.findViewById(R.id.bt_ok));
            }
            return clip.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Intent result = shadowOf(clip).getResultIntent();
        // The crop page's result is handed to the cover page here, together with the intent that
        // started the crop page.
        shadowOf(cover).receiveResult(clip.getIntent(), Activity.RESULT_OK, result);
        // Idling lets the cover page finish handling the result before back is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        cover.onBackPressed();
        // The uploaded cover's address is read from the MEDIA_BEAN extra of the result.
        String url = ((FetchDraftData.DraftData.MediaBean) result.getSerializableExtra("MEDIA_BEAN")).getUrl();
        // The draft box reads the cover back from the draft database.
        TestServer.await(() -> Screens.offMain(() -> DataSourceChecker.getDraftDataDao().getAllDraftsFull().stream()
                .anyMatch(d -> d.getId().equals(draft.getId()) && d.getCover() != null && url.equals(d.getCover().getUrl()))));
    }

    @Test
    public void afterATurnOfThePhoneTheCoverPageHoldsOneCoverList() throws Exception {
        Screens.openDraft(FileUploadPreviewActivityTest.localPhoto(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "turn.jpg")));
        ProductMainActivity album = Screens.albumEditor();
        tap(album.findViewById(R.id.product_main_next_btn));
        tap(album.findViewById(R.id.product_submit_cover_cl));
        // A controller is kept so the page can be recreated; Screens.next(album) supplies the
        // intent the album editor started it with.
        ActivityController<ProductCoverActivity> cover = Robolectric.buildActivity(ProductCoverActivity.class, Screens.next(album)).setup();
        // The phone is turned, which makes the page anew over the fragment it kept.
        cover.recreate();
        Screens.settle();
        // A count of exactly one shows the recreated page reused the kept fragment instead of
        // adding a second one.
        assertEquals(1, cover.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductCoverSelectFragment).count());
    }
}
