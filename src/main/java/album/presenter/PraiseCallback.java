/*
 * A RequestListener2 for PraiseBean whose handlers do nothing; AlbumPresenter.setPublicState uses
 * it to ignore the outcome of its request.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;

final class PraiseCallback implements RequestListener2<PraiseBean> {
    @Override
    public final void onError(String message) {
    }

    PraiseCallback() {
    }

    @Override
    public final void onSuccess(PraiseBean data) {
    }
}
