package com.garreno.app.Utils;

import android.content.Context;

import com.garreno.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting for the booking / worker screens: localized counts
 * ("2 services" / "خدمتين"), durations, and prices.
 *
 * <p>Strings are resolved through the given {@link Context}, so call these
 * with a context that already carries the wanted language.
 */
public final class BookingFormat {

    /** The date format expected by the API's {@code date} parameter. */
    public static final String API_DATE = "yyyy-MM-dd";

    private BookingFormat() {}

    /** Locale-safe {@code String.format} for translated strings carrying placeholders. */
    public static String text(Context context, int formatResId, Object... args) {
        // Locale.US keeps %d and %.1f output in Western digits with a dot separator whatever the
        // device locale. The translated wording still comes from the context.
        return String.format(Locale.US, context.getString(formatResId), args);
    }

    /** The leading character of a name ("John" → "J"), or "" when blank. */
    public static String initial(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        // Trimming first keeps a leading space from becoming the initial.
        return name.trim().substring(0, 1);
    }

    // region Counts
    // The 1/2 cases use dedicated strings so Arabic's dual form ("خدمتين")
    // works; everything else is the "%d …" plural.

    public static String serviceCount(Context context, int count) {
        // Zero and negative counts fall through to the "many" string.
        if (count == 1) return context.getString(R.string.serviceCountOne);
        if (count == 2) return context.getString(R.string.serviceCountTwo);
        return text(context, R.string.serviceCountMany, count);
    }

    public static String productCount(Context context, int count) {
        if (count == 1) return context.getString(R.string.productCountOne);
        if (count == 2) return context.getString(R.string.productCountTwo);
        return text(context, R.string.productCountMany, count);
    }

    public static String barberCount(Context context, int count) {
        if (count == 1) return context.getString(R.string.barbersOne);
        if (count == 2) return context.getString(R.string.barbersTwo);
        return text(context, R.string.barbersMany, count);
    }

    /** Distance in km, formatted to one decimal. */
    public static String distance(Context context, float km) {
        // The km value is formatted here to one decimal and passed as text, so 2.46 shows as
        // "2.5".
        return text(context, R.string.distanceKm, String.format(Locale.US, "%.1f", km));
    }

    // endregion

    // region Durations
    // The dual/idiom forms need dedicated translations, so durations are
    // pieced from small pieces rather than a single plural.

    /** Total minutes rendered as hours/minutes ("an hour and a half", "45 min"). */
    public static String duration(Context context, int totalMinutes) {
        // Zero or negative totals render as 0 through the general minutes string.
        if (totalMinutes <= 0) {
            return text(context, R.string.durMinutes, 0);
        }
        if (totalMinutes < 60) {
            return minutesOnly(context, totalMinutes);
        }
        // For example, 150 minutes is 2 h 30 m and takes the "and a half" form, and 125 minutes is
        // two hours plus 5 minutes.
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        String hoursPart = hoursOnly(context, hours);
        if (minutes == 0) {
            return hoursPart;
        }
        if (minutes == 30) {
            return text(context, R.string.durAndHalf, hoursPart);
        }
        return text(context, R.string.durHoursMinutes, hoursPart, minutes);
    }

    private static String minutesOnly(Context context, int minutes) {
        // Counts of 2 to 10 use the separate "few" string. Counts of 1 and 11 or more use the
        // general one.
        return text(context, minutes >= 2 && minutes <= 10 ? R.string.durMinutesFew : R.string.durMinutes, minutes);
    }

    private static String hoursOnly(Context context, int hours) {
        if (hours == 1) return context.getString(R.string.durHour);
        if (hours == 2) return context.getString(R.string.durTwoHours);
        return text(context, R.string.durHours, hours);
    }

    /** Whole amounts without decimals, others with two, with the localized currency. */
    public static String price(Context context, float amount) {
        // Whole values drop decimals: 25.0 shows as "25" and 25.5 as "25.50".
        String number = (amount == Math.rint(amount))
                ? String.valueOf((long) amount)
                : String.format(Locale.US, "%.2f", amount);
        return text(context, R.string.priceWithCurrency, number);
    }

    /** Service count and total duration joined — the combined services line on the salon card. */
    public static String summary(Context context, int serviceCount, int totalMinutes) {
        return text(context, R.string.summaryDot,
                serviceCount(context, serviceCount),
                duration(context, totalMinutes));
    }

    // endregion

    // region Dates
    // The API speaks yyyy-MM-dd; the slot pills show 09:00 AM style times.

    /** The calendar day {@code days} after today. */
    public static Date dayFromToday(int days) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, and negative days go back.
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.getTime();
    }

    public static String apiDate(Date date) {
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        // Locale.US keeps the digits Western for the API.
        return new SimpleDateFormat(API_DATE, Locale.US).format(date);
    }

    /** "18" — formatted with the US locale, so the numeral is always Western. */
    public static String dayNumber(Date date) {
        return new SimpleDateFormat("d", Locale.US).format(date);
    }

    /** "Thu" — numerals normalized per the rule below. */
    public static String dayName(Date date) {
        return dateText("EEE", date);
    }

    /** "July 2026" — numerals normalized per the rule below. */
    public static String monthLabel(Date date) {
        return dateText("MMMM yyyy", date);
    }

    public static String longDay(Date date) {
        return dateText("EEEE d MMMM", date);
    }

    public static String shortDay(Date date) {
        return dateText("EEEE d", date);
    }

    /**
     * Formats a date for DISPLAY. Month and weekday NAMES localize with the
     * default locale, while every decimal digit is normalized to Western 0-9.
     */
    private static String dateText(String pattern, Date date) {
        // Month, weekday and AM/PM text follow the default locale; only the digits are rewritten.
        String raw = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        return westernDigits(raw);
    }

    /** Maps Eastern Arabic / Devanagari / other digit blocks to Western 0-9. */
    private static String westernDigits(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Character.digit with radix 10 accepts any Unicode decimal digit and returns its
            // value, so '٣' becomes '3'. Other characters return -1 and are kept.
            int value = Character.digit(chars[i], 10);
            if (value >= 0) {
                chars[i] = (char) ('0' + value);
            }
        }
        return new String(chars);
    }

    /**
     * "09:00 AM" from an API datetime ("yyyy-MM-dd HH:mm"); the input is
     * returned as-is if it cannot be parsed.
     */
    public static String slotLabel(String dateTime) {
        try {
            SimpleDateFormat input =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date parsed = input.parse(dateTime);
            // On success the time is rebuilt through dateText, so the AM/PM marker is localized
            // and the digits are Western.
            return parsed != null ? dateText("hh:mm a", parsed) : dateTime;
        } catch (ParseException ignored) {
            return dateTime;
        }
    }

    /** "Sunday 11 July · 09:00 PM" from an API datetime ("yyyy-MM-dd HH:mm"). */
    public static String dayAndTime(Context context, String dateTime) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(dateTime);
            if (parsed != null) {
                // The string is parsed here only to check it. slotLabel parses the same string
                // again for the time part.
                return text(context, R.string.summaryDot, longDay(parsed), slotLabel(dateTime));
            }
            return dateTime;
        } catch (ParseException ignored) {
            return dateTime;
        }
    }

    /** Relative time ("now", minutes, hours, "yesterday", days) from a number of minutes. */
    public static String ago(Context context, int minutes) {
        // Anything below one minute, including negatives, reads as "now".
        if (minutes < 1) {
            return context.getString(R.string.agoNow);
        }
        if (minutes < 60) {
            return text(context, R.string.agoBefore, minutesOnly(context, minutes));
        }
        // Hours and days truncate: 119 minutes gives 1 hour, and 47 hours gives 1 day, shown as
        // "yesterday".
        int hours = minutes / 60;
        if (hours < 24) {
            return text(context, R.string.agoBefore, hoursOnly(context, hours));
        }
        int days = hours / 24;
        if (days == 1) return context.getString(R.string.agoYesterday);
        if (days == 2) return text(context, R.string.agoBefore, context.getString(R.string.durTwoDays));
        return text(context, R.string.agoBefore, text(context, R.string.durDays, days));
    }

    /** "Sunday 11" straight from an API date string ("yyyy-MM-dd"). */
    public static String shortDayFromApiDate(String apiDate) {
        try {
            Date parsed = new SimpleDateFormat(API_DATE, Locale.US).parse(apiDate);
            return parsed != null ? shortDay(parsed) : apiDate;
        } catch (ParseException ignored) {
            // An unparseable date string is returned unchanged.
            return apiDate;
        }
    }

    // endregion
}
