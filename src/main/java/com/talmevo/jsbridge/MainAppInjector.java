/*
 * Keeps one shared MainAppBehavior for bridge code; the host stores it with setMainAppBehavior,
 * and getMainAppBehavior returns null before that call.
 */
package com.talmevo.jsbridge;

/**
 * @description 主应用桥注入器
 */
public class MainAppInjector {
    public static MainAppInjector getInstance() {
        return MainAppInjector.Singleton.instance;
    }

    /**
     * Built on the first getInstance call, when this holder class loads; the JVM runs its
     * initializer once.
     */
    private static class Singleton {
        private static MainAppInjector instance = new MainAppInjector();
    }

    private MainAppInjector() {}

    /**
     * 主应用桥行为
     */
    private MainAppBehavior mainAppBehavior;

    /**
     * 主应用桥setter
     */
    public void setMainAppBehavior(MainAppBehavior mainAppBehavior) {
        this.mainAppBehavior = mainAppBehavior;
    }

    /**
     * 获取主应用桥
     */
    public MainAppBehavior getMainAppBehavior() {
        return mainAppBehavior;
    }
}
