/*
 * Maps a bridge URL prefix to the singleton factory that builds actions for that protocol, testing
 * the public, function, business and application protocols in that order.
 */
package com.talmevo.jsbridge.action;

import com.talmevo.jsbridge.action.application.ApplicationActionFactory;
import com.talmevo.jsbridge.action.business.BusinessActionFactory;
import com.talmevo.jsbridge.action.func.FuncActionFactory;
import com.talmevo.jsbridge.action.pub.PubActionFactory;
import com.talmevo.jsbridge.utils.Utils;

/**
 * @description JSBridge动作工厂分析器
 */
public final class ActionFactoryResolver {
    /**
     * 根据前缀协议类型分析产生JSBridge动作工厂
     * @param url 前缀协议
     * @return JSBridge动作工厂
     */
    public static ActionFactory resolveActionFactory(String url) {
        // Checks run in order and the first match wins.
        if (Utils.isPublicProtocol(url)) {
            return PubActionFactory.INSTANCE;
        }

        if (Utils.isFuncProtocol(url)) {
            return FuncActionFactory.INSTANCE;
        }

        if (Utils.isBusinessProtocol(url)) {
            return BusinessActionFactory.INSTANCE;
        }

        if(Utils.isApplicationProtocol(url)) {
            return ApplicationActionFactory.INSTANCE;
        }
        // No protocol matched, so callers get null and must check it before calling createAction.
        return null;
    }
}
