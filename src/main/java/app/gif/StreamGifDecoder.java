/*
 * Decodes GIF images that arrive as an InputStream. handles checks the stream's header type, and
 * decode reads the whole stream into a byte array and passes it, wrapped in a ByteBuffer, to the
 * delegate decoder. The Object-typed overrides cast their source to InputStream and forward to the
 * typed overloads. Glide's ResourceDecoder contract runs handles on a source before decode.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Reads a GIF {@link InputStream} fully into memory and hands the bytes, wrapped in a
 * {@link ByteBuffer}, to the delegate decoder.
 */
public class StreamGifDecoder implements ResourceDecoder {
    private final List<ImageHeaderParser> parsers;
    private final ResourceDecoder delegate;
    private final ArrayPool arrayPool;

    public StreamGifDecoder(
            List<ImageHeaderParser> parsers, ResourceDecoder delegate, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.delegate = delegate;
        this.arrayPool = arrayPool;
    }

    /**
     * Copies the stream in 16 KiB chunks until read returns -1, so the whole GIF is held in memory
     * at once. On an IOException it logs at WARN when that tag is loggable and returns null, not a
     * partial array. The stream is never closed here.
     */
    private static byte[] readAll(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];

            int nRead;
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }

        return buffer.toByteArray();
    }

    public Resource decode(@NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        byte[] data = readAll(source);
        // A read failure gives null, which a ResourceDecoder returns to say it could not decode,
        // rather than throwing.
        if (data == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return delegate.decode(
                    byteBuffer, width, height, options);
        }
    }


    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // When animation is disabled in the options, this decoder declines the source and leaves
        // it to other decoders.
        if ((boolean)options.get(GifOptions.DISABLE_ANIMATION)) {
            return false;
        }
        // Only a GIF type reported by the header parser list is accepted.
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source, arrayPool);
        return type == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options)
            throws IOException {
        // A source that is not an InputStream throws ClassCastException here.
        return decode((InputStream) source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        return handles((InputStream) source, options);
    }
}
