package com.seldatix.queryConvert;

import java.util.Arrays;

/**
 * Chained hash map from char arrays to chars. Entries sit at 0..position-1 in insertion order, and
 * each bucket's chain links through indices.
 */
class CharArrayToCharMap {

	int hash[]; // index of the first entry in each bucket
	int indices[]; // if hashes are duplicated, holds the next index in the bucket
	char[][] keys; // ordered series of keys
	char[] values; // ordered series of values

	int capacity;
	int position = 0;

	public CharArrayToCharMap(int capacity) {
		capacity = this.capacity = Math.max(2, capacity);
		hash = new int[capacity];
		Arrays.fill(hash, -1);
		indices = new int[capacity];
		Arrays.fill(indices, -1);
		keys = new char[capacity][];
		values = new char[capacity];
	}

	// If not found, returns 0
	public char get(char[] key) {
		int index = Math.abs(hashCode(key)) % capacity;
		int keyIndex = hash[index];
		while (keyIndex != -1) {
			// A stored value of 0 looks the same as a missing key.
			if (equals(keys[keyIndex], key))
				return values[keyIndex];
			else
				keyIndex = indices[keyIndex];
		}
		return 0;
	}
	
	/**
	 * Example: {'a','b'} gives ((97 << 1) ^ 98) = 160, which is bucket 0 when capacity is 2.
	 */
	public int hashCode(char[] c) {
		int h = 0;
	
		for(int i = 0; i < c.length; i++) {
        		h = (h << 1) ^ c[i];
		}
	
		return h;
	}

	public boolean equals(char[] o1, char[] o2) {
		if (o1 == o2)
			return true;
		if ((o1 == null) || (o2 == null))
			return false;
		
		if (o1.length == o2.length) {
			for (int i = 0; i < o1.length; i++) {
				if (o1[i] != o2[i])
					return false;
			}
		} else
			return false;
		return true;
	}

	public synchronized void put(char[] key, char value) {
		int index = Math.abs(hashCode(key)) % capacity;
		int keyIndex = hash[index];
		// Tracks the last entry seen, so a new key is linked at the tail of its chain.
		int offset = -1;
		while (keyIndex != -1) {
			if (equals(keys[keyIndex], key)) {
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
		// The array itself is stored, not a copy. Changing it later leaves it in the bucket of its
		// old hash.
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
		char[][] newKeys = new char[capacity][];
		System.arraycopy(keys, 0, newKeys, 0, capacity);

		char[] newValues = new char[capacity];
		System.arraycopy(values, 0, newValues, 0, capacity);

		// Reset lists
		capacity <<= 1;
		hash = new int[capacity];
		Arrays.fill(hash, -1);
		indices = new int[capacity];
		Arrays.fill(indices, -1);
		keys = new char[capacity][];
		values = new char[capacity];

		// Refill lists
		position = 0;
		// Only the old capacity's entries go back in, so position ends below the doubled capacity
		// and this put never grows the map again.
		for (int i = 0; i < newKeys.length; i++) {
			put(newKeys[i], newValues[i]);
		}
	}

}
