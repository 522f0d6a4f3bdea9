package com.seldatix.queryConvert;

import java.util.Arrays;

/**
 * Same layout as CharToCharMap, holding String values.
 */
class CharToStringMap {

	int hash[]; // index of the first entry in each bucket
	int indices[]; // if hashes are duplicated, holds the next index in the bucket
	char[] keys; // ordered series of keys
	String[] values; // ordered series of values

	int capacity;
	int position = 0;

	public CharToStringMap(int capacity) {
		capacity = this.capacity = Math.max(2, capacity);
		hash = new int[capacity];
		Arrays.fill(hash, -1);
		indices = new int[capacity];
		Arrays.fill(indices, -1);
		keys = new char[capacity];
		values = new String[capacity];
	}

	// If not found, returns null
	public String get(char key) {
		// char ranges from 0 to 65535, so the index is always in 0..capacity-1.
		int index = (key) % capacity;
		int keyIndex = hash[index];
		while (keyIndex != -1) {
			if (keys[keyIndex] == key)
				return values[keyIndex];
			else
				keyIndex = indices[keyIndex];
		}
		// A stored null value looks the same as a missing key.
		return null;
	}

	public synchronized void put(char key, String value) {
		int index = (key) % capacity;
		int keyIndex = hash[index];
		// Tracks the chain tail, so new keys go at the end of their bucket.
		int offset = -1;
		while (keyIndex != -1) {
			if (keys[keyIndex] == key) {
				// Replace the original value
				values[keyIndex] = value;
				return;

			} else {
				offset = keyIndex;
				keyIndex = indices[keyIndex];
			}
		}
		// Not found -- must be inserted
		if (offset != -1)
			indices[offset] = position;
		else
			hash[index] = position;
		keys[position] = key;
		values[position] = value;

		// Prepare for next
		position++;

		// Next time, internal arrays will be full -- increase
		if (capacity <= position)
			increase();
	}

	// Increases size after it is full. No values are deleted
	private void increase() {
		// Copy lists
		char[] newKeys = new char[capacity];
		System.arraycopy(keys, 0, newKeys, 0, capacity);

		String[] newValues = new String[capacity];
		System.arraycopy(values, 0, newValues, 0, capacity);

		// Reset lists
		capacity <<= 1;
		hash = new int[capacity];
		Arrays.fill(hash, -1);
		indices = new int[capacity];
		Arrays.fill(indices, -1);
		keys = new char[capacity];
		values = new String[capacity];

		// Refill lists
		position = 0;
		// Reinserting in index order keeps insertion order. Old entries fill 0..old capacity-1, so
		// put does not call increase again.
		for (int i = 0; i < newKeys.length; i++) {
			put(newKeys[i], newValues[i]);
		}
	}
}
