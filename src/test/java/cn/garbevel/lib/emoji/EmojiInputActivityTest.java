/*
 * Exercises the comment list that opens under the album player: writing, replying, liking and
 * deleting comments, and the quick emoji bar above the comment editor. setUp adds the new account
 * to the out-comment experiment's accounts, signs in, cold-starts MainActivity, waits until that
 * experiment is on, and adds one comment by lin to the first public album. Each test opens the
 * player with openPlayer and the comment panel with openList, and goes through the editor with
 * write, which passes EmojiInputActivity's result back to the player by hand. tearDown takes the
 * account out of the experiment again and removes lin's comment and every comment this user wrote.
 */
package cn.garbevel.lib.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import app.abtest.CollectManager;
import app.clicks.StringTable;
import app.discover3.CommentAbTestHelper;
import cn.garbevel.lanvabex.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.Store;

/** Comment on an album from the player's comment list, reply, like and delete a comment. */
@RunWith(RobolectricTestRunner.class)
public class EmojiInputActivityTest {

    /**
     * The first public album in the store; every test comments on it.
     */
    private Store.Album album;
    private Store.User me;
    private MainActivity main;
    /**
     * The id of lin's comment from setUp; tearDown and the assertions use it to pick out that one
     * comment.
     */
    private long linComment;

    @Before
    public void setUp() throws Exception {
        Store store = Screens.server().store();
        // Every media source reports a duration of 10000 ms and no preparation delay, so the
        // player can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        album = store.publicAlbums(0).get(0);
        me = TestServer.read(st -> st.newUser("c" + System.nanoTime(), "pw-123456", ""));
        // The AB service puts the account on the "out comment" variant, whose list lies under the player.
        TestServer.read(st -> {
            // TestServer.read is used here only to run code against the store; the null return is
            // there because the lambda has to give back a value.
            outCommentAccounts(st).add(me.name);
            return null;
        });
        TestServer.signIn(me.name, "pw-123456");
        main = Screens.coldStart();
        // The wait makes sure the app has fetched the AB config that lists this account before any
        // test opens the player, so the comment list is the out-comment one.
        TestServer.await(CommentAbTestHelper::isOutCommentEnabled);
        // Someone else's comment on the album, so its comment button opens the list.
        linComment = TestServer.read(st -> {
            Store.Comment c = new Store.Comment();
            c.id = st.id();
            c.albumId = album.id;
            c.mid = st.byName("lin").mid;
            c.txt = "拍得真好";
            c.ct = st.now();
            st.comments.put(c.id, c);
            return c.id;
        });
    }

    @After
    public void tearDown() {
        // The name is removed as a JsonPrimitive because JsonArray.remove(JsonElement) compares by
        // equality, and add(String) stored the name as a primitive.
        TestServer.read(st -> outCommentAccounts(st).remove(new JsonPrimitive(me.name)));
        // Removes both lin's comment and all of this user's comments, replies included, so every
        // test starts from the same comments.
        TestServer.read(st -> st.comments.values().removeIf(c -> c.id == linComment || c.mid == me.mid));
    }

    /** The accounts the AB service gives the comment list experiment's "out_comment" variant (config.json). */
    private static JsonArray outCommentAccounts(Store st) {
        // The experiment is found by its expName, and variant index 1 is taken to be the
        // out_comment one; any other order of the variants would point this at the wrong accounts
        // list.
        for (JsonElement e : Store.arr(st.data.getAsJsonObject("config"), "ab")) {
            if ("app_outcomment".equals(e.getAsJsonObject().get("expName").getAsString())) {
                return Store.arr(e.getAsJsonObject().getAsJsonArray("variants").get(1).getAsJsonObject(), "accounts");
            }
        }
        throw new IllegalStateException("no app_outcomment experiment");
    }

    /**
     * Starts the player with the same arguments a tap in the recommend feed passes, then builds
     * the started activity from main and lets pending work settle.
     */
    private PlayerListDetailActivity openPlayer() throws Exception {
        // As the recommend feed's tap does.
        PlayerListDetailActivity.startPlayerListDetail(main,
                album.id, album.mid, album.id, album.tplId, "/v1/trends/recommend", "", "", null, false, "recommendPage", "album", "", true, 0L, -1L, 0L, 0, "", 0L);
        PlayerListDetailActivity player = Screens.open(PlayerListDetailActivity.class, main);
        Screens.settle();
        return player;
    }

    /** Opens the comment list under the player. */
    private RecyclerView openList(PlayerListDetailActivity player) throws Exception {
        // A tap on the comment area opens the list in a dialog, which is taken as the latest
        // dialog.
        player.findViewById(R.id.play_detail_comment_ll).performClick();
        Screens.settle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // The panel's list is the first RecyclerView in a depth-first walk of its decor view.
        RecyclerView list = find(panel.getWindow().getDecorView(), RecyclerView.class);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        // The dialog's window is not laid out here, so the list is measured and laid out at 720 by
        // 1000 by hand to give it child rows; the tests lay it out again after each change so that
        // getChildAt shows the new data.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        return list;
    }

    /** Writes text in the editor the player opened and hands its result back to the player. */
    private void write(PlayerListDetailActivity player, String text) throws Exception {
        // The player started the editor for a result, and the editor is built from that same
        // intent so that it gets the player's extras.
        Intent next = shadowOf(player).getNextStartedActivityForResult().intent;
        EmojiInputActivity input = Robolectric.buildActivity(EmojiInputActivity.class, next).setup().get();
        sj.keyboard.XhsEmoticonsKeyBoard bar = input.findViewById(R.id.ek_bar);
        // Nothing written: the editor stays open.
        bar.getBtnSend().performClick();
        // An empty send leaves the editor open; this is checked before the real text is entered.
        assertFalse(input.isFinishing());
        bar.getEtChat().setText(text);
        bar.getBtnSend().performClick();
        TestServer.await(input::isFinishing);
        // The editor's result code and intent are given back to the player as if the editor had
        // returned; the store and list checks after write depend on the player handling this
        // result.
        shadowOf(player).receiveResult(next, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Screens.settle();
    }

    private static TextView count(PlayerListDetailActivity player) {
        return player.findViewById(R.id.play_detail_comment_tv);
    }

    @Test
    public void aCommentWrittenFromTheListReachesTheAlbumAndTopsTheList() throws Exception {
        PlayerListDetailActivity player = openPlayer();
        // The count is read before anything is written, so the new comment should raise it by
        // exactly one.
        int before = Integer.parseInt(count(player).getText().toString());
        RecyclerView list = openList(player);
        assertTrue(Screens.shows(list, "拍得真好"));
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "说点什么...")).performClick();
        write(player, "第一条评论");
        assertTrue(TestServer.read(st -> st.comments.values().stream().anyMatch(c -> c.albumId == album.id && c.mid == me.mid && c.txt.equals("第一条评论"))));
        list.layout(0, 0, 720, 1000);
        // The new comment is expected at the top, as the first child above lin's comment.
        assertTrue(Screens.shows(list.getChildAt(0), "第一条评论"));
        assertEquals(String.valueOf(before + 1), count(player).getText().toString());
    }

    @Test
    public void aTapOnACommentRepliesToItAndItsHeartLikesIt() throws Exception {
        PlayerListDetailActivity player = openPlayer();
        RecyclerView list = openList(player);
        // lin's comment is the last row, and the only comment before this test writes anything.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(Screens.shows(row, "拍得真好"));
        ((View) find(row, "♡ 0")).performClick();
        // The like is confirmed in the store, as this user's mid in the comment's praises, before
        // the row is checked again.
        TestServer.await(() -> TestServer.read(st -> st.comments.get(linComment).praises.contains(me.mid)));
        Screens.settle();
        list.layout(0, 0, 720, 1000);
        row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(Screens.shows(row, "♥ 1"));
        // A tap on the row opens the editor as a reply, so the next comment written gets lin's
        // comment as its parent.
        row.performClick();
        write(player, "谢谢");
        assertTrue(TestServer.read(st -> st.comments.values().stream().anyMatch(c -> c.parent == linComment && c.mid == me.mid && c.txt.equals("谢谢"))));
        list.layout(0, 0, 720, 1000);
        // After the reply, lin's row shows a reply count of one.
        assertTrue(Screens.shows(list.getChildAt(list.getChildCount() - 1), "1条回复"));
    }

    @Test
    public void aLongPressDeletesOnlyMyOwnComment() throws Exception {
        PlayerListDetailActivity player = openPlayer();
        RecyclerView list = openList(player);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "说点什么...")).performClick();
        write(player, "写错了");
        // The panel is kept so that the check below can show that the long press on lin's row
        // opened no new dialog.
        Dialog panel = ShadowDialog.getLatestDialog();
        list.layout(0, 0, 720, 1000);
        // Someone else's comment offers no delete.
        assertFalse(list.getChildAt(list.getChildCount() - 1).performLongClick());
        assertSame(panel, ShadowDialog.getLatestDialog());
        // This user's own comment is the top row; its long press opens a dialog whose 确定 confirms
        // the delete.
        assertTrue(list.getChildAt(0).performLongClick());
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")).performClick();
        // A deleted comment stays in the store with its deleted flag set, so the test finds it by
        // text and checks that flag.
        TestServer.await(() -> TestServer.read(st -> st.comments.values().stream().anyMatch(c -> c.mid == me.mid && c.txt.equals("写错了") && c.deleted)));
        Screens.settle();
        assertFalse(Screens.shows(list, "写错了"));
        // lin's comment must still be undeleted.
        assertFalse(TestServer.read(st -> st.comments.get(linComment).deleted));
    }

    @Test
    public void tenQuickEmojiOfTheEmojiExperimentShowAsEightAboveTheEditor() throws Exception {
        // The emoji experiment gives this account (its own variant) ten quick emoji.
        JsonObject variant = new JsonObject();
        variant.addProperty("version", "app_emoji");
        // The variant's config is a JSON string naming ten emoji, two more than the bar is
        // expected to show.
        variant.addProperty("config", "{\"emoji\":[\"点赞\",\"鼓掌\",\"红心\",\"玫瑰花\",\"佳作\",\"开心\",\"满分\",\"保重\",\"拥抱\",\"早上好\"]}");
        JsonArray accounts = new JsonArray();
        accounts.add(me.name);
        variant.add("accounts", accounts);
        TestServer.read(st -> {
            emojiVariants(st).add(variant);
            return null;
        });
        // The current quick emoji list is kept before the new cold start replaces it.
        String[] quick = StringTable.values;
        try {
            // A new cold start makes the app fetch the AB config again with the added variant; the
            // await then waits until the emoji config that names 早上好 has arrived.
            main = Screens.coldStart();
            TestServer.await(() -> CollectManager.getAbConfig2("app_emoji").getConfig().contains("早上好"));
            PlayerListDetailActivity player = openPlayer();
            openList(player);
            ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "说点什么...")).performClick();
            Intent next = shadowOf(player).getNextStartedActivityForResult().intent;
            EmojiInputActivity input = Robolectric.buildActivity(EmojiInputActivity.class, next).setup().get();
            RecyclerView bar = ((sj.keyboard.XhsEmoticonsKeyBoard) input.findViewById(R.id.ek_bar)).k();
            assertEquals(View.VISIBLE, bar.getVisibility());
            // Ten emoji are configured and eight are expected.
            assertEquals(8, bar.getAdapter().getItemCount());
        } finally {
            // The quick emoji list outlives the screen; the next screens see the one before this test.
            StringTable.values = quick;
            // remove finds the variant by equality with the object added above.
            TestServer.read(st -> emojiVariants(st).remove(variant));
        }
    }

    /** The variants of the quick emoji experiment (config.json). */
    private static JsonArray emojiVariants(Store st) {
        // Unlike outCommentAccounts, this returns the whole variants array, so a test can add a
        // variant of its own.
        for (JsonElement e : Store.arr(st.data.getAsJsonObject("config"), "ab")) {
            if ("app_emoji".equals(e.getAsJsonObject().get("expName").getAsString())) {
                return Store.arr(e.getAsJsonObject(), "variants");
            }
        }
        throw new IllegalStateException("no app_emoji experiment");
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Object what) {
        // A Class matches any view that is an instance of it, and a String matches a TextView
        // whose text equals it exactly; && binds tighter than ||, so these are two separate tests.
        if (what instanceof Class && ((Class<?>) what).isInstance(v) || what instanceof String && v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return (T) v;
        }
        // The walk is depth-first with children in index order, and the first match wins, so of
        // two views with the same text the one earlier in the tree is returned.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = find(((ViewGroup) v).getChildAt(i), what);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Null when nothing matches; callers cast the result and use it at once.
        return null;
    }
}
