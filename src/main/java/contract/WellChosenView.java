package contract;

import cn.garbevel.lanvabex.discover.bean.WellChosenListBean;

/** The hand-picked list that WellChosenPresenter fills. */
public interface WellChosenView {

    void showWellChosen(WellChosenListBean bean);
}
