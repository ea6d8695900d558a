/*
 * Binds author ranking rows: each row gets an offset serial number, a round avatar, an optional
 * VIP badge, the nickname and a play-count line in which a highlight substring is coloured. Three
 * tappable areas (avatar frame, nickname, works label) each get a kind-0 listener object from this
 * package that calls back into one of the static dispatch methods. All three end in the same
 * onAuthorClick call on the listener given to setListener, and with no listener set the taps do
 * nothing.
 */
package app.activity.detail;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.ItemAdapter;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.AuthorListBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public final class AuthorListAdapter extends ItemAdapter {

    /**
     * Single callback shared by this adapter and AuthorListHeadAdapter; it receives the tapped
     * row's bean.
     */
    public interface AuthorItemListener {
        void onAuthorClick(AuthorListBean.DataBean.ListBean authorItem);
    }

    private AuthorItemListener listener;

    public AuthorListAdapter(ArrayList list) {
        super(R.layout.item_author_list_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        AuthorListBean.DataBean.ListBean item = (AuthorListBean.DataBean.ListBean) o;
        // The number is the adapter position plus three, so the row at position 0 shows 3 and the
        // row at position 4 shows 7.
        helper.setText(R.id.mTvSerialNumber, String.valueOf(helper.getAdapterPosition() + 3));

        ImageView userHead = (ImageView) helper.getView(R.id.mIvUserHead);

        GlideUtils.loadCircleImage(userHead, item.getHurl());

        if (item.getVip() != null && !TextUtils.isEmpty(item.getVip().getPic_url())) {
            helper.getView(R.id.mIvVip).setVisibility(View.VISIBLE);
            GlideUtils.loadImage((ImageView) helper.getView(R.id.mIvVip), item.getVip().getPic_url());
        } else {
            // Hidden explicitly because rows are recycled; otherwise a badge bound for an earlier
            // item could stay visible on this one.
            helper.getView(R.id.mIvVip).setVisibility(View.GONE);
        }

        helper.setText(R.id.mTvUserName, item.getNick());

        //高亮处理
        String content = "";
        String playUv = item.getPlay_uv();
        String highLight = item.getHighlight();
        if (TextUtils.isEmpty(playUv)) {
            content = "";
        } else if (!TextUtils.isEmpty(highLight)) {
            // String.replace swaps every literal occurrence, e.g. playUv "80 plays" with highlight
            // "80" becomes "<font color=...>80</font> plays", which Html.fromHtml then renders in
            // colour.
            content = playUv
                    .replace(item.getHighlight(), "<font color=\"#FF3974\">" + highLight + "</font>");
        } else {
            content = playUv;
        }
        helper.setText(R.id.mTvTotalPlayback, Html.fromHtml(content));

        helper.getView(R.id.fl_user_head).setOnClickListener(new RankClickListener(0, this, item));
        helper.getView(R.id.mTvUserName).setOnClickListener(new CollectClickListener(0, this, item));
        helper.getView(R.id.tv_wooks_view).setOnClickListener(new VideoClickListener(0, this, item));
    }

    public static void dispatchNameClick(
            AuthorListAdapter adapter,
            AuthorListBean.DataBean.ListBean item) {
        AuthorItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onAuthorClick(item);
        }
    }

    public static void dispatchPlaybackClick(
            AuthorListAdapter adapter,
            AuthorListBean.DataBean.ListBean item) {
        AuthorItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onAuthorClick(item);
        }
    }

    public static void dispatchAvatarClick(
            AuthorListAdapter adapter,
            AuthorListBean.DataBean.ListBean item) {
        AuthorItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onAuthorClick(item);
        }
    }

    public void setListener(AuthorItemListener listener) {
        this.listener = listener;
    }
}
