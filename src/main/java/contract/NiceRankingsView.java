package contract;

import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean;

/** The rankings screen that NiceRankingsPresenter fills. */
public interface NiceRankingsView {

    void showRankings(NiceRankingsBean bean);
}
