/*
 * Volley string request that decodes every response body as UTF-8 and does not look at a charset
 * named in the headers. It then attaches cache metadata parsed from the response headers, so
 * Volley's cache can store the result. RequestManager.get uses it.
 */
package network.request;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * @Description:      基本的返回一个普通的字符串的请求
 */
public class ParsingStringRequest extends StringRequest {

    public ParsingStringRequest(RequestManager requestManager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed;
            parsed = new String(response.data, "UTF-8");
            parsed = new String(parsed);
            // The cache entry comes from standard HTTP caching headers and is returned alongside
            // the decoded text.
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(parsed, entry);


        } catch (UnsupportedEncodingException e) {
            // Any failure, whether decoding or header parsing, becomes a ParseError that Volley
            // delivers to the error listener.
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
