/*
 * Host contract supplying a pair of title strings, closing the fragment and hiding progress.
 */
package view;

import android.util.Pair;

public interface FragmentHost {
    Pair<String, String> getTitlePair();

    void closeFragment();

    void hideProgress();
}
