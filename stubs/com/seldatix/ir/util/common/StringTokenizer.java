/*
 * Stand-in for the search engine library's StringTokenizer (no registry serves that library).
 */
package com.seldatix.ir.util.common;

import java.util.ArrayList;
import java.util.List;

public class StringTokenizer {

	// str 을 delimiter 마다 자른다. 빈 필드도 그대로 둔다.
	public static char[][] token(String str, char delimiter) {
		List<char[]> tokens = new ArrayList<char[]>();
		int start = 0;
		int end;
		while ((end = str.indexOf(delimiter, start)) != -1) {
			tokens.add(str.substring(start, end).toCharArray());
			start = end + 1;
		}
		tokens.add(str.substring(start).toCharArray());
		return tokens.toArray(new char[tokens.size()][]);
	}
}
