/*
 * Renders the header row of a play-detail list from a PlayDetailBean.PlayerDetail: title with an
 * optional featured icon, author and story line, play count, time, template name, comment count,
 * create button, music and like count. ItemViewBinder calls onCreateViewHolder to inflate the
 * layout and build a ViewHolder, which binds its fields through ButterKnife. It then calls
 * onBindViewHolder for each item to fill those views. Create and more clicks are routed through
 * PlayerDetailClickListener and HolderClickListener, which receive this binder and the item. The
 * static forward methods hand such events to the PlayerDetailHeadListener passed to the
 * constructor.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.discover.PlayerDetailClickListener;
import app.draft.MiscUtils;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.lanvabex.album.HolderClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;

import me.drakeet.multitype.ItemViewBinder;

public final class PlayerDetailHeadHolder extends ItemViewBinder {

    /**
     * Receives create and more events. Both forward methods call it without a check, so it must be
     * non-null by the time a click is forwarded.
     */
    private PlayerDetailHeadListener listener;

    public PlayerDetailHeadHolder(PlayerDetailHeadListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.player_detail_title_tv)
        TextView mTitle;
        @BindView(R.id.player_detail_subtitle_tv)
        TextView mStory;
        @BindView(R.id.player_detail_play_count_tv)
        TextView mViewsCountTv;
        @BindView(R.id.player_detail_play_time_tv)
        TextView mCreateTimeTv;
        @BindView(R.id.player_detail_template_tv)
        TextView mTemplateNameTv;
        @BindView(R.id.player_detail_more_tv)
        ImageView mMoreIv;
        @BindView(R.id.player_detail_create_tv)
        TextView mCreateProduct;
        @BindView(R.id.player_detail_comment_count_tv)
        TextView mCountTv;

        @BindView(R.id.player_detail_bottom_nice_icon)
        NiceIconView playerDetailBottomNiceIcon;

        @BindView(R.id.player_detail_music_tv)
        TextView mMusicTv;
        @BindView(R.id.player_detail_thumb_tv)
        TextView mThumbTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen here, before onBindViewHolder reads any field; otherwise every
            // view field is still null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Calls onMoreClick with the clicked detail. This public static method is how code outside
     * this class reaches the private listener.
     */
    public static void forwardMoreClick(PlayerDetailHeadHolder holder, PlayDetailBean.PlayerDetail playerDetail) {
        holder.listener.onMoreClick(playerDetail);
    }

    /**
     * Only isSameStyle reaches onCreateClick; the holder and playerDetail arguments are not passed
     * on.
     */
    public static void forwardCreateClick(PlayerDetailHeadHolder holder, PlayDetailBean.PlayerDetail playerDetail, boolean isSameStyle) {
        holder.listener.onCreateClick(isSameStyle);
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the root view the parent's layout params.
        final View rootView = inflater.inflate(R.layout.player_detail_comment_item_head_layout, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {

        // Both casts assume this binder is registered for PlayerDetail items and receives holders
        // built by onCreateViewHolder above.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final PlayDetailBean.PlayerDetail playerDetail = (PlayDetailBean.PlayerDetail) item;

        if (playerDetail != null) {
            try {
                // With featured info, the icon view gets the parsed type and description, and the
                // title is written through indentLabelAlt instead of mTitle.setText.
                if (playerDetail.getFeatured_info() != null) {
                    final PlayDetailBean.PlayerDetail.FeaturedInfo featured_info = playerDetail.getFeatured_info();
                    // Integer.parseInt throws on a null or non-numeric featured type. The catch
                    // below logs it and falls back to the plain title without an icon.
                    viewHolder.playerDetailBottomNiceIcon.setDefaultValue(Integer.parseInt(featured_info.getFeatured_type()), featured_info.getDesc());
                    viewHolder.playerDetailBottomNiceIcon.indentLabelAlt(viewHolder.mTitle, playerDetail.getTitle());
                } else {
                    // Rows without featured info still call setDefaultValue, with -1 and an empty
                    // description, so the icon state is overwritten on every bind.
                    viewHolder.playerDetailBottomNiceIcon.setDefaultValue(-1, "");
                    viewHolder.mTitle.setText(playerDetail.getTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This reset matches the no-featured branch, so a failure anywhere in the try
                // leaves the icon cleared and the plain title shown.
                viewHolder.playerDetailBottomNiceIcon.setDefaultValue(-1, "");
                viewHolder.mTitle.setText(playerDetail.getTitle());
            }
        }

        // Builds "nick : story", using "..." when the story is null or empty. For example, nick
        // "abc" with an empty story gives "abc : ...", and both spans cover characters 0 to 3.
        if (playerDetail.getUser() != null) {
            viewHolder.mStory.setVisibility(View.VISIBLE);
            final String name = playerDetail.getUser().getNick();
            final String title = TextUtils.isEmpty(playerDetail.getStory()) ? "..." : playerDetail.getStory();
            final String param = name + " : " + title;
            final SpannableString spannableString = new SpannableString(param);
            // The clickable span and the blue color cover only the nickname, so only that part of
            // the line reacts to taps.
            spannableString.setSpan(new AuthorClickableSpan(viewHolder, playerDetail), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#25ACFF")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A TextView dispatches taps to ClickableSpans only with LinkMovementMethod set;
            // without it the name would be colored but would not respond.
            viewHolder.mStory.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.mStory.setText(spannableString);
        } else {
            viewHolder.mStory.setVisibility(View.GONE);
        }
        // Negative play counts show as "0"; other counts are formatted by Util.handleNumberStr
        // before the fixed suffix is appended.
        viewHolder.mViewsCountTv.setText(String.format( "%s次播放", playerDetail.getPlay_pv() < 0 ? "0" : Util.handleNumberStr(playerDetail.getPlay_pv())));
        viewHolder.mCreateTimeTv.setText(DataUtils.getTimeFormatText(playerDetail.getT()));

        final String title = playerDetail.getTpl_title();
        // A null or empty template title falls back to a fixed label.
        viewHolder.mTemplateNameTv.setText(TextUtils.isEmpty(title) ? "随机模板" : title);

        // When comments are disabled, only the bare label is shown. A missing extension counts as
        // enabled, so the count is shown, cast to int and formatted by MiscUtils.formatCapped.
        if (playerDetail.getExtension() != null && !playerDetail.getExtension().isComment_enabled()) {
            viewHolder.mCountTv.setText("评论");
        } else {
            viewHolder.mCountTv.setText(MiscUtils.formatCapped((int) playerDetail.getComment_count()) + "条评论");
        }

        boolean isSameStyle;
        // Same-style mode needs enable_same_style == 1 and tpl_type == 0. For example,
        // enable_same_style 1 with tpl_type 2 takes the else branch and passes false.
        if (1 == playerDetail.getEnable_same_style() && playerDetail.getTpl_type() == 0) {
            viewHolder.mCreateProduct.setText("制作同款");
            isSameStyle = true;
        } else {
            viewHolder.mCreateProduct.setText("我要制作");
            viewHolder.mCreateProduct.setTag(false);
            isSameStyle = false;
        }
        // New listeners are set on every bind, so a recycled row fires with the current item and
        // the current isSameStyle.
        viewHolder.mCreateProduct.setOnClickListener(new PlayerDetailClickListener(this, playerDetail, isSameStyle, 0));
        viewHolder.mMoreIv.setOnClickListener(new HolderClickListener(3, this, playerDetail));

        // The music line appears only when the text is non-empty. Otherwise it is hidden and its
        // text cleared, so a recycled view carries no earlier text.
        if (playerDetail.getMusic() != null && !TextUtils.isEmpty(playerDetail.getMusic().getTxt())) {
            viewHolder.mMusicTv.setVisibility(View.VISIBLE);
            viewHolder.mMusicTv.setText(playerDetail.getMusic().getTxt());
        } else {
            viewHolder.mMusicTv.setVisibility(View.GONE);
            viewHolder.mMusicTv.setText("");
        }
        // A total of 0 still shows the like count. A null favor or a negative total hides the view
        // and leaves "0赞" as its text.
        if (playerDetail.getFavor() != null && playerDetail.getFavor().getTotal() >= 0) {
            viewHolder.mThumbTv.setVisibility(View.VISIBLE);
            viewHolder.mThumbTv.setText(MiscUtils.formatCapped((int) playerDetail.getFavor().getTotal()) + "赞");
        } else {
            viewHolder.mThumbTv.setVisibility(View.GONE);
            viewHolder.mThumbTv.setText("0赞");
        }
    }

    public interface PlayerDetailHeadListener {
        void onCreateClick(boolean isSameStyle);

        void onMoreClick(PlayDetailBean.PlayerDetail playerDetail);

    }
}
