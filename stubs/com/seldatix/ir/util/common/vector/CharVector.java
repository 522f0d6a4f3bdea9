/*
 * Stand-in for the search engine library's CharVector (no registry serves that library);
 * the same run of chars as com.seldatix.commons.CharVector.
 */
package com.seldatix.ir.util.common.vector;

public class CharVector extends com.seldatix.commons.CharVector {
}
