package com.garreno.app.Utils;

/**
 * Version parsing and comparison. Compares numeric segments left to right,
 * treating each as an integer so "1.0.10" correctly outranks "1.0.9" (plain
 * string compare does not).
 */
public final class AppVersions {

    private AppVersions() {}

    /** An update is required when the server minimum is strictly greater than current. */
    public static boolean isUpdateRequired(String currentVersion, String minimumVersion) {
        // A null or blank version on either side never requires an update, so a missing server
        // minimum returns false.
        if (currentVersion == null || minimumVersion == null) {
            return false;
        }
        String current = currentVersion.trim();
        String minimum = minimumVersion.trim();
        if (current.isEmpty() || minimum.isEmpty()) {
            return false;
        }
        // The minimum goes first, so a minimum of "2.0" against a current "1.9" gives 1 and an
        // update is required, while equal versions give 0.
        return compare(minimum, current) > 0;
    }

    /** Returns -1 when {@code a < b}, 0 when equal, 1 when {@code a > b}. */
    public static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int length = Math.max(pa.length, pb.length);
        for (int i = 0; i < length; i++) {
            // Missing trailing segments count as 0, so "1.2" equals "1.2.0".
            int na = i < pa.length ? segment(pa[i]) : 0;
            int nb = i < pb.length ? segment(pb[i]) : 0;
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int segment(String segment) {
        // All digits in a segment are joined, so "0-rc1" reads as 1. A segment with no digits, or
        // one too large for an int, counts as 0.
        String digits = segment.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
