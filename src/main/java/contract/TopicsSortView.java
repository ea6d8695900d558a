package contract;

/** The topic order screen that TopicsSortPresenter saves the order for. */
public interface TopicsSortView {
}
