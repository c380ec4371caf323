/*
 * Fills each accepted row with one allowed value per column so that successive rows run through
 * every combination of the columns' values in a shuffled order. A row counter is multiplied by a
 * factor x coprime to the combination count and reduced modulo that count, which maps 0..count-1
 * onto itself one to one. The result is then split into one value index per column with
 * mixed-radix dividers. The counter wraps after count rows, so the sequence repeats, and reset
 * starts it again at zero.
 */
package com.fenvetor.rdg.services.fill;

import com.google.common.math.LongMath;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CombinatorialCoverageRowWriter implements RowWriter {

	private final static Logger log = LogManager.getLogger(CombinatorialCoverageRowWriter.class);

	private final Random rnd;

	private final long modulo;
	private final long x;
	private final long y;

	private final List<List<?>> allowedValues;
	private final Map<Integer, String> columnIndexMap;

	private int currentIndex_compact = 0;
	private final long[] dividers;
	private final long combinationCount;

	public <T> CombinatorialCoverageRowWriter(Random rnd,
			Map<String, ? extends Collection<T>> _allowedValueMap) {

		// Copying each collection into a list makes its values index-addressable; column order
		// then follows this HashMap's key order.
		Map<String, List<T>> allowedValueMap = buildAllowedValuesMap(_allowedValueMap);

		log.debug("New CombinatorialCoverageRowWriter(columns={})", allowedValueMap.keySet());
		this.rnd = rnd;
		columnIndexMap = buildColumnIndexMap(allowedValueMap);
		allowedValues = buildAllowedValuesList(allowedValueMap, columnIndexMap);

		// combination count
		combinationCount = computeCombinationCount();
		// computeCombinationCount, called just above, throws ArithmeticException out of the
		// constructor when the product overflows a long; canHandle tests the same product
		// beforehand.
		modulo = combinationCount;
		log.debug("Modulo={}", modulo);

		// dividers
		this.dividers = new long[allowedValueMap.size()];
		// Each divider is the product of the sizes of all later columns: sizes [2, 3, 4] give
		// dividers [12, 4, 1] and a count of 24. With no columns the array is empty and this line
		// throws ArrayIndexOutOfBoundsException.
		dividers[dividers.length - 1] = 1;
		for (int i = dividers.length - 2; i >= 0; i--) {
			dividers[i] = dividers[i + 1] * allowedValues.get(i + 1).size();
		}

		log.debug("combination count={} dividers={}", combinationCount, Arrays.toString(dividers));

		// Modulo 2 every number coprime to it is odd and has inverse 1, so findCoPrime would never
		// return; x = y = 1 is used instead.
		x = (modulo == 2) ? 1 : findCoPrime(modulo);
		y = (modulo == 2) ? 1 : modInverse(x, modulo);

		log.debug("x={} y={}. x * y = 1 [mod {}]", x, y, modulo);
	}

	public static boolean canHandle(Map<String, List<?>> allowedValueMap) {

		long m = 1;
		try {
			for (List<?> l : allowedValueMap.values()) {
				m = Math.multiplyExact(m, l.size());
			}
			return true;
		} catch (ArithmeticException e) {
			return false;
		}
	}

	private static Map<Integer, String> buildColumnIndexMap(Map<String, ? extends List<?>> lists) {

		int i = 0;
		HashMap<Integer, String> res = new HashMap<>();
		for (String key : lists.keySet()) {
			res.put(i++, key);
		}
		return res;
	}

	private static <T> Map<String, List<T>> buildAllowedValuesMap(
			Map<String, ? extends Collection<T>> allowedValuesMap) {

		Map<String, List<T>> res = new HashMap<>();
		for (String key : allowedValuesMap.keySet()) {
			Collection<T> value = allowedValuesMap.get(key);
			ArrayList<T> list = new ArrayList<T>(value);
			res.put(key, list);
		}

		return res;
	}

	private static List<List<?>> buildAllowedValuesList(Map<String, ? extends List<?>> lists,
			Map<Integer, String> inverseColumnIndexMap) {

		List<List<?>> res = new ArrayList<>(lists.size());
		for (int i = 0; i < lists.size(); i++) {
			res.add(lists.get(inverseColumnIndexMap.get(i)));
		}

		return res;
	}

	/**
	 * @return combination count. Throws ArithmeticException on overflow
	 */
	public long computeCombinationCount() {

		long count = 1;
		for (int i = 0; i < allowedValues.size(); i++) {
			count = Math.multiplyExact(count, allowedValues.get(i).size());
		}
		return count;
	}

	/**
	 * @param index
	 * @return for example {a, b, c, d} are the 4 possible values of columns X1, X2, X3, X4: the
	 *         method returns [i1; i2; i3; i4] for the associated index
	 */
	public int[] expandIndex(long index) {

		// With dividers [12, 4, 1], index 17 gives 17/12 = 1 remainder 5, then 5/4 = 1 remainder
		// 1, then 1/1 = 1, so [1, 1, 1].
		int[] res = new int[allowedValues.size()];
		for (int i = 0; i < allowedValues.size(); i++) {
			res[i] = (int) (index / dividers[i]);
			index %= dividers[i];
		}

		return res;
	}

	/**
	 * @return the modular inverse of a modulo m, or <code>null</code> if there is none
	 */
	public static Long modInverse(long a, long m) {

		try {
			return BigInteger.valueOf(a).modInverse(BigInteger.valueOf(m))
					.longValue();
		} catch (ArithmeticException e) {
			return null;
		}
	}

	/**
	 * Iterative extended Euclid tracking the coefficient of a: for a = 3, m = 7 it ends at -2,
	 * which adding m0 turns into 5, and 3 * 5 = 15 ≡ 1 mod 7.
	 */
	public static long modInverse2(long a, long m) {

		final long m0 = m;
		long y = 0, x = 1;
		if (m == 1)
			return 0;
		while (a > 1) {
			long q = a / m;
			long t = m;
			m = a % m;
			a = t;
			t = y;
			y = x - q * y;
			x = t;
		}
		if (x < 0)
			x += m0;
		return x;
	}

	/**
	 * @param x
	 * @return a number coprime with x (or prime) whose modular inverse modulo x is not 1
	 */
	public long findCoPrime(long x) {

		// Candidates start at 3x and rise by one; an inverse of 1 would mean res ≡ 1 mod x and
		// make encode the identity. For x = 24, 72 to 76 fail (73 because its remainder is 1), and
		// 77 ≡ 5 is taken, with inverse 5.
		long res = x * 3;

		while (!(areCoprime(x, res) || LongMath.isPrime(res))
				|| Objects.equals(modInverse(res, x), 1L)) {
			res += 1;
		}

		return res;
	}

	public static boolean areCoprime(long x, long y) {

		return LongMath.gcd(x, y) == 1L;
	}

	public long encode(long number) {

		// BigInteger keeps number * x from overflowing, as x is normally at least three times the
		// modulo. With x = 77 and modulo 24, encode(1) = 5, which expandIndex turns into [0, 1,
		// 1].
		return BigInteger.valueOf(number).multiply(BigInteger.valueOf(x))
				.mod(BigInteger.valueOf(modulo)).longValue();
	}

	public long decode(long number) {

		return (number * y) % modulo;
	}


	@Override
	public void accept(Row values) throws Exception {

		long encoded = 0;
		int[] indices = null;
		try{
			encoded = encode(currentIndex_compact);
			if (encoded >= combinationCount) {
				encoded = 0;
			}

			indices = expandIndex(encoded);

			for (int i = 0; i < allowedValues.size(); i++) {
				values.put(columnIndexMap.get(i), allowedValues.get(i).get(indices[i]));
			}}catch(IndexOutOfBoundsException e){
				log.debug("error. currentIndex_compact={} encoded={} indices={} combinationCount={}", currentIndex_compact, encoded, Arrays.toString(indices), combinationCount);
			}
		currentIndex_compact++;

		// After count rows the counter returns to 0 and the same permutation starts over.
		if (currentIndex_compact >= combinationCount) {
			currentIndex_compact = (int) (currentIndex_compact - combinationCount);
		}
	}


	@Override
	public Collection<String> getColumnsRead() {

		return Collections.emptyList();
	}

	@Override
	public Collection<String> getColumnsWritten() {

		return columnIndexMap.values();
	}

	@Override
	public void reset() {

		currentIndex_compact = 0;
	}



}
