/*
 * Declares no members of its own and simply makes BaseFragment available as an abstract base under
 * this name.
 */
package app.wall.presenter;

import cn.garbevel.common.base.BaseFragment;

public abstract class WallBasePresenter extends BaseFragment {
}
