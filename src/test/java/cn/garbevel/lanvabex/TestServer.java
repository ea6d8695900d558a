package cn.garbevel.lanvabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/**
 * The server stand-in for tests, on a free loopback port, which the app's dev
 * environment (ApiHost.setEnvironment(2)) reaches through the system property xng.dev.port.
 */
public final class TestServer {

    private TestServer() {
    }

    private static AppServer server;

    /** One server per test class loader; its port goes where ApiHost's dev environment reads it. */
    public static synchronized AppServer start() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("xng.dev.port", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the main looper until done says so (requests answer on OkHttp's threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
