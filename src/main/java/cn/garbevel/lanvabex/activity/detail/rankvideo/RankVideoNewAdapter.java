/*
 * Shows rank entries from an activity-detail response (RankBean) as a grid of cards. setData
 * stores a count type and the list, then redraws. onBindViewHolder sizes each card, adds column
 * margins and a top-three badge for FROM_DETAIL, and loads the cover or a placeholder. It also
 * picks the count icon and number from countType. A cover tap goes to a RouteClickListener built
 * with this adapter and the bean. openRankPage turns a RankBean into a page forward from the
 * Activity behind the adapter's context.
 */
package cn.garbevel.lanvabex.activity.detail.rankvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;

import java.util.ArrayList;
import java.util.List;

import app.activity.detail.RouteClickListener;
import app.pageforward.PageForwardHelper;

import xyz.doikki.videoplayer.util.PlayerUtils;

public final class RankVideoNewAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean> rankBeans = new ArrayList<>();
  private String countType;
  /**
   * Filled from PlayerUtils on the first bind. Zero means not yet fetched.
   */
  int screenWidth = 0;
  /**
   * FROM_DETAIL means three columns, square corners, top-three badges and no title.
   */
  private FROM_TYPE fromType = FROM_TYPE.FROM_DETAIL;

  public RankVideoNewAdapter(Context context) {
    this.context = context;
    this.fromType = FROM_TYPE.FROM_DETAIL;
  }

  /**
   * The list is stored as given, not copied. A null list yields an empty grid through
   * getItemCount.
   */
  public final void setData(String str, List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean> list) {
    this.countType = str;
    this.rankBeans = list;
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    List<ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean> list = this.rankBeans;
    if (list == null) {
      return 0;
    }
    return list.size();
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    ViewHolder viewHolder1 = (ViewHolder) viewHolder;
    // Nothing here catches exceptions, so a bad index or a missing view propagates out of the
    // bind.
    ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean rankBean = this.rankBeans.get(i);
    // The cast comes before the doubling. A 5.75 px margin becomes 5, so itemPadding is 10.
    int itemPadding = (int) viewHolder1.mCvItem.getResources().getDimension(R.dimen.rank_item_margin) * 2;
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder1.mCvItem.getLayoutParams();
    int spanCount = this.fromType == FROM_TYPE.FROM_DETAIL ? 3 : 2;
    if (this.fromType == FROM_TYPE.FROM_DETAIL) {
      // Each card's side margins total 2 * (itemPadding / 3) with integer division. With
      // itemPadding 10, columns 0, 1 and 2 get left/right margins of 0/6, 3/3 and 6/0.
      int i2 = i % 3;
      if (i2 == 0) {
        layoutParams.rightMargin = (itemPadding / 3) * 2;
        layoutParams.leftMargin = 0;
      } else if (i2 == 1) {
        layoutParams.leftMargin = itemPadding / 3;
        layoutParams.rightMargin = itemPadding / 3;
      } else if (i2 == 2) {
        layoutParams.rightMargin = 0;
        layoutParams.leftMargin = (itemPadding / 3) * 2;
      }
    }
    // The cached width feeds the height below. For example, width 720, itemPadding 10 and fab
    // margin 16 give 720 - 20 - 32 = 668. Divided by 3 that is 222, and 222 * 49 / 37 = 294 px.
    if (this.screenWidth == 0) {
      this.screenWidth = PlayerUtils.getScreenWidth(viewHolder1.mCvItem.getContext(), false);
    }
    // column width scaled to a 37:49 width-to-height ratio
    layoutParams.height = ((((int) (((float) (this.screenWidth - (itemPadding * 2))) - (viewHolder1.mCvItem.getResources().getDimension(R.dimen.activity_fab_margin) * 2.0F))) / spanCount) * 49) / 37;
    // Only the first three positions get "NO.1" to "NO.3" and their head drawables. All other
    // cards hide the badge.
    if (i >= 3 || this.fromType != FROM_TYPE.FROM_DETAIL) {
      viewHolder1.mLlRanking.setVisibility(View.GONE);
    } else {
      viewHolder1.mTvRank.setText("NO." + (i + 1));
      int i3 = R.drawable.aca_head_no1;
      if (i != 0) {
        if (i == 1) {
          i3 = R.drawable.aca_head_no2;
        } else if (i == 2) {
          i3 = R.drawable.aca_head_no3;
        }
      }
      viewHolder1.mIvHonourHead.setImageResource(i3);
      viewHolder1.mLlRanking.setVisibility(View.VISIBLE);
    }
    // Without a cover URL, the card shows the placeholder, removes the click listener, and empties
    // the icon and number, so a recycled card does not keep old values.
    if (TextUtils.isEmpty(rankBean.getPic_url())) {
      viewHolder1.mLlEmpty.setVisibility(View.VISIBLE);
      viewHolder1.mIvVideoCover.setImageResource(R.drawable.xng_placeholder_icon);
      viewHolder1.mIvVideoCover.setOnClickListener(null);
      viewHolder1.mIvIconType.setImageDrawable(null);
      viewHolder1.mTvNumber.setText("");
    } else {
      viewHolder1.mLlEmpty.setVisibility(View.GONE);
      GlideUtils.loadImage(viewHolder1.mIvVideoCover, rankBean.getPic_url());
      // The listener receives the type value 1, this adapter and the bean; openRankPage takes the
      // same adapter-and-bean pair.
      viewHolder1.mIvVideoCover.setOnClickListener(new RouteClickListener(1, this, rankBean));
      // equals is called on the literal, so a null countType falls through to resource 0, which
      // clears the icon.
      if ("comment".equals(this.countType)) {
        viewHolder1.mIvIconType.setImageResource(R.drawable.aca_ic_comment);
      } else if ("share".equals(this.countType)) {
        viewHolder1.mIvIconType.setImageResource(R.drawable.aca_ic_share);
      } else if ("praise".equals(this.countType)) {
        viewHolder1.mIvIconType.setImageResource(R.drawable.aca_ic_praise);
      } else {
        viewHolder1.mIvIconType.setImageResource(0);
      }
      // In this branch the number text is set only for "share" and "praise".
      if ("share".equals(this.countType)) {
        viewHolder1.mTvNumber.setText(rankBean.getShare_count());
      } else if ("praise".equals(this.countType)) {
        viewHolder1.mTvNumber.setText(rankBean.getPraise_count());
      }
    }
    // Video-rank mode resizes the play icon, pads the bottom bar and shows the bean's title. Other
    // modes hide the title.
    if (this.fromType == FROM_TYPE.FROM_VIDEO_RANK) {
      viewHolder1.mIvPlay.getLayoutParams().width = viewHolder1.mIvPlay.getLayoutParams().height = (int) viewHolder1.mCvItem.getResources().getDimension(R.dimen.act_rank_play_wh);
      int dimension = (int) viewHolder1.mCvItem.getResources().getDimension(R.dimen.act_rank_bottom_padding);
      viewHolder1.llBottom.setPadding(dimension, dimension, dimension, dimension);
      viewHolder1.tvTitle.setText(rankBean.getTitle());
      viewHolder1.tvTitle.setVisibility(View.VISIBLE);
      return;
    }
    viewHolder1.tvTitle.setVisibility(View.GONE);
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // The item is inflated against the parent without attaching it. The parent provides the
    // LayoutParams that binding casts and edits.
    ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_rank_video, viewGroup, false));
    // The card radius comes from cardCornerRadius for FROM_VIDEO_RANK; otherwise it is 0 and the
    // corners are square.
    viewHolder.mCvItem.setRadius(this.fromType == FROM_TYPE.FROM_VIDEO_RANK ? this.context.getResources().getDimension(R.dimen.cardCornerRadius) : 0.0f);
    return viewHolder;
  }

  /**
   * These fields are filled by ButterKnife.bind in the constructor. A view missing from the item
   * layout makes construction throw.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131493014)
    LinearLayout llBottom;
    @BindView(2131493191)
    CardView mCvItem;
    @BindView(2131493554)
    ImageView mIvHonourHead;
    @BindView(2131493563)
    ImageView mIvIconType;
    @BindView(2131493585)
    View mIvPlay;
    @BindView(2131493611)
    ImageView mIvVideoCover;
    @BindView(2131493999)
    LinearLayout mLlEmpty;
    @BindView(2131494018)
    LinearLayout mLlRanking;
    @BindView(2131494600)
    TextView mTvNumber;
    @BindView(2131494632)
    TextView mTvRank;
    @BindView(2131494957)
    TextView tvTitle;

    public ViewHolder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public enum FROM_TYPE {
    FROM_DETAIL,
    FROM_VIDEO_RANK
  }

  /**
   * Does nothing for a null bean. Otherwise it resolves the Activity behind the adapter's context
   * with PlayerUtils.scanForActivity and passes it and the bean's page_url to
   * PageForwardHelper.forwardPage.
   */
  public static void openRankPage(RankVideoNewAdapter rankVideoNewAdapter, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.InfoBean.RankBean rankBean) {
    if (rankBean != null) {
      Activity scanForActivity = PlayerUtils.scanForActivity(rankVideoNewAdapter.context);
      PageForwardHelper.forwardPage(scanForActivity, rankBean.getPage_url());
    }
  }
}
