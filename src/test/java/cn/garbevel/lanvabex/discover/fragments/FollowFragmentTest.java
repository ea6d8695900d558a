package cn.garbevel.lanvabex.discover.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import cn.garbevel.lanvabex.main.MainActivity;
import stubserver.Store;

/** The "following" tab lists the albums of the people the account follows, and no others, each row whole on the screen with its 评论, 点赞 and 分享;
 * a comment posted from its 写评论 counts on the row at once. */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        // The feed plays its first video: the MediaPlayer shadow needs media info (as PlayerDetailActivityTest).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @Test
    public void theFollowingTabListsOnlyTheFollowedAuthorsAlbums() throws Exception {
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Store.Album followed = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> st.users.get(a.mid).nick.equals("周末看海")).findFirst().get());
        Store.Album other = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> a.mid != followed.mid && a.mid != mid).findFirst().get());
        TestServer.read(st -> { st.users.get(mid).following.clear(); return null; });
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.settle();
            DiscoverFragment discover = Screens.fragment(main.getSupportFragmentManager(), DiscoverFragment.class);
            Screens.tapTab(discover.getView().findViewById(R.id.tl_tabLayout), "关注");
            View page = Screens.fragment(discover.getChildFragmentManager(), FollowFragment.class).getView();
            // With nobody followed the tab says so; once the account follows an author, a touch on those words loads the feed.
            TestServer.await(() -> Screens.shows(page, "还没有关注任何人"));
            TestServer.read(st -> st.users.get(mid).following.add(followed.mid));
            // Its screen drawn, as a device draws it (the pager's move to the tab advances only as the screen draws).
            Screens.shot(main, "FollowFragmentEmpty");
            Screens.touch(page.findViewById(R.id.follow_empty_layout));
            RecyclerView list = page.findViewById(R.id.follow_recyclerview);
            TestServer.await(() -> Screens.shows(list, followed.title));
            assertFalse(Screens.shows(list, other.title));
            // The row shows whole on the phone's screen: its author, video, 评论, 点赞 and 分享; its 点赞 likes the album.
            View row = Screens.itemWithText(list, followed.title);
            assertTrue("the row ends below the list", row.getBottom() <= list.getHeight());
            for (int id : new int[]{R.id.follow_item_user_tv, R.id.follow_item_video_title_tv, R.id.follow_item_container_fl, R.id.follow_item_comment_ll, R.id.follow_item_share_ll, R.id.follow_item_like_ll}) {
                Screens.assertTouchable(row.findViewById(id));
            }
            Screens.shot(main, "FollowFragment");
            ImageView like = row.findViewById(R.id.follow_item_like_tu);
            Screens.touch(like);
            TestServer.await(like::isSelected);
            assertTrue(TestServer.read(st -> followed.praises.containsKey(mid)));
            assertTrue(Screens.showsArt(like, R.drawable.like_icon));
            // 取消: a touch again unlikes, and the art shows it. The row's 800 ms guard against double taps counts the
            // wall clock, which idling the looper does not move: the second touch comes as after a pause.
            org.robolectric.util.ReflectionHelpers.setStaticField(app.home.util.ViewUtil2.class, "lastClickTime", 0L);
            Screens.touch(like);
            TestServer.await(() -> !like.isSelected());
            assertFalse(TestServer.read(st -> followed.praises.containsKey(mid)));
            assertTrue(Screens.showsArt(like, R.drawable.play_detail_unlike_icon));
            int comments = TestServer.read(st -> st.commentCount(followed.id));
            Screens.touch(row.findViewById(R.id.follow_item_add_comment_tv));
            Dialog box = ShadowDialog.getLatestDialog();
            // A comment longer than one line, the cursor at its end as typing leaves it: the box grows, every line of it in view.
            String text = "日落真好看，下次带我去海边放风筝吧，第二条";
            EditText field = box.findViewById(R.id.dialog_input_comment_et);
            field.setText(text);
            field.setSelection(text.length());
            Screens.idle();
            assertTrue(field.getLineCount() > 1);
            assertTrue("lines out of view", field.getScrollY() == 0 && field.getHeight() - field.getCompoundPaddingTop() - field.getCompoundPaddingBottom() >= field.getLayout().getHeight());
            Screens.touch(box.findViewById(R.id.dialog_input_comment_submit_btn));
            TestServer.await(() -> !box.isShowing());
            assertTrue(TestServer.read(st -> st.comments.values().removeIf(c -> c.albumId == followed.id && c.mid == mid && c.txt.equals(text))));
            assertTrue(Screens.shows(row, "查看全部" + (comments + 1) + "条评论"));
        } finally {
            TestServer.read(st -> { st.users.get(mid).following.remove(followed.mid); followed.praises.remove(mid); return null; });
        }
    }

    @Test
    public void aLikeIsTakenWhereTheAlbumsSharingIsOff() throws Exception {
        long mid = TestServer.signIn("demo", "demo123").getMid();
        Store.Album followed = TestServer.read(st -> st.publicAlbums(0).stream().filter(a -> st.users.get(a.mid).nick.equals("周末看海")).findFirst().get());
        java.util.Set<Long> following = TestServer.read(st -> new java.util.LinkedHashSet<>(st.users.get(mid).following));
        // The account follows that author alone; the author has turned sharing off for the album, but not likes.
        TestServer.read(st -> { st.users.get(mid).following.clear(); st.users.get(mid).following.add(followed.mid); followed.shareEnabled = false; return null; });
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screens.settle();
            DiscoverFragment discover = Screens.fragment(main.getSupportFragmentManager(), DiscoverFragment.class);
            Screens.tapTab(discover.getView().findViewById(R.id.tl_tabLayout), "关注");
            RecyclerView list = Screens.fragment(discover.getChildFragmentManager(), FollowFragment.class).getView().findViewById(R.id.follow_recyclerview);
            TestServer.await(() -> Screens.shows(list, followed.title));
            // Its screen drawn, as a device draws it (the pager's move to the tab advances only as the screen draws).
            Screens.shot(main, "FollowFragmentSharingOff");
            ImageView like = Screens.itemWithText(list, followed.title).findViewById(R.id.follow_item_like_tu);
            Screens.touch(like);
            TestServer.await(like::isSelected);
            assertTrue(TestServer.read(st -> followed.praises.containsKey(mid)));
        } finally {
            TestServer.read(st -> { st.users.get(mid).following.clear(); st.users.get(mid).following.addAll(following); followed.praises.remove(mid); followed.shareEnabled = true; return null; });
        }
    }
}
