/*
 * Runs one image through the app's Glide components end to end under Robolectric:
 * DrawableTranscoder turns a bitmap drawable into PNG bytes, StreamEncoder writes them to a cache
 * file, and a Registry holding the app's Uri and String loaders fetches the file back as an
 * InputStream. The last check reads the returned stream's header with the default parser to show
 * the bytes are still a PNG with alpha. One LruArrayPool is shared by the encoder and the header
 * check.
 */
package app.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.transcode.BitmapTranscoder;
import app.transcode.ByteBufferTranscoder;
import app.transcode.DrawableTranscoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric provides the Bitmap, resources, cache directory and content resolver the test needs.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideComponentsTest {

    /** Bitmap drawable to PNG bytes, bytes to a cache file, file path back through the loaders. */
    @Test
    @SuppressWarnings("unchecked")
    public void l1_drawableTranscodedEncodedAndLoadedBackAsGlideComponents() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Options options = new Options();
        ArrayPool pool = new LruArrayPool();

        ResourceTranscoder<Drawable, byte[]> transcoder = new DrawableTranscoder(
                new BitmapPoolAdapter(), new BitmapTranscoder(Bitmap.CompressFormat.PNG, 100),
                new ByteBufferTranscoder());
        // ARGB_8888 carries alpha, which the PNG_A expectation at the end depends on.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        byte[] png = transcoder.transcode(new SimpleResource<Drawable>(
                new BitmapDrawable(ctx.getResources(), bitmap)), options).get();
        // A ColorDrawable has no bitmap behind it, and the transcoder is expected to return null
        // for it.
        assertNull(transcoder.transcode(new SimpleResource<Drawable>(new ColorDrawable()), options));

        File file = new File(ctx.getCacheDir(), "l1.png");
        Encoder<InputStream> encoder = new StreamEncoder(pool);
        assertTrue(encoder.encode(new ByteArrayInputStream(png), file, options));

        Registry registry = new Registry();
        registry.append(Uri.class, InputStream.class,
                new UriLoader.ContentStreamUriFactory(ctx.getContentResolver()));
        registry.append(String.class, InputStream.class, new StringUriLoader.StreamFactory());
        ModelLoader<String, ?> loader = registry.getModelLoaders(file.getPath()).get(0);
        // An http URL yields null load data from this loader, while the file path on the next line
        // yields a fetcher.
        assertNull(loader.buildLoadData("http://localhost/a.png", 4, 4, options));
        DataFetcher<?> fetcher = loader.buildLoadData(file.getPath(), 4, 4, options).fetcher;
        Object[] loaded = new Object[1];
        // No looper idle follows loadData, so the test relies on the callback having run by the
        // next line; a failure leaves an Exception in loaded[0] and the InputStream cast throws.
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override public void onDataReady(Object data) { loaded[0] = data; }
            @Override public void onLoadFailed(Exception e) { loaded[0] = e; }
        });
        assertEquals(ImageHeaderParser.ImageType.PNG_A, a_2.getType(
                Collections.singletonList(new DefaultImageHeaderParser()), (InputStream) loaded[0], pool));
        // cleanup lets the fetcher release the stream it opened.
        fetcher.cleanup();
    }
}
