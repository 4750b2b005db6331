package app.imageload;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A {@link ModelLoader} for translating uris with "http" or "https" schemes into
 * {@link ModelLoader} for {@link GlideUrl}s.
 */
public class HttpUriLoader implements ModelLoader {

    /**
     * Exact, case-sensitive match, so a Uri with scheme "HTTP", or with no scheme, is not handled.
     */
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    private final ModelLoader delegate;

    public HttpUriLoader(ModelLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadData<Object> buildLoadData(@NonNull Object model,
                                          int width, int height, @NonNull Options options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public LoadData<Object> buildLoadData(@NonNull Uri model,
                                          int width, int height, @NonNull Options options) {
        // The Uri is turned back into its string form and wrapped. All http loading then goes
        // through whatever loader is registered for GlideUrl.
        GlideUrl url = new GlideUrl(model.toString());
        return delegate.buildLoadData(url, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object model) {
        return handles((Uri) model);
    }

    public boolean handles(@NonNull Uri uri) {
        // A null scheme is simply not contained, so the result is false rather than an exception.
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from http/https {@link android.net.Uri}s.
     */
    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            // The delegate is looked up from the registry once, when this factory builds the
            // loader.
            return new HttpUriLoader(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
