package contract;

import cn.garbevel.lanvabex.discover.bean.NiceBean;

/** The editor's picks page that NiceFragmentPresenter fills. */
public interface NiceFragmentView {

    void showNiceList(NiceBean bean);

    void showEmpty();
}
