package cs1.app.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

public class NotePlayer {

	private double[] durations;
	private int[] numSamples;
	private byte[] samplesBuffer;

	private static final int SAMPLE_RATE = 44100; // Hertz
	private static AudioTrack audioTrack = null;	
	
	public void playNotes(Note[] notes, int bpm) {
		prepareSamplesBuffer(notes, bpm);
		fillSamplesBuffer(notes);
		playSamplesBuffer(samplesBuffer);
	}

	/**
	 * Example: at 120 bpm a measure is 2 s and a quarter note lasts 0.5 s. With an asterisk that
	 * becomes 0.75 s, which is ceil(0.75 * 44100) = 33075 samples, or 66150 bytes.
	 */
	private byte[] prepareSamplesBuffer(Note[] notes, int bpm) {
		durations = new double[notes.length];
		numSamples = new int[notes.length];
		
		// every measure is four beats, so the length in seconds
		// (in 60 sec) of one measure is 60 * 4 / bpm
		final double measureLength = 60.0 * 4.0 / bpm;

		int size = 0;
		for (int i = 0; i < notes.length; i++) {
			Note note = notes[i];

			durations[i] = measureLength / note.duration;
			if (note.hasAsterisk) durations[i] *= 1.5;
			numSamples[i] = (int)Math.ceil(durations[i] * SAMPLE_RATE);
			
			size += numSamples[i];
		}

		return samplesBuffer = new byte[2 * size]; //16-bit samples
	}

	private void fillSamplesBuffer(Note[] notes) {
		int curPos = 0;

		for (int i = 0; i < notes.length; i++) {
			Note note = notes[i];

			for (int j = 0; j < numSamples[i]; j++) {
				// SAMPLE_RATE / freq is the period in samples, e.g. 44100 / 440 ≈ 100.2 for A4. j
				// restarts at 0, so every note starts at phase zero.
				double sample = Math.sin(2 * Math.PI * j / (SAMPLE_RATE / note.getFreq()));
				short val = (short) (sample * Short.MAX_VALUE);
				// The low byte is written first, giving the little-endian order that 16-bit PCM
				// expects.
				samplesBuffer[curPos++] = (byte) (val&0x00ff);
				samplesBuffer[curPos++] = (byte) ((val&0xff00)>>>8);
			}
		}
	}

	private void playSamplesBuffer(byte[] generatedSnd) {
        // The buffer is sized to the whole clip, so one write holds all of it. Each call releases
        // and replaces the shared static track.
        if (audioTrack != null) audioTrack.release();
        audioTrack = new AudioTrack.Builder()
                .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setBufferSizeInBytes(generatedSnd.length)
                .build();

        // The whole clip is written before play starts, so playback begins with every sample
        // already in place.
        audioTrack.write(generatedSnd, 0, generatedSnd.length, AudioTrack.WRITE_BLOCKING);
        audioTrack.play();
	}
}
