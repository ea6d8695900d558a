/*
 * Follow button showing the user's avatar and an optional VIP badge. bindUser comes first and sets
 * the user id and follow state. onFollowClick then sends a logged-out user to login, opens the
 * profile of a user already followed, or posts a DynamicShareRequest to follow. On success the
 * widget does not change its own state; it tells the OnFollowChangeListener, and setFollowState is
 * what redraws it.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.account.UserSession;
import app.album.listeners.ViewClickListener;
import app.draft.MiscUtils;
import app.discover.request.DynamicShareRequest;
import app.user.UserRouter;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.album.HonorBean;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

public class FollowWidget extends androidx.constraintlayout.widget.ConstraintLayout {

    @BindView(R.id.follow_widget_root)
    ConstraintLayout mRootView;

    @BindView(R.id.follow_widget_iv)
    ImageView mUserHeadIv;

    @BindView(R.id.follow_widget_tv)
    TextView mFollowTv;

    @BindView(R.id.vip_widget_added_iv)
    ImageView mVipTagIv;

    /**
     * Set only in setFollowState; it decides both the look and what a click does.
     */
    private boolean hasFollowed = false;
    /**
     * Zero until bindUser is called; clicks are ignored while it is not positive.
     */
    private long userId;
    /**
     * Tracking source passed to login; it stays empty unless setSourceDynamicShare is called.
     */
    private String source = "";

    public FollowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.follow_layout, this);
        ButterKnife.bind(this, this);
        this.setOnClickListener(new ViewClickListener(3, this));
    }

    public void onFollowClick(View v) {
        if (!UserSession.isLoggedIn()) {
            UserRouter.navigateToLoginWithTrack(source, "follow", trackLoginInfo);
            return;
        }
        // A widget faded to zero alpha also ignores clicks.
        if (userId <= 0 || getAlpha() <= 0) {
            return;
        }
        if (hasFollowed) {
            UserRouter.navigateToPersonMainFrom(userId, "dynamicSharePage", "authorProfile");
            return;
        }
        ToastProgressDialog.showLoading(v.getContext());
        // hasFollowed is always false here, because the followed case returned above.
        final DynamicShareRequest dynamicShareListRequest = new DynamicShareRequest(hasFollowed, userId, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                NetResultBase base = (NetResultBase) data;
                ToastProgressDialog.dismissInstance();
                if (base.isSuccess()) {
                    if (FollowWidget.this.listener != null) {
                        // Passes !hasFollowed, which is true here, and only when the server result
                        // reports success.
                        FollowWidget.this.listener.onFollowChanged(!FollowWidget.this.hasFollowed);
                    }
                }
                // This report sits outside the isSuccess check, so it runs on every onSuccess
                // callback.
                if (!hasFollowed) {
                    MiscUtils.reportFollow(FollowWidget.this.userId, "dynamicSharePage");
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                ToastProgressDialog.dismissInstance();
            }
        });
        dynamicShareListRequest.runPost();
    }


    public void bindUser(int followState, String avatar, long userId) {
        this.userId = userId;
        GlideUtils.loadCircleImage(mUserHeadIv, avatar);
        setFollowState(followState);
    }

    public void setFollowState(int followState) {
        // States 1 and 2 both count as followed. Any other value shows the white follow background
        // and the label.
        hasFollowed = (followState == 1 || followState == 2);
        if (hasFollowed) {
            mRootView.setBackgroundResource(android.R.color.transparent);
            mFollowTv.setVisibility(View.INVISIBLE);
        } else {
            mRootView.setBackgroundResource(R.drawable.follow_widget_white_bg);
            mFollowTv.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OnFollowChangeListener listener) {
        this.listener = listener;
    }

    public void setSourceDynamicShare() {
        source = "dynamicSharePage";
    }

    /**
     * Passed to login when a logged-out user clicks; it is null unless setLoginInfo was called.
     */
    private TrackLoginInfo trackLoginInfo;

    public void setLoginInfo(TrackLoginInfo trackLoginInfo) {
        this.trackLoginInfo = trackLoginInfo;
    }

    /**
     * A null tag leaves the badge's visibility as it was.
     */
    public void showVipTag(HonorBean.VipBean vipTag) {
        if (vipTag != null) {
            mVipTagIv.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mVipTagIv, vipTag.getPic_url());
        }
    }

    private OnFollowChangeListener listener;

    public interface OnFollowChangeListener {
        void onFollowChanged(boolean changed);
    }
}
