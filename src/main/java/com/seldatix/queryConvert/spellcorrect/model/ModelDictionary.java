/*
 * Maps keyword strings to char arrays and saves the map to, or loads it from, a binary stream. get
 * hands the stored array itself to the caller's CharVector, so a caller that writes to it changes
 * the dictionary. add keeps a private copy of the slice it is given.
 */
package com.seldatix.queryConvert.spellcorrect.model;

import com.seldatix.commons.CharVector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 키워드 -> 값(char[]) 사전. model.dic 의 값은 키워드의 빈도수이다.
 * 
 * serialize 형식 : [개수] ([키 길이][키][값 길이][값])*
 */
public class ModelDictionary {
	private Map<String, char[]> map;

	public ModelDictionary(int capacity) {
		map = new HashMap<String, char[]>(capacity);
	}

	public void add(String key, char[] value, int offset, int length) {
		// add(k, buf, 2, 3) stores buf[2], buf[3] and buf[4]; a slice past the end of buf throws.
		char[] v = new char[length];
		System.arraycopy(value, offset, v, 0, length);
		map.put(key, v);
	}

	// 키가 있으면 그 값을 value 에 넣고 true
	public boolean get(String key, CharVector value) {
		char[] v = map.get(key);
		if (v == null)
			return false;
		value.array = v;
		value.length = v.length;
		return true;
	}

	public boolean get(char[] key, int begin, int length, CharVector value) {
		// Turns the slice into a String, so it finds entries added with a String key.
		return get(new String(key, begin, length), value);
	}

	public void serialize(OutputStream out) throws IOException {
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeInt(map.size());
		Iterator<Map.Entry<String, char[]>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, char[]> entry = iter.next();
			writeChars(dos, entry.getKey().toCharArray());
			writeChars(dos, entry.getValue());
		}
		dos.flush();
	}

	// 읽은 사전으로 지금 사전을 바꾼다.
	public void deserialize(InputStream in) throws IOException {
		DataInputStream dis = new DataInputStream(in);
		int size = dis.readInt();
		// Capacity is twice the count, and at least 2, so a count of 0 still yields an empty map.
		Map<String, char[]> newMap = new HashMap<String, char[]>(Math.max(size, 1) * 2);
		for (int i = 0; i < size; i++) {
			String key = new String(readChars(dis));
			newMap.put(key, readChars(dis));
		}
		// Swapped in only after every entry is read, so a failed read leaves the old map in use.
		map = newMap;
	}

	private static void writeChars(DataOutputStream dos, char[] chars) throws IOException {
		// The length prefix lets readChars size its array; "ab" takes 4 bytes of length plus 2
		// bytes per char, 8 in all.
		dos.writeInt(chars.length);
		for (int i = 0; i < chars.length; i++)
			dos.writeChar(chars[i]);
	}

	private static char[] readChars(DataInputStream dis) throws IOException {
		char[] chars = new char[dis.readInt()];
		for (int i = 0; i < chars.length; i++)
			chars[i] = dis.readChar();
		return chars;
	}
}
