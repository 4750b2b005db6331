/*
 * Plugs a pass-through loader into Glide: the model given to a request is itself the data, so no
 * conversion or I/O takes place. The factory returns the shared loader, the loader wraps each
 * model in a fetcher keyed by ObjectKey, and the fetcher hands that same object straight to
 * Glide's callback and reports it as local data.
 */
package app.imageload;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ByteArrayLoader<Data> implements ModelLoader<Data, Data> {

    /**
     * One instance serves every Data type; the unchecked cast in getInstance works because
     * generics are erased and the loader keeps no typed state.
     */
    private static final ByteArrayLoader<?> instance = new ByteArrayLoader<>();

    @SuppressWarnings("unchecked")
    public static <T> ByteArrayLoader<T> getInstance() {
        return (ByteArrayLoader<T>) instance;
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull Data model,
            int width, int height, @NonNull Options options) {
        // The cache key is ObjectKey of the model, which relies on the model's equals and
        // hashCode; for a byte[] that means array identity, so two arrays with equal contents get
        // different keys.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Data model) {
        // Every model is accepted, so whatever model class the factory is registered for is always
        // served by this loader.
        return true;
    }

    @Deprecated
    public ByteArrayLoader() {
    }

    public static class ByteArrayLoaderFactory<Data>
            implements ModelLoaderFactory<Data, Data> {

        private static final ByteArrayLoaderFactory<?> instance = new ByteArrayLoaderFactory<>();

        @SuppressWarnings("unchecked")
        public static <T> ByteArrayLoaderFactory<T> getInstance() {
            return (ByteArrayLoaderFactory<T>) instance;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public ModelLoader<Data, Data> build(MultiModelLoaderFactory registry) {
            return ByteArrayLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Deprecated
        public ByteArrayLoaderFactory() {
        }
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final Data model;

        ByteArrayFetcher(Data model) {
            this.model = model;
        }

        @Override
        public void loadData(
                @NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // The model is delivered on the calling thread before this returns, so cancel and
            // cleanup have nothing to stop or release.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Class<Data> getDataClass() {
            // The data class comes from the model's runtime class, for example byte[].class for an
            // array model.
            return (Class<Data>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }


}
