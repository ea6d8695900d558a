package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.album.Screens.open;
import static cn.garbevel.lanvabex.album.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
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

/** Job 35: rotating a photo in the photo editor saves the new angle in the draft. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void aRotatedPhotoIsSavedWithItsNewAngle() throws Exception {
        FetchDraftData.DraftData draft = DraftManager.createDraft();
        FetchDraftData.DraftData.MediaBean photo = FileUploadPreviewActivityTest.localPhoto(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "rotate.jpg"));
        photo.setLocal_id(1);
        List<FetchDraftData.DraftData.MediaBean> media = new ArrayList<>();
        media.add(photo);
        draft.setMedia(media);
        Thread save = new Thread(() -> DataSourceChecker.getDraftDao().saveDraft(draft));
        save.start();
        save.join();
        DraftDataLiveData.getInstance().setDraftDataValue(draft);
        shadowOf(Looper.getMainLooper()).idle();

        // From the material editor's "more" button, as the app opens the photo editor.
        android.app.Activity album = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MaterialEditActivity.launch(album, 0L, 0, 0, false);
        org.robolectric.android.controller.ActivityController<MaterialEditActivity> editing = Robolectric.buildActivity(
                MaterialEditActivity.class, shadowOf(album).getNextStartedActivity()).setup();
        MaterialEditActivity editor = editing.get();
        tap(editor.findViewById(R.id.tv_more));
        PhotoEditActivity photoEdit = open(PhotoEditActivity.class, editor);
        // Rotate waits for the photo to load; tap until the turn is taken.
        TestServer.await(() -> {
            tap(photoEdit.findViewById(R.id.tv_rotate));
            return DraftDataLiveData.getInstance().getValue().getMedia().get(0).getAngle() == 90;
        });
        photoEdit.onBackPressed();
        TestServer.await(photoEdit::isFinishing);
        assertEquals(90, DraftDataLiveData.getInstance().getValue().getMedia().get(0).getAngle());
        int[] stored = new int[1];
        Thread read = new Thread(() -> stored[0] = ((FetchDraftData.DraftData.MediaBean)
                DataSourceChecker.getDraftDataDao().getMediasByDraftId(draft.getId()).get(0)).getAngle());
        read.start();
        read.join();
        assertEquals(90, stored[0]);
        // Leave the editor, and no draft open, for the tests that follow.
        editing.pause().stop().destroy();
        DraftDataLiveData.getInstance().setDraftDataValue(null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
