/*
 * Stand-in for the search engine library's CharVector (no registry serves that library):
 * a run of chars, only the members that queryConvert uses.
 */
package com.seldatix.commons;

public class CharVector {
	public char[] array = new char[0];
	public int length;

	public String toString() {
		return new String(array, 0, length);
	}
}
