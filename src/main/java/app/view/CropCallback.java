/*
 * Callback that passes an untyped result through onData, which the implementer must cast, plus a
 * reset hook.
 */
package app.view;

public interface CropCallback {
    void onData(Object obj);

    void reset();
}
