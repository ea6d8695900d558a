package cn.garbevel.lanvabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import stubserver.Store;

/** A campaign's rankings, opened from its page's 全部排行 links, list the albums that joined it and their authors. */
@RunWith(RobolectricTestRunner.class)
public class ActRankActivityTest extends CampaignTest {

    private List<Store.Album> joined = List.of();

    @After
    public void leaveWithTheOthers() {
        TestServer.read(st -> {
            joined.forEach(a -> a.activityId = "");
            return null;
        });
    }

    /** The campaign's page with its modules' rows: the blessing wall, the introduction, the author and the praise rankings. */
    private static ActDetailActivity campaignPage() throws InterruptedException {
        ActDetailActivity act = open(ActDetailActivity.class, "activity_id", "1");
        RecyclerView modules = act.findViewById(R.id.act_detail_layout_rv);
        TestServer.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 3);
        return act;
    }

    @Test
    public void thePraiseRankingListsTheCampaignsAlbums() throws Exception {
        // The praise module links its full ranking once a row of three albums joined.
        joined = TestServer.read(st -> {
            List<Store.Album> two = st.publicAlbums(0).stream().filter(a -> a != album && a.activityId.isEmpty()).limit(2).collect(Collectors.toList());
            two.forEach(a -> a.activityId = "1");
            return two;
        });
        ActDetailActivity page = campaignPage();
        RecyclerView modules = page.findViewById(R.id.act_detail_layout_rv);
        Screens.tapText(module(modules, 3), "全部排行");
        Screens.shot(page, "ActDetailActivity-praise");
        ActRankActivity act = Screens.open(ActRankActivity.class, page);
        RecyclerView list = act.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        // The top row shows its album's title inside its card, with the cover and the praise count the ranking is by.
        Screens.idle();
        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.tv_title);
        Store.Album top = TestServer.read(st -> st.albums.values().stream().filter(a -> a.title.contentEquals(title.getText())).findFirst().get());
        assertTrue("title clipped", title.isShown() && title.getHeight() > 0 && bottom(title) <= bottom(row));
        assertEquals(String.valueOf(top.praises.size()), ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        Screens.shot(act, "ActRankActivity");
        View cover = row.findViewById(R.id.iv_video_cover);
        Screens.assertTouchable(cover);
        Screens.tap(cover);
        Intent player = Screens.next(act);
        assertEquals(PlayerDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(String.valueOf(top.id), player.getStringArrayExtra("player_album_msg")[2]);
    }

    private static int bottom(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight();
    }

    @Test
    public void theAuthorRankingListsTheCampaignsAuthors() throws Exception {
        ActDetailActivity page = campaignPage();
        RecyclerView modules = page.findViewById(R.id.act_detail_layout_rv);
        Screens.tapText(module(modules, 2), "全部排行");
        Screens.shot(page, "ActDetailActivity-authors");
        AuthorListActivity act = Screens.open(AuthorListActivity.class, page);
        TestServer.await(() -> act.getMHeadAdapter().getItemCount() == 1);
        // Under its title bar the list takes the rest of the page.
        Screens.idle();
        Screens.shot(act, "AuthorListActivity");
        Screens.assertOnTop(act.findViewById(R.id.mNbTitleBar));
        View list = act.findViewById(R.id.mSmlRefreshContainer);
        assertEquals(((View) list.getParent()).getHeight(), list.getBottom());
    }
}
