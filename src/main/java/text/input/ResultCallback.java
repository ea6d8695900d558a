/*
 * Callback that delivers one result as a plain Object; T does not constrain its type.
 */
package text.input;

public interface ResultCallback<T> {
    void onResult(Object result);
}
