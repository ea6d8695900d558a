// Stand-in for the Honor push SDK's BaseExtensionService (not served): the callback type the app implements.
package com.hihonor.push.sdk;

public class BaseExtensionService {
    public interface IExtensionCallback {
        void onFinish(RemoteNotificationContent content);
    }
}
