/*
 * Detects image orientation and image type by asking a list of ImageHeaderParser instances in
 * order, stopping at the first useful answer. Each public overload adapts one source (a
 * ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer) into a g_2 or h callback. The
 * callback runs one parser and then rewinds the source, so every parser and the eventual caller
 * read from the same starting point. The private helpers a and b hold the shared first-match loop.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public abstract class a_2 {

    /**
     * Returns the first orientation other than -1. For example, with parsers [A, B], where A
     * returns -1 and B returns 6, the result is 6. An empty list, or every parser returning -1,
     * gives -1.
     */
    private static int a(List<ImageHeaderParser> parsers,
                                                 g_2 reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = reader.getOrientationAndRewind(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same first-match rule for type: the first answer other than UNKNOWN wins, otherwise UNKNOWN.
     */
    private static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers,
                                                                  h reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType parserType = reader.getTypeAndRewind(parser);
            if (parserType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parserType;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @RequiresApi(21)
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
                                     @NonNull final ParcelFileDescriptorRewinder rewinder,
                                     @NonNull final ArrayPool byteArrayPool) throws IOException {
        return a(parsers, new g_2() {

            @Override
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                // Each attempt opens a fresh FileInputStream on the rewound descriptor, buffered
                // with arrays from byteArrayPool, so no parser sees a position left by an earlier
                // one.
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder
                            .rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    @NonNull
    @RequiresApi(21)
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers,
                                                      @NonNull final ParcelFileDescriptorRewinder rewinder,
                                                      @NonNull final ArrayPool byteArrayPool) throws IOException {
        return b(parsers, new h() {

            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder
                            .rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
                                     @Nullable final InputStream is,
                                     @NonNull final ArrayPool byteArrayPool) throws IOException {
        // A null stream returns -1 without consulting any parser.
        if (is == null) {
            return -1;
        }

        // A stream that cannot mark is wrapped so reset can return to the start between parsers.
        final InputStream markStream = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        // The mark limit is 5242880 bytes (5 × 1024 × 1024). Reset relies on no parser reading
        // further than that past the mark.
        markStream.mark(5242880);

        return a(parsers, new g_2() {

            @Override
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markStream, byteArrayPool);
                } finally {
                    // Runs whether the parser returns or throws, leaving the stream at the mark.
                    markStream.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers,
                                                      @Nullable final InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        final InputStream markStream = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
        markStream.mark(5242880);

        return b(parsers, new h() {

            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markStream);
                } finally {
                    markStream.reset();
                }
            }
        });
    }

    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
                                     @Nullable final ByteBuffer buffer,
                                     @NonNull final ArrayPool byteArrayPool) throws IOException {
        // A null buffer returns -1 without consulting any parser.
        if (buffer == null) {
            return -1;
        }

        return a(parsers, new g_2() {

            @Override
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // Restores the buffer after each parser has moved its position.
                    com.bumptech.glide.util.ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * No ArrayPool is taken here because parser.getType(ByteBuffer) is called without one.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers,
                                                      @Nullable final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return b(parsers, new h() {

            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    com.bumptech.glide.util.ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * One orientation attempt. Implementations must leave their source rewound for the next
     * parser.
     */
    private interface g_2 {
        int getOrientationAndRewind(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type counterpart of g_2, with the same duty to rewind.
     */
    private interface h {
        ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException;
    }
}
