package com.seldatix.queryConvert.initial;

import com.seldatix.queryConvert.spellcorrect.model.ModelDictionary;

/**
 * 초성 -> 단어,단어... 사전. 저장과 검색은 ModelDictionary 와 같다.
 */
public class InitialDictionary extends ModelDictionary {

	public InitialDictionary(int capacity) {
		super(capacity);
	}
}
