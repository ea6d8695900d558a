package app.net.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.garbevel.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiHost;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.utils.StringEncrypt;

/** Job 4's request: log in with account and password through the app's network library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PasswordLoginTaskTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ApiHost.setEnvironment(2);
        NetLibary.getInstance().init(RuntimeEnvironment.getApplication(), "test", false);
    }

    private Object login(String name, String password) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        new PasswordLoginTask(name, StringEncrypt.simpleLowEncrypt(password), null, null, new NetCallback<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean data) {
                answer.set(data);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                answer.set(errorMessage);
            }
        }).runPost();
        TestServer.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void theRightPasswordGivesTheAccountsToken() throws Exception {
        WxLoginBean bean = (WxLoginBean) login("demo", "demo123");
        assertTrue(bean.isSuccess());
        assertFalse(bean.getData().getToken().isEmpty());
    }

    @Test
    public void aWrongPasswordIsRejectedWithTheServersMessage() throws Exception {
        WxLoginBean bean = (WxLoginBean) login("demo", "wrong");
        assertFalse(bean.isSuccess());
        assertNull(bean.getData());
        assertFalse(bean.getMsg().isEmpty());
    }
}
