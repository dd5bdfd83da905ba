package com.renlavex.raz.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native LAME encoder library ("mp3lame", loaded by MP3Recorder with
 * System.loadLibrary), whose JNI functions are MP3Recorder's native init, encode, flush and close.
 * The host has no native library: with MP3Recorder instrumented (robolectric.properties:
 * instrumentedPackages=com.renlavex.raz.utils.MP3Recorder, shadows=this class) the library load is
 * a no-op and these methods answer for the natives. encode hands back the PCM it is given as a
 * WAV stream (a header with open-ended sizes, then 16-bit little-endian samples of the left
 * channel), so the recording file holds what the microphone gave.
 */
@Implements(MP3Recorder.class)
public class ShadowMP3Recorder {

	private static int sampleRate;
	private static int channels;
	private static boolean headerWritten;

	@Implementation
	protected static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
		sampleRate = outSampleRate;
		channels = outChannel;
		headerWritten = false;
	}

	@Implementation
	protected static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
		int n = header(mp3buf);
		for (int i = 0; i < samples; i++) {
			mp3buf[n++] = (byte) bufferLeft[i];
			mp3buf[n++] = (byte) (bufferLeft[i] >> 8);
		}
		return n;
	}

	@Implementation
	protected static int flush(byte[] mp3buf) {
		return header(mp3buf);
	}

	@Implementation
	protected static void close() {
		headerWritten = false;
	}

	/** The 44-byte RIFF/WAVE header, once a stream; 0 after it. The sizes are left open (0xFFFFFFFF). */
	private static int header(byte[] out) {
		if (headerWritten) {
			return 0;
		}
		headerWritten = true;
		int byteRate = sampleRate * channels * 2;
		int[] fields = { 0x46464952, -1, 0x45564157, 0x20746d66, 16, 1 | (channels << 16), sampleRate, byteRate,
				(channels * 2) | (16 << 16), 0x61746164, -1 };
		for (int i = 0; i < fields.length; i++) {
			for (int b = 0; b < 4; b++) {
				out[i * 4 + b] = (byte) (fields[i] >> (8 * b));
			}
		}
		return 44;
	}
}
