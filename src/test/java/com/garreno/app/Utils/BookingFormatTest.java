/*
 * Checks the English text BookingFormat builds for counts, durations, prices, distances, slot
 * times, relative ages and initials, running under Robolectric so that the formatter gets an
 * application Context to read the app's resources from.
 */
package com.garreno.app.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookingFormatTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countsUseOneTwoAndMany() {
        assertEquals("1 service", BookingFormat.serviceCount(context, 1));
        assertEquals("2 products", BookingFormat.productCount(context, 2));
        assertEquals("5 barbers", BookingFormat.barberCount(context, 5));
        // Zero takes the plural form, as does every count other than one.
        assertEquals("0 services", BookingFormat.serviceCount(context, 0));
    }

    @Test
    public void durationsPieceHoursAndMinutes() {
        // Negative minutes clamp to zero.
        assertEquals("0 min", BookingFormat.duration(context, -5));
        assertEquals("45 min", BookingFormat.duration(context, 45));
        assertEquals("1 hour", BookingFormat.duration(context, 60));
        // 150 minutes is two whole hours plus 30, which reads as "and a half". 125 leaves 5 odd
        // minutes, which are written out.
        assertEquals("2 hours and a half", BookingFormat.duration(context, 150));
        assertEquals("2 hours 5 min", BookingFormat.duration(context, 125));
        assertEquals("3 hours", BookingFormat.duration(context, 180));
        assertEquals("3 services · 1 hour and a half", BookingFormat.summary(context, 3, 90));
    }

    @Test
    public void pricesDropDecimalsOnlyWhenWhole() {
        assertEquals("25 SAR", BookingFormat.price(context, 25f));
        // A whole price loses its decimals while 25.5 keeps two places. A distance is rounded to
        // one place, so 2.46 becomes 2.5.
        assertEquals("25.50 SAR", BookingFormat.price(context, 25.5f));
        assertEquals("2.5 km", BookingFormat.distance(context, 2.46f));
    }

    @Test
    public void slotLabelsAndRelativeTimes() {
        assertEquals("09:30 PM", BookingFormat.slotLabel("2026-07-11 21:30"));
        // A string not in the yyyy-MM-dd HH:mm form comes back unchanged. 21:30 becomes 09:30 PM.
        assertEquals("not a date", BookingFormat.slotLabel("not a date"));
        assertEquals("just now", BookingFormat.ago(context, 0));
        // The argument counts minutes. 119 rounds down to one hour, 2820 (47 hours) is still
        // yesterday, and 2880 (48 hours) is two days.
        assertEquals("1 hour ago", BookingFormat.ago(context, 119));
        assertEquals("yesterday", BookingFormat.ago(context, 47 * 60));
        assertEquals("2 days ago", BookingFormat.ago(context, 48 * 60));
        // Leading spaces are skipped before the first letter is taken.
        assertEquals("J", BookingFormat.initial("  John"));
    }
}
