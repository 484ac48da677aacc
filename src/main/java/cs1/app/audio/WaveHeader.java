/*
 * Writes the 44-byte RIFF/WAVE header in little-endian order. OutputStream.write keeps only the
 * low 8 bits, so writeShort emits the low byte and then the next one. writeInt emits its low half
 * and then its high half.
 */
package cs1.app.audio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The 44-byte RIFF/WAVE header that goes before numBytes of PCM data, all numbers little-endian.
 */
public class WaveHeader {
	private short format;
	private short numChannels;
	private int sampleRate;
	private short bitsPerSample;
	private int numBytes;

	public WaveHeader(short format, short numChannels, int sampleRate, short bitsPerSample, int numBytes) {
		this.format = format;
		this.numChannels = numChannels;
		this.sampleRate = sampleRate;
		this.bitsPerSample = bitsPerSample;
		this.numBytes = numBytes;
	}

	public void write(OutputStream out) throws IOException {
		int blockAlign = numChannels * bitsPerSample / 8;
		out.write("RIFF".getBytes("US-ASCII"));
		// The RIFF size counts everything after its own 8 bytes: 44 - 8 = 36, plus the data. At
		// 16-bit mono, blockAlign is 2, so 44100 Hz gives a byte rate of 88200.
		writeInt(out, 36 + numBytes);
		out.write("WAVEfmt ".getBytes("US-ASCII"));
		writeInt(out, 16);
		writeShort(out, format);
		writeShort(out, numChannels);
		writeInt(out, sampleRate);
		writeInt(out, sampleRate * blockAlign);
		writeShort(out, blockAlign);
		writeShort(out, bitsPerSample);
		out.write("data".getBytes("US-ASCII"));
		writeInt(out, numBytes);
	}

	private static void writeInt(OutputStream out, int value) throws IOException {
		writeShort(out, value);
		writeShort(out, value >> 16);
	}

	private static void writeShort(OutputStream out, int value) throws IOException {
		out.write(value);
		out.write(value >> 8);
	}
}
