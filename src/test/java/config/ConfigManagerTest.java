/*
 * Checks, against the test server, that fetchConfig hands a successful config answer to its
 * NetCallback. It then checks that ConfigManager reports the live and Jian flags on and the
 * recommend info off. Last, it turns the live flag off and checks that it is still off after
 * loadLiveEnabled.
 */
package config;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import analytics.Analytics;
import cn.garbevel.common.bean.config.ConfigAllBean;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

/** The server's feature flags (/v1/config/all) reach ConfigManager and outlive the process. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @Test
    public void theFetchedFlagsAreSetAndTheLiveFlagIsKept() throws Exception {
        // Typed as Object because success stores a ConfigAllBean and failure stores an
        // ErrorMessage; null means no answer has come yet.
        AtomicReference<Object> answer = new AtomicReference<>();
        ConfigManager.fetchConfig(new NetCallback<ConfigAllBean>() {
            @Override
            public void onSuccess(ConfigAllBean data) {
                answer.set(data);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                answer.set(errorMessage);
            }
        });
        TestServer.await(() -> answer.get() != null);
        // If onFailure ran, this cast throws ClassCastException, so the test fails here before the
        // assertion.
        assertTrue(((ConfigAllBean) answer.get()).isSuccess());
        // The server ships the recommend debug info (show_recommend_info) off.
        assertTrue(ConfigManager.isLiveEnabled() && ConfigManager.isJianEnabled() && !ConfigManager.isShowRecommendInfo());
        ConfigManager.setLiveEnabled(false);
        // The reload comes after the setter, so the last check sees the state after
        // loadLiveEnabled, both through ConfigManager and through the live_enable key in
        // Analytics.
        ConfigManager.loadLiveEnabled();
        assertTrue(!ConfigManager.isLiveEnabled() && !Analytics.getBoolean("live_enable"));
    }
}
