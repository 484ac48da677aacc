package cs1.app.audio;

import cs1.app.canvas;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An example note string: "4A4" is an A note that is held for a quarter of note when being played "4A4"
 * means "a quarter note" of "the A in the 4th octave" on the keyboard.
 * 
 * The "octave" value ranges from 0..8 (the A0 at the leftmost side of the keyboard (27.5Hz), to the C8 at
 * the right-most side (4186.009Hz)).
 * 
 * The "duration" value should be one of 1,2,4,8,16,32,64,128 (a whole (1), a half (2), a quarter(4) and so on).
 * 
 * If the optional '*' is specified, then it means the note is held for 1/2 of its duration time longer.
 * E.g. for "2*C7", it means a C note at 7th octave lasts for 1/2 + 1/4 = 3/4 of a note.
 */

public class Note {
	public int duration = 1;
	public boolean hasAsterisk = false;
	public String name = "X";
	public int octave = 4;

	@Override
	public String toString() {
		return getClass().getName() + " ("
				+ duration
				+ (hasAsterisk ? "*" : "")
				+ name
				+ octave
				+ ")";
	}

	/**
	 * Parses one note token such as "2*C#7", which gives duration 2, an asterisk, name "C#" and
	 * octave 7. A missing duration defaults to 1 and a missing octave to 4. Input that does not
	 * match raises an alert and returns a default Note instead of null.
	 */
	public static Note fromString(String input) {
		input = input.trim();
		// The ^ and $ anchors make the whole trimmed token match, so "4A4x" is rejected rather
		// than partly read. Duration must be a power of two from 1 to 128, and the octave must be
		// a single digit from 0 to 8.
		Pattern notePattern = Pattern.compile("^(1|2|4|8|16|32|64|128)?(\\*)?([A-GX])([b#])?([0-8])?$");
		Matcher matcher = notePattern.matcher(input);

		if (matcher.find() == false) {
			canvas.showAlert("Note Format Error", input);

			return new Note();
		}

		String duration = matcher.group(1);	// nullable
		String asterisk = matcher.group(2);	// nullable
		String noteName = matcher.group(3);
		String accidental = matcher.group(4);// nullable
		String octave = matcher.group(5);	// nullable

		Note note = new Note();
		// Parsing cannot fail here, because the group only matches the listed digit strings.
		note.duration = (duration == null ? 1 : Integer.parseInt(duration));
		note.hasAsterisk = (asterisk != null);
		note.name = noteName;
		// The accidental is appended to the name, so the name matches freqTable keys such as
		// "Db4".
		if (accidental != null) note.name += accidental;
		note.octave = (octave == null ? 4 : Integer.parseInt(octave));

		return note;
	}

	private Note() {}

	public double getFreq() {
		return getFreq(name, octave);
	}
	
	/**
	 * The key is the name followed by the octave, e.g. "A" and 4 give "A4", which maps to 440.0. The
	 * rest X at any octave, and any other key not in the table, a note off the keyboard such as
	 * "C0", is silence, the table's X0.
	 */
	public static double getFreq(String name, int octave) {
		Double freq = freqTable.get(name + octave);
		return freq != null ? freq : freqTable.get("X0");
	}
	
	/**
	 * Enharmonic spellings share one value, e.g. "B#7" is stored with the same frequency as "C8".
	 */
	private final static Hashtable<String, Double> freqTable = new Hashtable<String, Double>();
	
	static {
		freqTable.put("C8", 4186.009);
		freqTable.put("Cb8", 3951.066);
		// Alias lines copy an entry put earlier, so each must come after the entry it reads;
		// otherwise get returns null and the put throws.
		freqTable.put("B#7", freqTable.get("C8"));
		freqTable.put("B7", freqTable.get("Cb8"));
		freqTable.put("Bb7", 3729.31);
		freqTable.put("A#7", freqTable.get("Bb7"));
		freqTable.put("A7", 3520.0);
		freqTable.put("Ab7", 3322.438);
		freqTable.put("G#7", freqTable.get("Ab7"));
		freqTable.put("G7", 3135.963);
		freqTable.put("Gb7", 2959.955);
		freqTable.put("F#7", freqTable.get("Gb7"));
		freqTable.put("F7", 2793.826);
		freqTable.put("Fb7", 2637.020);
		freqTable.put("E#7", freqTable.get("F7"));
		freqTable.put("E7", freqTable.get("Fb7"));
		freqTable.put("Eb7", 2489.016);
		freqTable.put("D#7", freqTable.get("Eb7"));
		freqTable.put("D7", 2349.318);
		freqTable.put("Db7", 2217.461);
		freqTable.put("C#7", freqTable.get("Db7"));
		freqTable.put("C7", 2093.005);
		freqTable.put("Cb7", 1975.533);
		freqTable.put("B#6", freqTable.get("C7"));
		freqTable.put("B6", freqTable.get("Cb7"));
		freqTable.put("Bb6", 1864.655);
		freqTable.put("A#6", freqTable.get("Bb6"));
		freqTable.put("A6", 1760.0);
		freqTable.put("Ab6", 1661.219);
		freqTable.put("G#6", freqTable.get("Ab6"));
		freqTable.put("G6", 1567.982);
		freqTable.put("Gb6", 1479.978);
		freqTable.put("F#6", freqTable.get("Gb6"));
		freqTable.put("F6", 1396.913);
		freqTable.put("Fb6", 1318.510);
		freqTable.put("E#6", freqTable.get("F6"));
		freqTable.put("E6", freqTable.get("Fb6"));
		freqTable.put("Eb6", 1244.508);
		freqTable.put("D#6", freqTable.get("Eb6"));
		freqTable.put("D6", 1174.659);
		freqTable.put("Db6", 1108.731);
		freqTable.put("C#6", freqTable.get("Db6"));
		freqTable.put("C6", 1046.502);
		freqTable.put("Cb6", 987.7666);
		freqTable.put("B#5", freqTable.get("C6"));
		freqTable.put("B5", freqTable.get("Cb6"));
		freqTable.put("Bb5", 932.3275);
		freqTable.put("A#5", freqTable.get("Bb5"));
		freqTable.put("A5", 880.0);
		freqTable.put("Ab5", 830.6094);
		freqTable.put("G#5", freqTable.get("Ab5"));
		freqTable.put("G5", 783.9909);
		freqTable.put("Gb5", 739.9888);
		freqTable.put("F#5", freqTable.get("Gb5"));
		freqTable.put("F5", 698.4565);
		freqTable.put("Fb5", 659.2551);
		freqTable.put("E#5", freqTable.get("F5"));
		freqTable.put("E5", freqTable.get("Fb5"));
		freqTable.put("Eb5", 622.2540);
		freqTable.put("D#5", freqTable.get("Eb5"));
		freqTable.put("D5", 587.3295);
		freqTable.put("Db5", 554.3653);
		freqTable.put("C#5", freqTable.get("Db5"));
		freqTable.put("C5", 523.2511);
		freqTable.put("Cb5", 493.8833);
		freqTable.put("B#4", freqTable.get("C5"));
		freqTable.put("B4", freqTable.get("Cb5"));
		freqTable.put("Bb4", 466.1638);
		freqTable.put("A#4", freqTable.get("Bb4"));
		freqTable.put("A4", 440.0);
		freqTable.put("Ab4", 415.3047);
		freqTable.put("G#4", freqTable.get("Ab4"));
		freqTable.put("G4", 391.9954);
		freqTable.put("Gb4", 369.9944);
		freqTable.put("F#4", freqTable.get("Gb4"));
		freqTable.put("F4", 349.2282);
		freqTable.put("Fb4", 329.6276);
		freqTable.put("E#4", freqTable.get("F4"));
		freqTable.put("E4", freqTable.get("Fb4"));
		freqTable.put("Eb4", 311.1270);
		freqTable.put("D#4", freqTable.get("Eb4"));
		freqTable.put("D4", 293.6648);
		freqTable.put("Db4", 277.1826);
		freqTable.put("C#4", freqTable.get("Db4"));
		freqTable.put("C4", 261.6256);
		freqTable.put("Cb4", 246.9417);
		freqTable.put("B#3", freqTable.get("C4"));
		freqTable.put("B3", freqTable.get("Cb4"));
		freqTable.put("Bb3", 233.0819);
		freqTable.put("A#3", freqTable.get("Bb3"));
		freqTable.put("A3", 220.0);
		freqTable.put("Ab3", 207.6523);
		freqTable.put("G#3", freqTable.get("Ab3"));
		freqTable.put("G3", 195.9977);
		freqTable.put("Gb3", 184.9972);
		freqTable.put("F#3", freqTable.get("Gb3"));
		freqTable.put("F3", 174.6141);
		freqTable.put("Fb3", 164.8138);
		freqTable.put("E#3", freqTable.get("F3"));
		freqTable.put("E3", freqTable.get("Fb3"));
		freqTable.put("Eb3", 155.5635);
		freqTable.put("D#3", freqTable.get("Eb3"));
		freqTable.put("D3", 146.8324);
		freqTable.put("Db3", 138.5913);
		freqTable.put("C#3", freqTable.get("Db3"));
		freqTable.put("C3", 130.8128);
		freqTable.put("Cb3", 123.4708);
		freqTable.put("B#2", freqTable.get("C3"));
		freqTable.put("B2", freqTable.get("Cb3"));
		freqTable.put("Bb2", 116.5409);
		freqTable.put("A#2", freqTable.get("Bb2"));
		freqTable.put("A2", 110.0);
		freqTable.put("Ab2", 103.8262);
		freqTable.put("G#2", freqTable.get("Ab2"));
		freqTable.put("G2", 97.99886);
		freqTable.put("Gb2", 92.49861);
		freqTable.put("F#2", freqTable.get("Gb2"));
		freqTable.put("F2", 87.30706);
		freqTable.put("Fb2", 82.40689);
		freqTable.put("E#2", freqTable.get("F2"));
		freqTable.put("E2", freqTable.get("Fb2"));
		freqTable.put("Eb2", 77.78175);
		freqTable.put("D#2", freqTable.get("Eb2"));
		freqTable.put("D2", 73.41619);
		freqTable.put("Db2", 69.29566);
		freqTable.put("C#2", freqTable.get("Db2"));
		freqTable.put("C2", 65.40639);
		freqTable.put("Cb2", 61.73541);
		freqTable.put("B#1", freqTable.get("C2"));
		freqTable.put("B1", freqTable.get("Cb2"));
		freqTable.put("Bb1", 58.27047);
		freqTable.put("A#1", freqTable.get("Bb1"));
		freqTable.put("A1", 55.0);
		freqTable.put("Ab1", 51.91309);
		freqTable.put("G#1", freqTable.get("Ab1"));
		freqTable.put("G1", 48.99943);
		freqTable.put("Gb1", 46.24930);
		freqTable.put("F#1", freqTable.get("Gb1"));
		freqTable.put("F1", 43.65353);
		freqTable.put("Fb1", 41.20344);
		freqTable.put("E#1", freqTable.get("F1"));
		freqTable.put("E1", freqTable.get("Fb1"));
		freqTable.put("Eb1", 38.89087);
		freqTable.put("D#1", freqTable.get("Eb1"));
		freqTable.put("D1", 36.70810);
		freqTable.put("Db1", 34.64783);
		freqTable.put("C#1", freqTable.get("Db1"));
		freqTable.put("C1", 32.70320);
		freqTable.put("Cb1", 30.86771);
		freqTable.put("B#0", freqTable.get("C1"));
		freqTable.put("B0", freqTable.get("Cb1"));
		freqTable.put("Bb0", 29.13524);
		freqTable.put("A#0", freqTable.get("Bb0"));
		freqTable.put("A0", 27.5);
		freqTable.put("X0", 0.0);
	}	
}
