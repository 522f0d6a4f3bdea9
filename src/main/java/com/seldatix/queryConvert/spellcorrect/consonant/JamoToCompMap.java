package com.seldatix.queryConvert.spellcorrect.consonant;

import com.seldatix.queryConvert.datamaps.CharToCharMap;

public class JamoToCompMap {
	private static JamoToCompMap instance = null; 
	
	/**
	 * 초성-중성-종성 자모와 완성형과의 매핑 관계
	 */
	private static final CharToCharMap map = new CharToCharMap(128);
	
	static{
		
		/** [initial]<br>
		 * <br>
		 *  0x1100 -> ㄱ(0x3131)<br>
		 *	0x1101 -> ㄲ(0x3132)<br>
		 *	0x1102 -> ㄴ(0x3134)<br>
		 *	0x1103 -> ㄷ(0x3137)<br>
		 *	0x1104 -> ㄸ(0x3138)<br>
		 *	0x1105 -> ㄹ(0x3139)<br>
		 *	0x1106 -> ㅁ(0x3141)<br>
		 *	0x1107 -> ㅂ(0x3142)<br>
		 *	0x1108 -> ㅃ(0x3143)<br>
		 *	0x1109 -> ㅅ(0x3145)<br>
		 *	0x110A -> ㅆ(0x3146)<br>
		 *	0x110B -> ㅇ(0x3147)<br>
		 *	0x110C -> ㅈ(0x3148)<br>
		 *	0x110D -> ㅉ(0x3149)<br>
		 *	0x110E -> ㅊ(0x314A)<br>
		 *	0x110F -> ㅋ(0x314B)<br>
		 *	0x1110 -> ㅌ(0x314C)<br>
		 *	0x1111 -> ㅍ(0x314D)<br>
		 *	0x1112 -> ㅎ(0x314E)<br>
		 */
		map.put((char)0x1100,'ㄱ');
		map.put((char)0x1101,'ㄲ');
		map.put((char)0x1102,'ㄴ');
		map.put((char)0x1103,'ㄷ');
		map.put((char)0x1104,'ㄸ');
		map.put((char)0x1105,'ㄹ');
		map.put((char)0x1106,'ㅁ');
		map.put((char)0x1107,'ㅂ');
		map.put((char)0x1108,'ㅃ');
		map.put((char)0x1109,'ㅅ');
		map.put((char)0x110a,'ㅆ');
		map.put((char)0x110b,'ㅇ');
		map.put((char)0x110c,'ㅈ');
		map.put((char)0x110d,'ㅉ');
		map.put((char)0x110e,'ㅊ');
		map.put((char)0x110f,'ㅋ');
		map.put((char)0x1110,'ㅌ');
		map.put((char)0x1111,'ㅍ');
		map.put((char)0x1112,'ㅎ');
		/** [medial]<br>
		 * <br>
		 * 0x1161 -> ㅏ (0x314F)<br>
		 *0x1162 -> ㅐ (0x3150)<br>
		 *0x1163 -> ㅑ (0x3151)<br>
		 *0x1164 -> ㅒ (0x3152)<br>
		 *0x1165 -> ㅓ (0x3153)<br>
		 *0x1166 -> ㅔ (0x3154)<br>
		 *0x1167 -> ㅕ (0x3155)<br>
		 *0x1168 -> ㅖ (0x3156)<br>
		 *0x1169 -> ㅗ (0x3157)<br>
		 *0x116A -> ㅘ (0x3158)<br>
		 *0x116B -> ㅙ (0x3159)<br>
		 *0x116C -> ㅚ (0x315A)<br>
		 *0x116D -> ㅛ (0x315B)<br>
		 *0x116E -> ㅜ (0x315C)<br>
		 *0x116F -> ㅝ (0x315D)<br>
		 *0x1170 -> ㅞ (0x315E)<br>
		 *0x1171 -> ㅟ (0x315F)<br>
		 *0x1172 -> ㅠ (0x3160)<br>
		 *0x1173 -> ㅡ (0x3161)<br>
		 *0x1174 -> ㅢ (0x3162)<br>
		 *0x1175 -> ㅣ (0x3163)<br>
		 */
		map.put((char)0x1161,'ㅏ');
		map.put((char)0x1162,'ㅐ');
		map.put((char)0x1163,'ㅑ');
		map.put((char)0x1164,'ㅒ');
		map.put((char)0x1165,'ㅓ');
		map.put((char)0x1166,'ㅔ');
		map.put((char)0x1167,'ㅕ');
		map.put((char)0x1168,'ㅖ');
		map.put((char)0x1169,'ㅗ');
		map.put((char)0x116A,'ㅘ');
		map.put((char)0x116B,'ㅙ');
		map.put((char)0x116C,'ㅚ');
		map.put((char)0x116D,'ㅛ');
		map.put((char)0x116E,'ㅜ');
		map.put((char)0x116F,'ㅝ');
		map.put((char)0x1170,'ㅞ');
		map.put((char)0x1171,'ㅟ');
		map.put((char)0x1172,'ㅠ');
		map.put((char)0x1173,'ㅡ');
		map.put((char)0x1174,'ㅢ');
		map.put((char)0x1175,'ㅣ');
		/** [final]<br>
		 * <br>
		 * 0x11A8 -> ㄱ (0x3131)<br>
		 *0x11A9 -> ㄲ (0x3132)<br>
		 *0x11AA -> ㄳ (0x3133)<br>
		 *0x11AB -> ㄴ (0x3134)<br>
		 *0x11AC -> ㄵ (0x3135)<br>
		 *0x11AD -> ㄶ (0x3136)<br>
		 *0x11AE -> ㄷ (0x3137)<br>
		 *0x11AF -> ㄹ (0x3139)<br>
		 *0x11B0 -> ㄺ (0x313A)<br>
		 *0x11B1 -> ㄻ (0x313B)<br>
		 *0x11B2 -> ㄼ (0x313C)<br>
		 *0x11B3 -> ㄽ (0x313D)<br>
		 *0x11B4 -> ㄾ (0x313E)<br>
		 *0x11B5 -> ㄿ (0x313F)<br>
		 *0x11B6 -> ㅀ (0x3140)<br>
		 *0x11B7 -> ㅁ (0x3141)<br>
		 *0x11B8 -> ㅂ (0x3142)<br>
		 *0x11B9 -> ㅄ (0x3144)<br>
		 *0x11BA -> ㅅ (0x3145)<br>
		 *0x11BB -> ㅆ (0x3146)<br>
		 *0x11BC -> ㅇ (0x3147)<br>
		 *0x11BD -> ㅈ (0x3148)<br>
		 *0x11BE -> ㅊ (0x314A)<br>
		 *0x11BF -> ㅋ (0x314B)<br>
		 *0x11C0 -> ㅌ (0x314C)<br>
		 *0x11C1 -> ㅍ (0x314D)<br>
		 *0x11C2 -> ㅎ (0x314E)<br>
		 */
		map.put((char)0x11A8,'ㄱ');
		map.put((char)0x11A9,'ㄲ');
		map.put((char)0x11AA,'ㄳ');
		map.put((char)0x11AB,'ㄴ');
		map.put((char)0x11AC,'ㄵ');
		map.put((char)0x11AD,'ㄶ');
		map.put((char)0x11AE,'ㄷ');
		map.put((char)0x11AF,'ㄹ');
		map.put((char)0x11B0,'ㄺ');
		map.put((char)0x11B1,'ㄻ');
		map.put((char)0x11B2,'ㄼ');
		map.put((char)0x11B3,'ㄽ');
		map.put((char)0x11B4,'ㄾ');
		map.put((char)0x11B5,'ㄿ');
		map.put((char)0x11B6,'ㅀ');
		map.put((char)0x11B7,'ㅁ');
		map.put((char)0x11B8,'ㅂ');
		map.put((char)0x11B9,'ㅄ');
		map.put((char)0x11BA,'ㅅ');
		map.put((char)0x11BB,'ㅆ');
		map.put((char)0x11BC,'ㅇ');
		map.put((char)0x11BD,'ㅈ');
		map.put((char)0x11BE,'ㅊ');
		map.put((char)0x11BF,'ㅋ');
		map.put((char)0x11C0,'ㅌ');
		map.put((char)0x11C1,'ㅍ');
		map.put((char)0x11C2,'ㅎ');
		
	}
	
	public int getJamoToComp(char c){
		if(map.get(c)=='\0') return c;
		else return map.get(c);
	}
	
	public int getJamoToComp(int c){
		if(map.get((char)c)=='\0') return c;
		else return map.get((char)c);
	}
	
	public static JamoToCompMap getinstance(){
		if(instance==null){
			instance = new JamoToCompMap();
		}
		return instance;
	}
}
