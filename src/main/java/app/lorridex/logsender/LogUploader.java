package app.lorridex.logsender;

import app.http.upload.FileBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the crash log as a multipart file part ("file") to the upload address.
 */
public class LogUploader {

    /** The server's answer, or null when the server does not answer with 200. */
    public static String upload(String uploadUrl, File file) throws Exception {
        FileBody body = new FileBody();
        body.file = file;
        body.fieldName = "file";
        body.fileName = file.getName();
        byte[] bytes = body.readBytes();
        if (bytes == null) {
            return null;
        }
        String boundary = "----" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + body.fieldName
                    + "\"; filename=\"" + body.fileName + "\"\r\nContent-Type: " + body.mimeType + "\r\n\r\n").getBytes("UTF-8"));
            out.write(bytes);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                response.write(buffer, 0, n);
            }
            in.close();
            return response.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
