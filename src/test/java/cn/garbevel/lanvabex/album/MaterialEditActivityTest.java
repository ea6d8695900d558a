/*
 * Checks that a caption typed in the album editor is kept in the draft. Each test signs in and
 * opens a draft of local photos. It opens MaterialEditActivity for one photo index, taps the
 * caption and types into the input field. The caption must then appear in the shared
 * DraftDataLiveData and, after a wait, in the server's stored media at that same index. tearDown
 * closes the draft after every test.
 */
package cn.garbevel.lanvabex.album;

import static cn.garbevel.lanvabex.album.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The caption typed for the photo picked in the album editor is kept in the draft, also across the photo editor. */
@RunWith(RobolectricTestRunner.class)
public class MaterialEditActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        Screens.closeDraft();
    }

    @Test
    public void theCaptionGoesToThePhotoTapped() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Two photos, so index 1 below is the second photo and index 0 can show that the other
        // photo stayed untouched.
        FetchDraftData.DraftData draft = Screens.openDraft(FileUploadPreviewActivityTest.localPhoto(new File(dir, "a.jpg")),
                FileUploadPreviewActivityTest.localPhoto(new File(dir, "b.jpg")));
        // Index 1 selects the second photo of the draft.
        ActivityController<MaterialEditActivity> editing = Screens.materialEditor(1);
        MaterialEditActivity editor = editing.get();
        tap(editor.findViewById(R.id.tvCaption));
        // The field takes as many characters as its counter counts to: of 40 typed, 32 stay, and the counter reads 32/32.
        EditText input = editor.findViewById(R.id.et_input);
        // Forty characters are typed; the field keeps 32 of them.
        input.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals(32, input.length());
        assertEquals("32/32", ((TextView) editor.findViewById(R.id.tv_font_number)).getText().toString());
        Screens.shot(editor, "MaterialEditActivity");
        input.setText("山顶的云");
        assertEquals("4/32", ((TextView) editor.findViewById(R.id.tv_font_number)).getText().toString());
        // Back and then the full teardown of the editor come before the draft is read, so the
        // caption is checked after the page has closed.
        editor.onBackPressed();
        editing.pause().stop().destroy();
        assertEquals("山顶的云", DraftDataLiveData.getInstance().getValue().getMedia().get(1).getTxt());
        // The server copy is written asynchronously, so the test waits for it rather than
        // asserting at once.
        TestServer.await(() -> "山顶的云".equals(Screens.storedMedia(draft).get(1).getTxt()));
        // The first photo's caption stays null, which shows the text went only to the photo
        // tapped.
        assertEquals(null, Screens.storedMedia(draft).get(0).getTxt());
    }

    @Test
    public void aCaptionTypedBeforeThePhotoEditorOpensIsKept() throws Exception {
        FetchDraftData.DraftData draft = Screens.openDraft(FileUploadPreviewActivityTest.localPhoto(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "c.jpg")));
        ActivityController<MaterialEditActivity> editing = Screens.materialEditor(0);
        MaterialEditActivity editor = editing.get();
        tap(editor.findViewById(R.id.tvCaption));
        ((EditText) editor.findViewById(R.id.et_input)).setText("湖边的树");
        // "more" opens the photo editor over this page; back closes it.
        tap(editor.findViewById(R.id.tv_more));
        // The editor is paused and stopped as it would be when the photo editor covers it.
        editing.pause().stop();
        PhotoEditActivity photoEdit = Screens.open(PhotoEditActivity.class, editor);
        photoEdit.onBackPressed();
        // Waits until the photo editor is finishing before bringing the album editor back.
        TestServer.await(photoEdit::isFinishing);
        // The editor resumes as the top screen again; the caption must survive that return in both
        // the view and the draft.
        editing.restart().resume();
        assertEquals("湖边的树", ((TextView) editor.findViewById(R.id.tvCaption)).getText().toString());
        assertEquals("湖边的树", DraftDataLiveData.getInstance().getValue().getMedia().get(0).getTxt());
        // The stored draft is updated asynchronously, hence the wait.
        TestServer.await(() -> "湖边的树".equals(Screens.storedMedia(draft).get(0).getTxt()));
    }
}
