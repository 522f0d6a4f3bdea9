/*
 * Splits a precomposed Hangul syllable into its letter keystrokes, and composes letters back into
 * a syllable using the arithmetic syllable = (initial*21 + medial)*28 + final + 0xAC00. Splitting
 * turns the computed conjoining jamo into compatibility letters through JamoToCompMap. Composing
 * turns the letters back through CompToJamoMap before taking offsets.
 */
package com.seldatix.queryConvert.spellcorrect.consonant;

public class ConsonantsHandler {

	private static JamoToCompMap jamoToComp = JamoToCompMap.getinstance();
	private static CompToJamoMap compToJamo = CompToJamoMap.getInstance();
	
	public static final int TYPE_INIT = 1; 				 // initial type
	public static final int TYPE_MED = 2; 				 // medial type
	public static final int TYPE_FIN = 3; 				 // final type
	
	private static final int BASE = 0xAC00;
	
	private static final int INIT_BASE = 0x1100;
	private static final int MED_BASE = 0x1161;
	private static final int FIN_BASE = 0x11A8;
	
	public static char[] getKeyStroke(char key) {
		int intCh = key;
		
		// Keys outside this range are returned alone. Example: '간' is 0xAC04, giving offset 4 and
		// final index 4, so three strokes result: initial 0x1100 ㄱ, medial 0x1161 ㅏ, and final
		// 4+0x11A8-1 = 0x11AB ㄴ. '가' has final index 0 and yields only two.
		if((intCh >= BASE) && (0xD7AF >= intCh)){
			intCh = intCh - BASE;
			int finConsonant = intCh % 28;
			int consonantLen;
			
			if(finConsonant == 0) consonantLen = 2; 
			else consonantLen = 3;
			
			int initConsonant = ((intCh - finConsonant) / 28 / 21) + INIT_BASE;
			int medConsonant = (((intCh - finConsonant) / 28) % 21) + MED_BASE;
			char[] keyStrokes = new char[consonantLen];
			
			keyStrokes[0] = (char)jamoToComp.getJamoToComp((char)initConsonant);
			keyStrokes[1] = (char)jamoToComp.getJamoToComp((char)medConsonant);
			if(finConsonant != 0){
				// Final index 1 corresponds to 0x11A8, hence the minus one.
				finConsonant = finConsonant + FIN_BASE -1;
				keyStrokes[2] = (char) jamoToComp.getJamoToComp((char)finConsonant);
			}
			
			return keyStrokes;
				
		
		}
		return new char[]{key};
	}
	/**
	 * keyStroke를 주면 완성형 글자로 만들어줌
	 * @param keyStrokes
	 * @return
	 */
	public static char makeFromKeyStrokes(char[] keyStrokes){
		/*
		 * ( (first * 21) + second ) * 28 + third + 0xAC00
		 * 
		 * */
		if(keyStrokes.length < 2) return (char)0;
		
		int intInit =compToJamo.getCompToInitJamo(keyStrokes[0]) - INIT_BASE;
		int intMed = compToJamo.getCompToMedJamo(keyStrokes[1]) - MED_BASE;
		// Adding one keeps 0 for "no final": ㄴ maps to 0x11AB, giving 1+3 = 4, so ㄱ ㅏ ㄴ composes
		// to 0xAC04.
		int intFin = (keyStrokes.length > 2) ? 1+compToJamo.getCompToFinJamo(keyStrokes[2])-FIN_BASE: 0; 
		
		int intCh = (intInit*21 + intMed) *28 + intFin + BASE;
		// Results outside the range yield (char)0, for example when a vowel sits in the initial
		// slot and passes through unmapped.
		if((intCh >= BASE) && (0xD7AF >= intCh)){
			return (char)intCh;
		}
		return (char)0;
	}
	
	public static void main(String[] args) {
		char converted = ConsonantsHandler.makeFromKeyStrokes(new char[]{'ㄱ', 'ㅏ', 'ㄴ'});
		System.out.println(String.valueOf(converted));
		
			
		
	}
	
	
}
