/*
 * Sends a reordered topic list to DiscoverApi.getCategoryList; TopicsSortCallback later reads the
 * view field, which must be a TopicsSortActivity.
 */
package app.presenter;

import app.discover3.DiscoverApi;
import contract.TopicsSortView;

import java.util.ArrayList;

public final class TopicsSortPresenter {

    TopicsSortView view;

    public TopicsSortPresenter(TopicsSortView view) {
        this.view = view;
    }

    public final void saveTopicsSort(ArrayList topicsList) {
        DiscoverApi.getCategoryList(topicsList, new TopicsSortCallback(this));
    }

}
