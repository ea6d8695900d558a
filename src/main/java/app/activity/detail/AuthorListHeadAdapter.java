/*
 * Binds the head rows of the author ranking: adapter positions 0, 1 and 2 get their own rank medal
 * image and later positions hide it. An optional VIP badge, the round avatar, nickname and play
 * count are then filled in. A tap anywhere on the row goes through a kind-0 ListClickListener to
 * dispatchItemClick, which forwards the bean to the shared AuthorItemListener if one is set.
 */
package app.activity.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.ItemAdapter;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.AuthorListBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public final class AuthorListHeadAdapter extends ItemAdapter {
    /**
     * Log tag used when binding a row fails.
     */
    private final String tag = AuthorListHeadAdapter.class.getSimpleName();

    private AuthorListAdapter.AuthorItemListener listener;

    public AuthorListHeadAdapter(ArrayList list) {
        super(R.layout.item_author_list_head_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        AuthorListBean.DataBean.ListBean item = (AuthorListBean.DataBean.ListBean) o;
        // Any exception while binding is caught and logged, so the row keeps whatever was set
        // before the failure, and views not yet reached keep what an earlier recycled item left
        // there.
        try {
            if (helper.getAdapterPosition() == 0) {
                helper.setImageResource(R.id.mIvLevelIcon, R.drawable.icon_author_list_1);
                helper.getView(R.id.mIvLevelIcon).setVisibility(View.VISIBLE);
            } else if (helper.getAdapterPosition() == 1) {
                helper.setImageResource(R.id.mIvLevelIcon, R.drawable.icon_author_list_2);
                helper.getView(R.id.mIvLevelIcon).setVisibility(View.VISIBLE);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setImageResource(R.id.mIvLevelIcon, R.drawable.icon_author_list_3);
                helper.getView(R.id.mIvLevelIcon).setVisibility(View.VISIBLE);
            } else {
                // Positions beyond 2 hide the medal; without this a recycled view would keep a
                // medal from a top-three row.
                helper.getView(R.id.mIvLevelIcon).setVisibility(View.GONE);
            }

            if (item.getVip() != null && !TextUtils.isEmpty(item.getVip().getPic_url())) {
                helper.getView(R.id.mIvVipIcon).setVisibility(View.VISIBLE);
                GlideUtils.loadImage((ImageView) helper.getView(R.id.mIvVipIcon), item.getVip().getPic_url());
            } else {
                helper.getView(R.id.mIvVipIcon).setVisibility(View.GONE);
            }
            GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.mIvUserHead), item.getHurl());
            helper.setText(R.id.mTvUserName, item.getNick());
            // Concatenating with an empty string hands setText a String whatever type the getter
            // returns.
            helper.setText(R.id.mTvPlayVolume, item.getPlay_uv() + "");
            helper.itemView.setOnClickListener(new ListClickListener(0, this, item));
        } catch (Exception e) {
            xLog.e(tag, e.toString());
        }

    }

    public static void dispatchItemClick(
            AuthorListHeadAdapter adapter,
            AuthorListBean.DataBean.ListBean item) {
        AuthorListAdapter.AuthorItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onAuthorClick(item);
        }
    }

    public void setListener(AuthorListAdapter.AuthorItemListener listener) {
        this.listener = listener;
    }
}
