// Stand-in for the Honor push SDK's RemoteNotificationContent (not served): a notification; none arrives here.
package com.hihonor.push.sdk;

public class RemoteNotificationContent {
}
