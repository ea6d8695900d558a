package cn.garbevel.lanvabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.basicbussiness.R;

/**
 * A campaign's detail page shows its name and the works and plays of the albums that joined it, and its modules
 * the blessing wall of their authors and a bottom button that opens a new album for the campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class ActDetailActivityTest extends CampaignTest {

    @Test
    public void theDetailShowsTheCampaignAndItsWorks() throws Exception {
        ActDetailActivity act = open(ActDetailActivity.class, "activity_id", "1");
        TextView title = act.findViewById(R.id.mIvTitle);
        TestServer.await(() -> "晒晒我的家乡".equals(title.getText().toString()));
        assertEquals("作品1 | 播放" + album.views, ((TextView) act.findViewById(R.id.tv_act_number)).getText().toString());

        RecyclerView modules = act.findViewById(R.id.act_detail_layout_rv);
        // The album's author is on the blessing wall.
        TestServer.await(() -> Screens.shows(Screens.row(modules, 0), "累计1人参加"));
        // A page that loaded offers no retry (the empty view is for a failed load).
        assertFalse(Screens.shows(act.getWindow().getDecorView(), act.getString(R.string.btn_retry)));
        // Under the status bar's band the bar (返回 and the name, 分享), then the header (works and plays, time, author),
        // then the modules; no app label.
        View bar = (View) act.findViewById(R.id.nav_bar_right_icon).getParent();
        assertEquals(act.findViewById(R.id.act_detail_header_view).getBottom(), bar.getTop());
        Screens.assertPictured(act.findViewById(R.id.act_detail_back_iv));
        assertTrue(Screens.shows(bar, "晒晒我的家乡"));
        assertTrue(act.findViewById(R.id.tv_author).getBottom() <= ((View) modules.getParent()).getTop());
        assertFalse(Screens.shows(title.getRootView(), act.getString(R.string.app_name)));
        Screens.shot(act, "ActDetailActivity");
        // The bottom button takes the member to make an album for the campaign.
        TextView join = act.findViewById(R.id.left_bottom_tv);
        assertEquals("立即参加", join.getText().toString());
        Screens.touch(join);
        Intent make = Screens.next(act);
        assertEquals(ProductMainActivity.class.getName(), make.getComponent().getClassName());
        Screens.touch(act.findViewById(R.id.act_detail_back_iv));
        assertTrue(act.isFinishing());
    }

    @Test
    public void leavingThePageEndsItsBlessingBarrage() throws Exception {
        ActivityController<ActDetailActivity> page = Robolectric.buildActivity(ActDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActDetailActivity.class).putExtra("activity_id", "1")).setup();
        TextView title = page.get().findViewById(R.id.mIvTitle);
        TestServer.await(() -> "晒晒我的家乡".equals(title.getText().toString()));
        ViewGroup barrage = Screens.row(page.get().findViewById(R.id.act_detail_layout_rv), 0).findViewById(R.id.act_blessing_wall_bv);
        // Robolectric ends each blessing's slide at once: count them as they come on.
        AtomicInteger shown = new AtomicInteger();
        barrage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.incrementAndGet();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The wall's one author comes round again: the barrage loops while the page is open.
        TestServer.await(() -> shown.get() >= 2);
        page.pause().stop().destroy();
        // Once the page is gone, nothing goes on feeding its barrage.
        TestServer.await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals("app.activity.detail.BarrageLoader"))));
    }

    @Test
    public void theRulesEndWithTheirTagAfterTheLastWordsShown() throws Exception {
        // Campaign 1's page starts with its rules, longer than the lines the page shows of them.
        JsonObject campaign = TestServer.read(st -> st.data.getAsJsonArray("activities").get(0).getAsJsonObject());
        JsonArray modules = TestServer.read(st -> campaign.getAsJsonArray("templates"));
        JsonArray withRules = new Gson().fromJson("[{\"type\": \"rule\", \"data\": {\"config\": [{}], \"info\": {\"explain\": "
                + "\"发布影集时选择本活动即可参加#HometownAlbumChallenge #SpringFestival #PhotoAlbum #Family\"}}}]", JsonArray.class);
        withRules.addAll(modules);
        TestServer.read(st -> {
            campaign.add("templates", withRules);
            return null;
        });
        try {
            ActDetailActivity act = open(ActDetailActivity.class, "activity_id", "1");
            TextView title = act.findViewById(R.id.mIvTitle);
            TestServer.await(() -> "晒晒我的家乡".equals(title.getText().toString()));
            ViewGroup rules = module(act.findViewById(R.id.act_detail_layout_rv), 0).findViewById(R.id.act_rule_avatv);
            Screens.settle();
            // Their last line left no room for the tag: its last characters move to a line of their own, the tag after them.
            TextView text = (TextView) rules.getChildAt(0);
            View tag = rules.getChildAt(1);
            Layout lines = text.getLayout();
            int last = lines.getLineCount() - 1;
            assertTrue(text.getText().toString().startsWith("发布影集时选择本活动即可参加#HometownAlbumChallenge"));
            assertTrue(tag.getLeft() >= lines.getLineRight(last) && tag.getRight() <= rules.getWidth());
            int middle = (tag.getTop() + tag.getBottom()) / 2;
            assertTrue(middle >= lines.getLineTop(last) && middle <= lines.getLineBottom(last));
        } finally {
            TestServer.read(st -> {
                campaign.add("templates", modules);
                return null;
            });
        }
    }
}
