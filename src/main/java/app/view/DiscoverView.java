package app.view;

/** The topic tabs screen that TopicPresenter loads topics for. */
public interface DiscoverView {
}
