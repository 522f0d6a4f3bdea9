/*
 * Holds reference with the half-open range startIndex to endIndex, tagged with one of the three
 * category constants; all fields are final.
 */
package com.seldatix.queryConvert;

public class Substring {

	public static final int HANGUL = 0;
	public static final int ALPHABETS = 1;
	public static final int ELSE = 2;
	
	public final int category;
	public final int endIndex;
	public final String reference;
	public final int startIndex;
	

	Substring(String reference, int startIndex, int endIndex, int category) {
		super();
		this.category = category;
		this.endIndex = endIndex;
		this.reference = reference;
		this.startIndex = startIndex;
	}

	String get() {
		// String.substring throws if the range lies outside reference.
		return reference.substring(startIndex, endIndex);
	}

	

}
