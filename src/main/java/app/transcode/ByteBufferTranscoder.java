package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import h0.a_2;

import l.i;

import n.v_2;

import app.buffer.b_2;

import app.gif.c_2;

/**
 * An {@link app.transcode.Transcoder} that converts resources holding a {@link c_2}
 * into byte arrays.
 */
public class ByteBufferTranscoder implements Transcoder {

  @Override
  @Nullable
  public v_2 transcode(@NonNull v_2 resource, @NonNull i options) {
    // The resource must hold a c_2; anything else throws ClassCastException here.
    c_2 drawable = (c_2) resource.get();
    ByteBuffer byteBuffer = drawable.getBuffer();
    return new b_2(a_2.toBytes(byteBuffer));
  }
}
