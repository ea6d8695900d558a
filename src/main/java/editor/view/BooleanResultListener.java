/*
 * Single-method callback that passes a boolean toggle result to its listener.
 */
package editor.view;

public interface BooleanResultListener {
    void onToggle(boolean z);
}
