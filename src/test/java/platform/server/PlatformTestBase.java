package platform.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the platform stand-in for a test class, on free loopback ports, and points the app's JVM
 * settings at it: http.proxyHost / http.proxyPort for the fixed hosts the code names, push.host /
 * push.port for the push client. The server the app selects is the test's own step.
 */
public abstract class PlatformTestBase {
    protected static PlatformServer platform;
    /** Every request line's URI that reached the stand-in, in order. */
    protected static final List<String> requestUris = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startPlatform() throws Exception {
        platform = PlatformServer.start(0, 0, "stubs/platform/server/seed.json");
        platform.http.removeContext("/");
        platform.http.createContext("/", ex -> {
            requestUris.add(ex.getRequestURI().toString());
            platform.handle(ex);
        });
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(platform.httpPort()));
        System.setProperty("push.host", "127.0.0.1");
        System.setProperty("push.port", String.valueOf(platform.pushPort()));
    }

    @AfterClass
    public static void stopPlatform() {
        platform.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("push.host");
        System.clearProperty("push.port");
    }

    /** The address the app's server choice would hold for this stand-in. */
    protected static String serverUrl() {
        return "http://127.0.0.1:" + platform.httpPort() + "/";
    }

    /** Lets the app's network threads answer: idles the main looper until done says so, at most 30 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
