/*
 * Stand-in for the search engine library's KoreanExtractorNoun (no registry serves that library):
 * hands on to Lucene's Korean tokenizer (nori) and keeps the tokens it tags as nouns.
 */
package com.seldatix.ir.core.index.extractor.korean;

import com.seldatix.ir.core.index.extractor.TermExtractor;
import com.seldatix.ir.util.common.vector.CharVector;

import java.io.CharArrayReader;
import java.io.IOException;
import java.util.Arrays;

import org.apache.lucene.analysis.ko.KoreanTokenizer;
import org.apache.lucene.analysis.ko.tokenattributes.PartOfSpeechAttribute;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

public class KoreanExtractorNoun implements TermExtractor {
	private final KoreanTokenizer tokenizer = new KoreanTokenizer();
	private final CharTermAttribute termAtt = tokenizer.addAttribute(CharTermAttribute.class);
	private final PartOfSpeechAttribute posAtt = tokenizer.addAttribute(PartOfSpeechAttribute.class);

	public void setInput(char[] input) throws IOException {
		tokenizer.close();
		tokenizer.setReader(new CharArrayReader(input));
		tokenizer.reset();
	}

	public boolean next(CharVector term) throws IOException {
		while (tokenizer.incrementToken()) {
			// NNG 일반명사, NNP 고유명사, NNB 의존명사
			if (posAtt.getLeftPOS().name().startsWith("NN")) {
				term.array = Arrays.copyOf(termAtt.buffer(), termAtt.length());
				term.length = termAtt.length();
				return true;
			}
		}
		tokenizer.end();
		return false;
	}
}
