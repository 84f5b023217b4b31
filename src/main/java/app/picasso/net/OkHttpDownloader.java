/*
 * Fetches image bytes for Picasso through an OkHttp client with fixed timeouts and a disk cache.
 * load turns Picasso's network-policy flags into an OkHttp CacheControl, runs the call
 * synchronously on the calling thread, and wraps the body stream with a flag for whether it came
 * from the cache. shutdown closes whatever cache the client holds, normally the one the
 * constructor installed.
 */
package app.picasso.net;

import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpDownloader implements Downloader {
    public final OkHttpClient client;

    /**
     * Creates a new downloader backed by a new {@link OkHttpClient} with a disk cache.
     *
     * @param cacheDir The directory to use for caching downloaded images.
     * @param maxSize  The maximum size in bytes of the cache.
     */
    public OkHttpDownloader(final File cacheDir, final long maxSize) {
        client = createClient();
        // An IOException here leaves the client with no cache; downloads still work, and shutdown
        // sees a null cache and closes nothing.
        try {
            client.setCache(new Cache(cacheDir, maxSize));
        } catch (IOException ignored) {
        }
    }

    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        // Timeouts are in milliseconds: 15 seconds to connect and 20 seconds for each read or
        // write.
        client.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(20000, TimeUnit.MILLISECONDS);
        return client;
    }

    @Override public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // A policy of 0 carries no flags, so no CacheControl is attached and OkHttp's normal HTTP
        // caching applies. Offline-only takes precedence over the other flags and forces a cache
        // read; otherwise each cleared read or write flag adds noCache or noStore.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        com.squareup.okhttp.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // Any status of 300 or above, redirects included, counts as a failure. The body is closed
        // before throwing so the connection is released, and the exception carries the code, the
        // message and the policy.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
                    responseCode);
        }

        // A non-null cacheResponse means the disk cache took part in answering the request.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        // OkHttp reports contentLength as -1 when the length is unknown. The stream is left open
        // for the caller to read and close.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override public void shutdown() {
        Cache cache = client.getCache();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
