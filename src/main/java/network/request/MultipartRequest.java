package network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.http.upload.FileBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * @Description:      multipart/form-data 上传请求：参数作为表单字段，文件作为文件字段，返回字符串
 */
public class MultipartRequest extends Request<String> {

    public final String boundary = "----" + System.currentTimeMillis();
    public final Map<String, Object> params;
    public final List<FileBody> files;
    public final Response.Listener listener;

    public MultipartRequest(String url, Map<String, Object> params, List<FileBody> files, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    write(bos, "--" + boundary + "\r\n");
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    write(bos, (entry.getValue() == null ? "" : String.valueOf(entry.getValue())) + "\r\n");
                }
            }
            if (files != null) {
                for (FileBody file : files) {
                    byte[] data = file.readBytes();
                    if (data == null) {
                        continue;
                    }
                    write(bos, "--" + boundary + "\r\n");
                    write(bos, "Content-Disposition: form-data; name=\"" + file.fieldName + "\"; filename=\"" + file.file.getName() + "\"\r\n");
                    write(bos, "Content-Type: " + file.mimeType + "\r\n\r\n");
                    bos.write(data);
                    write(bos, "\r\n");
                }
            }
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decoded as UTF-8 like ParsingStringRequest.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
