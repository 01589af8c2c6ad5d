// Stand-in for Material's UtcDates: date helpers in UTC.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class H_2 {
    private H_2() {
    }

    /** Today's local date as midnight of a UTC calendar. */
    public static Calendar f() {
        Calendar local = Calendar.getInstance();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}
