/*
 * Lets Glide load from plain strings by turning each string into a Uri and passing it to a
 * delegate loader for Uri models. Each nested factory asks the registry for the Uri loader that
 * yields its own data type, such as InputStream, and wraps that loader. handles accepts
 * everything; the real filtering happens in buildLoadData, which returns null when the string
 * gives no Uri or the delegate refuses it.
 */
package app.imageload;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class StringUriLoader implements ModelLoader {

    private final ModelLoader delegate;

    public StringUriLoader(ModelLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        return buildLoadData((String) model, width, height, options);
    }

    public LoadData<Object> buildLoadData(
            @NonNull String model, int width, int height, @NonNull Options options) {
        Uri uri = parseUri(model);
        // Checking the delegate here keeps a Uri it does not support, such as one with a scheme no
        // registered Uri loader serves, from reaching its buildLoadData.
        if (uri == null || !delegate.handles(uri)) {
            return null;
        }
        return delegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object model) {
        return handles((String) model);
    }

    public boolean handles(@NonNull String model) {
        // Every string is accepted; the parsed Uri is checked when building load data.
        return true;
    }

    private static Uri parseUri(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        Uri uri;
        if (model.charAt(0) == '/') {
            uri = fileToUri(model);
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            if (scheme == null) {
                uri = fileToUri(model);
            }
        }
        return uri;
    }

    /**
     * The path is wrapped in a File so that Uri.fromFile builds a Uri with the file scheme.
     */
    private static Uri fileToUri(String model) {
        return Uri.fromFile(new File(model));
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory registry) {
            return new StringUriLoader(registry.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        public @NonNull
        ModelLoader<String, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory registry) {
            return new StringUriLoader(registry.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public @NonNull
        ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory registry) {
            return new StringUriLoader(registry.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
