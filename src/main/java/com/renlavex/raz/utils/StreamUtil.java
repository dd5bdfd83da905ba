/*
 * Copies byte streams through a 1 KB buffer, either into another stream or into a string. Neither
 * method closes the streams it is given.
 */
package com.renlavex.raz.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

	public static void copyFromStreamToStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int count = 0;
		// read returns -1 at end of stream, and the loop also stops on a zero-length read.
		while ((count = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, count);
		}
		outputStream.flush(); // 强制清空
	}

	public static String readStreamAsString(InputStream inputStream) {
		byte[] buffer = new byte[1024];
		int count = 0;

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// An IOException is only printed, so the string holds whatever bytes were read before it.
		// The bytes are decoded with the platform default charset.
		try {
			while ((count = inputStream.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(out.toByteArray()); // 将字节流转换为字符串
	}
}
