package cn.garbevel.lanvabex;

/**
 * Job 1 and the start: the Application starts, SplashActivity opens from the launcher, the privacy
 * consent is given (which starts the app's SDKs), and MainActivity shows the recommend feed with the
 * server's albums (the same run as the README's start command).
 */
public class StartTest extends StartApp.Launch {
}
