/*
 * Maps strings to chars with parallel arrays and chained buckets. Entries are stored in insertion
 * order at position, hash gives each bucket its first entry and indices links the next entry, with
 * -1 ending a chain. Keys are bucketed by String.hashCode and matched by equals. When every slot
 * fills, increase doubles capacity and re-puts each entry. get returns char 0 on a miss, so a
 * stored 0 looks like an absent key.
 */
package com.seldatix.queryConvert.datamaps;

import java.util.Arrays;

public class StringToCharMap {
	
	String keys[];
    char values[];
    int hash[];
    int indices[];
    int capacity;
    int position = 0;

    public StringToCharMap(int capacity) {
        this.capacity = Math.max(2, capacity);

        hash = new int[this.capacity];
        Arrays.fill(hash, -1);

        indices = new int[this.capacity];
        Arrays.fill(indices, -1);

        keys = new String[this.capacity];
        values = new char[this.capacity];
    }

    synchronized public char get(String search) {
        // A null search throws NullPointerException from hashCode; Math.abs folds negative hash
        // codes before the modulo.
        int hashVal = Math.abs(search.hashCode()) % this.capacity;

        int pos = hash[hashVal];
        while (pos != -1) {
            // Keys match by content, so an equal but distinct String finds the entry.
            if (keys[pos].equals(search))
                return values[pos];
            pos = indices[pos];
        }
        return (char)0;
    }

    
    synchronized public void put(String key, char value) {
    	int hashVal = Math.abs(key.hashCode()) % this.capacity;

        int pos = hash[hashVal];
        int last = -1;
        while (pos != -1) {
            if (keys[pos].equals(key)) {
                values[pos] = value;
                return;
            }
            last = pos;
            pos = indices[pos];
        }
        // An empty bucket takes the new entry as head; otherwise it follows the tail.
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
        String[] orgKeys = new String[orgCapacity];
        System.arraycopy(keys, 0, orgKeys, 0, orgCapacity);

        char[] orgValues = new char[orgCapacity];
        System.arraycopy(values, 0, orgValues, 0, orgCapacity);

        capacity <<= 1;

        hash = new int[capacity];
        Arrays.fill(hash, -1);
        indices = new int[capacity];
        Arrays.fill(indices, -1);

        keys = new String[capacity];
        values = new char[capacity];
        position = 0;

        // Entries are rebucketed by hash for the doubled capacity; only half the new slots fill,
        // so no second growth runs.
        for (int i = 0; i < orgCapacity; i++) {
            put(orgKeys[i], orgValues[i]);
        }
    }

}
