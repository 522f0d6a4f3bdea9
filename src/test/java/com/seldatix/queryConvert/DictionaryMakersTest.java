/*
 * Drives the ModelDicMaker and InitialDicMaker command-line entry points on small inputs in a
 * JUnit temporary folder and checks what they write. Types 1 to 3 read a folder of input files and
 * write a tab-separated text dictionary, which read parses back into a map. Type 4 turns such a
 * text file into model.dic or initial.dic under HOME/resources/queryConvert, which the dictionary
 * managers then serve, replace and reload. A last test runs bad argument lists in child JVMs and
 * checks the help text and exit status.
 */
package com.seldatix.queryConvert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldatix.commons.CharVector;
import com.seldatix.queryConvert.initial.InitialDicMaker;
import com.seldatix.queryConvert.initial.InitialDictionary;
import com.seldatix.queryConvert.initial.InitialDictionaryManager;
import com.seldatix.queryConvert.spellcorrect.model.ModelDicMaker;
import com.seldatix.queryConvert.spellcorrect.model.ModelDictionary;
import com.seldatix.queryConvert.spellcorrect.model.ModelDictionaryManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DictionaryMakersTest {

	/**
	 * JUnit hands each test method a fresh empty folder here, so the folder names and output paths
	 * reused across tests never collide; within one test the output file is overwritten by each
	 * call.
	 */
	@TempDir
	Path dir;

	// 입력 폴더 하나에 파일 하나
	static String folder(Path dir, String name, String content) throws Exception {
		// createDirectories also succeeds when the folder already exists; the makers are given the
		// folder path, not the file inside it.
		Path folder = Files.createDirectories(dir.resolve(name));
		Files.writeString(folder.resolve("in.txt"), content);
		return folder.toString();
	}

	// Mariner3 log line : keyword in column 3, result count in column 13, the other columns empty
	static String log(String keyword, int count) {
		// Fourteen fields joined by tabs give thirteen tabs, so the keyword sits at tab-separated
		// index 3 and the count at index 13 even with every field between them empty.
		String[] columns = new String[14];
		java.util.Arrays.fill(columns, "");
		columns[3] = keyword;
		columns[13] = String.valueOf(count);
		return String.join("\t", columns) + "\n";
	}

	static Map<String, String> read(Path file) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			// Each line must hold a tab, or keyValue[1] throws; a later duplicate key overwrites
			// an earlier one, and the comparison with Map.of fails on any extra key.
			String[] keyValue = line.split("\t");
			map.put(keyValue[0], keyValue[1]);
		}
		return map;
	}

	@Test
	void modelDicMakerCountsTheKeywordsOfEachInputType() throws Exception {
		Path out = dir.resolve("model.txt");
		// Type 1 on plain text: 삼성 appears three times and 전자 twice, while the one-letter a gets
		// no entry.
		ModelDicMaker.main(new String[] { "1", folder(dir, "text", "삼성 전자 삼성\n전자 a 삼성\n"), out.toString(), "UTF-8", "2" });
		assertEquals(Map.of("삼성", "3", "전자", "2"), read(out));

		// The same type on a sentence expects 삼성 and 전자 apart out of 삼성전자의, and 주가 out of 주가가, so
		// words are cut finer than whitespace and their endings dropped.
		ModelDicMaker.main(new String[] { "1", folder(dir, "nouns", "삼성전자의 주가가 올랐다\n"), out.toString(), "UTF-8", "1" });
		assertEquals(Map.of("삼성", "1", "전자", "1", "주가", "1"), read(out));

		String dqdoc = "(TITLE\n제목 제목\n)TITLE\n(BODY\n삼성 전자\n삼성\n)BODY\n";
		// Type 2 takes a sixth argument naming the section; only lines between (BODY and )BODY
		// count, so 제목 from the TITLE section is absent.
		ModelDicMaker.main(new String[] { "2", folder(dir, "dqdoc", dqdoc), out.toString(), "UTF-8", "2", "BODY" });
		assertEquals(Map.of("삼성", "2", "전자", "1"), read(out));

		// Type 3 reads log lines: 삼성 gets 2, the number of its lines rather than the sum 10 + 3 of
		// its result counts, and 사실, whose result count is 0, is dropped.
		ModelDicMaker.main(new String[] { "3", folder(dir, "log", log("삼성", 10) + log("삼성", 3) + log("사실", 0)), out.toString(), "UTF-8" });
		assertEquals(Map.of("삼성", "2"), read(out));
	}

	@Test
	void initialDicMakerGroupsHangulWordsByInitials() throws Exception {
		Path out = dir.resolve("initial.txt");
		// Words are keyed by their initial consonants, words sharing a key being joined by commas;
		// abc and the one-syllable 한 get no entry.
		InitialDicMaker.main(new String[] { "1", folder(dir, "text", "삼성 사실 삼성 abc 한 전자\n"), out.toString(), "UTF-8", "2" });
		assertEquals(Map.of("ㅅㅅ", "삼성,사실", "ㅈㅈ", "전자"), read(out));

		String dqdoc = "(BODY\n삼성전자의 주가\n)BODY\n";
		InitialDicMaker.main(new String[] { "2", folder(dir, "dqdoc", dqdoc), out.toString(), "UTF-8", "1", "BODY" });
		assertEquals(Map.of("ㅅㅅ", "삼성", "ㅈㅈ", "전자", "ㅈㄱ", "주가"), read(out));

		// Unlike the model maker, the initial maker keeps 사실 although its result count is 0, while
		// the non-Hangul TV is left out.
		InitialDicMaker.main(new String[] { "3", folder(dir, "log", log("삼성", 1) + log("사실", 0) + log("TV", 1)), out.toString(), "UTF-8" });
		assertEquals(Map.of("ㅅㅅ", "삼성,사실"), read(out));
	}

	@Test
	void modelDictionaryOfTypeFourServesTheManager() throws Exception {
		Path home = Files.createDirectories(dir.resolve("home/resources/queryConvert"));
		Files.writeString(dir.resolve("model.txt"), "삼성\t3\n전자\t2\n");
		// Type 4 is given the text dictionary and the output folder itself, whereas the manager
		// below is given the home and finds model.dic under resources/queryConvert.
		ModelDicMaker.main(new String[] { "4", dir.resolve("model.txt").toString(), home.toString(), "UTF-8" });

		ModelDictionaryManager manager = new ModelDictionaryManager(dir.resolve("home").toString());
		CharVector value = new CharVector();
		assertTrue(manager.get("삼성", value));
		assertEquals("3", value.toString());
		// The array overload reads the key from offset 1 for 2 chars, that is 전자 out of x전자.
		assertTrue(manager.get("x전자".toCharArray(), 1, 2, value));
		assertEquals("2", value.toString());
		assertFalse(manager.get("사과", value));

		ModelDictionary newDic = new ModelDictionary(4);
		// The value is taken from offset 1 for 1 char of x7, so the stored value is 7.
		newDic.add("사과", "x7".toCharArray(), 1, 1);
		manager.replace(newDic);
		assertTrue(manager.get("사과", value));
		assertEquals("7", value.toString());
		// A manager opened straight on the file sees 사과 and not 삼성, which shows replace also wrote
		// the new dictionary to model.dic.
		ModelDictionaryManager reopened = new ModelDictionaryManager(home.resolve("model.dic").toFile());
		assertTrue(reopened.get("사과", value));
		assertFalse(reopened.get("삼성", value));

		// Rebuilding the file and calling reload brings the maker's dictionary back into the open
		// manager, dropping the replaced one.
		ModelDicMaker.main(new String[] { "4", dir.resolve("model.txt").toString(), home.toString(), "UTF-8" });
		manager.reload();
		assertTrue(manager.get("삼성", value));
		assertFalse(manager.get("사과", value));
	}

	@Test
	void initialDictionaryOfTypeFourServesTheManagerAndAMissingOneIsWritten() throws Exception {
		Path home = Files.createDirectories(dir.resolve("home/resources/queryConvert"));
		File dic = home.resolve("initial.dic").toFile();
		// Constructing the manager on a home with no initial.dic writes that file, and the
		// dictionary it serves is empty.
		InitialDictionaryManager manager = new InitialDictionaryManager(dir.resolve("home").toString());
		assertTrue(dic.exists());
		CharVector value = new CharVector();
		assertFalse(manager.get("ㅅㅅ", value));

		Files.writeString(dir.resolve("initial.txt"), "ㅅㅅ\t삼성,사실\n");
		// The already open manager sees the file rebuilt by type 4 only after reload.
		InitialDicMaker.main(new String[] { "4", dir.resolve("initial.txt").toString(), home.toString(), "UTF-8" });
		manager.reload();
		assertTrue(manager.get("ㅅㅅ", value));
		assertEquals("삼성,사실", value.toString());

		InitialDictionary newDic = new InitialDictionary(4);
		newDic.add("ㅅㄱ", "사과".toCharArray(), 0, 2);
		manager.replace(newDic);
		assertTrue(manager.get("ㅅㄱ", value));
		// Fresh managers on the file find ㅅㄱ and not ㅅㅅ, so replace overwrote initial.dic with
		// just the new dictionary.
		assertTrue(new InitialDictionaryManager(dic).get("ㅅㄱ", value));
		assertFalse(new InitialDictionaryManager(dic).get("ㅅㅅ", value));
	}

	@Test
	void wrongArgumentsPrintTheHelp() throws Exception {
		// The expected exit status 255 means each main ends its JVM, so every case runs in a child
		// java process on the test class path.
		String java = System.getProperty("java.home") + "/bin/java";
		String[] mains = { ModelDicMaker.class.getName(), InitialDicMaker.class.getName() };
		// Three arguments are too few for any type, and 5 lies outside the types 1 to 4; each case
		// is paired by index with its message in expected.
		String[][] argsList = { { "1", "in", "out" }, { "5", "in", "out", "UTF-8" } };
		String[] expected = { "Not enough arguments.", "Excute Type Mismatch : [1-4]" };
		for (String main : mains) {
			for (int i = 0; i < argsList.length; i++) {
				List<String> command = new ArrayList<String>(List.of(java, "-cp", System.getProperty("java.class.path"), main));
				command.addAll(List.of(argsList[i]));
				// Merging standard error into standard output finds the help text on either
				// stream; the output is read fully before waitFor so a full pipe cannot stall the
				// child.
				Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
				String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				assertEquals(255, process.waitFor());
				assertTrue(output.contains(expected[i]), output);
				assertTrue(output.contains("Type : 1,2,3,4"), output);
			}
		}
	}
}
