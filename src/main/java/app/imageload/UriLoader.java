/*
 * Loads local Uris with the file, android.resource and content schemes; handles refuses any other
 * scheme so another loader can take it. A UriLoader holds one UriFetcherFactory and, for each
 * request, builds a LoadData keyed by ObjectKey of the Uri, with a fetcher made by that factory.
 * Each nested factory class is both the ModelLoaderFactory Glide calls and the fetcher factory the
 * loader uses, so its build passes itself to a new UriLoader and ignores the registry. The three
 * factories differ only in the fetcher they create, and so in the kind of data they produce.
 */
package app.imageload;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class UriLoader implements ModelLoader {

    /**
     * The same scheme set applies to all three factories, so adding a scheme here makes every one
     * of them claim it.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(
                    Arrays.asList(
                            "file",
                            ContentResolver.SCHEME_ANDROID_RESOURCE,
                            ContentResolver.SCHEME_CONTENT)));

    /**
     * This is a raw type, so the loader does not check which data class its fetchers produce; the
     * factory chosen decides that.
     */
    private final UriFetcherFactory fetcherFactory;

    public UriLoader(UriFetcherFactory fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object model) {
        return handles((Uri) model);
    }

    public LoadData<Object> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // No I/O happens here; the fetcher opens the Uri only when Glide later calls its loadData.
        return new LoadData<>(new ObjectKey(model), fetcherFactory.build(model));
    }

    public boolean handles(@NonNull Uri uri) {
        // getScheme gives null for a Uri without a scheme, and the set contains no null, so such a
        // Uri is refused.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public interface UriFetcherFactory<Data> {
        DataFetcher<Data> build(Uri uri);
    }

    public static final class AssetUriFactory
            implements ModelLoaderFactory, UriFetcherFactory {
        private final ContentResolver contentResolver;

        public AssetUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher build(Uri uri) {
            // This fetcher yields AssetFileDescriptor data opened through the ContentResolver.
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory registry) {
            return new UriLoader(this);
        }
    }

    public static class ContentStreamUriFactory
            implements ModelLoaderFactory, UriFetcherFactory {
        private final ContentResolver contentResolver;

        public ContentStreamUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher build(Uri uri) {
            // This fetcher yields an InputStream opened through the ContentResolver.
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        @NonNull
        public ModelLoader build(MultiModelLoaderFactory registry) {
            return new UriLoader(this);
        }
    }

    public static class ContentUriFactory
            implements ModelLoaderFactory, UriFetcherFactory {
        private final ContentResolver contentResolver;

        public ContentUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher build(Uri uri) {
            // This fetcher yields a ParcelFileDescriptor opened through the ContentResolver.
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        @NonNull
        public ModelLoader build(MultiModelLoaderFactory registry) {
            return new UriLoader(this);
        }
    }
}
