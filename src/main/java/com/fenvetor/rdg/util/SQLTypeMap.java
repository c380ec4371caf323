/*
 * Translates a java.sql.Types code into the Java class that holds values of that SQL type; codes
 * without a case fall back to Object.
 */
package com.fenvetor.rdg.util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class SQLTypeMap {

    public static Class<?> toClass(int type) {
        // Default for codes with no case below, such as Types.BOOLEAN or Types.CLOB, which
        // therefore map to Object.
        Class<?> result = Object.class;

        switch (type) {

            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
                result = String.class;
                break;

            // BIT is treated as a single boolean flag.
            case Types.BIT:
                result = Boolean.class;
                break;

            case Types.TINYINT:
                result = Byte.class;
                break;

            case Types.SMALLINT:
                result = Short.class;
                break;

            case Types.INTEGER:
                result = Integer.class;
                break;

            case Types.BIGINT:
                result = Long.class;
                break;

            // REAL and FLOAT both map to Float, while only DOUBLE maps to Double.
            case Types.REAL:
            case Types.FLOAT:
                result = Float.class;
                break;

            case Types.DOUBLE:
                result = Double.class;
                break;

            // Exact numerics keep their precision as BigDecimal.
            case Types.DECIMAL:
            case Types.NUMERIC:
                result = BigDecimal.class;
                break;

            // Date and time codes map to the java.sql classes, not to java.time types.
            case Types.DATE:
                result = Date.class;
                break;

            case Types.TIME:
                result = Time.class;
                break;

            case Types.TIMESTAMP:
                result = Timestamp.class;
                break;

            // All three binary codes map to a raw byte array.
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                result = byte[].class;
                break;
        }

        return result;
    }

}
