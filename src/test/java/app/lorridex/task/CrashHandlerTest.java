package app.lorridex.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.lorridex.logsender.LogSender;
import app.lorridex.util.AppInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    private final List<String> received = new ArrayList<>();
    private Context context;
    private HttpServer server;
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CrashHandler.instance = null;
        UploadTask.instance = null;
        LogSender.instance = null;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/uploadfile/upload.action", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            received.add(body.toString("UTF-8"));
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        LogSender.instance.thread.quit();
    }

    private File logFile() {
        return new File(context.getFilesDir(), AppInfo.getLogFileName(context) + ".log");
    }

    /** Runs one send request of the log sender, as LauncherAct starts it, on the calling thread. */
    private void send(LogSender sender) {
        sender.busy = true;
        sender.new LogHandler(sender.thread.getLooper()).handleMessage(null);
    }

    /**
     * An uncaught exception is appended to the log and handed on to the handler that was in place;
     * the log goes to the upload address and is deleted only after the server took it.
     */
    @Test
    public void crashIsLoggedThenUploadedAndDeleted() throws Exception {
        final Throwable[] handedOn = new Throwable[1];
        CrashHandler handler = new CrashHandler(context);
        handler.defaultHandler = (thread, ex) -> handedOn[0] = ex;
        IllegalStateException crash = new IllegalStateException("boom", new RuntimeException("cause"));
        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        String log = new String(Files.readAllBytes(logFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("package: " + context.getPackageName()));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        assertTrue(log.contains("Caused by: java.lang.RuntimeException: cause"));

        LogSender sender = LogSender.getInstance(context);
        sender.uploadUrl = "http://localhost:" + server.getAddress().getPort() + "/uploadfile/upload.action";
        status = 500;
        send(sender);
        assertEquals(1, received.size());
        assertTrue(logFile().exists());
        assertFalse(sender.busy);

        status = 200;
        send(sender);
        assertEquals(2, received.size());
        assertTrue(received.get(1).contains("filename=\"" + logFile().getName() + "\""));
        assertTrue(received.get(1).contains("java.lang.IllegalStateException: boom"));
        assertFalse(logFile().exists());

        // Nothing left to send: no request, and the sender is free again.
        send(sender);
        assertEquals(2, received.size());
        assertFalse(sender.busy);
    }
}
