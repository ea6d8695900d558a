/*
 * Opens a picture message from the customer-service chat in the full-size preview, then checks
 * that a long press saves the picture to app storage and that a tap closes the preview. A new user
 * is created and signed in, and a picture entry is added to the store's feedback before the chat
 * is built, so the chat's first load already includes it. The saved file is named after the last
 * segment of the picture's URL, and the Toast text is the signal that the save has finished.
 */
package cn.garbevel.lanvabex.widget;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import stubserver.Store;

/** Preview a picture from the customer-service chat and save it by a long press. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreViewActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @Test
    public void aChatPictureOpensFullSizeAndALongPressSavesIt() throws Exception {
        // A name unique to each run keeps this user apart from the others in the shared store.
        Store.User user = TestServer.read(st -> st.newUser("pv" + System.nanoTime(), "pw-123456", ""));
        TestServer.signIn(user.name, "pw-123456");
        // The read hands back the picture URL so that the expected file name can be derived from
        // it further down.
        String url = TestServer.read(st -> {
            // A picture the service sent earlier; the chat shows it on open.
            JsonObject f = new JsonObject();
            f.addProperty("mid", user.mid);
            f.addProperty("type", 2);
            f.addProperty("txt", "");
            f.addProperty("url", st.img("chat_pic"));
            f.addProperty("u", 0);
            f.addProperty("ct", st.now() - 1000);
            f.addProperty("read", false);
            st.feedback.add(f);
            return st.img("chat_pic");
        });
        CustomServiceActivity chat = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        RecyclerView rows = chat.findViewById(R.id.custom_service_recyclerview);
        TestServer.await(() -> rows.getAdapter().getItemCount() > 0);
        Screens.settle();
        // The last row on screen is taken to be the picture message.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.item_custom_img_iv).performClick();
        ImagePreViewActivity preview = Screens.open(Screens.next(chat));
        TestServer.await(() -> preview.mImageViewTouch.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        // The file name is everything after the URL's last slash, so a URL ending in /a/b gives b
        // in the files directory; the file is deleted first so that the length check proves a new
        // write.
        File saved = new File(preview.getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
        saved.delete();
        preview.mImageViewTouch.performLongClick();
        // The save runs without the test being able to join it, so the toast text is awaited
        // before the file is checked.
        TestServer.await(() -> "图片已保存".equals(Screens.toast()));
        assertTrue(saved.length() > 0);
        preview.mImageViewTouch.performClick();
        assertTrue(preview.isFinishing());
    }
}
