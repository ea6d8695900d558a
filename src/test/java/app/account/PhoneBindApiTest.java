package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.TestServer;
import stubserver.AppServer;

/** Job 8: bind a phone by SMS code (the code the server would send is read from its log hook). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhoneBindApiTest {

    private static final String PHONE = "13800138000";
    private AppServer server;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        TestServer.signIn("demo", "demo123");
    }

    private String await(java.util.function.Consumer<RequestListener2<Object>> call) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        call.accept(new RequestListener2<Object>() {
            @Override
            public void onSuccess(Object bean) {
                answer.set("ok");
            }

            @Override
            public void onError(String errorMsg) {
                answer.set("error");
            }
        });
        TestServer.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void theCodeSentByTextBindsThePhoneAndAWrongCodeDoesNot() throws Exception {
        assertEquals("ok", await(l -> PhoneBindApi.getVerificationCode(86, PHONE, 0, l)));
        String code = server.smsCode(PHONE);
        assertNotNull(code);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("error", await(l -> PhoneBindApi.bindPhoneVerificationByUm(wrong, 0, 86, PHONE, l)));
        assertEquals("ok", await(l -> PhoneBindApi.bindPhoneVerificationByUm(code, 0, 86, PHONE, l)));
    }
}
