/*
 * Creates a fresh user and a private album in the server store, then opens the album in the list
 * player. It walks the owner's menu: it makes the album public, checks that the menu then offers
 * making it private, and deletes the album with confirmation. Each server effect is checked by
 * polling the store, first for the public flag to become 1 and then for the album to be gone.
 */
package cn.garbevel.lanvabex.discover.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.Screens;
import stubserver.Store;

/** In the player, the owner's menu makes the album public, then names the other state, and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerOwnerMenuTest {
    @Test
    public void theOwnerMakesTheAlbumPublicThenDeletesIt() throws Exception {
        Screens.server();
        // The nanoTime suffix gives a user name no earlier run has used.
        Store.User me = TestServer.read(st -> st.newUser("o" + System.nanoTime(), "pw-123456", ""));
        TestServer.signIn(me.name, "pw-123456");
        Store.Album album = TestServer.read(st -> { Store.Album a = st.newAlbum(me.mid); a.title = "mine"; a.isPublic = 0; return a; });
        PlayerListDetailActivity player = Screens.player(album);
        Screens.shot(player, "PlayerListDetailActivity");
        Screens.pickInMenu(player, "设为公开");
        TestServer.await(() -> TestServer.read(st -> st.album(album.id).isPublic) == 1);
        Screens.settle();
        // The menu is opened again through its icon, to see which state entry it names after the
        // change.
        Screens.touch(player.findViewById(cn.garbevel.lanvabex.basicbussiness.R.id.play_detail_more_icon));
        Screens.settle();
        Screens.dialogButton("设为私密");
        Screens.pick("删除");
        Screens.settle();
        Screens.tapInDialog("确定");
        TestServer.await(() -> TestServer.read(st -> st.album(album.id)) == null);
    }
}
