/*
 * Corrects the spelling of a query string using two dictionary-backed correctors, both built from
 * the same home value and kept for the object's lifetime. The default path tries the model
 * corrector first and falls back to the initial corrector only when the model one yields null. The
 * typed path picks one corrector and applies it only to input that splits into a single Hangul
 * segment. The reload methods refresh either or both correctors' data.
 */
package com.seldatix.queryConvert.spellcorrect;

import com.seldatix.queryConvert.QueryConvert;
import com.seldatix.queryConvert.Substring;
import com.seldatix.queryConvert.initial.InitialSpellCorrector;
import com.seldatix.queryConvert.spellcorrect.model.ModelSpellCorrector;

import java.util.List;

public class SpellCorrector {
	
	/** 모델사전을 이용하여 스펠링 체크를 함 **/
	public static final int DIC_TYPE_MODEL = 1;
	
	/** 초/중/종성 사전을 이용하여 스펠링 체크를 함 **/
	public static final int DIC_TYPE_INITIAL = 2;
	
	
	/** 모델 사전을 이용하여 스펠링을 체크함 **/
	private ModelSpellCorrector modelSpellCorrector;
	
	/** 초중종성 사전을 이용하여 스펠링을 체크함 **/
	private InitialSpellCorrector initialSpellCorrector;
	
	public SpellCorrector(String home){
		modelSpellCorrector = new ModelSpellCorrector(home);
		initialSpellCorrector = new InitialSpellCorrector(home);
	}
	
	public String spellCorrect(String source){
		// Asks for a single result.
		return spellCorrect(source, 1);
	}
	
	/**
	 * 스펠링 체크 결과를 리턴함.
	 * 모델 사전의 결과가 없으면 초/중/종성 사전을 이용함.
	 */
	public String spellCorrect(String source, int resultNum){
		
		String resultWord = null;
		if(source == null || source.length() == 0) return "";
		
		resultWord = modelSpellCorrector.correct(source, resultNum);
		// A null from the model corrector triggers the fallback; if the fallback also yields null,
		// null is returned to the caller.
		if(resultWord == null){
			resultWord = initialSpellCorrector.icorrect(source, resultNum);
		}
		
		return resultWord;
	}


	
	/**
	 * 명시적으로 스펠링 체커의 종류를 설정하여 source에 대해 스펠링 체크를 수행함.
	 */
	public String spellCorrect(String source, int resultNum, int type){
		
		if(source == null || source.length() == 0) return "";
		
		List<Substring> subs = QueryConvert.split(source);
		// Input that splits into more than one segment, or into one non-Hangul segment, skips
		// correction and is returned as given.
		if(subs.size() == 1){
			Substring sub = subs.get(0);
			if(sub.category == Substring.HANGUL){
				// There is no fallback between correctors on this path; any type other than the
				// two constants uses the initial corrector.
				switch(type){
				case DIC_TYPE_MODEL:
					return modelSpellCorrector.correct(source, resultNum);
				case DIC_TYPE_INITIAL:
					return initialSpellCorrector.icorrect(source, resultNum);
				default:
					return initialSpellCorrector.icorrect(source, resultNum);
				}
			}
		}
		
		return source;
	}
	
	public void reloadSpellCorrectorModel(int type){
		switch(type){
		case DIC_TYPE_MODEL:
			modelSpellCorrector.reloadModel();
			break;
		case DIC_TYPE_INITIAL:
			initialSpellCorrector.reloadInitial();
			break;
		// Unknown types reload the initial dictionary, matching the default branch in the typed
		// spellCorrect.
		default:
			initialSpellCorrector.reloadInitial();
			break;
		}
	}
	
	public void reloadSpellCorrectorModel(){
		modelSpellCorrector.reloadModel();
		initialSpellCorrector.reloadInitial();
	}
}
