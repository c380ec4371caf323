/*
 * Null-tolerant conversions between java.time values and the JDBC date and time types, using the
 * JVM's default time zone wherever an instant is needed.
 */
package com.fenvetor.rdg.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public class DateUtil {

    public static java.sql.Date toSqlDate(LocalDate localDate) {
        if (localDate == null)
            return null;
        return java.sql.Date.valueOf(localDate);
    }

    public static java.sql.Date toSqlDate(LocalDateTime dt) {
        if (dt == null)
            return null;
        // The date-time is placed in the system zone to get epoch millis, so the resulting
        // sql.Date keeps the time of day internally rather than being cut to midnight.
        long epochMillis = ZonedDateTime.of(dt, ZoneId.systemDefault()).toInstant().toEpochMilli();
        return new java.sql.Date(epochMillis);
    }

    public static java.sql.Timestamp toSqlTimestamp(LocalDateTime dt) {
        if (dt == null)
            return null;
        return java.sql.Timestamp.valueOf(dt);
    }

    public static java.sql.Timestamp toSqlTimestamp(LocalDate date, LocalTime time) {
        if (date == null)
            return null;
        // A missing time falls back to midnight, so only the date is required.
        LocalTime _time = time == null ? LocalTime.MIN : time;
        return java.sql.Timestamp.valueOf(LocalDateTime.of(date, _time));
    }

    public static java.sql.Time toSqlTime(LocalTime time) {
        return java.sql.Time.valueOf(time);
    }

    public static LocalDateTime toLocalDateTime(java.sql.Timestamp t) {
        if (t == null)
            return null;

        return t.toLocalDateTime();
    }
}
