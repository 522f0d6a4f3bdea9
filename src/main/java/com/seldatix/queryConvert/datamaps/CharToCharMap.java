/*
 * Maps chars to chars with parallel arrays: entries in insertion order at position, hash pointing
 * each bucket at its first entry, and indices chaining entries in one bucket until -1. put
 * overwrites an existing key in place or links a new entry to the chain's end. When all slots
 * fill, increase doubles capacity and re-puts each entry. get returns char 0 on a miss, so a
 * stored 0 looks like an absent key.
 */
package com.seldatix.queryConvert.datamaps;

import java.util.Arrays;

public class CharToCharMap {
	
	char keys[];
    char values[];
    int hash[];
    int indices[];
    int capacity;
    int position = 0;

    public CharToCharMap(int capacity) {
        this.capacity = Math.max(2, capacity);

        hash = new int[this.capacity];
        Arrays.fill(hash, -1);

        indices = new int[this.capacity];
        Arrays.fill(indices, -1);

        keys = new char[this.capacity];
        values = new char[this.capacity];
    }

    public char get(char search) {
        // 'A' (65) in a 16-slot table maps to bucket 1.
        int hashVal = Math.abs(search % this.capacity);

        int pos = hash[hashVal];
        while (pos != -1) {
            if (keys[pos] == search)
                return values[pos];
            pos = indices[pos];
        }
        return (char)0;
    }

    
    synchronized public void put(char key, char value) {
        int hashVal = Math.abs(key % this.capacity);

        int pos = hash[hashVal];
        int last = -1;
        while (pos != -1) {
            if (keys[pos] == key) {
                values[pos] = value;
                return;
            }
            last = pos;
            pos = indices[pos];
        }
        // last stays -1 only for an empty bucket, whose head is then set; otherwise the new entry
        // follows the chain's tail.
        if (last == -1)
            hash[hashVal] = position;
        else
            indices[last] = position;

        keys[position] = key;
        values[position] = value;
        position++;
        if (capacity <= position) {
            increase();
        }
    }

    private void increase() {
        int orgCapacity = this.capacity;
        char[] orgKeys = new char[orgCapacity];
        System.arraycopy(keys, 0, orgKeys, 0, orgCapacity);

        char[] orgValues = new char[orgCapacity];
        System.arraycopy(values, 0, orgValues, 0, orgCapacity);

        capacity <<= 1;

        hash = new int[capacity];
        Arrays.fill(hash, -1);
        indices = new int[capacity];
        Arrays.fill(indices, -1);

        keys = new char[capacity];
        values = new char[capacity];
        position = 0;

        // Every old slot is full here, and the rebuilt table ends half used.
        for (int i = 0; i < orgCapacity; i++) {
            put(orgKeys[i], orgValues[i]);
        }
    }



}
