package app.decoder;

import androidx.annotation.NonNull;

import java.io.File;

import app.load.Options;
import app.load.Decoder;

import app.resource.Resource;

public class FileDecoder implements Decoder<File>
{ 
	@Override
	public boolean handles(@NonNull File source, @NonNull Options options) {
		// Accepts every file, whatever the options.
		return true;
	}

	@Override
	public Resource decode(@NonNull File source, int width, int height, @NonNull Options options) {
		// Wraps the file as is; width, height and options are ignored.
		Resource resource = new FileResource(source);
		return resource;
	}
}
