/*
 * Converts Hangul compatibility letters into conjoining jamo code points, with one table per
 * syllable position, so that composition code can subtract a position base to get an index. The
 * same letter maps differently by position: ㄱ becomes 0x1100 as an initial but 0x11A8 as a final,
 * so callers must use the method that matches the slot. The tables are static and filled once in
 * the static initializer, so every instance shares them.
 */
package com.seldatix.queryConvert.spellcorrect.consonant;

import com.seldatix.queryConvert.datamaps.CharToCharMap;

public class CompToJamoMap {
	
	
	/**
	 * Created lazily on the first getInstance call; it holds no state of its own, since all
	 * lookups go to the static tables.
	 */
	private static CompToJamoMap instance = null;
	
	/**
	 * 초성 완성형과 초성 자모간의 매핑 맵
	 */
	private static final CharToCharMap initMap = new CharToCharMap(128);
	
	/**
	 * 중성 완성형과 중성 자모간의 매핑 맵
	 */
	private static final CharToCharMap medMap = new CharToCharMap(128);
	
	/**
	 * 종성 완성형과 종성 자모간의 매핑 맵
	 */
	private static final CharToCharMap finMap = new CharToCharMap(128);
	
	static{
		// Nineteen initials in order, giving indices 0 to 18 once 0x1100 is subtracted.
		initMap.put('ㄱ', (char)0x1100);
		initMap.put('ㄲ', (char)0x1101);
		initMap.put('ㄴ', (char)0x1102);
		initMap.put('ㄷ', (char)0x1103);
		initMap.put('ㄸ', (char)0x1104);
		initMap.put('ㄹ', (char)0x1105);
		initMap.put('ㅁ', (char)0x1106);
		initMap.put('ㅂ', (char)0x1107);
		initMap.put('ㅃ', (char)0x1108);
		initMap.put('ㅅ', (char)0x1109);
		initMap.put('ㅆ', (char)0x110A);
		initMap.put('ㅇ', (char)0x110B);
		initMap.put('ㅈ', (char)0x110C);
		initMap.put('ㅉ', (char)0x110D);
		initMap.put('ㅊ', (char)0x110E);
		initMap.put('ㅋ', (char)0x110F);
		initMap.put('ㅌ', (char)0x1110);
		initMap.put('ㅍ', (char)0x1111);
		initMap.put('ㅎ', (char)0x1112);
		
		// Twenty-one medials, giving indices 0 to 20 once 0x1161 is subtracted.
		medMap.put('ㅏ',(char)0x1161);
		medMap.put('ㅐ',(char)0x1162);
		medMap.put('ㅑ',(char)0x1163);
		medMap.put('ㅒ',(char)0x1164);
		medMap.put('ㅓ',(char)0x1165);
		medMap.put('ㅔ',(char)0x1166);
		medMap.put('ㅕ',(char)0x1167);
		medMap.put('ㅖ',(char)0x1168);
		medMap.put('ㅗ',(char)0x1169);
		medMap.put('ㅘ',(char)0x116A);
		medMap.put('ㅙ',(char)0x116B);
		medMap.put('ㅚ',(char)0x116C);
		medMap.put('ㅛ',(char)0x116D);
		medMap.put('ㅜ',(char)0x116E);
		medMap.put('ㅝ',(char)0x116F);
		medMap.put('ㅞ',(char)0x1170);
		medMap.put('ㅟ',(char)0x1171);
		medMap.put('ㅠ',(char)0x1172);
		medMap.put('ㅡ',(char)0x1173);
		medMap.put('ㅢ',(char)0x1174);
		medMap.put('ㅣ',(char)0x1175);
		
		// Twenty-seven finals, including compound ones such as ㄳ; subtracting 0x11A8 gives 0 to
		// 26, which callers shift up by one because 0 means no final.
		finMap.put('ㄱ', (char)0x11A8);
		finMap.put('ㄲ', (char)0x11A9);
		finMap.put('ㄳ', (char)0x11AA);
		finMap.put('ㄴ', (char)0x11AB);
		finMap.put('ㄵ', (char)0x11AC);
		finMap.put('ㄶ', (char)0x11AD);
		finMap.put('ㄷ', (char)0x11AE);
		finMap.put('ㄹ', (char)0x11AF);
		finMap.put('ㄺ', (char)0x11B0);
		finMap.put('ㄻ', (char)0x11B1);
		finMap.put('ㄼ', (char)0x11B2);
		finMap.put('ㄽ', (char)0x11B3);
		finMap.put('ㄾ', (char)0x11B4);
		finMap.put('ㄿ', (char)0x11B5);
		finMap.put('ㅀ', (char)0x11B6);
		finMap.put('ㅁ', (char)0x11B7);
		finMap.put('ㅂ', (char)0x11B8);
		finMap.put('ㅄ', (char)0x11B9);
		finMap.put('ㅅ', (char)0x11BA);
		finMap.put('ㅆ', (char)0x11BB);
		finMap.put('ㅇ', (char)0x11BC);
		finMap.put('ㅈ', (char)0x11BD);
		finMap.put('ㅊ', (char)0x11BE);
		finMap.put('ㅋ', (char)0x11BF);
		finMap.put('ㅌ', (char)0x11C0);
		finMap.put('ㅍ', (char)0x11C1);
		finMap.put('ㅎ', (char)0x11C2);
	}
	
	
	public static CompToJamoMap getInstance(){
		if(instance==null){
			instance = new CompToJamoMap();
		}
		return instance;
	}
	
	/**
	 * A '\0' lookup result is treated as no mapping, and the input is returned unchanged, so an
	 * unlisted character passes through as its own code.
	 */
	public int getCompToInitJamo(char c){
		if(initMap.get(c)=='\0') return c;
		else return initMap.get(c);
	}
	
	/**
	 * Narrows to char before the lookup, but returns the original int when there is no mapping.
	 */
	public int getCompToInitJamo(int c){
		if(initMap.get((char)c)=='\0') return c;
		else return initMap.get((char)c);
	}
	
	public int getCompToMedJamo(char c){
		if(medMap.get(c)=='\0') return c;
		else return medMap.get(c);
	}
	
	public int getCompToMedJamo(int c){
		if(medMap.get((char)c)=='\0') return c;
		else return medMap.get((char)c);
	}
	
	public int getCompToFinJamo(char c){
		if(finMap.get(c)=='\0') return c;
		else return finMap.get(c);
	}
	
	public int getCompToFinJamo(int c){
		if(finMap.get((char)c)=='\0') return c;
		else return finMap.get((char)c);
	}
}
