/*
 * Every public method ends in report, which passes the event's string form, the parameters, the
 * log map and the thread flag to CollectManager.sendEvent. Overloads without isThread send false,
 * and the two-argument trackEvent also sends a null log map. The page methods first build a new
 * map from the parameters and add the page before reporting.
 */
package cn.lanvabex.lib.collect;

import app.abtest.CollectManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The report helper of the collector, with several method names for one call: each call sends one
 * event, named by its first argument, with its parameter map to CollectManager. The page calls send
 * the event under the page's name.
 */
public final class CollectHelper {

    public static void report(Object event, Map params, Map logMap, boolean isThread) {
        // A null parameter map becomes a fresh empty map, so CollectManager is never given null
        // params; a null event becomes the text "null" through String.valueOf.
        CollectManager.sendEvent(String.valueOf(event), params == null ? new HashMap<>() : params, logMap, isThread);
    }

    public static void report(Object event, Map params, Map logMap) {
        report(event, params, logMap, false);
    }

    public static void onEvent(String event, Map params, Map logMap) {
        report(event, params, logMap, false);
    }

    public static void onEvent(String event, Map params, Map logMap, boolean isThread) {
        report(event, params, logMap, isThread);
    }

    public static void track(String event, Map params, Map logMap) {
        report(event, params, logMap, false);
    }

    public static void track(String event, Map params, Map logMap, boolean isThread) {
        report(event, params, logMap, isThread);
    }

    public static void trackEvent(String event, Map params) {
        report(event, params, null, false);
    }

    public static void trackEvent(String event, Map params, Map logMap) {
        report(event, params, logMap, false);
    }

    public static void trackEvent(String event, Map params, Map logMap, boolean isThread) {
        report(event, params, logMap, isThread);
    }

    public static void reportEvent(String event, Map params, Map logMap, boolean isThread) {
        report(event, params, logMap, isThread);
    }

    public static void statEvent(String event, Map params, Map logMap) {
        report(event, params, logMap, false);
    }

    public static void statEventWithOption(String event, Map params, Map logMap, boolean isThread) {
        report(event, params, logMap, isThread);
    }

    private static void page(String page, String event, Map params, Map logMap, boolean isThread) {
        // The parameters are copied into a new map, so the caller's params are left unchanged.
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        // This put comes after putAll, so it overrides any "page" already in params: params
        // {page=a, id=7} with page "home" sends {page=home, id=7}.
        map.put("page", page);
        report(event, map, logMap, isThread);
    }

    public static void trackLaunch(String page, String event, Map params, Map logMap, boolean isThread, Object host) {
        // trackLaunch, trackEnterPage, trackLeavePage and trackHide send identical events for
        // identical arguments; only the event name the caller passes tells them apart.
        page(page, event, params, logMap, isThread);
    }

    public static void trackEnterPage(String page, String event, Map params, Map logMap, boolean isThread, Object host) {
        page(page, event, params, logMap, isThread);
    }

    public static void trackLeavePage(String page, String event, Map params, Map logMap, boolean isThread, Object host) {
        page(page, event, params, logMap, isThread);
    }

    public static void trackHide(String page, String event, Map params, Map logMap, boolean isThread, Object host) {
        page(page, event, params, logMap, isThread);
    }
}
