/*
 * Copies an InputStream into a file for Glide, using a byte buffer borrowed from the ArrayPool,
 * and returns whether the whole stream was written.
 */
package app.imageload;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class StreamEncoder implements Encoder<InputStream> {

    private static final String TAG = "StreamEncoder";

    private final ArrayPool arrayPool;

    public StreamEncoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
        // 64 KB copy buffer taken from the pool
        byte[] buffer = arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);

            int read;
            // The loop reads until -1, so the full stream is written whatever its size; each write
            // uses read as the length because the last chunk is usually shorter than the buffer.
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside the try lets an IOException from close mark the encode as failed; the
            // close in finally then runs a second time on a stream that is already closed.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            // The buffer goes back to the pool on every path, including failure; the input stream
            // is not closed here, and on failure the bytes already written stay in the file.
            arrayPool.put(buffer);
        }
        return success;
    }
}
