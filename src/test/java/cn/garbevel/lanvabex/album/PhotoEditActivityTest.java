package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.album.Screens.open;
import static cn.garbevel.lanvabex.album.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.widget.DragScaleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo editor, opened from the material editor's "more" button, rotates and crops a photo of the draft. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {
    private FetchDraftData.DraftData draft;
    private PhotoEditActivity photoEdit;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
        draft = Screens.openDraft(FileUploadPreviewActivityTest.localPhoto(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "edit.jpg")));
        MaterialEditActivity editor = Screens.materialEditor(0).get();
        tap(editor.findViewById(R.id.tv_more));
        photoEdit = open(PhotoEditActivity.class, editor);
    }

    @After
    public void tearDown() {
        Screens.closeDraft();
    }

    private FetchDraftData.DraftData.MediaBean stored() {
        return Screens.storedMedia(draft).get(0);
    }

    @Test
    public void aRotatedPhotoIsSavedWithItsNewAngle() throws Exception {
        // The title bar is on top, the photo fills the page under it; rotate waits for the photo to load: touch until the turn is taken.
        Screens.assertOnTop(photoEdit.findViewById(R.id.material_photo_nv));
        assertTrue(photoEdit.findViewById(R.id.iv_bigImage).getHeight() > 640);
        TestServer.await(() -> {
            Screens.touch(photoEdit.findViewById(R.id.tv_rotate));
            return DraftDataLiveData.getInstance().getValue().getMedia().get(0).getAngle() == 90;
        });
        // The turned photo, drawn again, fills the page under the bar.
        TestServer.await(() -> ((android.widget.ImageView) photoEdit.findViewById(R.id.iv_bigImage)).getDrawable() != null);
        Screens.shot(photoEdit, "PhotoEditActivity");
        photoEdit.onBackPressed();
        TestServer.await(photoEdit::isFinishing);
        assertEquals(90, DraftDataLiveData.getInstance().getValue().getMedia().get(0).getAngle());
        assertEquals(90, stored().getAngle());
    }

    @Test
    public void aPhotoCroppedToTheTemplateFrameKeepsTheFrame() throws Exception {
        TestServer.await(() -> {
            Screens.touch(photoEdit.findViewById(R.id.tv_cut));
            return photoEdit.findViewById(R.id.photo_cut_ok_iv) != null;
        });
        // The frame and save buttons wait for the photo to load.
        TestServer.await(() -> ((DragScaleView) photoEdit.findViewById(R.id.drag_scale_view)).getBitmap() != null);
        tap(photoEdit.findViewById(R.id.photo_cut_fixed_model_rb));
        tap(photoEdit.findViewById(R.id.photo_cut_ok_iv));
        TestServer.await(() -> photoEdit.findViewById(R.id.photo_cut_ok_iv) == null);
        assertEquals(1, DraftDataLiveData.getInstance().getValue().getMedia().get(0).getCrop_show_recover().getModel());
        photoEdit.onBackPressed();
        TestServer.await(photoEdit::isFinishing);
        // A 400x300 photo in the 2:3 portrait frame: full height, half the width.
        FetchDraftData.DraftData.CropShowRecover crop = stored().getCrop_show_recover();
        assertEquals(1, crop.getModel());
        assertEquals(0.5f, crop.getW(), 0.01f);
        assertEquals(1f, crop.getH(), 0.01f);
    }
}
