package cn.garbevel.lanvabex;

import android.app.Application;

import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import prefs.Preferences;

/**
 * The application of the tests and the start (robolectric.properties): XngApplication on a phone whose
 * debug screen set the environment to this machine (env_dev_key 2) at an earlier run. The setting is
 * stored just before XngApplication.onCreate runs (onCreate is final: Robolectric's instrumentation
 * signals PRE_ON_CREATE first), with the server stand-in already listening, so onCreate points the app
 * at the stand-in as a restart does, and every address the app fixes from then on reaches it too.
 */
public class TestXngApplication extends XngApplication implements ApplicationLifecycleCallback {

    public TestXngApplication() {
        TestServer.serve();
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(this);
    }

    @Override
    public void onApplicationLifecycleChanged(Application app, ApplicationStage stage) {
        if (app == this && stage == ApplicationStage.PRE_ON_CREATE) {
            Preferences.init(this);
            Preferences.put("env_dev_key", 2);
        }
    }
}
