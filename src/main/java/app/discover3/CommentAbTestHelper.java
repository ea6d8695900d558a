/*
 * Reads A/B experiment assignments from CollectManager and turns them into comment and play-page
 * settings. Each method looks up one experiment key and checks that the returned experiment's
 * version string equals one expected value. Only on a match does it parse the experiment config
 * into a bean or report true; otherwise it yields null or false.
 */
package app.discover3;

import android.text.TextUtils;

import app.abtest.CollectManager;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentGuideBean;
import cn.garbevel.lanvabex.discover.bean.PlayerOutCommentBean;
import cn.lanvabex.lib.collect.model.AbTestListMode;

/**
 * 评论区 AB 测试配置辅助类
 */
public final class CommentAbTestHelper {

    /**
     * 获取外部评论 AB 测试配置
     */
    public static PlayerOutCommentBean getOutCommentConfig() {
        // The conditional always picks "app_outcomment", because TextUtils.isEmpty("") is true.
        AbTestListMode.DataBean.ExpsBean exp = CollectManager.getAbConfig2(
                TextUtils.isEmpty("") ? "app_outcomment" : ""
        );
        // If there is no experiment or its version differs, the method returns null, so callers
        // must treat null as "not in this version".
        if (exp != null && TextUtils.equals(exp.getVersion(), "out_comment")) {
            return PlayerOutCommentBean.changeToModel(exp.getConfig());
        }
        return null;
    }

    /**
     * 获取评论引导 AB 测试配置
     */
    public static PlayerCommentGuideBean getCommentGuideConfig() {
        AbTestListMode.DataBean.ExpsBean exp = CollectManager.getAbConfig2(
                TextUtils.isEmpty("") ? "comment_guide" : ""
        );
        if (exp != null && TextUtils.equals(exp.getVersion(), "comment_guide")) {
            return PlayerCommentGuideBean.changeToModel(exp.getConfig());
        }
        return null;
    }

    /**
     * 判断是否启用了外部评论 A/B 实验版本
     */
    public static boolean isOutCommentEnabled() {
        AbTestListMode.DataBean.ExpsBean exp = CollectManager.getAbConfig2(
                TextUtils.isEmpty("") ? "app_outcomment" : ""
        );
        // This is the same check as getOutCommentConfig, without parsing the config.
        return exp != null && TextUtils.equals(exp.getVersion(), "out_comment");
    }

    /**
     * 判断是否命中抖音风格播放页实验版本
     *
     * @return 命中 douyin_style 版本时为 true
     */
    public static boolean isDouyinStyleEnabled() {
        AbTestListMode.DataBean.ExpsBean exp = CollectManager.getAbConfig2(
                TextUtils.isEmpty("") ? "app_palypage_douyin_v1" : ""
        );
        // Any version other than "douyin_style", or no experiment at all, gives false.
        return exp != null && TextUtils.equals(exp.getVersion(), "douyin_style");
    }
}
