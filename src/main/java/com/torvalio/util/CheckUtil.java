/*
 * Null-safe emptiness checks with overloads for String, Collection and any Object, plus a test for
 * absolute http(s) addresses. Java picks the overload by static type, so a String held in an
 * Object variable goes to isEmpty(Object), which gives the same answer through its CharSequence
 * branch.
 */
package com.torvalio.util;

import java.util.Collection;
import java.util.Map;

public class CheckUtil {

    private CheckUtil() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null or a collection without elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True for null; for a CharSequence, Collection or Map also when it has no content.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Length only, not trimmed, so " " is not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other type, arrays and numbers included, counts as non-empty.
        return false;
    }

    /**
     * True when the string is an absolute http or https address ("http://..." / "https://...",
     * any case, surrounding blanks ignored); false for null and for relative names such as
     * "x.png".
     */
    public static boolean isURL(String str) {
        if (str == null) {
            return false;
        }
        // Lowercasing with Locale.US keeps locale-specific case rules from changing "HTTP".
        String s = str.trim().toLowerCase(java.util.Locale.US);
        return (s.startsWith("http://") && s.length() > "http://".length())
                || (s.startsWith("https://") && s.length() > "https://".length());
    }
}
