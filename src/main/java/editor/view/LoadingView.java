/*
 * Two-method view contract that signals a start and a matching stop.
 */
package editor.view;

public interface LoadingView {
    void onStart2();

    void onStop2();
}
