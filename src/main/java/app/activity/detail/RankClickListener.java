/*
 * Routes a tap by kind: 0 is the avatar tap from AuthorListAdapter and ends in that adapter's
 * author callback, 1 passes a city item to its view holder's onCityClicked, and any other kind
 * forwards a comment detail to PlayerDetailParCommentHolder. Each branch casts target and data, so
 * a wrong pairing throws ClassCastException on click.
 */
package app.activity.detail;

import android.view.View;

import cn.garbevel.lanvabex.activity.bean.AuthorListBean;
import cn.garbevel.lanvabex.discover.adapter.CityItemViewHolder;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailParCommentHolder;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;

public final class RankClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 and 1 have their own branch.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public RankClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorListAdapter.dispatchAvatarClick((AuthorListAdapter) target, (AuthorListBean.DataBean.ListBean) data);
                break;
            case 1:
                CityItemViewHolder.onCityClicked((CityItemViewHolder) target, (CityInfoBean.DataBean.CityBean) data);
                break;
            default:
                PlayerDetailParCommentHolder.forwardCommentClick((PlayerDetailParCommentHolder) target, (CommentDeatilBean.DataBean.CommentDetail) data);
                break;
        }
    }
}
