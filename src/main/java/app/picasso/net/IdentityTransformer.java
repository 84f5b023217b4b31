/*
 * Picasso request transformer that hands back each request unchanged, so requests go out as built.
 */
package app.picasso.net;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

public final class IdentityTransformer implements Picasso.RequestTransformer {

    @Override
    public Request transformRequest(Request request) {
        return request;
    }
}
