/*
 * Working replacement of the push client service: the app binds to it (Messenger), hands it the
 * push id, and it keeps one TCP connection to the push server, handing each message to the
 * static callback the app set.
 *
 * Messages from the app (Message.what): 10000 app info (kept), 10004 push id (log in),
 * 10005 push id cleared (log out, connection closed).
 *
 * Wire format (UTF-8, one JSON object per line, '\n' ends each line):
 *   client -> server, once after connecting:
 *     {"cmd":"login","pushId":"V4.<server prefix>.<user name>,<password>"}
 *   server -> client, one line per message:
 *     {"type":"<type>","data":<JSON>}
 *   type "1": data is a list of Data, "15": a list of ChatMsgPush, "19": a list of ViolationPush
 *   (each parsed into those entities and written back as JSON); any other type is handed on with
 *   data as it came. A line that does not parse is skipped.
 * The server is the system properties push.host and push.port; without them nothing connects.
 * A lost connection is retried every 5 s while logged in.
 */
package com.zg118.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.example.DXSocketLib.Data;
import com.example.DXSocketLib.entity.ChatMsgPush;
import com.example.DXSocketLib.entity.ViolationPush;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import app.socket.PushListener;

public class XNService extends Service {
    public static PushListener callback;

    public Object appInfo;
    public volatile String pushId;
    private volatile Socket socket;
    private Thread worker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                appInfo = msg.obj;
            } else if (msg.what == 10004) {
                connect((String) msg.obj);
            } else if (msg.what == 10005) {
                disconnect();
            }
        }
    });

    public static void setCallback(PushListener listener) {
        callback = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /** Logs in with the push id: (re)starts the connection thread. */
    public synchronized void connect(String id) {
        disconnect();
        String host = System.getProperty("push.host");
        String port = System.getProperty("push.port");
        if (id == null || id.length() == 0 || host == null || port == null) {
            return;
        }
        pushId = id;
        final String loginId = id;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (loginId.equals(pushId)) {
                    try {
                        session(host, Integer.parseInt(port), loginId);
                    } catch (Exception e) {
                        // connection lost or refused: retried below while still logged in
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "push");
        worker.start();
    }

    /** Logs out: closes the connection and stops the retries. */
    public synchronized void disconnect() {
        pushId = null;
        closeSocket(socket);
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    private void session(String host, int port, String loginId) throws Exception {
        Socket s = new Socket(host, port);
        socket = s;
        try {
            JsonObject login = new JsonObject();
            login.addProperty("cmd", "login");
            login.addProperty("pushId", loginId);
            OutputStream out = s.getOutputStream();
            out.write((login.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null && loginId.equals(pushId)) {
                handleLine(line);
            }
        } finally {
            closeSocket(s);
        }
    }

    private void handleLine(String line) {
        final String type;
        final String message;
        try {
            JsonObject obj = JsonParser.parseString(line).getAsJsonObject();
            type = obj.get("type").getAsString();
            JsonElement data = obj.get("data");
            Gson gson = new Gson();
            if ("1".equals(type)) {
                message = gson.toJson(gson.fromJson(data, Data[].class));
            } else if ("15".equals(type)) {
                message = gson.toJson(gson.fromJson(data, ChatMsgPush[].class));
            } else if ("19".equals(type)) {
                message = gson.toJson(gson.fromJson(data, ViolationPush[].class));
            } else {
                message = data == null ? "" : data.toString();
            }
        } catch (RuntimeException e) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PushListener listener = callback;
                if (listener != null) {
                    listener.onPush(type, message);
                }
            }
        });
    }

    /** Closes the given connection only, so an ending session leaves a newer one open. */
    private static void closeSocket(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (Exception e) {
                // already closed
            }
        }
    }
}
