package app.picasso.net;

import com.squareup.picasso.Picasso;

public final class IdentityTransformer implements Picasso.b_2 {

    @Override
    public ImageRequest a(ImageRequest request) {
        // Returns the same request object unchanged.
        return request;
    }
}
