/*
 * Checks sound playback under Robolectric: sound files through the media player shadows, raw
 * samples written back out as a temporary wave file, and note strings turned into 16-bit PCM for
 * the audio track. listen() records each buffer and track handed to the shadow audio track, so the
 * note tests can measure lengths and read single samples. Tempo and note parsing are checked too,
 * including the alerts for bad input and the defaults used after them.
 */
package cs1.app;

import static cs1.app.Start.dialog;
import static cs1.app.Start.finish;
import static cs1.app.Start.launchApp;
import static cs1.app.Start.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.AudioTrack;

import cs1.app.audio.Note;
import cs1.app.core.Shared;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * Sound files, samples and notes, as the media player and the audio track receive them.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /** The PCM that each playNotes gives the audio track, and the tracks. */
    private final List<byte[]> written = new ArrayList<>();
    private final List<AudioTrack> tracks = new ArrayList<>();

    private void listen() {
        // Each write to any audio track adds its data and its track in order, so written.get(0)
        // belongs to the first melody.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            written.add(data);
            tracks.add(track);
        });
    }

    @Test
    public void soundFilesPlayStopAndLoop() throws Exception {
        Object[] got = new Object[6];
        launchApp(() -> {
            canvas.playAudio("song.wav");
            got[0] = shadowOf(Shared.audioPlayer).getState();
            // After stopping, the shadow reports the player as IDLE.
            canvas.stopAudio();
            got[1] = shadowOf(Shared.audioPlayer).getState();
            // The name without an extension is also found, and background music loops.
            canvas.setBackgroundMusic("song");
            got[2] = shadowOf(Shared.bgPlayer).getState();
            got[3] = Shared.bgPlayer.isLooping();
            canvas.stopBackgroundMusic();
            got[4] = shadowOf(Shared.bgPlayer).getState();
            // Each of the three missing names raises its own alert, answered one by one below;
            // loadAudio returns null.
            canvas.playAudio("nothere.wav");
            got[5] = canvas.loadAudio("nothere.wav");
            canvas.setBackgroundMusic("nothere");
        });
        for (int i = 0; i < 3; i++) {
            assertEquals("Audio Load Error", shadowOf(dialog()).getTitle());
            press(AlertDialog.BUTTON_POSITIVE);
        }
        finish();
        assertArrayEquals(new Object[] {State.STARTED, State.IDLE, State.STARTED, true, State.IDLE, null}, got);
    }

    @Test
    public void samplesSkipTheHeaderAndPlayBehindANewOne() throws Exception {
        Object[] got = new Object[2];
        launchApp(() -> {
            int[] samples = canvas.loadAudio("song.wav");
            canvas.playAudio(samples);
            got[0] = samples;
            got[1] = shadowOf(Shared.audioPlayer).getState();
        });
        finish();
        byte[] song = Files.readAllBytes(new File("src/main/res/raw/song.wav").toPath());
        int[] samples = (int[]) got[0];
        // loadAudio skips the 44-byte header and gives one value per remaining byte, unsigned
        // 0..255 through & 0xFF.
        assertEquals(song.length - 44, samples.length);
        assertEquals(song[44] & 0xFF, samples[0]);
        assertEquals(song[song.length - 1] & 0xFF, samples[samples.length - 1]);
        // the file played is the header and the samples: here the song itself, byte for byte
        File[] played = Shared.uiThread.getCacheDir().listFiles((dir, name) -> name.startsWith("tempFile"));
        assertEquals(1, played.length);
        assertArrayEquals(song, Files.readAllBytes(played[0].toPath()));
        assertEquals(State.STARTED, got[1]);
    }

    @Test
    public void notesPlayAsSineWavesAtTheirTempo() throws Exception {
        listen();
        launchApp(() -> canvas.playNotes("120 | 4C4 8*D#5 2X"));
        finish();
        byte[] pcm = written.get(0);
        // a quarter at 120 bpm is 22050 samples, a dotted eighth 16538, a half 44100; 2 bytes each
        assertEquals(2 * (22050 + 16538 + 44100), pcm.length);
        // Sample 25 of the first note sits in bytes 50 and 51, low byte first. Its expected value
        // is sin(2π·25·f/44100) scaled by Short.MAX_VALUE, with C4 at 261.6256 Hz.
        short sample = (short) ((pcm[50] & 0xFF) | (pcm[51] << 8));
        assertEquals((short) (Math.sin(2 * Math.PI * 25 * 261.6256 / 44100) * Short.MAX_VALUE), sample);
        // D#5 starts after 22050 samples, or 44100 bytes, and its wave restarts from phase 0
        // there.
        int d5 = 2 * 22050 + 2 * 25;
        sample = (short) ((pcm[d5] & 0xFF) | (pcm[d5 + 1] << 8));
        assertEquals((short) (Math.sin(2 * Math.PI * 25 * 622.2540 / 44100) * Short.MAX_VALUE), sample);
        // the rest is silence
        byte[] rest = Arrays.copyOfRange(pcm, pcm.length - 2 * 44100, pcm.length);
        assertArrayEquals(new byte[rest.length], rest);
    }

    @Test
    public void tempoByNumberNameOrDefault() throws Exception {
        listen();
        launchApp(() -> {
            canvas.playNotes("Allegro | 4C4");
            canvas.playNotes("4C4 ");
            canvas.playNotes(" 60|4C4");
        });
        finish();
        // a quarter note is 60 / bpm seconds of 44100 samples, 2 bytes each
        assertEquals(2 * 18900, written.get(0).length);
        assertEquals(2 * 33075, written.get(1).length);
        assertEquals(2 * 44100, written.get(2).length);
        // each melody releases the track before it
        assertEquals(AudioTrack.STATE_UNINITIALIZED, tracks.get(0).getState());
        assertEquals(AudioTrack.STATE_UNINITIALIZED, tracks.get(1).getState());
    }

    @Test
    public void aBadTempoOrNoteAlertsAndPlaysOn() throws Exception {
        listen();
        launchApp(() -> {
            canvas.playNotes("fast | 4C4");
            canvas.playNotes("4H4");
        });
        assertEquals("Notes Format Error", shadowOf(dialog()).getTitle());
        // The message names the bad tempo, and the melody still plays afterwards.
        assertEquals("Invalid tempo: fast", shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Note Format Error", shadowOf(dialog()).getTitle());
        assertEquals("4H4", shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        finish();
        // the default 80 bpm
        assertEquals(2 * 33075, written.get(0).length);
        // a bad note becomes a whole rest
        assertArrayEquals(new byte[2 * 132300], written.get(1));
    }

    @Test
    public void notesReadDurationDotAccidentalAndOctave() {
        // "16" is the duration, "*" the dot, "b" the flat and "0" the octave; Bb0 and A#0 share
        // one frequency.
        Note note = Note.fromString("16*Bb0");
        assertEquals(16, note.duration);
        assertTrue(note.hasAsterisk);
        assertEquals(29.13524, note.getFreq(), 1e-9);
        assertEquals(note.getFreq(), Note.fromString("A#0").getFreq(), 0);
        Note plain = Note.fromString("E");
        // Given only a letter, duration 1 and octave 4 are used, and Fb4 sounds the same as E4.
        assertEquals(1, plain.duration);
        assertEquals(4, plain.octave);
        assertEquals(329.6276, plain.getFreq(), 1e-9);
        assertEquals(Note.fromString("Fb4").getFreq(), plain.getFreq(), 0);
        // The rest X has frequency 0, and so does a C in octave 0.
        assertEquals(0.0, Note.fromString("4X7").getFreq(), 0);
        assertEquals(0.0, Note.fromString("4C0").getFreq(), 0);
    }
}
