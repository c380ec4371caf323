package com.fenvetor.rdg.model.base;

import com.google.common.collect.BoundType;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Integer range set from which elements can be picked by index or at random.
 * Ranges are kept in descending order, with the cumulated sizes stored in an
 * array.
 */
public class IntRangeSet {

	private final List<Range<Integer>> ranges;
	private final Random rnd;
	private final int[] cumulArray;

	public IntRangeSet(RangeSet<Integer> wrapped, Random random) {
		// A null RangeSet yields an empty set. Ranges are copied in descending order, so index 0
		// falls in the range holding the greatest element.
		ranges = (wrapped == null) ? new ArrayList<>() : new ArrayList<>(wrapped.asDescendingSetOfRanges());
		rnd = random;
		// cumulArray[0] stays 0 and cumulArray[i + 1] is the total size of the first i + 1 ranges.
		// For 33-35, 20, 10-14 it is {0, 3, 4, 9}.
		cumulArray = new int[ranges.size() + 1];
		int currentSize = 0;
		for (int i = 0; i < ranges.size(); i++) {
			currentSize += getRangeSize(ranges.get(i));
			cumulArray[i + 1] = currentSize;
		}
	}

	public int randomItem() {
		// Random.nextInt throws IllegalArgumentException when the bound is 0, so this must not be
		// called on an empty set.
		int index = rnd.nextInt(size());
		return getAtIndex(index);
	}
	
	/**
	 * Returns the element at 'index', counting from the greatest element
	 * downwards. Suppose the ranges are 10-14, 20, 33-35, bounds included. Then
	 * getAtIndex(0) returns 35, getAtIndex(2) returns 33, getAtIndex(3) returns
	 * 20, getAtIndex(4) returns 14, etc.
	 *
	 * Intuitively, getAtIndex(i) returns the (i+1)-th largest element.
	 */
	public int getAtIndex(int index) {
		if (index < 0 || index >= size()) {
			throw new IndexOutOfBoundsException("Index must be between 0 and size()! Specified index was " + index);
		}

		for (int i = 0; i < ranges.size(); i++) {
			// The first range whose running total exceeds index holds the element.
			if (cumulArray[i + 1] > index) {
				/*
				 * Past the below line (included) we are sure to find the desired value
				 */
				Range<Integer> r = ranges.get(i);
				// Counts down from the range's top by the offset inside the range. For index 4 in
				// {0, 3, 4, 9}, i = 2 gives 14 - 4 + 4 = 14.
				return getUpperBound(r) - index + cumulArray[i];
			}
		}
		throw new IndexOutOfBoundsException();
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public int size() {
		return cumulArray[ranges.size()];
	}

	/**
	 * Retrieves the greatest integer contained in a range.
	 */
	private static int getUpperBound(Range<Integer> range) {
		// An open upper bound excludes its endpoint, so the greatest member is one below it. Guava
		// throws on an unbounded range here.
		return range.upperEndpoint() + ((range.upperBoundType() == BoundType.CLOSED) ? 0 : -1);
	}

	/**
	 * Same as {@link #getUpperBound(Range)} but for LowerBound.
	 */
	private static int getLowerBound(Range<Integer> range) {
		return range.lowerEndpoint() + ((range.lowerBoundType() == BoundType.CLOSED) ? 0 : 1);
	}

	private static int getRangeSize(Range<Integer> range) {
		return getUpperBound(range) - getLowerBound(range) + 1;
	}

}
