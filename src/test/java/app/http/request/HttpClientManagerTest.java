package app.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.http.upload.FileBody;
import app.net.callback.BalanceCallback;
import network.callback.TypedCallback;
import network.request.RequestManager;

/**
 * Requests through HttpClientManager.getInstance() to a local server (volley underneath), and what
 * reaches the caller's TypedCallback. How answers are sorted is in ResponseHandlingTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {

    private HttpServer server;
    private Context context;
    private int status;
    private String body;
    private String query;
    private String contentType;
    private String requestBody;

    /** What the caller's TypedCallback received. */
    private static class Result implements TypedCallback<AllBalance> {
        boolean done;
        AllBalance balance;
        NetworkReasonEnums reason;
        String msg;

        @Override
        public void onSuccess(AllBalance response) {
            balance = response;
            done = true;
        }

        @Override
        public void onError(NetworkReasonEnums reason, String msg) {
            this.reason = reason;
            this.msg = msg;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        HttpClientManager.setGlobalListener(new RequestManager(context));
        // no stored login: the URL is built from the request alone
        HttpClientManager.userDao = null;
    }

    @After
    public void tearDown() {
        // the queue and the manager were this test's own; later tests set up theirs
        RequestManager.requestQueue.stop();
        HttpClientManager.globalListener = null;
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/GetDateServices.asmx/GetDate";
    }

    private Result get(int status, String body) throws InterruptedException {
        this.status = status;
        this.body = body;
        Result result = new Result();
        Map<String, Object> params = new HashMap<>();
        params.put("method", "GetBalance");
        HttpClientManager.getInstance().sendRequest(context, url(), false, RequestMethod.GET, Priorities.NORMAL, params,
                true, false, new BalanceCallback(result, context));
        return await(result);
    }

    private Result await(Result result) throws InterruptedException {
        // volley hands the answer to the main looper
        for (int i = 0; i < 1000 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer reached the callback", result.done);
        return result;
    }

    @Test
    public void requestThroughGetInstanceReachesTypedCallbackAsParsedEntity() throws Exception {
        Result result = get(200, "{\"success\":true,\"data\":[{\"Balance\":\"12.50\",\"ServicePrice\":\"3\"}]}");

        assertNotNull(result.balance);
        assertEquals("12.50", result.balance.getData().get(0).Balance);
        assertEquals("3", result.balance.getData().get(0).ServicePrice);
        assertEquals("method=GetBalance&mds=&bundle_id=" + HttpClientManager.getInstance().bundleBaseName + "_android", query);
    }

    @Test
    public void httpErrorIsServerNoResponse() throws Exception {
        Result result = get(500, "{\"success\":true,\"data\":[]}");

        assertEquals(NetworkReasonEnums.SERVERNORESPONSE, result.reason);
        assertEquals(context.getString(R.string.com_the_network_has_gone_down), result.msg);
    }

    @Test
    public void uploadSendsParamsAndFileAsMultipart() throws Exception {
        status = 200;
        body = "{\"success\":true,\"data\":[]}";
        File voice = File.createTempFile("voice", ".amr");
        Files.write(voice.toPath(), "AMR-DATA".getBytes(StandardCharsets.UTF_8));
        FileBody part = new FileBody();
        part.fieldName = "FileData";
        part.file = voice;
        Map<String, Object> params = new HashMap<>();
        params.put("Macid", "862000000000001");
        Result result = new Result();
        HttpClientManager.getInstance().requestWithInterceptors(context, url(), false, Priorities.NORMAL, params,
                Collections.singletonList(part), false, false, new BalanceCallback(result, context));
        await(result);

        assertNotNull(result.balance);
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        assertTrue(requestBody, requestBody.contains("name=\"Macid\"\r\n\r\n862000000000001\r\n"));
        assertTrue(requestBody, requestBody.contains("name=\"FileData\"; filename=\"" + voice.getName() + "\""));
        assertTrue(requestBody, requestBody.contains("AMR-DATA"));
    }
}
