package cs1.app.audio;

import android.media.MediaPlayer;

import cs1.app.canvas;
import cs1.app.core.Shared;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class AudioUtils {

	/**
	 * Returns the tempo in bpm from the text before the first '|'. With no '|' the default of 80
	 * is returned. A token found in tempoTable (compared in lower case) is used as is; otherwise
	 * it must be a non-negative integer, e.g. "120 | 4C4" gives 120.
	 */
	public static int parseTempo(String ins) {
		int tempoEnd = ins.indexOf("|");
		if (tempoEnd == -1)
			return DEFAULT_TEMPO;
		
		String tempoToken = ins.substring(0, tempoEnd).trim();
		
		Integer tempo = tempoTable.get(tempoToken.toLowerCase());
		if (tempo != null)
			return tempo;
	
		try {
			tempo = Integer.parseInt(tempoToken);
			// Negative numbers are sent down the same alert-and-default path as unparsable text.
			if (tempo < 0)
				throw new NumberFormatException();
			return tempo;
		} catch (Exception e) {
			canvas.showAlert("Notes Format Error", "Invalid tempo: " + tempoToken);
			return DEFAULT_TEMPO;
		}
	}
	
    /**
     * The notes are the whitespace-separated tokens after the first '|'. With no '|', indexOf
     * gives -1, the increment makes it 0, and the whole string is read as notes. Whitespace
     * around the notes is trimmed first, so it makes no empty token.
     */
    public static Note[] parseNotes(String ins){
        int notesBegin = ins.indexOf("|");
        notesBegin++;
        String[] notesTokens = ins.substring(notesBegin).trim().split("\\s+");
        
        Note[] notes = new Note[notesTokens.length];
        
        for (int i = 0; i < notesTokens.length; i++)
        	notes[i] = Note.fromString(notesTokens[i]);
        
        return notes;
    }    
    
	public static void playAudio(String filename) {
        // The resource name is the file name up to the first dot, so "song.mp3" looks up raw
        // resource "song".
        int indexOfDot = filename.indexOf('.');
        if (indexOfDot == -1) {
            canvas.showAlert("Audio Load Error", "Could not find audio file\n\n"+ filename);
            return;
        }

        String basename = filename.substring(0, indexOfDot);
        // The previous player is released before the shared field is replaced, so two clips do not
        // play over each other.
        if (Shared.audioPlayer != null) { Shared.audioPlayer.release(); Shared.audioPlayer = null; }
		
		int resID = Shared.uiThread.getResources().getIdentifier(basename, Shared.MEDIA_DIR,
                Shared.uiThread.getPackageName());
        
        // getIdentifier returns 0 when no raw resource of that name exists.
        if (resID == 0) {
            canvas.showAlert("Audio Load Error", "Could not find audio file\n\n"+ filename);
            return;
        }
        
        Shared.audioPlayer = MediaPlayer.create(Shared.uiThread, resID);
        Shared.audioPlayer.start();
        // Resetting on completion frees the clip's resources while the object stays in
        // Shared.audioPlayer for the next reset.
        Shared.audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
            }
        });
		
	}
	
	public static int[] loadAudio(String filename) {
        int indexOfDot = filename.indexOf('.');
        if (indexOfDot == -1) {
            canvas.showAlert("Audio Load Error", "Could not find audio file\n\n"+ filename);
            return null;
        }

        String basename = filename.substring(0, indexOfDot);
        
		int resID = Shared.uiThread.getResources().getIdentifier(basename, Shared.MEDIA_DIR,
				Shared.uiThread.getPackageName());
        
        if (resID == 0) {
            canvas.showAlert("Audio Load Error", "Could not find audio file\n\n"+ filename);
            return null;
        }
        
		InputStream is = Shared.uiThread.getResources().openRawResource(resID);
		ArrayList<Integer> ints = new ArrayList<Integer>();
        try {
        	while (is.available() > 0) {
        		ints.add(is.read());
        	}
        	is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        // skip the 44-byte WAV header
        int size = ints.size();
        // Example: a 1044-byte resource yields 1000 values. Each is 0..255, because read returns
        // one unsigned byte at a time.
        int[] result = new int[size-44];
        for (int i = 0; i < size-44; i++)
        	result[i] = ints.get(i+44);
        return result;
	}
	
    /**
     * Each int keeps only its low byte. The data is written after a WAV header (8000 Hz, 8-bit,
     * mono) into a cache temp file, then played from that file's descriptor.
     */
    public static void playAudio(int[] audio) {
		byte[] byteData = new byte[audio.length];
		for (int i = 0; i < audio.length; i++)
			 byteData[i] = (byte) audio[i];
		
		try {
		  File tempWav = File.createTempFile("tempFile", "wav", Shared.uiThread.getCacheDir());
		  tempWav.deleteOnExit();
		  FileOutputStream fos = new FileOutputStream(tempWav);
		  WaveHeader wh = new WaveHeader((short)1, (short)1, 8000, (short)8, audio.length);
		  wh.write(fos);
		  fos.write(byteData);
		  fos.close();
	      
	      // The old player is released before it is replaced, as in the resource-based playAudio.
	      if (Shared.audioPlayer != null) Shared.audioPlayer.release();
		  Shared.audioPlayer = new MediaPlayer();
	      FileInputStream fis = new FileInputStream(tempWav);
	      Shared.audioPlayer.setDataSource(fis.getFD());
	      fis.close();
	      // prepare is synchronous here, so start can follow at once.
	      Shared.audioPlayer.prepare();
	      Shared.audioPlayer.start();
	      Shared.audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	          public void onCompletion(MediaPlayer mp) {
	              mp.reset();
	          }
	      });

		}
		catch (IOException ex) {
		  ex.printStackTrace();
		}
		

	}
	
	public static void stopAudio() {
		if (Shared.audioPlayer != null) Shared.audioPlayer.reset();
	}
	
	/**
	 * Unlike playAudio, filename is used directly as the raw resource name, with no extension
	 * stripped.
	 */
	public static void setBackgroundMusic(String filename) {
		if (Shared.bgPlayer != null) Shared.bgPlayer.reset();
        
		int resID = Shared.uiThread.getResources().getIdentifier(filename, Shared.MEDIA_DIR,
                Shared.uiThread.getPackageName());
        
        if (resID == 0) {
            canvas.showAlert("Audio Load Error", "Could not find audio file\n\n"+ filename);
            return;
        }
        
        Shared.bgPlayer = MediaPlayer.create(Shared.uiThread, resID);
        // Looping keeps the music going until stopBackgroundMusic or the next setBackgroundMusic
        // call resets it.
        Shared.bgPlayer.setLooping(true);
        Shared.bgPlayer.start();
	}
	
	public static void stopBackgroundMusic() {
		if (Shared.bgPlayer != null) Shared.bgPlayer.reset();
	}
	
	private static HashMap<String, Integer> tempoTable = new HashMap<String, Integer>();
	private static int DEFAULT_TEMPO = 80;
	static {
		//a dictionary of common tempo names and their 
		//corresponding beats per minute (bpm)
		tempoTable.put("Grave".toLowerCase(), 35);		//slow and solemn
		tempoTable.put("Largo".toLowerCase(), 50);		//very slow and broad
		tempoTable.put("Lento".toLowerCase(), 55);		//slow
		tempoTable.put("Larghetto".toLowerCase(), 60);	//slow (less than Largo)
		tempoTable.put("Adagio".toLowerCase(), 70);		//slow and stately
		tempoTable.put("Andante".toLowerCase(), 90);	//walking speed, at a moderate pace
		tempoTable.put("Andantino".toLowerCase(), 100);	//slightly faster than Andante
		tempoTable.put("Moderato".toLowerCase(), 115);	//at a moderate speed
		tempoTable.put("Allegretto".toLowerCase(), 120);//moderately quick
		tempoTable.put("Allegro".toLowerCase(), 140);	//fast, quick, and bright
		tempoTable.put("Vivace".toLowerCase(), 170);	//lively and fast
		tempoTable.put("Presto".toLowerCase(), 180);	//very fast
		tempoTable.put("Prestissimo".toLowerCase(), 200);//even faster
	}

}
