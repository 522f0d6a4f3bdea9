package com.seldatix.queryConvert.spellcorrect.consonant;

import com.seldatix.queryConvert.datamaps.CharToCharArrayMap;

public class SimilarConsonantMap {
	CharToCharArrayMap initConsonantMap = new CharToCharArrayMap(128);
	CharToCharArrayMap medConsonantMap = new CharToCharArrayMap(128);
	CharToCharArrayMap finConsonantMap = new CharToCharArrayMap(128);
	
	
	public SimilarConsonantMap() {
		initConsonantMap();
	}
	
	private void initConsonantMap() {
		initConsonantMap.put('ㄱ', new char[]{});
		initConsonantMap.put('ㄲ', new char[]{});
		initConsonantMap.put('ㅋ', new char[]{});
		
		initConsonantMap.put('ㄷ', new char[]{});
		initConsonantMap.put('ㄸ', new char[]{});
		initConsonantMap.put('ㅌ', new char[]{});

		initConsonantMap.put('ㅈ', new char[]{});
		initConsonantMap.put('ㅉ', new char[]{});
		initConsonantMap.put('ㅊ', new char[]{});
		
		initConsonantMap.put('ㅂ', new char[]{});
		initConsonantMap.put('ㅃ', new char[]{});
		
		initConsonantMap.put('ㅅ', new char[]{});
		initConsonantMap.put('ㅆ', new char[]{});
		initConsonantMap.put('ㅍ', new char[]{});
		initConsonantMap.put('ㅎ', new char[]{});
		initConsonantMap.put('ㅁ', new char[]{});

		initConsonantMap.put('ㄴ', new char[]{});
		initConsonantMap.put('ㅇ', new char[]{});
		
		initConsonantMap.put('ㄹ', new char[]{});
		
		medConsonantMap.put('ㅏ', new char[]{
			
		});
		medConsonantMap.put('ㅑ', new char[]{
		
		});
		medConsonantMap.put('ㅓ', new char[]{
			
		});
		medConsonantMap.put('ㅕ', new char[]{
			
		});
		medConsonantMap.put('ㅐ', new char[]{
			
		});
		medConsonantMap.put('ㅔ', new char[]{
			
		});
		medConsonantMap.put('ㅒ', new char[]{
			
		});
		medConsonantMap.put('ㅖ', new char[]{
			
		});
		
		medConsonantMap.put('ㅗ', new char[]{
			
		});
		medConsonantMap.put('ㅘ', new char[]{
			
		});
		medConsonantMap.put('ㅣ', new char[]{
			
		});
		medConsonantMap.put('ㅝ', new char[]{
			
		});
		
		medConsonantMap.put('ㅜ', new char[]{
			
		});
		medConsonantMap.put('ㅛ', new char[]{
			
		});
		medConsonantMap.put('ㅠ', new char[]{
			
		});
		medConsonantMap.put('ㅟ', new char[]{
			
		});

		finConsonantMap.put('ㄱ', new char[]{
			
		});
		finConsonantMap.put('ㄴ', new char[]{
			
		});
		finConsonantMap.put('ㄲ', new char[]{
			
		});
		finConsonantMap.put('ㅋ', new char[]{
			
		});
		finConsonantMap.put('ㄷ', new char[]{
			
		});
		finConsonantMap.put('ㅌ', new char[]{
			
		});
		finConsonantMap.put('ㅅ', new char[]{
			
		});
		finConsonantMap.put('ㅆ', new char[]{
			
		});
		finConsonantMap.put('ㅈ', new char[]{
			
		});
		finConsonantMap.put('ㅊ', new char[]{
			
		});
		finConsonantMap.put('ㅂ', new char[]{
			
		});
		finConsonantMap.put('ㅍ', new char[]{
			
		});
		
	}
	
	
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
	
	public static void main(String[] args) {
		SimilarConsonantMap map = new SimilarConsonantMap();
		char[] result = map.getSimilarInit('ㄱ');
		System.out.println(String.valueOf(result));
		
	}

}
