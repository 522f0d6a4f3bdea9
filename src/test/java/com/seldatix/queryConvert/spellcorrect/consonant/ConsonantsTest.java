/*
 * Checks splitting syllables into compatibility jamo and composing them back in ConsonantsHandler,
 * the similar-jamo lists of SimilarConsonantMap, the initial-consonant candidates of
 * InitialSimilarConsonantMap, and the console output of each class's main.
 */
package com.seldatix.queryConvert.spellcorrect.consonant;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.seldatix.queryConvert.initial.InitialSimilarConsonantMap;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ConsonantsTest {

	interface Main {
		void run() throws Exception;
	}

	static String printed(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a UTF-8 buffer and restored in finally, so a throwing main
		// cannot leave later output redirected; trim drops the trailing newline.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8).trim();
	}

	static List<String> candidates(String initials) {
		char[][] result = new InitialSimilarConsonantMap().makeCandidates(initials.toCharArray());
		// Sorting removes any dependence on generation order; a null result passes through as
		// null.
		return result == null ? null : Arrays.stream(result).map(String::valueOf).sorted().collect(Collectors.toList());
	}

	@Test
	void keyStrokesSplitAndMakeSyllables() throws Exception {
		// A compound final such as ㄺ stays one char, a syllable without a final gives two, and a
		// non-Hangul char comes back alone; one lone jamo composes to 0.
		assertArrayEquals("ㄷㅏㄺ".toCharArray(), ConsonantsHandler.getKeyStroke('닭'));
		assertArrayEquals("ㄱㅏ".toCharArray(), ConsonantsHandler.getKeyStroke('가'));
		assertArrayEquals(new char[] { 'a' }, ConsonantsHandler.getKeyStroke('a'));
		assertEquals('닭', ConsonantsHandler.makeFromKeyStrokes("ㄷㅏㄺ".toCharArray()));
		assertEquals('가', ConsonantsHandler.makeFromKeyStrokes("ㄱㅏ".toCharArray()));
		assertEquals(0, ConsonantsHandler.makeFromKeyStrokes("ㄱ".toCharArray()));
		assertEquals("간", printed(() -> ConsonantsHandler.main(new String[0])));
	}

	@Test
	void similarConsonantsLeaveTheKeyOut() throws Exception {
		SimilarConsonantMap map = new SimilarConsonantMap();
		// The lists shown leave out the key itself; ㅎ as initial gives an empty array but ㅇ as
		// final gives null, so readers must handle both.
		assertArrayEquals("ㅃㅍ".toCharArray(), map.getSimilarInit('ㅂ'));
		assertArrayEquals(new char[0], map.getSimilarInit('ㅎ'));
		assertArrayEquals("ㅛㅘ".toCharArray(), map.getSimilarMed('ㅗ'));
		assertArrayEquals("ㅔㅒㅖ".toCharArray(), map.getSimilarMed('ㅐ'));
		assertArrayEquals("ㄷㅌㅅㅆㅊ".toCharArray(), map.getSimilarFin('ㅈ'));
		assertArrayEquals("ㅇ".toCharArray(), map.getSimilarFin('ㄴ'));
		assertNull(map.getSimilarFin('ㅇ'));
		assertEquals("ㄲㅋ", printed(() -> SimilarConsonantMap.main(new String[0])));
	}

	@Test
	void initialCandidatesReplaceEachSimilarInitial() throws Exception {
		// ㄱ varies over ㄱ, ㄲ, ㅋ and ㄷ over ㄷ, ㄸ, ㅌ, giving 3 × 3 = 9 candidates including the
		// input; adding ㅅ, which varies over ㅅ and ㅆ, gives 2 × 9 = 18.
		assertEquals(List.of("ㄱㄷ", "ㄱㄸ", "ㄱㅌ", "ㄲㄷ", "ㄲㄸ", "ㄲㅌ", "ㅋㄷ", "ㅋㄸ", "ㅋㅌ"), candidates("ㄱㄷ"));
		assertEquals(18, candidates("ㅅㄱㄷ").size());
		// ㅇ and ㄴ have no similar initials here, so only ㅅ varies and ㅇㄴ yields just itself.
		assertEquals(List.of("ㅇㅅㄴ", "ㅇㅆㄴ"), candidates("ㅇㅅㄴ"));
		assertEquals(List.of("ㅇㄴ"), candidates("ㅇㄴ"));
		// Seven initials give null rather than a list, so callers must check for null.
		assertNull(candidates("ㄱㄱㄱㄱㄱㄱㄱ"));
		// The main prints the nine ㄱㄷ candidates three per line, grouped by the second initial.
		assertEquals("ㄱㄷ ㄲㄷ ㅋㄷ \nㄱㄸ ㄲㄸ ㅋㄸ \nㄱㅌ ㄲㅌ ㅋㅌ", printed(() -> InitialSimilarConsonantMap.main(new String[0])));
	}
}
