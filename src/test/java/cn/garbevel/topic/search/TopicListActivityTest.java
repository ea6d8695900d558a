package cn.garbevel.topic.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.AppServer;

/** Job 27: pick a topic from the hot list. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    @Test
    public void aTopicPickedFromTheHotListGoesBackToTheCaller() throws Exception {
        TopicListActivity act = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.topic_list_recyclerview);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("我的旅行", result.getStringExtra("topic_name"));
    }
}
