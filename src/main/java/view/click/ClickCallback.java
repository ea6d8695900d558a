/*
 * Callback with no arguments that fires on a click.
 */
package view.click;

public interface ClickCallback {
    void onClick();
}
