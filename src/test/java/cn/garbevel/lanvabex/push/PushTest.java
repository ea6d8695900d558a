package cn.garbevel.lanvabex.push;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiHost;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import device.DeviceTokenTask;

/**
 * Job 53: the device token that push registration hands to XngIUmengRegisterCallback reaches the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ApiHost.setEnvironment(2);
        NetLibary.getInstance().init(RuntimeEnvironment.getApplication(), "test", false);
    }

    @Test
    public void theDeviceTokenIsSentToTheServer() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        new DeviceTokenTask("device-token-1", new NetCallback<NetResultBase>() {
            @Override
            public void onSuccess(NetResultBase data) {
                answer.set(data);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                answer.set(errorMessage);
            }
        }).runPost();
        TestServer.await(() -> answer.get() != null);
        assertTrue(((NetResultBase) answer.get()).isSuccess());
    }
}
