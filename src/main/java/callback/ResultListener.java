package callback;

/**
 * Written from its callers (the interface was missing; callers also name it listener.ResultListener
 * and call its method onCompleted or onCheckedChanged): a yes/no result handed on.
 */
public interface ResultListener {
    void onResult(boolean z);
}
