/*
 * Expands a string of consonant letters into every variant in which each letter found as a map key
 * is swapped for each member of its listed group. The constructor fills the lookup table once.
 * makeCandidates marks the replaceable positions and settles the zero, one and over-six cases
 * directly. For two to six positions, exp expands the later positions through factor, and
 * makeCandidates then expands position 0 itself. Candidates pass between steps as comma-joined
 * strings split by StringTokenizer.token, so a comma inside the word would split a candidate
 * apart.
 */
package com.seldatix.queryConvert.initial;

import com.seldatix.ir.util.common.StringTokenizer;

import java.util.HashMap;

public class InitialSimilarConsonantMap {
	/**
	 * Public and filled once by the constructor. Each value is the full list of letters tried at a
	 * position holding that key.
	 */
	public  HashMap<Character, char[]> initInitialSimilarConsonantMap = null;
	
	public InitialSimilarConsonantMap() {
		initInitialSimilarConsonantMap = new HashMap<Character, char[]>();
		initInitialSimilarConsonantMap();
	}
	
	/**
	 * The same three-member and two-member groups are registered under fourteen keys. factor
	 * depends on every letter it is handed at the expanded position being one of these keys.
	 */
	private void initInitialSimilarConsonantMap() {
		// 초성별 유사 발음 초성 목록
		initInitialSimilarConsonantMap.put('\u3142', new char[] {'ㅂ', 'ㅃ', 'ㅍ'});
		initInitialSimilarConsonantMap.put('\u3148', new char[] {'ㅈ', 'ㅉ', 'ㅊ'});
		initInitialSimilarConsonantMap.put('\u3137', new char[] {'ㄷ', 'ㄸ', 'ㅌ'});
		initInitialSimilarConsonantMap.put('\u3131', new char[] {'ㄱ', 'ㄲ', 'ㅋ'});
		initInitialSimilarConsonantMap.put('\u3145', new char[] {'ㅅ', 'ㅆ'});
		initInitialSimilarConsonantMap.put('\u3143', new char[] {'ㅂ', 'ㅃ', 'ㅍ'});
		initInitialSimilarConsonantMap.put('\u3149', new char[] {'ㅈ', 'ㅉ', 'ㅊ'});
		initInitialSimilarConsonantMap.put('\u3138', new char[] {'ㄷ', 'ㄸ', 'ㅌ'});
		initInitialSimilarConsonantMap.put('\u3132', new char[] {'ㄱ', 'ㄲ', 'ㅋ'});
		initInitialSimilarConsonantMap.put('\u3146', new char[] {'ㅅ', 'ㅆ'});
		initInitialSimilarConsonantMap.put('\u314d', new char[] {'ㅂ', 'ㅃ', 'ㅍ'});
		initInitialSimilarConsonantMap.put('\u314a', new char[] {'ㅈ', 'ㅉ', 'ㅊ'});
		initInitialSimilarConsonantMap.put('\u314c', new char[] {'ㄷ', 'ㄸ', 'ㅌ'});
		initInitialSimilarConsonantMap.put('\u314b', new char[] {'ㄱ', 'ㄲ', 'ㅋ'});
	}
	
	// 비슷한 발음을 가진 초성을 적용한 후보 생성
	public  char[][] makeCandidates(char[] word) {
		String consonants = "";
		int [] checkNon = new int[word.length];		// 치환 대상 초성 위치 표시
		char[][]resultCandidates = null;
		
		// 치환 가능한 초성을 따로 관리 함.
		for(int i=0; i<word.length; i++) {
			// The consonants string keeps the replaceable letters in order, and checkNon lets the
			// rebuild loops put the k-th substitute back at the k-th marked position.
			if(initInitialSimilarConsonantMap.containsKey(word[i])) {
				consonants += word[i];
				checkNon [i] =1;
			}
		}
		
		if(consonants.equalsIgnoreCase("")) {
			// With no replaceable letter, the single result is the input array itself rather than
			// a new one.
			resultCandidates = new char[1][];
			resultCandidates[0] = word;
			return resultCandidates;
		}else if (consonants.length() > 6 ) { // 특정 길이를 넘으면, 더이상 진행하지 않음.
			// Above six positions null is returned, which caps the output at 3^6 = 729 candidates;
			// exp also only unrolls nesting up to six letters.
			return null;
		}else if(consonants.length() == 1 ) {
			// With one position there is one candidate per group member; a three-member group
			// gives three words that differ only at the marked position.
			char[]temp = initInitialSimilarConsonantMap.get(consonants.toCharArray()[0]);
			char[][] candidates = new char[initInitialSimilarConsonantMap.get(consonants.toCharArray()[0]).length][];
			for(int i=0; i<candidates.length; i++) {
				String ch = temp[i]+"";
				candidates[i] = ch.toCharArray();
			}
			
			resultCandidates = new char[candidates.length][];
			for(int i=0; i<resultCandidates.length; i++) {
				String resultConsonant = "";
				int state = 0;
				// state counts the marked positions seen so far and indexes the substitute string
				// for this candidate.
				for(int j=0; j<checkNon.length; j++) {
					if(checkNon[j] == 1) {
						resultConsonant += candidates[i][state++]; // 후보 초성
					}else {
						resultConsonant += word[j];  // 원래 문자
					}
				}
				resultCandidates[i] = resultConsonant.toCharArray();
			}
			
			return resultCandidates;
		}else {
			char[] replace = new char[consonants.length()];
			System.arraycopy(consonants.toCharArray(), 0, replace, 0, consonants.length());
			char[][] candidates = new char[ (int) Math.pow(3, replace.length)][];
			
			// replace holds only key letters, so every lookup in exp and factor finds a group. exp
			// varies positions len-1 down to 1, and factor then expands each of its results at
			// position 0, so position 0 changes fastest in the final order. For example, two
			// three-member groups give 3 strings from exp and 3×3 = 9 here.
			candidates = StringTokenizer.token(exp(replace).substring(0,exp(replace).length()-1),',');
			String temp = "";
			for(int i=0; i<candidates.length; i++) {
				temp +=factor(candidates[i], 0);
			}

			candidates = null;
			// Each factor string ends in a comma, so the last one is cut before splitting.
			candidates = StringTokenizer.token(temp.substring(0,temp.length()-1),',');
			
			resultCandidates = new char[candidates.length][];
			for(int i=0; i<resultCandidates.length; i++) {
				String resultConsonant = "";
				int state = 0;
				for(int j=0; j<checkNon.length; j++) {
					if(checkNon[j] == 1) {
						resultConsonant += candidates[i][state++]; // candidate
					}else {
						resultConsonant += word[j];
					}
				}
				resultCandidates[i] = resultConsonant.toCharArray();
			}
			
			return resultCandidates;
		}
		
	}
	
	// 뒤쪽 초성부터 한 자리씩 치환을 확장 (최대 길이 6)
	private String exp(char[] chars) {
		char[][] temp = null;
		String list = "";
		
		int position = 1;
		list = factor(chars, chars.length - (position++));
		if(chars.length == 2) {
			return list;
		}else {
			// The trailing comma is removed before splitting, because every factor string ends
			// with one.
			temp = StringTokenizer.token(list.substring(0,list.length() - 1), ',');
			list = "";
			for(int i=0; i<temp.length; i++) {
				list += factor(temp[i],chars.length - position);
			}
			if(chars.length == 3) return list;
			else {
				
				position ++; temp = null; temp = StringTokenizer.token(list.substring(0,list.length() - 1), ',');
				list = "";
				for(int i=0; i<temp.length; i++) {
					list += factor(temp[i],chars.length - position);
				}
			
				if(chars.length ==4) return list;
				else {
					position ++; temp = null; temp = StringTokenizer.token(list.substring(0,list.length() - 1), ',');
					list = ""; 
					for(int i=0; i<temp.length; i++) {
						list += factor(temp[i],chars.length - position);
					}
					
					if(chars.length ==5) return list;
					else {
						position ++; temp = null; temp = StringTokenizer.token(list.substring(0,list.length() - 1), ',');
						list = ""; 
						for(int i=0; i<temp.length; i++) {
							list += factor(temp[i],chars.length - position);
						}
						
						
						return list;
					}
				}
			}
			
		}
	}
	
	/**
	 * Returns one copy of chars per group member of chars[pos], with that member placed at pos,
	 * each followed by a comma; pos must hold a map key for the group lookup to succeed.
	 */
	private String factor(char[] chars, int pos ) { 
		String result = "";
		
		char[] con = new char[initInitialSimilarConsonantMap.get(chars[pos]).length];
		int current = pos;
		System.arraycopy(initInitialSimilarConsonantMap.get(chars[current]), 0, con, 0, con.length);
		
		for(int i=0; i<con.length; i++) {
			for(int j=0; j<chars.length; j++) {
				if(j == current) {
					result += con[i];
				}else {
					result +=chars[j];
				}
			}
			result +=",";
		}
		
		return result;
	}
	
	/**
	 * Demo: prints the candidates for a two-letter input, three per line, and ends silently when
	 * makeCandidates returns null.
	 */
	public static void main(String args[]) {
		InitialSimilarConsonantMap map = new InitialSimilarConsonantMap();
		char[][] candidates = map.makeCandidates("ㄱㄷ".toCharArray());
		
		if(candidates != null) {
			for(int i= 0; i<candidates.length; i++) {		
				System.out.print(candidates[i]);
				System.out.print(" ");
				if( (i+1) % 3 == 0) System.out.println();
			}
		}else {
			return;
		}

	}
}
