/*
 * Suggests dictionary words for a string of Hangul syllables by comparing its letter pattern with
 * similar-sounding patterns. icorrect strips spaces and reduces each syllable to the first
 * character of its ConsonantsHandler key stroke. It returns the input if the dictionary already
 * lists it under that pattern. Otherwise it asks InitialSimilarConsonantMap for pattern variants,
 * keeps the variants the dictionary knows, and ranks their listed words by how many key-stroke
 * positions differ from the input. The ranking lives in the similarCandidates field, rebuilt on
 * every icorrect call.
 */
package com.seldatix.queryConvert.initial;

import com.seldatix.commons.CharVector;
import com.seldatix.ir.util.common.StringTokenizer;
import com.seldatix.queryConvert.spellcorrect.consonant.ConsonantsHandler;

import java.util.HashMap;
import java.util.Iterator;

public class InitialSpellCorrector {

	private InitialDictionaryManager initialDic = null;
	private InitialSimilarConsonantMap initialSimilarConsonantMap = new InitialSimilarConsonantMap();
	/**
	 * Maps a mismatch count to a comma-joined list of words at that count, and
	 * printSimilarCandidates reads it after a query.
	 */
	private HashMap<Integer ,String> similarCandidates;
	public InitialSpellCorrector(String home) {
		initialDic = new InitialDictionaryManager(home);
	}
	
	
	public String icorrect(String word,int resultNum) {
		similarCandidates = new HashMap<Integer,String>();
		// 1. 공백제거
		word = word.replaceAll("\\p{Space}","");
		CharVector result = new CharVector();
		String initialWord = ""; // 초성 추출
		char[][]initialCandidates = null;
		// The assignment inside the condition runs only for inputs longer than one character; a
		// null pattern means some character is not a Hangul syllable.
		if((word.length() == 1) ||((initialWord = extractInitialWord(word)) ==null) ) {  // a.한 글자인 경우
			// b.한글 음절이 아닌 문자를 포함한 문자열
			return word;
		}else {
			// The dictionary value for a pattern is a comma-joined word list, and a
			// case-insensitive match with the input means no correction is needed.
			if(initialDic.get(initialWord, result)) { // 기존 사전용어와 동일한 경우
				char[][] resultList = StringTokenizer.token(result.toString(), ',');
				for(int i=0; i<resultList.length; i++) {
					if(String.valueOf(resultList[i]).equalsIgnoreCase(word)) {
						return word;
					}
				}
			}
			
			if(word.length() == 1) return word;
			
			// 2. 유사 초성 후보 생성
			initialCandidates = initialSimilarConsonantMap.makeCandidates(initialWord.toCharArray());
		}
		
		// A null result from makeCandidates means more than six replaceable consonants, so the
		// input is returned unchanged.
		if(initialCandidates == null) return word;
	
		// 3. 초성으로 생성한 후보중 사전에 존재하는 것만 추출
		char[][] resultCandidates = filterCandidates(initialCandidates);
		if(resultCandidates == null) return word;
		
		// 4. 생성된 후보를 돌면서 우선순위 추출을 위한 유사도 수집
		for(int i=0; i<resultCandidates.length; i++) {
			// result is reused for every lookup and handed to wordSimilarity, which files each
			// word listed under this pattern by its mismatch count.
			initialDic.get(String.valueOf(resultCandidates[i]), result);
			wordSimilarity(word, result);
		}
		
		// 5. 차이가 적은 것부터 리턴
		String resultWord = getResultWord(word.length(),resultNum);
		// word.length() here counts syllables after space removal, and getResultWord uses it to
		// pick the mismatch cutoff.
		if(resultWord != null)
			return resultWord;
		else
			return word;
	}
	
	/**
	 * Renders each entry as "count : words" in HashMap iteration order, which is not sorted by
	 * count.
	 */
	public char[][] printSimilarCandidates(){
		char[][]resultCandidates = new char[similarCandidates.size()][];
		
		int index = 0;
		Iterator<Integer> it = similarCandidates.keySet().iterator();
		while(it.hasNext()) {
			int key = it.next();
			resultCandidates[index++] = new StringBuilder("")
					.append(key)
					.append(" : ")
					.append(similarCandidates.get(key))
					.toString().toCharArray();
		}
		
		return resultCandidates;
	}
	
	/**
	 * Collects the word lists for counts 0 to 2 when there are 2 or 3 syllables, 0 to 3 for 4, and
	 * 0 to 4 otherwise, in rising count order, then keeps the first resultNum words. For example,
	 * with length 3 the loop checks 0, 1 and 2 and breaks once distance is 2.
	 */
	private String getResultWord(int length, int resultNum) {
		StringBuffer list = new StringBuffer();
		int distance =0;
		switch (length) {
		case 2:
		case 3:
			
			while(true) {
				if(similarCandidates.containsKey(distance)) {
					list.append(similarCandidates.get(distance)).append(",");	
				}
				if(distance > 1) break;
				distance++;
			}
			break;
		case 4:
			while(true) {
				if(similarCandidates.containsKey(distance)) {
					list.append(similarCandidates.get(distance)).append(",");	
				}
				if(distance > 2) break;
				distance++;
			}
			break;
		default:
			
			while(true) {
				if(similarCandidates.containsKey(distance)) {
					list.append(similarCandidates.get(distance)).append(",");	
				}
				if(distance > 3) break;
				distance++;
			}
			break;
		}
		
		if(list.length() == 0) return null;
		char[][] resultList = StringTokenizer.token(list.substring(0,list.length() - 1), ',');
		
		StringBuffer result = new StringBuffer();
		int resultLen;
		
		// Caps the output at the number of collected words.
		if(resultNum <= resultList.length ) resultLen = resultNum;
		else resultLen = resultList.length;
		
		for(int i=0; i<resultLen; i++) { 
			result.append(String.valueOf(resultList[i])).append(",");
		}
		return result.substring(0,result.length() - 1);
	}
	
	
	private char[][] filterCandidates(char[][] initialCandidates) {
		CharVector result = new CharVector();
		String temp= "";
		
		for(int i=0; i<initialCandidates.length; i++) {
			if(initialDic.get(String.valueOf(initialCandidates[i]), result)) {
				temp += String.valueOf(initialCandidates[i]) +",";
			}
		}
		
		if(temp.equals("")) return null;
		else return StringTokenizer.token(temp.substring(0,temp.length() - 1), ',') ;
	}
	
	/**
	 * Counts the characters that differ, position by position over the listed word's stroke
	 * length, between the input's key-stroke string and each listed word's. A word listed under
	 * several patterns is appended again.
	 */
	private void wordSimilarity(String word , CharVector vector) {
		char[][]token = StringTokenizer.token(vector.toString(), ',');
		String keyword = makeKeystroke(word);
		for(int i=0; i<token.length; i++) {
			int count = 0;
			String temp = makeKeystroke(String.valueOf(token[i]));
			for(int j=0; j<temp.length(); j++) {
				if(keyword.charAt(j) != temp.charAt(j)) {
					count++;
				}
			}
			
			similarCandidates.put(count, 
					(similarCandidates.containsKey(count)? similarCandidates.get(count) + "," +String.valueOf(token[i])
						: String.valueOf(token[i])));
		}
	}
	
		
	/**
	 * Appends one space to any stroke whose length is not three, so a two-character stroke fills a
	 * three-character slot and positions line up across syllables.
	 */
	private String makeKeystroke(String word) { // keyStroke 방식 입력
		String EMPTY = " ";
		String stroke = "";
		
		for(int i=0; i<word.length(); i++) {
			String temp = String.valueOf(ConsonantsHandler.getKeyStroke(word.charAt(i)));
			if(temp.length() != 3 ) {
				stroke += (temp + EMPTY);
			}else {
				stroke += temp;
			}
		}
		
		return stroke;
	
	}
	
	
	/**
	 * Returns null as soon as a character falls outside the code-point range 44032 to 55215;
	 * otherwise it returns the first stroke character of every syllable.
	 */
	private String extractInitialWord(String word) {
		String initialWord = "";
		
		for(int i=0; i<word.length(); i++) {
			int intCh = word.charAt(i);
			// 한글 음절이 아닌 문자가 있으면 처리하지 않음.
			if( intCh < 44032 || 55215 < intCh) return null;
			initialWord += String.valueOf(ConsonantsHandler.getKeyStroke(word.charAt(i))).charAt(0) ;
		}
		return initialWord;
	}
	
	/**
	 * Only the dictionary is reloaded, between two console log lines; the consonant map keeps the
	 * groups built at construction.
	 */
	public void reloadInitial() {
		System.out.println("[SpellCorrect] Reload InitialSpellCorrector Initial Dictionary...");
		initialDic.reload();
		System.out.println("[SpellCorrect] Reload InitialSpellCorrector Initial Dictionary Finished...");
	}
	
}
