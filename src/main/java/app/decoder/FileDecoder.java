/*
 * A Glide decoder that accepts every File source and returns it wrapped in a FileResource,
 * unchanged.
 */
package app.decoder;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import com.bumptech.glide.load.engine.Resource;

public class FileDecoder implements ResourceDecoder<File, File>
{ 
	@Override
	public boolean handles(@NonNull File source, @NonNull Options options) {
		return true;
	}

	@Override
	public Resource decode(@NonNull File source, int width, int height, @NonNull Options options) {
		// Width, height and options are ignored, so no file content is read or resized.
		Resource resource = new FileResource(source);
		return resource;
	}
}
