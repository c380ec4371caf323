/*
 * Static helpers shared across the application, covering exception wrapping, null-safe mapping,
 * set arithmetic on HashSet, random and weighted selection, and string, date and clamping
 * utilities. Two JavaFX binders keep a Map, keyed by an extracted key, in step with an observable
 * list or set. PlatformTrustManager and trustPlatformHttpsServers work together to install, as the
 * default for HttpsURLConnection, an SSL context whose trust checks come from the platform's
 * default trust store. The only shared state is the logger and a debug flag.
 */
package com.fenvetor.rdg.util;

import com.fenvetor.rdg.model.base.WithId;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.beans.property.ListProperty;
import javafx.beans.property.SetProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.SetChangeListener;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Misc utilities
 */
public class MyUtil {
    private static final Logger log = LogManager.getLogger(MyUtil.class);

    public static double EPSILON = 1e-5;

    /**
     * Switch for the detailed debug logging inside the list-to-map listener; while false, those
     * log calls are skipped.
     */
    private static boolean debugListChangeListener = false;

    /**
     * Rethrows any Exception, checked or not, wrapped in a RuntimeException, so callers need no
     * throws clause; Errors pass through untouched.
     */
    public static void quietly(CheckedRunnable checkedRunnable) {
        try {
            checkedRunnable.run();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs the exception at WARN and carries on, so the caller cannot tell whether the action
     * completed.
     */
    public static void ignoringExceptions(CheckedRunnable checkedRunnable) {
        try {
            checkedRunnable.run();
        } catch (Exception e) {
            log.catching(Level.WARN, e);
        }
    }

    public static <T> T nvl(T t, T ifNull) {
        return t != null ? t : ifNull;
    }

    /**
     * Returns the first non-null of the three arguments, or ifNull2 even when it is null.
     */
    public static <T> T nvl(T t, T ifNull, T ifNull2) {
        return t != null ? t : (ifNull != null ? ifNull : ifNull2);
    }

    public static <U> U getQuietly(CheckedSupplier<U> checkedSupplier) {
        try {
            return checkedSupplier.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <U> U getOrNull(CheckedSupplier<U> checkedSupplier) {
        return getOrDefault(checkedSupplier, null);
    }

    /**
     * Any Exception from the supplier yields defaultValue; Errors still propagate.
     */
    public static <U> U getOrDefault(CheckedSupplier<U> checkedSupplier, U defaultValue) {
        try {
            return checkedSupplier.get();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * @return a ListChangeListener that can be used to clean-up bindings.
     */
    public static <K, T> ListChangeListener<T> bindMapToListProperty(ListProperty<T> list, Map<K, T> map, Function<T, K> keyFunction) {
        // Each change fragment is handled separately. A replacement arrives as one fragment with
        // both removed and added items, and removals run first, so an item replaced by another
        // with the same key ends up in the map.
        ListChangeListener<T> changeListener = c -> {
            while (c.next()) {
                // Permutations only reorder items, and updates keep the same element instances, so
                // neither changes the map.
                if (c.wasPermutated()) {
                    if (debugListChangeListener) log.debug("Permutated items: from {} to {}",c.getFrom(), c.getTo());
                } else if (c.wasUpdated()) {
                    if (debugListChangeListener) log.debug("Updated items: from {} to {}",c.getFrom(), c.getTo());
                } else {
                    if (debugListChangeListener) log.debug("Removed items: {}", c.getRemoved());
                    for (T remitem : c.getRemoved()) {
                        map.remove(keyFunction.apply(remitem));
                    }
                    if (debugListChangeListener) log.debug("Added items: {}", c.getAddedSubList());
                    for (T additem : c.getAddedSubList()) {
                        map.put(keyFunction.apply(additem), additem);
                    }
                }
            }
        };

        // The listener is attached before the map is rebuilt from the current contents, and
        // clearing removes entries left from earlier use. When two items share a key, the later
        // put wins, and removing either item drops the key.
        list.addListener(changeListener);
        map.clear();
        // A null list value leaves the map empty.
        if (list.get() != null) list.get().forEach(item -> map.put(keyFunction.apply(item), item));
        return changeListener;
    }

    public static <K, T> void bindMapToSetProperty(SetProperty<T> list, Map<K, T> map, Function<T, K> keyFunction) {
        // Unlike the list variant, this does not fill the map from the set's current contents; the
        // map only follows additions and removals made afterwards.
        list.addListener((SetChangeListener<T>) c -> {
            if (c.wasAdded()) {
                T item = c.getElementAdded();
                map.put(keyFunction.apply(item), item);
            } else {
                T item = c.getElementRemoved();
                map.remove(keyFunction.apply(item));
            }
        });
    }

    /**
     * @return the trailing digits of the string, as matched by [0-9]*$
     */
    public static String getSuffixDigits(String s) {
        // Scans from the end and stops at the first non-digit, e.g. "item42" gives "42", while
        // "abc", "7a" and "" give an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (!Character.isDigit(c))
                break;
            sb.insert(0, c);
        }
        return sb.toString();
    }

    public static int tryParseUnsignedInt(String s, int defaultValue) {
        try {
            // Accepts values up to 4294967295, which come back as negative ints, e.g. "4294967295"
            // gives -1; a leading minus, an empty string, null or overflow returns defaultValue.
            return Integer.parseUnsignedInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Filter collection elements
     */
    public static <T> List<T> filter(Collection<T> collection, Predicate<? super T> predicate) {
        return collection.stream().filter(predicate).collect(Collectors.toList());
    }

    /**
     * Map collection elements
     */
    public static <T, U> List<U> map(Collection<T> collection, Function<? super T, U> mapper) {
        return collection.stream().map(mapper).collect(Collectors.toList());
    }

    /**
     * Map null-safe value
     */
    public static <T, U> U map(T nullable, Function<? super T, U> mapper) {
        return nullable == null ? null : mapper.apply(nullable);
    }

    /**
     * Map null-safe value
     */
    public static <T, U, V> V map(T nullable, Function<? super T, U> mapper, Function<? super U, V> mapper2) {
        // Stops at the first null, so a null input or a null intermediate result gives null
        // without calling the next mapper.
        if (nullable == null)
            return null;

        U value = mapper.apply(nullable);

        if (value == null)
            return null;

        return mapper2.apply(value);
    }

    /**
     * @return modifiable Set, that contains all elements that are in the first collection but not in the second
     */
    public static <T> Set<T> minus(Collection<? extends T> a, Collection<? extends T> b) {
        // Copying into a HashSet drops duplicates and order, and relies on the elements' equals
        // and hashCode.
        Set<T> res = new HashSet<>(a);
        res.removeAll(b);
        return res;
    }

    /**
     * null-safe removeAll
     */
    public static <T> Collection<? extends T> removeAll(Collection<? extends T> a, Collection<? extends T> b) {
        // When b is null or empty, the same instance of a is returned rather than a copy;
        // otherwise a new list keeps a's order and duplicates but drops every element equal to one
        // in b.
        if (b == null || b.isEmpty())
            return a;

        List<? extends T> res = new ArrayList<>(a);
        res.removeAll(b);
        return res;
    }

    /**
     * @return a set containing elements in A but not in B, and in B, but not in A
     */
    public static <T> Set<T> symmetricDifference(Collection<? extends T> a, Collection<? extends T> b) {
        // Computed as union minus intersection, e.g. a={1,2} and b={2,3} give union {1,2,3} and
        // result {1,3}.
        Set<T> intersection = intersect(a, b);
        HashSet<T> res = new HashSet<>(a);
        res.addAll(b);
        res.removeAll(intersection);
        return res;
    }

    public static <T> Set<T> intersect(Collection<? extends T> a, Collection<? extends T> b) {
        Set<T> intersection = new HashSet<>(a);
        intersection.retainAll(b);
        return intersection;
    }

    public static <T> T randomItem(List<T> list, Random rnd) {
        // An empty list gives null; otherwise each index is equally likely.
        if (list.isEmpty()) return null;

        int index = rnd.nextInt(list.size());

        return list.get(index);
    }

    /**
     * Number of code points in a string
     */
    public static int length(CharSequence s) {
        // Counts code points rather than UTF-16 chars, so a character outside the Basic
        // Multilingual Plane counts once here but twice in String.length.
        return (int) s.codePoints().count();
    }

    public static java.util.Date localToDate(LocalDate localDate) {
        // The start of the day in the JVM's default zone becomes the instant.
        return Date.from(localDate.atStartOfDay(ZoneId.systemDefault())
                .toInstant());
    }

    public static LocalDate dateTolocal(java.util.Date date) {
        // Converts the instant in the default zone, so the time of day is dropped.
        return date.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
    }

    public static byte[] getMacAddress() {
        // Looks up the network interface bound to the local host address and returns its hardware
        // address; any failure surfaces as a RuntimeException.
        return getQuietly(() -> {
            InetAddress ip;

            ip = InetAddress.getLocalHost();

            NetworkInterface network = NetworkInterface.getByInetAddress(ip);

            byte[] mac = network.getHardwareAddress();
            return mac;
        });
    }

    public static double bounded(double value, double min, double max) {
        // Clamps value into [min, max], checking min first, e.g. bounded(12, 0, 10) is 10 and
        // bounded(-3, 0, 10) is 0.
        return value < min ? min : value > max ? max : value;
    }

    public static int bounded(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static long bounded(long value, long min, long max) {
        return value < min ? min : value > max ? max : value;
    }

    @SafeVarargs
    public static <T> List<T> addAll(Collection<? extends T>... collections) {
        // Concatenates in argument order and keeps duplicates.
        ArrayList<T> res = new ArrayList<>();

        for (Collection<? extends T> c : collections) {
            res.addAll(c);
        }

        return res;
    }

    /**
     * @return the value whose id equals the given code, or null if there is none
     */
    public static <T extends WithId> T fromId(String code, T[] values) {
        for (T value : values) {
            // A linear scan returns the first match; a null code matches nothing.
            if (value.getId().equals(code)) {
                return value;
            }
        }

        return null;
    }

    public static <T> void diffSets(Collection<? extends T> a, Collection<? extends T> b, Consumer<T> inAOnly, Consumer<T> inBOnly, Consumer<T> inBoths) {
        // Each callback group runs to completion before the next: first elements only in a, then
        // only in b, then in both. Each group is a HashSet, so duplicates appear once.
        MyUtil.minus(a, b).forEach(inAOnly);
        MyUtil.minus(b, a).forEach(inBOnly);
        MyUtil.intersect(a, b).forEach(inBoths);
    }

    /**
     * @return true if there are no elements, or all elements are same (in terms of equals)
     */
    public static <T> boolean singleValue(Iterable<T> items) {

        T firstItem = null;
        boolean first = true;
        // An empty iterable returns true; items compare with Objects.equals, so all-null items
        // count as a single value.
        for (T item : items) {
            if (first) {
                first = false;
                firstItem = item;
            } else {
                if (!Objects.equals(firstItem, item))
                    return false;
            }
        }

        return true;
    }

    /**
     * Pick a random item, weighted
     */
    public static <T> T weightedRandomItem(List<T> items, Function<T, Integer> weightFunction, Random rnd) {
        // A single item is returned without calling the weight function, and an empty list falls
        // through to a zero total and gets null from randomItem.
        if (items.size() == 1)
            return items.iterator().next();

        int totalWeight = 0;
        for (T item : items) {
            totalWeight += weightFunction.apply(item);
        }

        if (totalWeight == 0)
            return randomItem(items, rnd);

        // cutoff lies in [0, totalWeight), and subtracting weights in order picks the item whose
        // span holds it. For example, weights 1 and 3 give a total of 4: cutoff 0 selects the
        // first item and 1 to 3 select the second, so the odds are 1 in 4 and 3 in 4.
        int cutoff = rnd.nextInt(totalWeight);

        for (T item : items) {
            cutoff -= weightFunction.apply(item);

            if (cutoff < 0) {
                return item;
            }
        }

        // Reached only if the second pass sums to less than the first, since the weight function
        // is called again for every item.
        throw new AssertionError();
    }

    public static String truncateWithEllipsis(String s, int maxLength) {
        if (s == null)
            return null;

        if (s.length() <= maxLength)
            return s;

        // The result is maxLength plus three chars long, e.g. "abcdef" with 3 gives "abc...";
        // lengths are counted in UTF-16 chars.
        return s.substring(0, maxLength) + "...";
    }

    /**
     * Shuffles the array in place (Fisher-Yates)
     */
    public static void shuffle(int[] array, Random rnd) {
        for (int i = array.length - 1; i > 0; i--) {
            // Picks from 0..i inclusive so an element may stay in place, which equal probability
            // for every permutation requires; arrays of length 0 or 1 are left unchanged.
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
    }

    public static void deleteQuietly(File file) {
        if (file == null)
            return;

        try {
            // A missing file is not an error; an IOException, such as for a non-empty directory,
            // is logged without its stack trace and swallowed.
            Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            log.error("Cannot delete file {}", file.getAbsolutePath());
        }
    }

    public static class PlatformTrustManager implements X509TrustManager {
        /**
         * Resolved when each instance is created; construction throws IllegalStateException if no
         * trust manager can be obtained.
         */
        private final X509TrustManager delegate = platformTrustManager();

        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore makes the factory load the platform's default trust
                // material.
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    // The first X509TrustManager the factory offers is used, and the other methods
                    // delegate every check to it.
                    if (tm instanceof X509TrustManager)
                        return (X509TrustManager) tm;
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Could not initialize TrustManagerFactory", e);
            }
            throw new IllegalStateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Trust servers accepted by the platform's default trust store
     */
    public static void trustPlatformHttpsServers() {
        // Create a trust manager that validates certificate chains against the platform's trust store
        TrustManager[] trustMgrs = new TrustManager[]{new PlatformTrustManager()};

        try {
            SSLContext ctx = SSLContext.getInstance("SSL");
            // Null key managers and a null SecureRandom select the providers' defaults, so only
            // the trust managers are customised.
            ctx.init(null, trustMgrs, null);
            // This changes the default for the whole JVM: HttpsURLConnection instances created
            // afterwards use this socket factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        } catch (NoSuchAlgorithmException x) {
            log.error(x, x);
            throw new RuntimeException("Could not get SSLContext instance", x);
        } catch (KeyManagementException x) {
            log.error(x, x);
            throw new RuntimeException("Could not initialize SSLContext with custom TrustManager", x);
        }
    }
}
