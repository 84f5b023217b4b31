package com.zg118.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.DXSocketLib.entity.ChatMsgPush;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.socket.PushListener;

@RunWith(RobolectricTestRunner.class)
public class XNServiceTest {
    private XNService service;

    @After
    public void tearDown() {
        service.disconnect();
        XNService.setCallback(null);
        System.clearProperty("push.host");
        System.clearProperty("push.port");
    }

    @Test
    public void logsInAndHandsEachMessageToTheCallback() throws Exception {
        final List<String[]> received = new ArrayList<String[]>();
        XNService.setCallback(new PushListener() {
            @Override
            public void onPush(String type, String message) {
                received.add(new String[]{type, message});
            }
        });
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("push.host", "localhost");
            System.setProperty("push.port", String.valueOf(server.getLocalPort()));
            service = Robolectric.setupService(XNService.class);
            service.connect("V4.demo.alice,secret");

            server.setSoTimeout(5000);
            Socket client = server.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            assertEquals("{\"cmd\":\"login\",\"pushId\":\"V4.demo.alice,secret\"}", in.readLine());
            OutputStream out = client.getOutputStream();
            out.write(("not json\n"
                    + "{\"type\":\"15\",\"data\":[{\"macid\":\"8612\",\"fullName\":\"Car 1\",\"content\":\"a.amr\",\"dataType\":\"2\"}]}\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();

            long end = System.currentTimeMillis() + 5000;
            while (received.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            client.close();
        }

        assertEquals(1, received.size());
        assertEquals("15", received.get(0)[0]);
        ChatMsgPush[] msgs = new Gson().fromJson(received.get(0)[1], ChatMsgPush[].class);
        assertNotNull(msgs);
        assertEquals("8612", msgs[0].getMacid());
        assertEquals("Car 1", msgs[0].getFullName());
        assertEquals("2", msgs[0].getDataType());
    }
}
