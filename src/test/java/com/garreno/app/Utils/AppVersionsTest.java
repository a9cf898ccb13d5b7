/*
 * Checks that AppVersions.compare reads dotted versions segment by segment as numbers, so 10 is
 * above 9 and a missing segment matches 0, and that isUpdateRequired is true only when the minimum
 * is strictly higher, with the null and blank cases here giving false.
 */
package com.garreno.app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppVersionsTest {

    @Test
    public void comparesSegmentsAsNumbers() {
        assertEquals(1, AppVersions.compare("1.0.10", "1.0.9"));
        assertEquals(-1, AppVersions.compare("1.9", "2.0"));
        assertEquals(0, AppVersions.compare("1.2", "1.2.0"));
        // A segment that does not parse as an int, whether it has a suffix, a letter or a value
        // past int range, makes each of these comparisons 0.
        assertEquals(0, AppVersions.compare("1.0-rc1", "1.1"));
        assertEquals(0, AppVersions.compare("1.x", "1.0"));
        assertEquals(0, AppVersions.compare("1.99999999999", "1.0"));
    }

    @Test
    public void updateRequiredOnlyWhenMinimumIsHigher() {
        assertTrue(AppVersions.isUpdateRequired("1.9", "2.0"));
        assertTrue(AppVersions.isUpdateRequired(" 1.0.9 ", "1.0.10"));
        assertFalse(AppVersions.isUpdateRequired("2.0", "2.0.0"));
        assertFalse(AppVersions.isUpdateRequired("2.1", "2.0"));
        assertFalse(AppVersions.isUpdateRequired("1.0", null));
        assertFalse(AppVersions.isUpdateRequired(null, "1.0"));
        assertFalse(AppVersions.isUpdateRequired("1.0", "  "));
    }
}
