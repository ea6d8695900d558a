package cn.lanvabex.lib.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.live.R;
import cn.lanvabex.lib.live.fragments.LiveListFragment;
import stubserver.AppServer;
import stubserver.Store;

/** Job 48: a live on the live list opens the viewer's room, which shows the anchor to follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ViewerLiveActivityTest {

    @Test
    public void aCardOpensTheRoomWithItsAnchor() throws Exception {
        // ARouter inits once per JVM and keeps the first test's application for its navigation.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        AppServer server = TestServer.start();
        Store.User me = server.store().users.get(TestServer.signIn("demo", "demo123").getMid());
        Store.Room room = new Store.Room();
        room.id = server.store().id();
        room.mid = server.store().byName("lin").mid;
        room.status = 1;
        room.start = server.store().now();
        room.title = "晚间聊天";
        server.store().rooms.put(room.id, room);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.liveEntryRecycleView);
        // The user pulls the list down (the page's own first refresh runs before its view exists).
        ((SmartRefreshLayout) host.findViewById(R.id.liveEntryRefreshLayout)).autoRefresh();
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.scrollToPosition(1);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewerLiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(room.id), intent.getStringExtra("liveid_key"));

        ViewerLiveActivity viewer = Robolectric.buildActivity(ViewerLiveActivity.class, intent).setup().get();
        TextView anchor = viewer.findViewById(R.id.viewer_live_user_name);
        TextView follow = viewer.findViewById(R.id.viewer_live_follow_status);
        TestServer.await(() -> "林间小溪".contentEquals(anchor.getText()));
        assertEquals("关注", follow.getText().toString());
        assertFalse(me.following.contains(room.mid));
        // Following also sends the room a follow notice over IM, which reaches the others, not the sender.
        follow.performClick();
        TestServer.await(() -> TestServer.read(st -> st.users.get(me.mid).following.contains(room.mid)));
        TestServer.read(st -> st.users.get(me.mid).following.remove(room.mid));
    }
}
