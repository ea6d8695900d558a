package app.splash;

/**
 * Stands in for the missing splash topic presenter: SplashActivity creates one and hands it to
 * TopicPreloadCallback, which only holds it.
 */
public final class TopicPresenter {
}
