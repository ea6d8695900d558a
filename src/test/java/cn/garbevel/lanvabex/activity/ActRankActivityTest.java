package cn.garbevel.lanvabex.activity;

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
import stubserver.Store;

/** Job 29: a campaign's rankings, opened from its page's 全部排行 links, list the albums that joined it and their authors. */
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
    }

    @Test
    public void theAuthorRankingListsTheCampaignsAuthors() throws Exception {
        ActDetailActivity page = campaignPage();
        RecyclerView modules = page.findViewById(R.id.act_detail_layout_rv);
        Screens.tapText(module(modules, 2), "全部排行");
        Screens.shot(page, "ActDetailActivity-authors");
        AuthorListActivity act = Screens.open(AuthorListActivity.class, page);
        TestServer.await(() -> act.getMHeadAdapter().getItemCount() == 1);
    }
}
