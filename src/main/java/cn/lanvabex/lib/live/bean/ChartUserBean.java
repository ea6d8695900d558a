/*
 * Holds one user's id and name, the camera and screen-share SophonSurfaceViews, and a mirror flag
 * for each surface, as plain public fields with no behavior.
 */
package cn.lanvabex.lib.live.bean;

import org.webrtc.sdk.SophonSurfaceView;

public class ChartUserBean {


    /**
     * 用户id
     */
    public String mUserId;
    public String mUserName;
    /**
     * 相机画面surface
     */
    public SophonSurfaceView mCameraSurface;

    /**
     * 共享屏幕surface
     */
    public SophonSurfaceView mScreenSurface;

    /**
     * 相机画面是否镜像，默认不翻转
     */
    public boolean mIsCameraFlip;

    /**
     * 共享屏幕画面是否镜像，默认不翻转
     */
    public boolean mIsScreenFlip;


}
