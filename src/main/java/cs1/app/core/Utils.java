/*
 * Maps named web colors to ARGB int values and back. getColor strips spaces from a name,
 * upper-cases it and looks it up in COLOR_MAP, falling back to black. getColorName scans the same
 * map in reverse. getRandomColor picks from COLOR_NAMES, a snapshot of the keys taken once at
 * class load. All of these read one static map filled by initColorMap. COLOR_NAMES is built from
 * COLOR_MAP, so COLOR_MAP must stay declared above it or class loading fails with a null map.
 */
package cs1.app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Utils {

	/**
	 * The following is common color name to web color value map
	 * This is also available to the user
	 */
	public static final HashMap<String,Integer> COLOR_MAP = initColorMap();
	
	/**
	 * Init the map
	 * The color names are case-insensitive
	 */
	private static HashMap<String, Integer> initColorMap() {
		// Keys are stored upper-cased, and that is what makes getColor case-insensitive. Code that
		// reads COLOR_MAP directly must upper-case the name itself, or a lookup such as "Red"
		// finds nothing.
		HashMap<String, Integer> colorMap = new HashMap<String, Integer>();
		// Every value has 0xFF in its top byte, the alpha channel of an ARGB int, so each named
		// color is fully opaque.
		colorMap.put("AliceBlue".toUpperCase(), 0xFFF0F8FF);
		colorMap.put("AntiqueWhite".toUpperCase(), 0xFFFAEBD7);
		// Aqua and Cyan, entered further down, hold the same value, so a reverse lookup by value
		// cannot tell them apart.
		colorMap.put("Aqua".toUpperCase(), 0xFF00FFFF);
		colorMap.put("Aquamarine".toUpperCase(), 0xFF7FFFD4);
		colorMap.put("Azure".toUpperCase(), 0xFFF0FFFF);
		colorMap.put("Beige".toUpperCase(), 0xFFF5F5DC);
		colorMap.put("Bisque".toUpperCase(), 0xFFFFE4C4);
		colorMap.put("Black".toUpperCase(), 0xFF000000);
		colorMap.put("BlanchedAlmond".toUpperCase(), 0xFFFFEBCD);
		colorMap.put("Blue".toUpperCase(), 0xFF0000FF);
		colorMap.put("BlueViolet".toUpperCase(), 0xFF8A2BE2);
		colorMap.put("Brown".toUpperCase(), 0xFFA52A2A);
		colorMap.put("BurlyWood".toUpperCase(), 0xFFDEB887);
		colorMap.put("CadetBlue".toUpperCase(), 0xFF5F9EA0);
		colorMap.put("Chartreuse".toUpperCase(), 0xFF7FFF00);
		colorMap.put("Chocolate".toUpperCase(), 0xFFD2691E);
		colorMap.put("Coral".toUpperCase(), 0xFFFF7F50);
		colorMap.put("CornflowerBlue".toUpperCase(), 0xFF6495ED);
		colorMap.put("Cornsilk".toUpperCase(), 0xFFFFF8DC);
		colorMap.put("Crimson".toUpperCase(), 0xFFDC143C);
		colorMap.put("Cyan".toUpperCase(), 0xFF00FFFF);
		colorMap.put("DarkBlue".toUpperCase(), 0xFF00008B);
		colorMap.put("DarkCyan".toUpperCase(), 0xFF008B8B);
		colorMap.put("DarkGoldenRod".toUpperCase(), 0xFFB8860B);
		// Gray and Grey spellings are both entered with the same value, so either spelling a user
		// types resolves. The same pairing recurs for the other gray shades below.
		colorMap.put("DarkGray".toUpperCase(), 0xFFA9A9A9);
		colorMap.put("DarkGrey".toUpperCase(), 0xFFA9A9A9);
		colorMap.put("DarkGreen".toUpperCase(), 0xFF006400);
		colorMap.put("DarkKhaki".toUpperCase(), 0xFFBDB76B);
		colorMap.put("DarkMagenta".toUpperCase(), 0xFF8B008B);
		colorMap.put("DarkOliveGreen".toUpperCase(), 0xFF556B2F);
		// Darkorange has a lowercase o, but upper-casing stores it as DARKORANGE like the rest, so
		// any casing the caller uses still matches.
		colorMap.put("Darkorange".toUpperCase(), 0xFFFF8C00);
		colorMap.put("DarkOrchid".toUpperCase(), 0xFF9932CC);
		colorMap.put("DarkRed".toUpperCase(), 0xFF8B0000);
		colorMap.put("DarkSalmon".toUpperCase(), 0xFFE9967A);
		colorMap.put("DarkSeaGreen".toUpperCase(), 0xFF8FBC8F);
		colorMap.put("DarkSlateBlue".toUpperCase(), 0xFF483D8B);
		colorMap.put("DarkSlateGray".toUpperCase(), 0xFF2F4F4F);
		colorMap.put("DarkSlateGrey".toUpperCase(), 0xFF2F4F4F);
		colorMap.put("DarkTurquoise".toUpperCase(), 0xFF00CED1);
		colorMap.put("DarkViolet".toUpperCase(), 0xFF9400D3);
		colorMap.put("DeepPink".toUpperCase(), 0xFFFF1493);
		colorMap.put("DeepSkyBlue".toUpperCase(), 0xFF00BFFF);
		colorMap.put("DimGray".toUpperCase(), 0xFF696969);
		colorMap.put("DimGrey".toUpperCase(), 0xFF696969);
		colorMap.put("DodgerBlue".toUpperCase(), 0xFF1E90FF);
		colorMap.put("FireBrick".toUpperCase(), 0xFFB22222);
		colorMap.put("FloralWhite".toUpperCase(), 0xFFFFFAF0);
		colorMap.put("ForestGreen".toUpperCase(), 0xFF228B22);
		// Fuchsia and Magenta, entered later, share one value, which is another case where
		// getColorName can report either name.
		colorMap.put("Fuchsia".toUpperCase(), 0xFFFF00FF);
		colorMap.put("Gainsboro".toUpperCase(), 0xFFDCDCDC);
		colorMap.put("GhostWhite".toUpperCase(), 0xFFF8F8FF);
		colorMap.put("Gold".toUpperCase(), 0xFFFFD700);
		colorMap.put("GoldenRod".toUpperCase(), 0xFFDAA520);
		// Each aliased value is listed under two keys, so in getRandomColor these colors come up
		// twice as often as colors with a single name.
		colorMap.put("Gray".toUpperCase(), 0xFF808080);
		colorMap.put("Grey".toUpperCase(), 0xFF808080);
		colorMap.put("Green".toUpperCase(), 0xFF008000);
		colorMap.put("GreenYellow".toUpperCase(), 0xFFADFF2F);
		colorMap.put("HoneyDew".toUpperCase(), 0xFFF0FFF0);
		colorMap.put("HotPink".toUpperCase(), 0xFFFF69B4);
		colorMap.put("IndianRed".toUpperCase(), 0xFFCD5C5C);
		colorMap.put("Indigo".toUpperCase(), 0xFF4B0082);
		colorMap.put("Ivory".toUpperCase(), 0xFFFFFFF0);
		colorMap.put("Khaki".toUpperCase(), 0xFFF0E68C);
		colorMap.put("Lavender".toUpperCase(), 0xFFE6E6FA);
		colorMap.put("LavenderBlush".toUpperCase(), 0xFFFFF0F5);
		colorMap.put("LawnGreen".toUpperCase(), 0xFF7CFC00);
		colorMap.put("LemonChiffon".toUpperCase(), 0xFFFFFACD);
		colorMap.put("LightBlue".toUpperCase(), 0xFFADD8E6);
		colorMap.put("LightCoral".toUpperCase(), 0xFFF08080);
		colorMap.put("LightCyan".toUpperCase(), 0xFFE0FFFF);
		colorMap.put("LightGoldenRodYellow".toUpperCase(), 0xFFFAFAD2);
		colorMap.put("LightGray".toUpperCase(), 0xFFD3D3D3);
		colorMap.put("LightGrey".toUpperCase(), 0xFFD3D3D3);
		colorMap.put("LightGreen".toUpperCase(), 0xFF90EE90);
		colorMap.put("LightPink".toUpperCase(), 0xFFFFB6C1);
		colorMap.put("LightSalmon".toUpperCase(), 0xFFFFA07A);
		colorMap.put("LightSeaGreen".toUpperCase(), 0xFF20B2AA);
		colorMap.put("LightSkyBlue".toUpperCase(), 0xFF87CEFA);
		colorMap.put("LightSlateGray".toUpperCase(), 0xFF778899);
		colorMap.put("LightSlateGrey".toUpperCase(), 0xFF778899);
		colorMap.put("LightSteelBlue".toUpperCase(), 0xFFB0C4DE);
		colorMap.put("LightYellow".toUpperCase(), 0xFFFFFFE0);
		colorMap.put("Lime".toUpperCase(), 0xFF00FF00);
		colorMap.put("LimeGreen".toUpperCase(), 0xFF32CD32);
		colorMap.put("Linen".toUpperCase(), 0xFFFAF0E6);
		colorMap.put("Magenta".toUpperCase(), 0xFFFF00FF);
		colorMap.put("Maroon".toUpperCase(), 0xFF800000);
		colorMap.put("MediumAquaMarine".toUpperCase(), 0xFF66CDAA);
		colorMap.put("MediumBlue".toUpperCase(), 0xFF0000CD);
		colorMap.put("MediumOrchid".toUpperCase(), 0xFFBA55D3);
		colorMap.put("MediumPurple".toUpperCase(), 0xFF9370D8);
		colorMap.put("MediumSeaGreen".toUpperCase(), 0xFF3CB371);
		colorMap.put("MediumSlateBlue".toUpperCase(), 0xFF7B68EE);
		colorMap.put("MediumSpringGreen".toUpperCase(), 0xFF00FA9A);
		colorMap.put("MediumTurquoise".toUpperCase(), 0xFF48D1CC);
		colorMap.put("MediumVioletRed".toUpperCase(), 0xFFC71585);
		colorMap.put("MidnightBlue".toUpperCase(), 0xFF191970);
		colorMap.put("MintCream".toUpperCase(), 0xFFF5FFFA);
		colorMap.put("MistyRose".toUpperCase(), 0xFFFFE4E1);
		colorMap.put("Moccasin".toUpperCase(), 0xFFFFE4B5);
		colorMap.put("NavajoWhite".toUpperCase(), 0xFFFFDEAD);
		colorMap.put("Navy".toUpperCase(), 0xFF000080);
		colorMap.put("OldLace".toUpperCase(), 0xFFFDF5E6);
		colorMap.put("Olive".toUpperCase(), 0xFF808000);
		colorMap.put("OliveDrab".toUpperCase(), 0xFF6B8E23);
		colorMap.put("Orange".toUpperCase(), 0xFFFFA500);
		colorMap.put("OrangeRed".toUpperCase(), 0xFFFF4500);
		colorMap.put("Orchid".toUpperCase(), 0xFFDA70D6);
		colorMap.put("PaleGoldenRod".toUpperCase(), 0xFFEEE8AA);
		colorMap.put("PaleGreen".toUpperCase(), 0xFF98FB98);
		colorMap.put("PaleTurquoise".toUpperCase(), 0xFFAFEEEE);
		colorMap.put("PaleVioletRed".toUpperCase(), 0xFFD87093);
		colorMap.put("PapayaWhip".toUpperCase(), 0xFFFFEFD5);
		colorMap.put("PeachPuff".toUpperCase(), 0xFFFFDAB9);
		colorMap.put("Peru".toUpperCase(), 0xFFCD853F);
		colorMap.put("Pink".toUpperCase(), 0xFFFFC0CB);
		colorMap.put("Plum".toUpperCase(), 0xFFDDA0DD);
		colorMap.put("PowderBlue".toUpperCase(), 0xFFB0E0E6);
		colorMap.put("Purple".toUpperCase(), 0xFF800080);
		colorMap.put("RebeccaPurple".toUpperCase(), 0xFF663399);
		colorMap.put("Red".toUpperCase(), 0xFFFF0000);
		colorMap.put("RosyBrown".toUpperCase(), 0xFFBC8F8F);
		colorMap.put("RoyalBlue".toUpperCase(), 0xFF4169E1);
		colorMap.put("SaddleBrown".toUpperCase(), 0xFF8B4513);
		colorMap.put("Salmon".toUpperCase(), 0xFFFA8072);
		colorMap.put("SandyBrown".toUpperCase(), 0xFFF4A460);
		colorMap.put("SeaGreen".toUpperCase(), 0xFF2E8B57);
		colorMap.put("SeaShell".toUpperCase(), 0xFFFFF5EE);
		colorMap.put("Sienna".toUpperCase(), 0xFFA0522D);
		colorMap.put("Silver".toUpperCase(), 0xFFC0C0C0);
		colorMap.put("SkyBlue".toUpperCase(), 0xFF87CEEB);
		colorMap.put("SlateBlue".toUpperCase(), 0xFF6A5ACD);
		colorMap.put("SlateGray".toUpperCase(), 0xFF708090);
		colorMap.put("SlateGrey".toUpperCase(), 0xFF708090);
		colorMap.put("Snow".toUpperCase(), 0xFFFFFAFA);
		colorMap.put("SpringGreen".toUpperCase(), 0xFF00FF7F);
		colorMap.put("SteelBlue".toUpperCase(), 0xFF4682B4);
		colorMap.put("Tan".toUpperCase(), 0xFFD2B48C);
		colorMap.put("Teal".toUpperCase(), 0xFF008080);
		colorMap.put("Thistle".toUpperCase(), 0xFFD8BFD8);
		colorMap.put("Tomato".toUpperCase(), 0xFFFF6347);
		colorMap.put("Turquoise".toUpperCase(), 0xFF40E0D0);
		colorMap.put("Violet".toUpperCase(), 0xFFEE82EE);
		colorMap.put("Wheat".toUpperCase(), 0xFFF5DEB3);
		colorMap.put("White".toUpperCase(), 0xFFFFFFFF);
		colorMap.put("WhiteSmoke".toUpperCase(), 0xFFF5F5F5);
		colorMap.put("Yellow".toUpperCase(), 0xFFFFFF00);
		// All keys in this list are distinct, so every put adds a new entry and none overwrites an
		// earlier one.
		colorMap.put("YellowGreen".toUpperCase(), 0xFF9ACD32);
		
		// The shown code never modifies the map after this, so COLOR_NAMES, built from its key set
		// right after class initialization, stays in step with it.
		return colorMap;
	}
	
	/**
	 * Get an array of the color names
	 * This is used in getRandomColor() 
	 */
	public static final Object[] COLOR_NAMES = COLOR_MAP.keySet().toArray();

	public static int getColor(String colorName) {
		// Only space characters are removed, not tabs or other whitespace. For example, "light
		// blue", "LightBlue" and "LIGHTBLUE" all become LIGHTBLUE. A null name throws here, before
		// any lookup.
		String adjustedName = colorName.replaceAll(" ", "").toUpperCase();
		Integer colorValue = COLOR_MAP.get(adjustedName);
		// The Integer is unboxed on return. The null check comes first because unboxing a missing
		// entry would throw.
		if (colorValue != null) return colorValue;
		
		// An unknown name prints a warning and falls back to the BLACK entry instead of failing,
		// so "blu" draws in black.
		System.out.printf("The color %s does not exit. The default color %s will be used.\n", colorName, "black".toUpperCase());
		return COLOR_MAP.get("black".toUpperCase());
	}

	public static String getColorName(int colorValue) {
		// Linear scan over every entry. getValue() is an Integer compared with an int, so it is
		// unboxed and compared by value. When two names share a value, as Aqua and Cyan do,
		// HashMap iteration order decides which name is returned. Names come back upper-cased.
		for (Map.Entry<String, Integer> color: COLOR_MAP.entrySet()) {
			if (color.getValue() == colorValue) return color.getKey();
		}

		// A value with no entry gives a marker string instead of null. For example, 0 (any fully
		// transparent color) yields "InvalidColorValue:0".
		return "InvalidColorValue:" + colorValue; 
	}
	
	/**
	 * Return a string that represents a random color name
	 */
	public static String getRandomColor() {
		// A new Random is created on every call. nextInt returns 0 to COLOR_NAMES.length - 1, so
		// every key can be returned.
		Random random = new Random();
		int index = random.nextInt(COLOR_NAMES.length);
		// COLOR_NAMES is an Object[] because keySet().toArray() returns one, hence the cast. The
		// name returned is the stored upper-cased key, and getColor accepts it unchanged.
		String color = (String) COLOR_NAMES[index];
		return color;
	}
	

}
