/*
 * Exercises the message centre against a stub store seeded in setUp. Each test gets a fresh user
 * who owns one titled album. Another store user comments on that album, and four messages are
 * added with types 5, 1, 2 and 0. Each catalog row opens its own activity, and that activity's
 * intent carries the row's badge as a string. The reply part deletes every comment on the album
 * afterwards. A second test turns the app's notifications off through the NotificationManager
 * shadow and checks the tip and its close button.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** The message centre lists its catalog with badges; each row opens its messages; a comment's 回复 replies to it. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private String linNick;
    private Store.Comment said;

    @Before
    public void setUp() throws Exception {
        Store store = TestServer.start().store();
        Store.User user = store.newUser("msg" + System.nanoTime(), "pw-123456", "");
        Store.User lin = store.byName("lin");
        // Titled: later tests find public albums by their shown title.
        Store.Album album = store.newAlbum(user.mid);
        album.title = "被赞的影集";
        long mine = album.id;
        // The comment is built by hand and put in the comments map under a fresh id; its id and
        // album id are kept to find the reply and to clean up.
        said = new Store.Comment();
        said.id = store.id();
        said.albumId = mine;
        said.mid = lin.mid;
        said.txt = "拍得真好";
        store.comments.put(said.id, said);
        // The type 5 message carries the comment's id and text, which is what its row can reply
        // to. The test later expects the comment row's badge to be 1 and the likes-and-shares
        // badge to be 2, matching this message and the type 1 and 2 pair.
        store.addMsg(5, user.mid, lin.mid, mine, said.id, said.txt, "");
        store.addMsg(1, user.mid, lin.mid, mine, 0, "", "");
        store.addMsg(2, user.mid, lin.mid, mine, 0, "", "");
        // A message with no sender, album or comment, whose text the assistant's page is expected
        // to list.
        store.addMsg(0, user.mid, 0, 0, 0, "欢迎新朋友", "");
        // The nick is kept for looking up the other user's row on the likes page.
        linNick = lin.nick;
        TestServer.signIn(user.name, "pw-123456");
    }

    /** The screen's own layout of the list, as the phone lays it out. */
    private static void layout(View v) {
        // Requesting layout and then idling the main looper places the rows the adapter now holds,
        // so taps and text lookups see them.
        v.requestLayout();
        Screens.idle();
    }

    @Test
    public void eachCatalogRowShowsItsBadgeAndOpensItsMessages() throws Exception {
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView catalog = page.findViewById(R.id.message_comment_rv);
        // The catalog is laid out only after its adapter holds all four items.
        TestServer.await(() -> catalog.getAdapter().getItemCount() == 4);
        layout(catalog);
        assertEquals("消息", ((TextView) page.findViewById(R.id.nav_bar_title_tv)).getText().toString());
        assertTrue(page.findViewById(R.id.nav_bar_title_tv).getWidth() > 0);
        Screens.assertOnTop(page.findViewById(R.id.message_nv_msg));
        Screens.shot(page, "MessageActivity");
        Screens.tapRow(catalog, "评论");
        MessageCommentActivity comments = Screens.open(MessageCommentActivity.class, page);
        // The badge arrives as a string extra taken from the tapped row.
        assertEquals("1", comments.getIntent().getStringExtra("badge"));
        RecyclerView list = comments.findViewById(R.id.message_comment_rv);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // The comment's 回复 opens the comment box; the reply posted there reaches lin's comment and says 回复成功.
        Screens.touch(Screens.itemWithText(list, "拍得真好").findViewById(R.id.item_message_comment_reply));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.dialog_input_comment_et)).setText("谢谢喜欢");
        Screens.touch(box.findViewById(R.id.dialog_input_comment_submit_btn));
        // The dialog closing marks the end of the post; the toast and the stored reply are checked
        // only after it.
        TestServer.await(() -> !box.isShowing());
        assertEquals("回复成功", Screens.toast());
        // The reply is stored as a comment whose parent is the seeded comment's id.
        assertTrue(TestServer.read(st -> st.comments.values().stream().anyMatch(c -> c.parent == said.id && c.txt.equals("谢谢喜欢"))));
        // Deletes every comment on this album, the seeded one included, so later tests in the same
        // store do not meet them.
        TestServer.read(st -> st.comments.values().removeIf(c -> c.albumId == said.albumId));

        // The likes-and-shares row counts both and lists both; the assistant's row opens its messages.
        layout(catalog);
        // The catalog page stays alive under the pages opened from it, so its rows can still be
        // tapped.
        Screens.tapRow(catalog, "赞和分享");
        PraiseShareMessageActivity praises = Screens.open(PraiseShareMessageActivity.class, page);
        assertEquals("2", praises.getIntent().getStringExtra("badge"));
        RecyclerView liked = praises.findViewById(R.id.message_share_rv);
        TestServer.await(() -> liked.getAdapter().getItemCount() == 2);
        layout(liked);
        // Two laid-out children show that both items fit on screen at once, not just that the
        // adapter holds them.
        assertEquals(2, liked.getChildCount());
        Screens.shot(praises, "PraiseShareMessageActivity");
        Screens.itemWithText(liked, linNick);
        Screens.tapRow(catalog, "小助手");
        SysMessageActivity assistant = Screens.open(SysMessageActivity.class, page);
        RecyclerView sys = assistant.findViewById(R.id.message_sys_rv);
        TestServer.await(() -> sys.getAdapter().getItemCount() > 0);
        layout(sys);
        Screens.itemWithText(sys, "欢迎新朋友");
    }

    @Test
    public void theNotificationTipClosesAtItsCloseButton() throws Exception {
        // On a phone with the app's notifications off, the message centre shows the tip to turn them on.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Screens.idle();
        View tip = page.findViewById(R.id.message_tip_layout);
        assertTrue(tip.isShown());
        Screens.touch(page.findViewById(R.id.message_tip_close));
        // isShown turns false once the tip or any of its parents is no longer visible.
        assertFalse(tip.isShown());
    }
}
