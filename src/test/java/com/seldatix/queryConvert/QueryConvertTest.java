package com.seldatix.queryConvert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class QueryConvertTest {

	@Test
	void convertComposesKeystrokesIntoSyllables() {
		// convert gives null as soon as a jamo joins no syllable; other characters pass through
		// unchanged.
		assertEquals("가나", QueryConvert.convert("ㄱㅏㄴㅏ", 4));
		assertEquals("간다", QueryConvert.convert("ㄱㅏㄴㄷㅏ", 4)); // final, then a new syllable
		assertEquals("닭", QueryConvert.convert("ㄷㅏㄹㄱ", 4)); // compound final
		assertEquals("갑시", QueryConvert.convert("ㄱㅏㅂㅅㅣ", 4)); // no compound final before a vowel
		assertEquals("과", QueryConvert.convert("ㄱㅗㅏ", 4)); // compound vowel
		assertEquals("삼성", QueryConvert.convert("ㅅㅏㅁㅅㅓㅇ", 4));
		assertEquals("삼셩 a", QueryConvert.convert("삼셩 a", 4)); // other characters are kept
	}

	@Test
	void convertGivesNullWhenAJamoJoinsNoSyllable() {
		assertNull(QueryConvert.convert("ㅏㄴ", 4)); // vowel without consonant
		assertNull(QueryConvert.convert("ㄱㅏㄸ", 4)); // ㄸ is never a final
		assertNull(QueryConvert.convert("ㄱ", 4)); // consonant without vowel
		assertNull(QueryConvert.convert("ㄱㅏㅏ", 4));
		assertNull(QueryConvert.convert("ㄷㅏㄺㅣ", 4)); // a compound final starts no syllable
	}

	@Test
	void splitCutsTheSourceIntoRunsOfOneCategory() {
		// 삼성ㅋ is one HANGUL run over 0 to 3, since a lone jamo counts as Hangul; space and digits
		// form one ELSE run; endIndex is exclusive.
		List<Substring> subs = QueryConvert.split("삼성ㅋabc 12");
		assertEquals(3, subs.size());
		int[][] expected = { { Substring.HANGUL, 0, 3 }, { Substring.ALPHABETS, 3, 6 }, { Substring.ELSE, 6, 9 } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], subs.get(i).category);
			assertEquals(expected[i][1], subs.get(i).startIndex);
			assertEquals(expected[i][2], subs.get(i).endIndex);
		}
		// reference holds the whole source, not the run's own text.
		assertEquals("ㅋabc", QueryConvert.split("ㅋabc").get(1).reference);
	}
}
