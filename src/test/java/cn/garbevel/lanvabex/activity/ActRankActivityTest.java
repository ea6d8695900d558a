package cn.garbevel.lanvabex.activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;

/** Job 29: a campaign's rankings list the albums that joined it and their authors. */
@RunWith(RobolectricTestRunner.class)
public class ActRankActivityTest extends CampaignTest {

    @Test
    public void thePraiseRankingListsTheCampaignsAlbums() throws Exception {
        ActRankActivity act = open(ActRankActivity.class, "actvity_id", "1", "rank_type", "praise");
        RecyclerView list = act.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theAuthorRankingListsTheCampaignsAuthors() throws Exception {
        AuthorListActivity act = open(AuthorListActivity.class, "ac_id", "1");
        TestServer.await(() -> act.getMHeadAdapter().getItemCount() == 1);
    }
}
