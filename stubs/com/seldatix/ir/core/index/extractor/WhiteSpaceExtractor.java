/*
 * Stand-in for the search engine library's WhiteSpaceExtractor (no registry serves that library):
 * the whitespace-separated words of the input.
 */
package com.seldatix.ir.core.index.extractor;

import com.seldatix.ir.util.common.vector.CharVector;

import java.util.Arrays;

public class WhiteSpaceExtractor implements TermExtractor {
	private char[] input = new char[0];
	private int pos;

	public void setInput(char[] input) {
		this.input = input;
		this.pos = 0;
	}

	public boolean next(CharVector term) {
		while (pos < input.length && Character.isWhitespace(input[pos]))
			pos++;
		int start = pos;
		while (pos < input.length && !Character.isWhitespace(input[pos]))
			pos++;
		if (start == pos)
			return false;
		term.array = Arrays.copyOfRange(input, start, pos);
		term.length = pos - start;
		return true;
	}
}
