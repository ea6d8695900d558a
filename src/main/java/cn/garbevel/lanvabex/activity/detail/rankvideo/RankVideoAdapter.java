/*
 * Binds a list of VideoBean items into a RecyclerView grid of rank cards. setData stores the list
 * and a count type, then triggers a redraw. onBindViewHolder sizes each card from a cached screen
 * width and sets column margins and a top-three badge when fromType is FROM_DETAIL. It then loads
 * the cover or a placeholder, picks the count icon and number, and shows the title only for
 * FROM_VIDEO_RANK. The FROM_TYPE value set in the constructor decides column count, corner radius,
 * badges and title. A tap on a cover creates a VideoClickListener from this adapter, the item and
 * its position.
 */
package cn.garbevel.lanvabex.activity.detail.rankvideo;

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
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.util.PlayerUtils;

public final class RankVideoAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<VideoBean> videos = new ArrayList<>();

  /**
   * Chooses the count icon and is passed to VideoBean.getNumber. Only "comment", "share" and
   * "praise" map to an icon.
   */
  String countType;
  private final String tag = RankVideoAdapter.class.getSimpleName();
  OnVideoClickListener listener;
  /**
   * Fetched on the first bind and then reused; 0 means it has not been fetched yet.
   */
  int screenWidth = 0;
  /**
   * Sets spanCount (3 for FROM_DETAIL, 2 otherwise), the margins, the top-three badge, the corner
   * radius and the title.
   */
  private FROM_TYPE fromType = FROM_TYPE.FROM_VIDEO_RANK;

  public RankVideoAdapter(Context context, OnVideoClickListener listener) {
    this.context = context;
    this.fromType = FROM_TYPE.FROM_VIDEO_RANK;
    this.listener = listener;
  }

  /**
   * The list is stored by reference, and null is accepted, giving a count of 0.
   * notifyDataSetChanged rebinds all visible cards, so a new count type shows at once.
   */
  public final void setData(String str, List<VideoBean> list) {
    this.countType = str;
    this.videos = list;
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    List<VideoBean> list = this.videos;
    if (list == null) {
      return 0;
    }
    return list.size();
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    ViewHolder viewHolder1 = (ViewHolder) viewHolder;
    // Any exception during binding is logged under the class tag. The rest of this card's setup is
    // skipped, so its views keep whatever the recycled holder last showed.
    try {
      final int position = i;
      VideoBean video = videos.get(position);
      // The int cast applies to the dimension before doubling. For example, a 6.5 px margin gives
      // (int) 6.5 * 2 = 12.
      int itemPadding = (int) viewHolder1.mCvItem.getResources().getDimension(R.dimen.rank_item_margin) * 2;
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder1.mCvItem.getLayoutParams();
      int spanCount = this.fromType == FROM_TYPE.FROM_DETAIL ? 3 : 2;
      // Each card gets 2 * (itemPadding / 3) of side margin, placed by column. With itemPadding
      // 12, columns 0, 1 and 2 get left/right margins of 0/8, 4/4 and 8/0.
      if (this.fromType == FROM_TYPE.FROM_DETAIL) {
        if (position % 3 == 0) {
          layoutParams.rightMargin = (itemPadding / 3) * 2;
          layoutParams.leftMargin = 0;
        } else if (position % 3 == 1) {
          layoutParams.rightMargin = itemPadding / 3;
          layoutParams.leftMargin = itemPadding / 3;
        } else if (position % 3 == 2) {
          layoutParams.rightMargin = 0;
          layoutParams.leftMargin = (itemPadding / 3) * 2;
        }
      }
      // The height below subtracts two item paddings and two fab margins, splits the result by
      // column, and scales it. For example, width 1080, itemPadding 12 and fab margin 16 give
      // 1024; divided by 2 that is 512, and 512 * 49 / 37 = 678 px. With 3 columns the result is
      // 451 px.
      if (this.screenWidth == 0) {
        this.screenWidth = PlayerUtils.getScreenWidth(viewHolder1.mCvItem.getContext(), false);
      }
      // column width scaled to a 37:49 width-to-height ratio
      layoutParams.height = ((((int) (((float) (this.screenWidth - (itemPadding * 2))) - (viewHolder1.mCvItem.getResources().getDimension(R.dimen.activity_fab_margin) * 2.0F))) / spanCount) * 49) / 37;
      // The badge shows only for positions 0 to 2 in FROM_DETAIL. Hiding it elsewhere stops
      // recycled cards from keeping an old badge.
      if (position >= 3 || this.fromType != FROM_TYPE.FROM_DETAIL) {
        viewHolder1.mLlRanking.setVisibility(View.GONE);
      } else {
        viewHolder1.mTvRank.setText("NO." + (position + 1));
        int i2 = R.drawable.aca_head_no1;
        if (position != 0) {
          if (position == 1) {
            i2 = R.drawable.aca_head_no2;
          } else if (position == 2) {
            i2 = R.drawable.aca_head_no3;
          }
        }
        viewHolder1.mIvHonourHead.setImageResource(i2);
        viewHolder1.mLlRanking.setVisibility(View.VISIBLE);
      }
      // With no cover URL, a placeholder is shown, and the icon, count and click listener are
      // cleared.
      if (TextUtils.isEmpty(video.getPic_url())) {
        viewHolder1.mLlEmpty.setVisibility(View.VISIBLE);
        viewHolder1.mIvVideoCover.setImageResource(R.drawable.xng_placeholder_icon);
        viewHolder1.mIvVideoCover.setOnClickListener(null);
        viewHolder1.mIvIconType.setImageDrawable(null);
        viewHolder1.mTvNumber.setText("");
      } else {
        viewHolder1.mLlEmpty.setVisibility(View.GONE);
        GlideUtils.loadImage(viewHolder1.mIvVideoCover, video.getPic_url());
        viewHolder1.mIvVideoCover.setOnClickListener(new VideoClickListener(this, video, position));
        // Any other countType passes resource 0, which clears the icon.
        viewHolder1.mIvIconType.setImageResource(TextUtils.equals("comment", this.countType) ? R.drawable.aca_ic_comment : TextUtils.equals("share", this.countType) ? R.drawable.aca_ic_share : TextUtils.equals("praise", this.countType) ? R.drawable.aca_ic_praise : 0);
        viewHolder1.mTvNumber.setText(video.getNumber(this.countType));
      }
      // Video-rank cards resize the play icon, pad the bottom bar and show the title. Every other
      // mode hides the title.
      if (this.fromType == FROM_TYPE.FROM_VIDEO_RANK) {
        viewHolder1.mIvPlay.getLayoutParams().width = viewHolder1.mIvPlay.getLayoutParams().height = (int) viewHolder1.mCvItem.getResources().getDimension(R.dimen.act_rank_play_wh);
        int dimension = (int) viewHolder1.mCvItem.getResources().getDimension(R.dimen.act_rank_bottom_padding);
        viewHolder1.llBottom.setPadding(dimension, dimension, dimension, dimension);
        viewHolder1.tvTitle.setText(video.getTitle());
        viewHolder1.tvTitle.setVisibility(View.VISIBLE);
        return;
      }
      viewHolder1.tvTitle.setVisibility(View.GONE);
    } catch (Exception e) {
      xLog.e(this.tag, e.toString());
    }
  }

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // With attachToRoot set to false, RecyclerView attaches the view itself. The parent still
    // supplies the layout params that onBindViewHolder casts to RecyclerView.LayoutParams.
    ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_rank_video, viewGroup, false));
    // Corners are rounded only for FROM_VIDEO_RANK; other modes draw square cards.
    viewHolder.mCvItem.setRadius(this.fromType == FROM_TYPE.FROM_VIDEO_RANK ? this.context.getResources().getDimension(R.dimen.cardCornerRadius) : 0.0f);
    return viewHolder;
  }

  /**
   * ButterKnife.bind fills these fields through the holder's binding class. Each view must exist
   * in the inflated item, or construction throws.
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
   * Declares no methods. The adapter keeps the instance passed to its constructor in a
   * package-visible field.
   */
  public interface OnVideoClickListener {
  }
}
