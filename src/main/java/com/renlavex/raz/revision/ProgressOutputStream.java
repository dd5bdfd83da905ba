/*
 * Writes one extracted zip entry to a file and, after each block write succeeds, adds its byte
 * count to the activity's shared progressValue and reports the running total through the owning
 * UnzipTask.
 */
package com.renlavex.raz.revision;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ProgressOutputStream extends FileOutputStream {
	
	final UnzipTask owner;
	
	public ProgressOutputStream(UnzipTask owner, File file) throws FileNotFoundException {
		super(file);
		this.owner=owner;
	}

	@Override
	public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {

		super.write(buffer, byteOffset, byteCount);
		
		owner.activity.progressValue=owner.activity.progressValue+byteCount;
		
		owner.publishProgressFromStream(owner.activity.progressValue);
	}
}
