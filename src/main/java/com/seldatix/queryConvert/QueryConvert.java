package com.seldatix.queryConvert;

import com.seldatix.queryConvert.spellcorrect.consonant.ConsonantsHandler;

import java.util.ArrayList;
import java.util.List;

public class QueryConvert {

	// Compound vowels and compound finals of the two-set keyboard
	private static final CharArrayToCharMap compounds = new CharArrayToCharMap(32);

	private static final String FINALS = "ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ";

	static {
		String[] pairs = { "ㅗㅏㅘ", "ㅗㅐㅙ", "ㅗㅣㅚ", "ㅜㅓㅝ", "ㅜㅔㅞ", "ㅜㅣㅟ", "ㅡㅣㅢ",
				"ㄱㅅㄳ", "ㄴㅈㄵ", "ㄴㅎㄶ", "ㄹㄱㄺ", "ㄹㅁㄻ", "ㄹㅂㄼ", "ㄹㅅㄽ", "ㄹㅌㄾ", "ㄹㅍㄿ", "ㄹㅎㅀ", "ㅂㅅㅄ" };
		for (int i = 0; i < pairs.length; i++)
			compounds.put(pairs[i].substring(0, 2).toCharArray(), pairs[i].charAt(2));
	}

	// Cuts the source into runs of one category (Substring.HANGUL, ALPHABETS, ELSE)
	public static List<Substring> split(String source) {
		List<Substring> list = new ArrayList<Substring>();
		int start = 0;
		for (int i = 1; i <= source.length(); i++) {
			if (i == source.length() || category(source.charAt(i)) != category(source.charAt(start))) {
				list.add(new Substring(source, start, i, category(source.charAt(start))));
				start = i;
			}
		}
		return list;
	}

	private static int category(char c) {
		if ((c >= 0xAC00 && c <= 0xD7A3) || (c >= 0x3131 && c <= 0x318E))
			return Substring.HANGUL;
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
			return Substring.ALPHABETS;
		return Substring.ELSE;
	}

	/**
	 * Type 4 : composes keystrokes (compatibility jamo) into Hangul syllables.
	 * Other characters are kept. Returns null when a jamo can join no syllable.
	 */
	public static String convert(String source, int type) {
		char[] c = source.toCharArray();
		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < c.length) {
			if (!isJamo(c[i])) {
				result.append(c[i++]);
				continue;
			}
			if (i + 1 >= c.length || !isMoum(c[i + 1]))
				return null;
			char init = c[i];
			char med = c[i + 1];
			i += 2;
			char compound = (i < c.length) ? compounds.get(new char[] { med, c[i] }) : 0;
			if (compound != 0) {
				med = compound;
				i++;
			}
			char[] keyStrokes = new char[] { init, med };
			if (i < c.length && FINALS.indexOf(c[i]) != -1 && !startsSyllable(c, i)) {
				char fin = c[i++];
				compound = (i < c.length && !startsSyllable(c, i)) ? compounds.get(new char[] { fin, c[i] }) : 0;
				if (compound != 0) {
					fin = compound;
					i++;
				}
				keyStrokes = new char[] { init, med, fin };
			}
			char syllable = ConsonantsHandler.makeFromKeyStrokes(keyStrokes);
			// 0 : the first jamo is no initial (a vowel, or a compound consonant)
			if (syllable == 0)
				return null;
			result.append(syllable);
		}
		return result.toString();
	}

	// A consonant followed by a vowel starts the next syllable
	private static boolean startsSyllable(char[] c, int i) {
		return i + 1 < c.length && isMoum(c[i + 1]);
	}

	private static boolean isJamo(char c) {
		return c >= 0x3131 && c <= 0x3163;
	}

	private static boolean isMoum(char c) {
		return c >= 0x314F && c <= 0x3163;
	}
}
