// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.internal;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Binds values to the parameters of a PreparedStatement.
 */
public class PreparedStatementEx {

    /** The classes that setObject binds as they are, with the SQL type used for a null of that class. */
    private static final Map<Class<?>, Integer> sqlTypes = Map.ofEntries(
            Map.entry(String.class, Types.VARCHAR),
            Map.entry(BigDecimal.class, Types.NUMERIC),
            Map.entry(BigInteger.class, Types.NUMERIC),
            Map.entry(Boolean.class, Types.BOOLEAN),
            Map.entry(Byte.class, Types.TINYINT),
            Map.entry(Short.class, Types.SMALLINT),
            Map.entry(Integer.class, Types.INTEGER),
            Map.entry(Long.class, Types.BIGINT),
            Map.entry(Float.class, Types.REAL),
            Map.entry(Double.class, Types.DOUBLE),
            Map.entry(byte[].class, Types.VARBINARY),
            Map.entry(java.sql.Date.class, Types.DATE),
            Map.entry(java.sql.Time.class, Types.TIME),
            Map.entry(java.sql.Timestamp.class, Types.TIMESTAMP),
            Map.entry(LocalDate.class, Types.DATE),
            Map.entry(LocalTime.class, Types.TIME),
            Map.entry(LocalDateTime.class, Types.TIMESTAMP),
            Map.entry(OffsetTime.class, Types.TIME_WITH_TIMEZONE),
            Map.entry(OffsetDateTime.class, Types.TIMESTAMP_WITH_TIMEZONE),
            Map.entry(UUID.class, Types.OTHER));

    /** The classes whose values can be bound as they are; values of other classes are to be sent as strings. */
    public static final Set<Class<?>> jdbcTypes = sqlTypes.keySet();

    /**
     * Binds value to the parameter index: setObject, or setNull with the SQL type of the class type
     * (Types.NULL when the type is null or unknown).
     */
    public static void setValue(PreparedStatement ps, int index, Object value, Class<?> type) throws SQLException {
        if (value == null) {
            ps.setNull(index, type == null ? Types.NULL : sqlTypes.getOrDefault(type, Types.NULL));
        } else {
            ps.setObject(index, value);
        }
    }
}
