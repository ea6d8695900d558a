package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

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

/** Job 45: the message centre lists its catalog with badges; the comment entry lists my comments. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() throws Exception {
        Store store = TestServer.start().store();
        Store.User user = store.newUser("msg" + System.nanoTime(), "pw-123456", "");
        Store.User lin = store.byName("lin");
        store.addMsg(5, user.mid, lin.mid, store.albums.keySet().iterator().next(), 0, "拍得真好", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    private static void layout(View v) {
        v.measure(0, 0);
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aNewCommentShowsOnTheCatalogAndInTheCommentList() throws Exception {
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView catalog = page.findViewById(R.id.message_comment_rv);
        TestServer.await(() -> catalog.getAdapter().getItemCount() == 4);
        layout(catalog);
        Screens.tapRow(catalog, "评论");
        MessageCommentActivity comments = Screens.open(MessageCommentActivity.class, page);
        assertEquals("1", comments.getIntent().getStringExtra("badge"));
        RecyclerView list = comments.findViewById(R.id.message_comment_rv);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        Screens.itemWithText(list, "拍得真好");
    }
}
