/*
 * Checks the small maps of the queryConvert and queryConvert.datamaps packages and the
 * CombinationBFS enumerator. Each map starts at capacity 2 and takes 40 keys, so it has to grow,
 * and putting an existing key replaces its value; missing keys give 0 for char values, -1 for int
 * values and null for String and char[] values.
 */
package com.seldatix.queryConvert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.seldatix.queryConvert.datamaps.CharToCharArrayMap;
import com.seldatix.queryConvert.datamaps.IntToCharMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MapsAndCombinationTest {

	static final int SIZE = 40;

	@Test
	void mapsOfBothPackagesGrowAndReplace() {
		CharArrayToCharMap a = new CharArrayToCharMap(2);
		CharToCharMap b = new CharToCharMap(2);
		CharToIntMap c = new CharToIntMap(2);
		CharToStringMap d = new CharToStringMap(2);
		StringToCharMap e = new StringToCharMap(2);
		com.seldatix.queryConvert.datamaps.CharArrayToCharMap a2 = new com.seldatix.queryConvert.datamaps.CharArrayToCharMap(2);
		com.seldatix.queryConvert.datamaps.CharToCharMap b2 = new com.seldatix.queryConvert.datamaps.CharToCharMap(2);
		com.seldatix.queryConvert.datamaps.CharToIntMap c2 = new com.seldatix.queryConvert.datamaps.CharToIntMap(2);
		com.seldatix.queryConvert.datamaps.CharToStringMap d2 = new com.seldatix.queryConvert.datamaps.CharToStringMap(2);
		com.seldatix.queryConvert.datamaps.StringToCharMap e2 = new com.seldatix.queryConvert.datamaps.StringToCharMap(2);
		CharToCharArrayMap f = new CharToCharArrayMap(2);
		IntToCharMap g = new IntToCharMap(2);
		// Keys run from A through A + 39; g uses the negated codes as keys, which checks that
		// negative int keys are stored and found.
		for (char k = 'A'; k < 'A' + SIZE; k++) {
			a.put(new char[] { k, 'x' }, k);
			a2.put(new char[] { k, 'x' }, k);
			b.put(k, k);
			b2.put(k, k);
			c.put(k, k);
			c2.put(k, k);
			d.put(k, "" + k);
			d2.put(k, "" + k);
			e.put("" + k, k);
			e2.put("" + k, k);
			f.put(k, new char[] { k });
			g.put(-k, k);
		}
		// Overwrites key A in four of the maps; the check loop below starts at B, and A is checked
		// on its own afterwards.
		a.put(new char[] { 'A', 'x' }, '!');
		a2.put(new char[] { 'A', 'x' }, '!');
		b.put('A', '!');
		g.put(-'A', '!');
		for (char k = 'B'; k < 'A' + SIZE; k++) {
			assertEquals(k, a.get(new char[] { k, 'x' }));
			assertEquals(k, a2.get(new char[] { k, 'x' }));
			assertEquals(k, b.get(k));
			assertEquals(k, b2.get(k));
			assertEquals(k, c.get(k));
			assertEquals(k, c2.get(k));
			assertEquals("" + k, d.get(k));
			assertEquals("" + k, d2.get(k));
			assertEquals(k, e.get("" + k));
			assertEquals(k, e2.get("" + k));
			assertArrayEquals(new char[] { k }, f.get(k));
			assertEquals(k, g.get(-k));
		}
		assertEquals('!', a.get(new char[] { 'A', 'x' }));
		assertEquals('!', a2.get(new char[] { 'A', 'x' }));
		assertEquals('!', b.get('A'));
		assertEquals('!', g.get(-'A'));
		// char results are never negative, so a sum of 0 means each of the seven missing-key
		// lookups gave 0.
		assertEquals(0, a.get(new char[] { '#' }) + a2.get(new char[] { '#' }) + b.get('#') + b2.get('#') + e.get("#") + e2.get("#") + g.get(1));
		assertEquals(-1, c.get('#'));
		assertEquals(-1, c2.get('#'));
		assertNull(d.get('#'));
		assertNull(d2.get('#'));
		assertNull(f.get('#'));
	}

	@Test
	void combinationBFSMovesTheTruesOneStepPerLayer() {
		// Two trues in four slots: the six arrays expected below are every placement, C(4,2) = 6,
		// ordered by the position of the later true and then of the earlier one, the input FTFT
		// coming fifth.
		CombinationBFS cb = new CombinationBFS(new boolean[] { false, true, false, true }, CombinationBFS.TRUE2FALSE);
		List<String> order = new ArrayList<String>();
		boolean[] cur;
		while ((cur = cb.getNext()) != null) {
			StringBuilder s = new StringBuilder();
			for (boolean b : cur)
				s.append(b ? 'T' : 'F');
			order.add(s.toString());
		}
		assertEquals(List.of("TTFF", "TFTF", "FTTF", "TFFT", "FTFT", "FFTT"), order);
		// One true among four slots gives C(4,1) = 4 candidates; with thirteen slots the expected
		// count is likewise 13.
		assertEquals(4, new CombinationBFS(new boolean[] { true, false, false, false }).totalCandidateList.size());
		boolean[] thirteen = new boolean[13]; // 13! overflows an int
		thirteen[0] = true;
		assertEquals(13, new CombinationBFS(thirteen).totalCandidateList.size());
	}
}
