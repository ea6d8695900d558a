package app.splash;

/**
 * The splash topic presenter: SplashActivity creates one and hands it to TopicPreloadCallback,
 * which only holds it.
 */
public final class TopicPresenter {
}
