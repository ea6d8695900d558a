/*
 * Has no state, so toString returns the same constant text for every instance.
 */
package push.model;

public final class DownloadRequest {

    @Override
    public final String toString() {
        return "DownloadRequest{loadingType=0, pkgName='null', traceId='null', token='null', status=0, desc='null', action=null, managerAction=null, percent=0, callback=null}";
    }
}
