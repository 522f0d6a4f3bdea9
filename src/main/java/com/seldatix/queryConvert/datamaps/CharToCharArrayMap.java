/*
 * Maps a char to a char array with parallel arrays: entries sit in insertion order at position,
 * hash holds each bucket's first entry and indices chains entries that share a bucket, -1 ending a
 * chain. put overwrites a found key or appends to the chain, and increase doubles capacity and
 * re-puts everything once all slots are used. get returns null on a miss, so a stored null value
 * looks like an absent key.
 */
package com.seldatix.queryConvert.datamaps;

import java.util.Arrays;

public class CharToCharArrayMap {
	
	char keys[];
    char values[][];
    int hash[];
    int indices[];
    int capacity;
    int position = 0;

    public CharToCharArrayMap(int capacity) {
        this.capacity = Math.max(2, capacity);

        hash = new int[this.capacity];
        Arrays.fill(hash, -1);

        indices = new int[this.capacity];
        Arrays.fill(indices, -1);

        keys = new char[this.capacity];
        values = new char[this.capacity][];
    }

    public char[] get(char search) {
        // A char is never negative, so key % capacity is already a bucket: 'A' (65) in a 16-slot
        // table lands in bucket 1.
        int hashVal = Math.abs(search % this.capacity);

        int pos = hash[hashVal];
        while (pos != -1) {
            if (keys[pos] == search)
                return values[pos];
            pos = indices[pos];
        }
        return null;
    }


    /**
     * Char-array helpers: hashCode shifts and XORs each char, equals compares by content; get and
     * put bucket the char key directly.
     */
    public int hashCode(char[] search) {
        int h = 0;
        for (int i = 0; i < search.length; i++) {
            h <<= 1;
            h ^= search[i];
        }
        return h;
    }
    
    public boolean equals(char[] o1, char[] o2) {
        if (o1 == o2) {
            return true;
        }
        
        if ((o1 == null) || (o2 == null)) {
            return false;
        }
    
        if (o1.length == o2.length) {
            for (int i = 0; i < o1.length; i++) {
                if (o1[i] != o2[i])
                    return false;
            }
            return true;
            
        } else {
            return false;
        }
    }
    
    
    synchronized public void put(char key, char[] value) {
        int hashVal = Math.abs(key % this.capacity);

        int pos = hash[hashVal];
        int last = -1;
        while (pos != -1) {
            if (keys[pos] == key) {
                // The value array is stored by reference, not copied.
                values[pos] = value;
                return;
            }
            last = pos;
            pos = indices[pos];
        }
        if (last == -1)
            hash[hashVal] = position;
        else
            indices[last] = position;

        keys[position] = key;
        values[position] = value;
        position++;
        // Growth runs as soon as the last slot fills.
        if (capacity <= position) {
            increase();
        }
    }

    private void increase() {
        int orgCapacity = this.capacity;
        char[] orgKeys = new char[orgCapacity];
        System.arraycopy(keys, 0, orgKeys, 0, orgCapacity);

        char[][] orgValues = new char[orgCapacity][];
        System.arraycopy(values, 0, orgValues, 0, orgCapacity);

        capacity <<= 1;

        hash = new int[capacity];
        Arrays.fill(hash, -1);
        indices = new int[capacity];
        Arrays.fill(indices, -1);

        keys = new char[capacity];
        values = new char[capacity][];
        position = 0;

        // Re-putting places each entry in its bucket for the doubled capacity; only half the new
        // slots fill, so no second growth follows.
        for (int i = 0; i < orgCapacity; i++) {
            put(orgKeys[i], orgValues[i]);
        }
    }

}
