/*
 * Fragment for a challenge detail page that shows a newest-video list beside person and video
 * ranking views and rule text views, all injected by ButterKnife from fr_challenge. When data is
 * set up it shows the newest-video view, registers itself as that view's click listener and passes
 * it a video list. A click on a video opens that video's page URL through PageForwardHelper.
 */
package cn.garbevel.lanvabex.activity.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.VideoBean;
import cn.garbevel.lanvabex.activity.detail.newest.NewestVideoAdapter;
import cn.garbevel.lanvabex.activity.detail.newest.NewestVideoView;
import cn.garbevel.lanvabex.activity.detail.rankperson.RankPersonView;
import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoView;
import app.pageforward.PageForwardHelper;

public class FragmentChallenge extends BaseFragment implements NewestVideoAdapter.OnVideoClickListener {
    @BindView(R.id.nvv_newestview)
    NewestVideoView mNvvNewestView;
    /**
     * 个人榜
     */
    @BindView(R.id.person_list_View)
    RankPersonView mPersonListView;
    /**
     * 热评榜
     */
    @BindView(R.id.rvv_comment)
    RankVideoView mRankComment;
    /**
     * 点赞榜
     */
    @BindView(R.id.rvv_praise)
    RankVideoView mRankPraise;
    /**
     * 分享榜
     */
    @BindView(R.id.rvv_share)
    RankVideoView mRankShare;
    /**
     * 详情
     */
    @BindView(R.id.mViewDetail)
    View mViewDetail;
    /**
     * 详情
     */
    @BindView(R.id.tv_rule_detail)
    TextView mTvRuleDetail;
    /**
     * 规则
     */
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    /**
     * 规则详情
     */
    @BindView(R.id.tv_go_rule_detal)
    TextView mTvGoRuleDetal;

    /**
     * Stays true only until the first initData call, so setVideos gets true on that first call and
     * false on every later one.
     */
    boolean isFirstLoad = true;

    @Override
    protected final void initViews() {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fr_challenge;
    }

    @Override
    protected final void initData() {
        // Arguments must be set on the fragment, because with none getArguments() returns null and
        // this line throws.
        getArguments().getString("ACTVITY_ID");

        // When the view is null the setup is skipped, but isFirstLoad is still cleared below.
        if (mNvvNewestView != null) {
            mNvvNewestView.setVisibility(View.VISIBLE);
            mNvvNewestView.setOnVideoClickListener(this);
            mNvvNewestView.setVideos(null, isFirstLoad);
        }
        isFirstLoad = false;

    }


    @Override
    public final void onVideoClick(VideoBean bean, int mCurrentPosition) {
        // A null bean is ignored, so no page is opened.
        if (null != bean) {
            PageForwardHelper.forwardPage(getActivity(), bean.getPage_url());
        }
    }

    /**
     * This and onResume add nothing to the base class but are final, so subclasses cannot override
     * them.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
