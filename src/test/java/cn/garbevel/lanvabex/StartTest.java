package cn.garbevel.lanvabex;

/**
 * Job 1 and the start: the Application starts, SplashActivity opens from the launcher, the privacy
 * consent is given, and MainActivity shows (the same run as the README's start command).
 */
public class StartTest extends StartApp.Launch {
}
