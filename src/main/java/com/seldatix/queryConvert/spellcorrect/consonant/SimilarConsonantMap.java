/*
 * Lists, for each Hangul letter in the initial, medial and final positions, the letters treated as
 * similar to it, and returns those alternatives with the letter itself removed. The three tables
 * belong to each instance and are all filled by the constructor. Most groups are symmetric, such
 * as ㄱ, ㄲ and ㅋ, but not all: medial ㅗ lists ㅛ and ㅘ while ㅛ lists only ㅗ, and final ㄴ lists ㅇ
 * although ㅇ has no final entry.
 */
package com.seldatix.queryConvert.spellcorrect.consonant;

import com.seldatix.queryConvert.datamaps.CharToCharArrayMap;

public class SimilarConsonantMap {
	CharToCharArrayMap initConsonantMap = new CharToCharArrayMap(128);
	CharToCharArrayMap medConsonantMap = new CharToCharArrayMap(128);
	CharToCharArrayMap finConsonantMap = new CharToCharArrayMap(128);
	
	
	public SimilarConsonantMap() {
		initConsonantMap();
	}
	
	/**
	 * Fills all three tables, not just the initial one. Every list contains its own key exactly
	 * once, which the getters rely on when they size their result.
	 */
	private void initConsonantMap() {
		initConsonantMap.put('ㄱ', new char[]{'ㄱ', 'ㄲ', 'ㅋ'});
		initConsonantMap.put('ㄲ', new char[]{'ㄱ', 'ㄲ', 'ㅋ'});
		initConsonantMap.put('ㅋ', new char[]{'ㄱ', 'ㄲ', 'ㅋ'});
		
		initConsonantMap.put('ㄷ', new char[]{'ㄷ', 'ㄸ', 'ㅌ'});
		initConsonantMap.put('ㄸ', new char[]{'ㄷ', 'ㄸ', 'ㅌ'});
		initConsonantMap.put('ㅌ', new char[]{'ㄷ', 'ㄸ', 'ㅌ'});

		initConsonantMap.put('ㅈ', new char[]{'ㅈ', 'ㅉ', 'ㅊ'});
		initConsonantMap.put('ㅉ', new char[]{'ㅈ', 'ㅉ', 'ㅊ'});
		initConsonantMap.put('ㅊ', new char[]{'ㅈ', 'ㅉ', 'ㅊ'});
		
		initConsonantMap.put('ㅂ', new char[]{'ㅂ', 'ㅃ', 'ㅍ'});
		initConsonantMap.put('ㅃ', new char[]{'ㅂ', 'ㅃ', 'ㅍ'});
		
		initConsonantMap.put('ㅅ', new char[]{'ㅅ', 'ㅆ'});
		initConsonantMap.put('ㅆ', new char[]{'ㅅ', 'ㅆ'});
		initConsonantMap.put('ㅍ', new char[]{'ㅂ', 'ㅃ', 'ㅍ'});
		// Keys whose group holds only themselves make the getters return an empty array rather
		// than null.
		initConsonantMap.put('ㅎ', new char[]{'ㅎ'});
		initConsonantMap.put('ㅁ', new char[]{'ㅁ'});

		initConsonantMap.put('ㄴ', new char[]{'ㄴ'});
		initConsonantMap.put('ㅇ', new char[]{'ㅇ'});
		
		initConsonantMap.put('ㄹ', new char[]{'ㄹ'});
		
		// Medials such as ㅡ, ㅢ, ㅙ, ㅚ and ㅞ have no entry in this table.
		medConsonantMap.put('ㅏ', new char[]{
			'ㅏ', 'ㅑ'
		});
		medConsonantMap.put('ㅑ', new char[]{
			'ㅏ', 'ㅑ'
		});
		medConsonantMap.put('ㅓ', new char[]{
			'ㅓ', 'ㅕ'
		});
		medConsonantMap.put('ㅕ', new char[]{
			'ㅓ', 'ㅕ'
		});
		medConsonantMap.put('ㅐ', new char[]{
			'ㅐ', 'ㅔ', 'ㅒ', 'ㅖ'
		});
		medConsonantMap.put('ㅔ', new char[]{
			'ㅐ', 'ㅔ', 'ㅒ', 'ㅖ'
		});
		medConsonantMap.put('ㅒ', new char[]{
			'ㅐ', 'ㅔ', 'ㅒ', 'ㅖ'
		});
		medConsonantMap.put('ㅖ', new char[]{
			'ㅐ', 'ㅔ', 'ㅒ', 'ㅖ'
		});
		
		medConsonantMap.put('ㅗ', new char[]{
			'ㅗ', 'ㅛ', 'ㅘ'
		});
		medConsonantMap.put('ㅘ', new char[]{
			'ㅘ', 'ㅗ'
		});
		medConsonantMap.put('ㅣ', new char[]{
			'ㅣ', 'ㅟ'
		});
		medConsonantMap.put('ㅝ', new char[]{
			'ㅝ', 'ㅜ'
		});
		
		medConsonantMap.put('ㅜ', new char[]{
			'ㅜ', 'ㅠ', 'ㅝ'
		});
		medConsonantMap.put('ㅛ', new char[]{
			'ㅛ', 'ㅗ'
		});
		medConsonantMap.put('ㅠ', new char[]{
			'ㅠ', 'ㅜ'
		});
		medConsonantMap.put('ㅟ', new char[]{
			'ㅣ', 'ㅟ'
		});

		// Finals such as ㄹ, ㅁ, ㅇ and ㅎ have no entry, and the final groups differ from the initial
		// ones: here ㄷ also lists ㅅ, ㅆ, ㅈ and ㅊ.
		finConsonantMap.put('ㄱ', new char[]{
			'ㄱ', 'ㄲ', 'ㅋ'
		});
		finConsonantMap.put('ㄴ', new char[]{
			'ㄴ', 'ㅇ'
		});
		finConsonantMap.put('ㄲ', new char[]{
			'ㄱ', 'ㄲ', 'ㅋ'
		});
		finConsonantMap.put('ㅋ', new char[]{
			'ㄱ', 'ㄲ', 'ㅋ'
		});
		finConsonantMap.put('ㄷ', new char[]{
			'ㄷ', 'ㅌ', 'ㅅ', 'ㅆ', 'ㅈ', 'ㅊ'
		});
		finConsonantMap.put('ㅌ', new char[]{
			'ㄷ', 'ㅌ', 'ㅅ', 'ㅆ', 'ㅈ', 'ㅊ'
		});
		finConsonantMap.put('ㅅ', new char[]{
			'ㄷ', 'ㅌ', 'ㅅ', 'ㅆ', 'ㅈ', 'ㅊ'
		});
		finConsonantMap.put('ㅆ', new char[]{
			'ㄷ', 'ㅌ', 'ㅅ', 'ㅆ', 'ㅈ', 'ㅊ'
		});
		finConsonantMap.put('ㅈ', new char[]{
			'ㄷ', 'ㅌ', 'ㅅ', 'ㅆ', 'ㅈ', 'ㅊ'
		});
		finConsonantMap.put('ㅊ', new char[]{
			'ㄷ', 'ㅌ', 'ㅅ', 'ㅆ', 'ㅈ', 'ㅊ'
		});
		finConsonantMap.put('ㅂ', new char[]{
			'ㅂ', 'ㅍ'
		});
		finConsonantMap.put('ㅍ', new char[]{
			'ㅂ', 'ㅍ'
		});
		
	}
	
	
	/**
	 * Copies the group minus c into an array one shorter than the group, so c must appear exactly
	 * once in it. Example: ㄱ maps to {ㄱ, ㄲ, ㅋ} and returns {ㄲ, ㅋ}; a null lookup returns null.
	 */
	public char[] getSimilarInit(char c){
		char[] chars = initConsonantMap.get(c);
		if(chars != null){
			int charslen = chars.length-1;
			char[] realChars = new char[charslen];
			for(int i=0, j=0 ;  i < chars.length ; i++){
				if(chars[i] != c) realChars[j++] = chars[i];  
			}
			return realChars;
		}
		return null;
	}
	
	/**
	 * Applies the same filtering to the medial table; for example, ㅏ returns {ㅑ}.
	 */
	public char[] getSimilarMed(char c){
		char[] chars = medConsonantMap.get(c);
		if(chars != null){
			int charslen = chars.length-1;
			char[] realChars = new char[charslen];
			for(int i=0, j=0 ;  i < chars.length ; i++){
				if(chars[i] != c) realChars[j++] = chars[i];  
			}
			return realChars;
		}
		return null;
	}
	
	/**
	 * Applies the same filtering to the final table; for example, ㅂ returns {ㅍ}.
	 */
	public char[] getSimilarFin(char c){
		char[] chars = finConsonantMap.get(c);
		if(chars != null){
			int charslen = chars.length-1;
			char[] realChars = new char[charslen];
			for(int i=0, j=0 ;  i < chars.length ; i++){
				if(chars[i] != c) realChars[j++] = chars[i];  
			}
			return realChars;
		}
		return null;
	}
	
	/**
	 * Prints the initial alternatives of ㄱ, which are ㄲ followed by ㅋ.
	 */
	public static void main(String[] args) {
		SimilarConsonantMap map = new SimilarConsonantMap();
		char[] result = map.getSimilarInit('ㄱ');
		System.out.println(String.valueOf(result));
		
	}

}
