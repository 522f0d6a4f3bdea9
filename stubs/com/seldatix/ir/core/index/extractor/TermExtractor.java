/*
 * Stand-in for the search engine library's TermExtractor (no registry serves that library).
 */
package com.seldatix.ir.core.index.extractor;

import com.seldatix.ir.util.common.vector.CharVector;

import java.io.IOException;

public interface TermExtractor {

	public void setInput(char[] input) throws IOException;

	// 다음 term 을 term 에 넣는다. 더 없으면 false
	public boolean next(CharVector term) throws IOException;
}
