/*
 * Suggests spelling corrections for a query word by checking it against a frequency dictionary
 * and, when the word is absent, ranking one-edit variants that the dictionary does hold. correct
 * is the entry point: a word found by modelDic comes back unchanged; otherwise edits gathers
 * candidates from four generators into one Set. Deletion, transposition and insertion edit the
 * keystroke sequence built from ConsonantsHandler.getKeyStroke, while replacement swaps keystrokes
 * inside each original character for entries from the shared SimilarConsonantMap and recomposes
 * that character. Every generated string passes through QueryConvert.convert before it is stored,
 * and correct orders the dictionary hits by the integer stored for them, using the reusable
 * treeMapCandidate.
 */
package com.seldatix.queryConvert.spellcorrect.model;

import com.seldatix.commons.CharVector;
import com.seldatix.queryConvert.QueryConvert;
import com.seldatix.queryConvert.spellcorrect.consonant.ConsonantsHandler;
import com.seldatix.queryConvert.spellcorrect.consonant.SimilarConsonantMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ModelSpellCorrector
{
	/**
	 * Built from the home path; correct reads an integer count from it for each candidate, and
	 * reloadModel refreshes it.
	 */
	private final ModelDictionaryManager modelDic;

	/**
	 * Static, so all instances share one map; replaces asks it for alternatives to the first,
	 * second and third keystroke of a character.
	 */
	private static SimilarConsonantMap similarConsonantMap = new SimilarConsonantMap();

	/**
	 * Characters that insertion places into the keystroke sequence; all 19 entries lie inside the
	 * isJaum range, though that range also holds values not listed here, such as 12595.
	 */
	private static final char[] JAUM = new char[] {
		12593, 12594, 12596, 12599, 12600, 12601, 12609, 12610, 12611, 12613,
		12614, 12615, 12616, 12617, 12618, 12619, 12620, 12621, 12622 };
	/**
	 * The 21 entries fill the isMoum range exactly, so every MOUM value passes isMoum.
	 */
	private static final char[] MOUM = new char[] {
		12623, 12624, 12625, 12626, 12627, 12628, 12629, 12630 ,12631 ,12632,
		12633, 12634, 12635, 12636, 12637, 12638, 12639, 12640, 12641, 12642,
		12643 };

	public ModelSpellCorrector(String home)
	{
		modelDic = new ModelDictionaryManager(home);
	}

	/**
	 * Orders Integer keys from largest to smallest: compare(3, 10) returns 7, so 10 sorts first.
	 * It is an instance field that correct clears before each fill.
	 */
	private TreeMap treeMapCandidate = new TreeMap(new Comparator() {
		   public int compare(Object o1, Object o2) {
		      return ((Integer) o2).intValue() - ((Integer) o1).intValue();
		    }
		});

	/**
	 * True for any char in the closed range 12593 to 12622; deletion, transposition and insertion
	 * use it to choose which positions to edit.
	 */
	private boolean isJaum(char c)
	{
		int intCh = c;
		if (12593 <= intCh && intCh <= 12622)
			return true;
		else
			return false;
	}
	private boolean isMoum(char c)
	{
		int intCh = c;
		if (12623 <= intCh && intCh <= 12643)
			return true;
		else
			return false;
	}

	/**
	 *
	 * Generate candidates
	 *
	 * @param word
	 * @return Candidate list
	 */
	private Set edits(String word)
	{
		Set result = new HashSet();
		// Deletion, transposition and insertion edit this flattened keystroke list, whereas
		// replaces works on the original characters of word.
		List keystroke = makeKeystroke(word.toCharArray());

		delete(result, keystroke);

		transposes(result, keystroke);

		inserts(result, keystroke);

		replaces(result, word);

		return result;
	}

	/**
	 *
	 * word를 하나의 글자 단위로 잘라 배열에 저장한 후 Keystroke 변환
	 *
	 * @param inputs
	 * @return Keystroke 목록
	 */
	private List makeKeystroke(char[] inputs)
	{
		// Concatenates each character's keystrokes in order, so a 2-character word with 3 and 2
		// keystrokes gives a list of 5.
		List list = new ArrayList();
		for (int i = 0; i < inputs.length; i++)
		{
			char[] cs = ConsonantsHandler.getKeyStroke(inputs[i]);
			for (int j = 0; j < cs.length; j++)
			{
				list.add(new Character(cs[j]));
			}
		}
		return list;

	}

	// one. delete letter in query
	private void delete(Set result, List keystroke)
	{
		int size = keystroke.size();
		for (int i = 0; i < size; i++)
		{
			// A leading JAUM keystroke is never deleted; every other position gives one candidate.
			// Example: [a,b,c] with a not JAUM yields sources bc, ac and ab.
			if (i == 0)
			{
				// 첫 시작이 자음이면 Default Edit concept로 다른 방식으로 처리 해야 한다.
				if (isJaum(((Character) keystroke.get(i)).charValue()))
				{
					continue;
				} else
				{
					resultDeleting(result, i, keystroke);
				}
			}

			else
			{
				resultDeleting(result, i, keystroke);
			}
		}
	}

	///////////////////////////////////////////////
	// deleting char at idx's position with keystroke array

	/**
	 *
	 * idx 위치를 제외한 Keystroke 배열을 조합하여 단어로 만들고 변환 결과가 있는 경우 결과에 추가한다.
	 *
	 * @param result
	 * @param idx
	 * @param keystroke
	 */
	private void resultDeleting(Set result, int idx, List keystroke)
	{
		int size = keystroke.size();
		int pos = 0;
		// One slot shorter than the list, so a single-keystroke word yields the empty string as
		// the source for conversion.
		char[] charArr = new char[size - 1];
		for (int i = 0; i < size; i++)
		{
			if (i != idx)
			{
				charArr[pos++] = ((Character) keystroke.get(i)).charValue();
			}
		}
		String candidate = makeConverted(new String(charArr));
		// A candidate is dropped when makeConverted returns null.
		if(candidate != null)
		{
			result.add(candidate);
		}
	}

	/**
	 *
	 * Transpose letter in word
	 *
	 * @param result
	 * @param keystroke
	 */
	private void transposes(Set result, List keystroke)
	{
		int size = keystroke.size();
		char[] charArr = new char[size];
		for (int i = 0; i < size; i++)
		{
			charArr[i] = ((Character) keystroke.get(i)).charValue();
		}
		resultTransposes(result, charArr);
	} // transpose

	/**
	 *
	 * 모든 Pair에 대하여 Transposition 수행후 변환 결과가 있는 경우 결과 리스트에 저장
	 *
	 * @param result
	 * @param input
	 */
	private void resultTransposes(Set result, char[] input)
	{
		int size = input.length;
		// Only adjacent pairs are swapped. A pair is skipped when both members are JAUM or both
		// are MOUM; mixed pairs, and pairs with a character outside both ranges, are still
		// swapped.
		for (int i = 0; i < size - 1; i++)
		{
			// 자 - 자, 모 - 모에 대해서는 Transposition을 하지 않는다.
			if (isJaum(input[i]) && isJaum(input[i+1]))
			{
				continue;
			} else if (isMoum(input[i]) && isMoum(input[i+1]))
			{
				continue;
			} else
			{
				transposeAndPut(result, input, i);
			}
		}
	}

	// transpose Underlying method
	private void transposeAndPut(Set result, char[] input, int index)
	{
		char[] outputArr = new char[input.length];
		// Copies input while swapping positions index and index+1, then skips index+1. The loop
		// stops before the last slot, so the check below fills it unless the swap already wrote
		// it. Example: a,b,c,d with index 1 becomes a,c,b,d, with d copied afterwards; with index
		// 2 the swap itself writes the last slot.
		for (int i = 0; i < input.length - 1; i++)
		{
			if (i == index)
			{
				outputArr[i] = input[i + 1];
				outputArr[i + 1] = input[i];
				i++;
			} else
			{
				outputArr[i] = input[i];
			}
		}
		if (index < input.length - 2)
		{
			outputArr[outputArr.length - 1] = input[input.length - 1];
		}


		String candidate = makeConverted(new String(outputArr));
		if(candidate != null)
		{
			result.add(candidate);
		}
	}

	private void inserts(Set result, List keystroke)
	{
		int size = keystroke.size();
		char[] charArr = new char[size];

		for (int i = 0; i < size; i++)
		{
			charArr[i] = ((Character) keystroke.get(i)).charValue();
		}
		resultInsertion(result, charArr);
	}

	/**
	 *
	 * Insertion letter to word
	 *
	 * @param result
	 * @param input
	 */
	private void resultInsertion(Set result, char[] input)
	{
		int size = input.length;
		String origin = String.valueOf(input);
		// Each insertion goes at position i, before input[i]. The pair input[i], input[i+1]
		// decides what is inserted: a JAUM-JAUM pair gets every MOUM, the other three JAUM/MOUM
		// combinations get every JAUM, and a pair with a character outside both ranges gets
		// nothing.
		for (int i = 0; i < size - 1; i++)
		{
			// 첫 시작이 자음으로 입력된 경우에 대한 예외 처리 자자 - 자자 자
			if (i == 0 && isJaum(input[i]))
			{
				continue;
			}

			// 첫 시작이 모음으로 입력되었을 경우를 위한 오직 처리 모자 - 모자 자
			if (i == 0 && isMoum(input[i]))
			{
				for (int changeIndex = 0; changeIndex < JAUM.length; changeIndex++)
				{
					makeAndPut(result, i, origin.substring(0, i), String.valueOf(JAUM[changeIndex]), origin.substring(i));
				}
			}

			if (isJaum(input[i]) && isJaum(input[i + 1]))
			{
				//모음을 삽입
				for (int changeIndex = 0; changeIndex < MOUM.length; changeIndex++)
				{
					makeAndPut(result, i, origin.substring(0, i), String.valueOf(MOUM[changeIndex]), origin.substring(i));
				}

			} else if (isMoum(input[i]) && isMoum(input[i + 1]))
			{ // 모음으로 입력된 검색어에 대한 대응
				for (int changeIndex = 0; changeIndex < JAUM.length; changeIndex++)
				{
					makeAndPut(result, i, origin.substring(0, i), String.valueOf(JAUM[changeIndex]), origin.substring(i));
				}

			} else if (isJaum(input[i]) && isMoum(input[i + 1]))
			{ // 자자 - 자모
				for (int changeIndex = 0; changeIndex < JAUM.length; changeIndex++)
				{
					makeAndPut(result, i, origin.substring(0, i), String.valueOf(JAUM[changeIndex]), origin.substring(i));
				}

			} else if (isMoum(input[i]) && isJaum(input[i + 1]))
			{ // 모모 - 모자
				for (int changeIndex = 0; changeIndex < JAUM.length; changeIndex++)
				{
					makeAndPut(result, i, origin.substring(0, i), String.valueOf(JAUM[changeIndex]), origin.substring(i));
				}
			}
		}

		// 마지막 글자(자)를 검색한 경우 등에 대하여는 모음만 시도한다.
		if (input.length > 0 && isJaum(input[input.length - 1]))
		{
			for (int changeIndex = 0; changeIndex < MOUM.length; changeIndex++)
			{
				makeAndPut(result, input.length - 1, origin, String.valueOf(MOUM[changeIndex]), "");
			}
		}

	}

	// Underlying method for insertion
	private void makeAndPut(Set result, int idx, String front, String middle, String end)
	{
		String candidate = front + middle + end;
		candidate = makeConverted(candidate);
		if(candidate != null)
		{
			result.add(candidate);
		}
	}

	// compute all replacement variations
	// 니가바끔 - 네가바꼼, 니가바꿈 - 닉가바꼼, 니가바꿈 - 니까뺄꼼
	// 동의어와는 차이가 있다.
	private void replaces(Set result, String words)
	{
		// Works on whole characters rather than keystrokes; a character whose getKeyStroke result
		// has only one element is left unchanged.
		char[] input = words.toCharArray();
		for (int i = 0; i < input.length; i++)
		{
			char[] consonants = ConsonantsHandler.getKeyStroke(input[i]);
			char[] changes = null;
			if (consonants.length > 1)
			{ // initial & median
				// A lookup may return null, which means that keystroke slot has no alternatives.
				changes = similarConsonantMap.getSimilarInit(consonants[0]);
				if (changes != null)
				{
					for (int j = 0; j < changes.length; j++)
					{
						// Example: keystrokes [p,q,r] and alternative s for slot 0 give the
						// character composed from [s,q,r], which replaces input[i] in an otherwise
						// unchanged copy of the word.
						String changeCharacter = makeComp(changes[j], consonants, 0);
						String candidate = makeChangeString(changeCharacter, input, i);
						result.add(candidate);
					}
				}
				changes = similarConsonantMap.getSimilarMed(consonants[1]);
				if (changes != null)
				{
					for (int j = 0; j < changes.length; j++)
					{
						String changeCharacter = makeComp(changes[j], consonants, 1);
						String candidate = makeChangeString(changeCharacter, input, i);
						result.add(candidate);
					}
				}
				// final
				if (consonants.length > 2)
				{
					changes = similarConsonantMap.getSimilarFin(consonants[2]);
					if (changes != null)
					{
						for (int j = 0; j < changes.length; j++)
						{
							String changeCharacter = makeComp(changes[j], consonants, 2);
							String candidate = makeChangeString(changeCharacter, input, i);
							result.add(candidate);
						}
					}
				}
			}
		}
	}

	// replaces에 사용되는 메소드
	private String makeComp(char c, char[] consonants, int index)
	{
		// Same length as consonants, so the recomposed character keeps its slot count and only the
		// slot at index differs.
		char[] outputArr = new char[consonants.length];

		for (int i = 0; i < outputArr.length; i++)
		{
			if (i == index)
			{
				outputArr[i] = c;
			} else
			{
				outputArr[i] = consonants[i];
			}
		}
		char output = ConsonantsHandler.makeFromKeyStrokes(outputArr);
		return String.valueOf(output);

	}

	// replaces 에 사용되는 메소드
	private String makeChangeString(String change, char[] input, int index)
	{
		char[] outputArr = new char[input.length];
		// Only the first char of change is used, and that is the whole string makeComp returns.
		char c = change.charAt(0);

		for (int i = 0; i < outputArr.length; i++)
		{
			if (i == index)
			{
				outputArr[i] = c;
			} else
			{
				outputArr[i] = input[i];
			}
		}

		return makeConverted(String.valueOf(outputArr));
	}

	/**
	 * Convert with QueryConvert
	 *
	 * @param source
	 * @return converted string
	 */

	private String makeConverted(String source)
	{
		// The deletion, transposition and insertion paths treat a null result here as no
		// candidate.
		return QueryConvert.convert(source, 4);
	}

	/**
	 * Returns word itself when the dictionary holds it, and null when no candidate is found in it.
	 * Otherwise it returns up to resultNum candidates joined by commas, highest count first; a
	 * resultNum of zero or less gives an empty string.
	 */
	public final String correct(String word, int resultNum)
	{
		String resultWord = null;

		// One CharVector is reused for every lookup, so its content is read right after each
		// successful get.
		CharVector result = new CharVector();
		if (modelDic.get(word, result))
		{
			resultWord = word;
			return resultWord;
		} else
		{
			Set list = edits(word);
			Map candidates = new HashMap();

			Iterator iter = list.iterator();
			while(iter.hasNext())
			{
				String s = (String)iter.next();
				if(modelDic.get(s, result))
				{
					// 빈도수가 같은 후보들은 한 목록에 모은다.
					Integer count = new Integer(result.toString());
					if(!candidates.containsKey(count))
						candidates.put(count, new ArrayList());
					((List)candidates.get(count)).add(s);
				}
			}

			if(candidates.size() > 0)
			{
				//정렬
				treeMapCandidate.clear();
				treeMapCandidate.putAll(candidates);
				Iterator treeMapIter = treeMapCandidate.values().iterator();
				List resultList = new ArrayList();
				int cnt = 0;

				// cnt is checked in both loops, so a group can be cut partway once the limit is
				// reached.
				while(treeMapIter.hasNext() && cnt < resultNum) {
					Iterator wordIter = ((List)treeMapIter.next()).iterator();
					while(wordIter.hasNext() && cnt < resultNum) {
						resultList.add(wordIter.next());
						cnt++;
					}
				}

				resultWord = makeResult(resultList);
			}
			return resultWord;
		}
	}

	/**
	 * Joins with commas and no trailing separator; an empty list gives the empty string.
	 */
	private String makeResult(List resultList) {
		String resultString = "";
		Iterator iter = resultList.iterator();
		while(iter.hasNext()) {
 			resultString += iter.next();
 			if(iter.hasNext()) {
 				resultString += ",";
 			}
		}
		return resultString;
	}

	// 외부에서 사용자가 직접 호출하여 사전을 갱신할 수 있도록한다.
	public void reloadModel()
	{
		// Writes messages to standard output before and after the dictionary reload.
		System.out.println("[SpellCorrect] Reload SpellCorrector Model Dictionary...");
		modelDic.reload();
		System.out.println("[SpellCorrect] Reload SpellCorrector Model Dictionary Finished...");
	}

}
