/*
 * Binds user search results into RecyclerView rows. onCreateViewHolder inflates the row layout and
 * ButterKnife wires the avatar, nickname and root views. onBindViewHolder loads a circular avatar,
 * highlights the keyword in the nickname and attaches a UserClickListener. On a click,
 * handleItemClick may open the user's page and records a click event, both only while a session is
 * active. The keyword is read on each bind, so setKeyword affects only rows bound afterwards.
 */
package cn.garbevel.lanvabex.search.adapter;

import app.account.UserSession;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.KeywordHighlighter;
import app.user.UserRouter;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.search.bean.SearchUserResultBean;
import cn.garbevel.lanvabex.search.fragment.UserSearchResultFragment;
import track.TrackUtils;

import me.drakeet.multitype.ItemViewBinder;

public final class UserSearchResultViewHolder extends ItemViewBinder {
    private Callback callback;
    private Context context;
    private String keyword;

    public UserSearchResultViewHolder(Callback callback, FragmentActivity fragmentActivity) {
        this.callback = callback;
        this.context = fragmentActivity;
    }

    // Opens the clicked user's page and reports the click.
    public static void handleItemClick(UserSearchResultViewHolder holder, SearchUserResultBean.DataBean.ItemBean itemBean,
            ViewHolder viewHolder) {
        Callback callback = holder.callback;
        if (callback != null) {
            viewHolder.getLayoutPosition();
            // The callback is cast to UserSearchResultFragment, so any other Callback
            // implementation fails here with ClassCastException.
            Fragment fragment = (UserSearchResultFragment) callback;
            // With no current session, or for a row bound with a null item, nothing happens.
            // Otherwise the click is tracked even when navigation is skipped.
            if (UserSession.getCurrent() != null && itemBean != null) {
                // Navigation also needs the fragment to be attached to an activity and a positive
                // mid; an item with mid 0 is tracked but opens no page.
                if (fragment.getActivity() != null && itemBean.getMid() > 0L) {
                    UserRouter.navigateToPersonMain(itemBean.getMid());
                }
                TrackUtils.trackClick("searchPage", "tab", "search_result_user");
            }
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_user_search_result_item_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SearchUserResultBean.DataBean.ItemBean itemBean = (SearchUserResultBean.DataBean.ItemBean) item;
        // A null item still yields a usable row: the avatar is loaded with an empty URL and the
        // title is left blank. The listener below receives the null item, which handleItemClick
        // tolerates.
        if (itemBean != null) {
            GlideUtils.loadCircleImage(viewHolder.iv_user_icon, itemBean.getHurl());
            viewHolder.iv_user_title.setText(KeywordHighlighter.getInstance(this.context).highlightKeyword(itemBean.getNick(), this.keyword));
        } else {
            GlideUtils.loadCircleImage(viewHolder.iv_user_icon, "");
            viewHolder.iv_user_title.setText("");
        }
        // Rebinding replaces the listener, which keeps the click tied to the item now displayed.
        viewHolder.root_view.setOnClickListener(new UserClickListener(this, itemBean, viewHolder));
        viewHolder.getLayoutPosition();
    }

    public final void setKeyword(String str) {
        this.keyword = str;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R.id.iv_user_title)
        TextView iv_user_title;
        @BindView(R.id.root_view)
        RelativeLayout root_view;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    public interface Callback {
    }
}
