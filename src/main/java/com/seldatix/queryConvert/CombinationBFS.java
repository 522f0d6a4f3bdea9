/*
 * Lists every arrangement of a boolean array that keeps its count of true values, in breadth-first
 * order. The constructor sorts the input in place and makes it level 0. It then builds each next
 * LayerLevel by swapping adjacent pairs in the previous level's candidates and appends that level
 * to totalCandidateList, which getNext walks with the cursor current. Each swap adds exactly one
 * out-of-order pair, so every level holds arrangements with the same number of such pairs and no
 * arrangement appears in two levels.
 */
package com.seldatix.queryConvert;

import java.util.ArrayList;
import java.util.List;

public class CombinationBFS {

	public static final boolean FALSE2TRUE = true;
	public static final boolean TRUE2FALSE = false;

	public List layerList = new ArrayList();

	public List totalCandidateList = new ArrayList();

	public int dimension;

	public int[] orderedPos;

	public int level = 0;

	public int current = 0;

	public CombinationBFS(boolean[] b) {
		this(b, FALSE2TRUE);
	}

	public CombinationBFS(boolean[] b, boolean flag){
		// The caller's array is reordered here and is itself kept as the first candidate, not a
		// copy.
		sort(b, flag);
		dimension = b.length;

		orderedPos = new int[dimension];
		for (int i = 0; i < dimension; i++)
			orderedPos[i] = i;

		int k = nBool(true, b);
		// maxDepth is C(n, k), the number of ways to place k true values in n slots, and the BFS
		// stops once that many candidates exist. Factorials are doubles so they can exceed the int
		// range before the division; in main, n = 5 and k = 2 give 120 / (2 * 6) = 10.
		int maxDepth = (int) Math.round(fac(dimension) / (fac(k) * fac(dimension - k)));

		LayerLevel firstLevel = new LayerLevel(level);
		firstLevel.addCandidate(b);
		addLayer(firstLevel);

		totalCandidateList.add(b);

		makeCombination(maxDepth, flag);
	}


	/**
	 * Compares each i with every later j, so with FALSE2TRUE all false values end before the true
	 * ones and with TRUE2FALSE the reverse.
	 */
	private void sort(boolean[] b, boolean flag) {
		int len = b.length;
		for (int i = 0; i < len; i++) {
			for (int j = i + 1; j < len; j++) {
				if (flag == FALSE2TRUE) {
					if (b[i] == true && b[j] == false)
						swap(b, i, j);
				} else {
					if (b[i] == false && b[j] == true)
						swap(b, i, j);
				}
			}
		}
	}

	/**
	 * Hands out candidates in level order, then null; current is never reset, so a second pass
	 * needs a new instance.
	 */
	public boolean[] getNext() {
		if (current < totalCandidateList.size())
			return (boolean[]) totalCandidateList.get(current++);
		else
			return null;
	}

	private void addLayer(LayerLevel ll) {
		layerList.add(ll);
	}

	/**
	 * Ends when maxDepth candidates exist or a level adds nothing; an empty, all-true or all-false
	 * input gives maxDepth 1 and skips the loop.
	 */
	private void makeCombination(final int maxDepth, boolean flag) {

		while (totalCandidateList.size() < maxDepth) {
			LayerLevel orig = (LayerLevel) layerList.get(level);
			LayerLevel next = new LayerLevel(level + 1);
			int origLen = orig.candidateList.size();
			for (int i = 0; i < origLen; i++) {
				boolean[] b = (boolean[]) orig.candidateList.get(i);
				setNextLeafCandidates(b, next, flag);
			}
			if (next.candidateList.size() == 0)
				return;
			totalCandidateList.addAll(next.candidateList);

			layerList.add(next);
			level++;
		}
	}

	/**
	 * Duplicates are checked only within next, because two parents in one level can give the same
	 * child: from T,F,T,F,F the level-2 arrays are F,T,T,F,F and T,F,F,T,F, and both then yield
	 * F,T,F,T,F. The parameter current hides the cursor field.
	 */
	private void setNextLeafCandidates(boolean[] current, LayerLevel next,
			boolean flag) {
		for (int i = 0; i < dimension - 1; i++) {
			if (isChangeable(current[i], current[i + 1], flag)) {
				boolean[] newB = new boolean[dimension];
				System.arraycopy(current, 0, newB, 0, dimension);
				swap(newB, i, i + 1);
				if (!next.isDuplicated(newB))
					next.addCandidate(newB);
			}
		}
	}

	/**
	 * True only for the pair a swap may move: (false, true) under FALSE2TRUE, (true, false) under
	 * TRUE2FALSE.
	 */
	private boolean isChangeable(boolean b1, boolean b2, boolean flag) {
		if ((flag == FALSE2TRUE && b1 == false && b2 == true)
				|| (flag == TRUE2FALSE && b1 == true && b2 == false)) {
			return true;
		} else {
			return false;
		}
	}

	private void swap(boolean[] b, int i, int j) {
		boolean temp = b[i];
		b[i] = b[j];
		b[j] = temp;
	}

	/**
	 * Returns 1 for zero or negative input, so C(n, 0) and C(n, n) come out as 1.
	 */
	private double fac(int i) {
		if (i > 0)
			return i * fac(i - 1);
		else
			return 1;
	}

	private int nBool(boolean b, boolean[] arr) {
		int num = 0;
		int arrLen = arr.length;
		for (int i = 0; i < arrLen; i++)
			if (arr[i] == b)
				num++;
		return num;
	}

	public void printPosArr(Integer[] arr) {
		for (int i = 0; i < arr.length; i++)
			System.out.print(arr[i] + " ");
		System.out.println();
	}

	/**
	 * One row per candidate, printing b2 for a true slot and b1 for a false one.
	 */
	public void printTotalCandidates(boolean b1, boolean b2) {
		for (int i = 0; i < totalCandidateList.size(); i++) {
			boolean[] cur = (boolean[]) totalCandidateList.get(i);
			for (int j = 0; j < cur.length; j++) {
				if (cur[j] == true)
					System.out.print(b2 + " ");
				else
					System.out.print(b1 + " ");
			}
			System.out.println();
		}

	}

	public void printLayer(LayerLevel ll, boolean b1, boolean b2) {
		for (int i = 0; i < ll.candidateList.size(); i++) {
			boolean[] cur = (boolean[]) ll.candidateList.get(i);
			for (int j = 0; j < cur.length; j++) {
				if (cur[j] == true)
					System.out.print(b2 + " ");
				else
					System.out.print(b1 + " ");
			}
			System.out.println();
		}
		System.out.println();

	}

	/**
	 * myLevel is the layer's index in layerList; candidateList keeps arrangements in the order
	 * they were found.
	 */
	public class LayerLevel {
		
		public int myLevel;

		public LayerLevel(int level) {
			super();
			this.myLevel = level;
		}

		public List candidateList = new ArrayList();

		public void addCandidate(final boolean[] n) {
			candidateList.add(n);
		}

		/**
		 * False on an empty list, true at the first match, otherwise false after the scan.
		 */
		public boolean isDuplicated(final boolean[] b) {

			boolean ret = false;
			int len = candidateList.size();
			
			if (len > 0) {
				ret = true;
				for (int i = 0; i < len; i++) {
					boolean[] orig = (boolean[]) candidateList.get(i);
					if (compareTo(orig, b) == 0) {
						ret = true;
						break;
					} else {
						ret =false;
						continue;
					}
				}
			}
			return ret;
		}
		
		/**
		 * Returns 0 only for equal lengths with all common elements equal; a mismatch gives -1,
		 * otherwise the length difference.
		 */
		private int compareTo(boolean[] b1, boolean[] b2){
			
			int len1 = b1.length;
			int len2 = b2.length;
			int min = Math.min(len1, len2);

			for (int i = 0; i < min; i++) {
				if (b1[i] != b2[i])
					return -1;
			}

			return len1 - len2;

		}
		
		
	}

	/**
	 * With TRUE2FALSE the input sorts to true,true,false,false,false and the ten arrangements
	 * print level by level.
	 */
	public static void main(String[] args) {

		boolean[] initArr = new boolean[] { false, false, true, true, false};

		CombinationBFS cb = new CombinationBFS(initArr, false);		
		boolean[] cur = null;
		while ((cur = cb.getNext()) != null) {
			for (int i = 0; i < cur.length; i++) {
				System.out.print(cur[i] + " ");
			}
			System.out.println();
		}
		
	}
}
