package com.fenvetor.rdg.model.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

/**
 * 'items' and 'occurences' are parallel lists by index. 'indexMap' maps each item whose count is
 * still positive to its slot.
 */
public class RandomHatImpl<T> implements MutableRandomHat<T> {

	private final IntArrayList occurences;

	private final List<T> items;

	private final Map<T, Integer> indexMap = new HashMap<>();

	private Random rnd;

	/*
	 * Value remaining = sum over j=1,...,size of item[j].occurences.
	 */
	private int totalOccurenceCount = 0;

	public RandomHatImpl(Random rnd) {
		this(rnd, 10);
	}

	public RandomHatImpl(Random rnd, int capacity) {
		this.rnd = rnd;
		occurences = new IntArrayList(capacity);
		items = new ArrayList<>(capacity);
	}

	@Override
	public void add(T item, int occurencesToAdd) {
		// Zero is accepted. A new item then gets a slot with count zero that is never drawn.
		if (occurencesToAdd < 0) {
			throw new IllegalArgumentException("The occurence count to add must be non-negative!");
		}

		Integer index = indexMap.get(item);
		if (index == null) {
			/*
			 * Item is new in the bag. Update item and occurences index maps.
			 */
			index = items.size();
			items.add(item);
			occurences.add(occurencesToAdd);
			indexMap.put(item, index);
		} else {
			/*
			 * Item is already in the bag. Update its occurence values.
			 */
			occurences.set(index, occurences.get(index) + occurencesToAdd);
		}
		totalOccurenceCount += occurencesToAdd;
	}

	@Override
	public void add(T item) {
		add(item, 1);
	}

	@Override
	public int size() {
		return totalOccurenceCount;
	}

	@Override
	public boolean isEmpty() {
		return totalOccurenceCount == 0;
	}

	/**
	 * Returns the occurence count of the item stored at 'index'.
	 */
	public int getOccurenceCountAt(int index) {
		return occurences.get(index);
	}

	@Override
	public int getOccurenceCount(T item) {
		Integer index = indexMap.get(item);
		if (index == null) {
			return 0;
		}
		return occurences.get(index);
	}

	@Override
	public void removeAt(int index, int occurencesToRemove) {
		int occurences_old = occurences.get(index);
		int occurences_new = occurences_old - occurencesToRemove;
		if (occurences_new < 0) {
			throw new IllegalArgumentException(String.format(
					"Cannot remove %s occurences because there exists %s occurences only.", occurencesToRemove, occurences_old));
		}
		occurences.set(index, occurences_new);
		// The slot stays in place so the other indices remain valid. Only indexMap forgets the
		// item, and a later add() of it appends a new slot.
		if (occurences_new == 0) {
			T item = items.get(index);
			indexMap.remove(item);
		}
		totalOccurenceCount -= occurencesToRemove;
		/*
		 * It may happen that last occurence counts are zero, causing the lists to
		 * stay large as the bag gets emptied. To avoid this, we trim lists.
		 */
		trimLists();
	}

	/*
	 * Let cutOffs to {s0, s1, s2, ..., sn} be the array of cumulated item
	 * occurences, with s0=0. Return the greatest index for which s_index <= cutOff.
	 */
	private int indexOfCutOff(int cutOff) {
		// Example with counts {2,0,3}: cutOff 0 or 1 gives index 0, cutOff 2 to 4 gives index 2,
		// and the zero-count slot is passed over. Needs at least one slot.
		int i = 0;
		int cumul = occurences.get(0);
		while (i < occurences.size() - 1 && cumul <= cutOff) {
			i++;
			cumul += occurences.get(i);
		}

		return i;
	}

	/*
	 * Extracts a random item, weighted by occurence counts, and removes one
	 * occurence of it.
	 */
	@Override
	public T pop() {
		if (totalOccurenceCount == 0) {
			throw new NoSuchElementException();
		}

		// nextInt needs a positive bound, hence the check above. Each item is drawn with
		// probability count/total.
		final int cutOff = rnd.nextInt(totalOccurenceCount);
		final int index = indexOfCutOff(cutOff);
		final T res = items.get(index);
		removeAt(index);
		return res;
	}

	/*
	 * Remove trailing item entries with a zero count (the first entry is kept).
	 */
	private void trimLists() {

		int lastIndex = occurences.size() - 1;

		// Only trailing zero slots are dropped. Zero slots in the middle stay so the indices after
		// them do not shift.
		while (lastIndex > 0 && occurences.get(lastIndex) == 0) {
			T itemToRemove = items.get(lastIndex);
			indexMap.remove(itemToRemove);
			items.remove(lastIndex);
			occurences.remove(lastIndex);

			lastIndex--;
		}
	}

	/**
	 * Bags are drained in order: pops come from the first non-empty bag. currentIndex never moves
	 * back, so a passed bag that is refilled is not used again.
	 */
	public static class CompositeRandomHat<T> implements RandomHat<T> {

		private final List<RandomHat<T>> bags;

		private int currentIndex = 0;

		public CompositeRandomHat(Collection<? extends RandomHat<T>> bags) {
			this.bags = new ArrayList<>(bags);
		}

		@Override
		public T pop() {
			tryAdvanceIndex();
			RandomHat<T> currentBag = bags.get(currentIndex);
			if (currentBag.isEmpty()) {
				throw new NoSuchElementException();
			} else {
				return currentBag.pop();
			}
		}

		private void tryAdvanceIndex() {
			// The index never goes past the last bag, so it stays valid. With no bags at all, the
			// get(0) calls throw.
			if (currentIndex >= bags.size() - 1) {
				return;
			}
			while (bags.get(currentIndex).isEmpty()) {
				currentIndex++;
				if (currentIndex >= bags.size() - 1) {
					break;
				}
			}
		}

		@Override
		public boolean isEmpty() {
			tryAdvanceIndex();
			return bags.get(currentIndex).isEmpty();
		}

		@Override
		public int size() {
			// Sums every bag, including the ones already passed.
			int res = 0;
			for (RandomHat<T> bag : bags) {
				res += bag.size();
			}
			return res;
		}

		@Override
		public int getOccurenceCount(T item) {
			int res = 0;
			for (RandomHat<T> bag : bags) {
				res += bag.getOccurenceCount(item);
			}
			return res;
		}
	}
}
