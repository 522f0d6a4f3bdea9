/*
 * Builds model.dic and initial.dic from a tiny corpus through both makers, type 1 into a text
 * dictionary and type 4 into the dictionary file, then checks SpellCorrector against them. In the
 * shared corpus 삼성 and 토끼 occur three times and every other word once, which fixes the expected
 * ranking.
 */
package com.seldatix.queryConvert.spellcorrect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.seldatix.queryConvert.initial.InitialDicMaker;
import com.seldatix.queryConvert.initial.InitialSpellCorrector;
import com.seldatix.queryConvert.spellcorrect.model.ModelDicMaker;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpellCorrectorTest {

	@TempDir
	static Path dir;

	static SpellCorrector corrector;

	// 말뭉치에서 두 메이커로 HOME/resources/queryConvert 의 model.dic, initial.dic 을 만든다.
	static String build(String home, String corpus) throws Exception {
		Path text = Files.createDirectories(dir.resolve(home + "-text"));
		Files.writeString(text.resolve("corpus.txt"), corpus);
		String out = Files.createDirectories(dir.resolve(home + "/resources/queryConvert")).toString();
		String model = dir.resolve(home + "-model.txt").toString();
		String initial = dir.resolve(home + "-initial.txt").toString();
		ModelDicMaker.main(new String[] { "1", text.toString(), model, "UTF-8", "2" });
		ModelDicMaker.main(new String[] { "4", model, out, "UTF-8" });
		InitialDicMaker.main(new String[] { "1", text.toString(), initial, "UTF-8", "2" });
		InitialDicMaker.main(new String[] { "4", initial, out, "UTF-8" });
		return dir.resolve(home).toString();
	}

	@BeforeAll
	static void buildDictionaries() throws Exception {
		corrector = new SpellCorrector(build("home", "삼성 삼성 삼성 사실 까치 도끼 토끼 토끼 토끼 간난 국수 국시\n"));
	}

	@Test
	void modelDictionaryCorrectsOneEditAwayMostFrequentFirst() {
		assertEquals("삼성", corrector.spellCorrect("삼성"));
		assertEquals("토끼", corrector.spellCorrect("또끼")); // similar initial
		// With two candidates the results are comma-joined, 토끼 with count 3 before 도끼 with count
		// 1.
		assertEquals("토끼,도끼", corrector.spellCorrect("또끼", 2));
		// 국수 and 국시 both occur once, so their order is not fixed and the test compares sets.
		assertEquals(Set.of("국수", "국시"), Set.of(corrector.spellCorrect("국ㅅ", 2).split(","))); // same count
		// insert, delete, transpose, similar medial, similar final
		for (String typo : new String[] { "사성", "삼ㅁ성", "삼ㅅ어", "삼셩", "삼선" })
			assertEquals("삼성", corrector.spellCorrect(typo, 1, SpellCorrector.DIC_TYPE_MODEL), typo);
		assertEquals("", corrector.spellCorrect(""));
	}

	@Test
	void initialDictionaryAnswersWhenTheModelFindsNothing() {
		// The model alone gives null for 삼송, as checked further down, so this answer comes from
		// the initial dictionary.
		assertEquals("삼성", corrector.spellCorrect("삼송", 3)); // same initials, 사실 too far
		// 가지 has the initials ㄱㅈ; 까치 differs by ㄲ for ㄱ and ㅊ for ㅈ.
		assertEquals("까치", corrector.spellCorrect("가지")); // similar initials
		assertEquals("간난", corrector.spellCorrect("가나")); // candidate with more keystrokes
	}

	@Test
	void typedCorrectionUsesOnlyThatDictionaryAndKeepsWhatIsNotOneHangulRun() {
		assertNull(corrector.spellCorrect("삼송", 1, SpellCorrector.DIC_TYPE_MODEL));
		assertEquals("삼성", corrector.spellCorrect("삼송", 1, SpellCorrector.DIC_TYPE_INITIAL));
		// abc and the two-word 삼셩 전자 come back unchanged, although 삼셩 alone is one edit from 삼성.
		assertEquals("abc", corrector.spellCorrect("abc", 1, SpellCorrector.DIC_TYPE_MODEL));
		assertEquals("삼셩 전자", corrector.spellCorrect("삼셩 전자", 1, SpellCorrector.DIC_TYPE_MODEL));
	}

	@Test
	void reloadReadsTheRebuiltDictionaries() throws Exception {
		String home = build("reload", "삼성\n");
		SpellCorrector reloaded = new SpellCorrector(home);
		// Rebuilds both files of the reload home with 사과 only, while the open corrector still
		// holds the 삼성 dictionaries.
		build("reload", "사과\n");
		reloaded.reloadSpellCorrectorModel(SpellCorrector.DIC_TYPE_MODEL);
		assertEquals("사과", reloaded.spellCorrect("샤과", 1, SpellCorrector.DIC_TYPE_MODEL));
		assertNull(reloaded.spellCorrect("삼셩", 1, SpellCorrector.DIC_TYPE_MODEL));
		// initial.dic has not been reloaded yet, so 수과 with the initials ㅅㄱ finds nothing and is
		// returned as given.
		assertEquals("수과", reloaded.spellCorrect("수과", 1, SpellCorrector.DIC_TYPE_INITIAL));
		// The overload without a type reloads the initial dictionary as well, after which ㅅㄱ leads
		// to 사과.
		reloaded.reloadSpellCorrectorModel();
		assertEquals("사과", reloaded.spellCorrect("수과", 1, SpellCorrector.DIC_TYPE_INITIAL));
	}

	@Test
	void printSimilarCandidatesGivesTheLastCorrectionByDistance() {
		// Opened directly on the shared home; printSimilarCandidates reports the candidates of the
		// last icorrect call as distance : word, here 삼성 at 1 and 사실 at 3.
		InitialSpellCorrector initial = new InitialSpellCorrector(dir.resolve("home").toString());
		initial.icorrect("삼송", 3);
		Set<String> printed = Arrays.stream(initial.printSimilarCandidates()).map(String::valueOf).collect(Collectors.toSet());
		assertEquals(Set.of("1 : 삼성", "3 : 사실"), printed);
	}
}
