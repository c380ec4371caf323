/*
 * Maps single JSON leaf values to PrimitiveVal and back. Numbers, booleans and null map directly.
 * Every other kind of primitive is stored as text in the form id:value, where the id before the
 * first colon names the type. unconvert always writes such a prefix for text-based types, so
 * convert can tell a plain string from a date, variable reference, file reference or interpolated
 * string when the value is read back.
 */
package com.fenvetor.rdg.services.var;

import com.fenvetor.rdg.model.base.Converter;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.util.MyUtil;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public class PrimitiveValConverter implements Converter<ValueNode, PrimitiveVal> {
    private static final PrimitiveValConverter INSTANCE = new PrimitiveValConverter();
    /**
     * These are the type ids used as prefixes; convert matches them ignoring case, so "DATE:" is
     * read like "date:".
     */
    private static final String ID_STRING = "str";
    private static final String ID_DATE = "date";
    private static final String ID_TIME = "time";
    private static final String ID_DATE_TIME = "datetime";
    private static final String ID_STRING_INTERPOLATED = "subst";
    private static final String ID_REF_VAR = "var";
    private static final String ID_REF_FILE = "file";

    /**
     * true keeps BigDecimal numbers exact when number nodes are built.
     */
    private final JsonNodeFactory nodeFactory = new JsonNodeFactory(true);

    public static PrimitiveValConverter instance() {
        return INSTANCE;
    }

    @Override
    public PrimitiveVal convert(ValueNode node) {
        if (node.isNumber()) {
            return PrimitiveVal.number(node.decimalValue());
        } else if (node.isBoolean()) {
            return PrimitiveVal.booleanValue(node.booleanValue());
        } else if (node.isTextual()) {
            // Text goes through the prefix decoding in convert(String).
            return convert(node.asText());
        } else if (node.isNull()) {
            return PrimitiveVal.nullValue();
        } else {
            throw new IllegalArgumentException("Value not supported: " + node);
        }
    }

    private PrimitiveVal convert(String s) {
        if (s == null) {
            return null;
        }
        // Only the first colon separates, so "str:a:b" has id "str" and value "a:b".
        int separatorIndex = s.indexOf(":");
        if (separatorIndex < 0) {
            // Text without any colon, such as hello, is read as a plain string.
            return PrimitiveVal.string(s);
        }
        String id = s.substring(0, separatorIndex);
        String value_str = s.substring(separatorIndex + 1);

        if (id.equalsIgnoreCase(ID_STRING)) {
            return PrimitiveVal.string(value_str);
        }
        if (id.equalsIgnoreCase(ID_DATE)) {
            // The date, time and date-time values are parsed with the ISO formats of java.time,
            // which throw DateTimeParseException on any other layout.
            return PrimitiveVal.date(LocalDate.parse(value_str));
        }
        if (id.equalsIgnoreCase(ID_TIME)) {
            return PrimitiveVal.time(LocalTime.parse(value_str));
        }
        if (id.equalsIgnoreCase(ID_DATE_TIME)) {
            return PrimitiveVal.dateTime(LocalDateTime.parse(value_str));
        }
        if (id.equalsIgnoreCase(ID_REF_VAR)) {
            return PrimitiveVal.refVariable(value_str);
        }
        if (id.equalsIgnoreCase(ID_REF_FILE)) {
            return PrimitiveVal.file(value_str);
        }
        if (id.equalsIgnoreCase(ID_STRING_INTERPOLATED)) {
            return PrimitiveVal.stringInterpolated(value_str);
        }
        // Text whose part before the first colon is not a known id fails here; for example, an
        // unprefixed "x:1" gives id "x". A string containing a colon therefore needs the str:
        // prefix, which unconvert always adds.
        throw new IllegalArgumentException(String.format("Unknown type: %s. The serialized value was: %s", id, s));
    }

    @Override
    public ValueNode unconvert(PrimitiveVal val) {
        // A null PrimitiveVal yields a Java null rather than a JSON null node.
        if (val == null) {
            return null;
        }
        switch (val.getPrimitiveType()) {
            case BOOLEAN:
                return nodeFactory.booleanNode(val.getAsBoolean());
            case DATE:
                LocalDate date = val.getAsDate();
                // The literal prefixes here match ID_DATE, ID_TIME and ID_DATE_TIME, and toString
                // gives the ISO text that convert parses back; a missing value becomes a JSON
                // null.
                return date == null ? nodeFactory.nullNode() : nodeFactory.textNode("date:" + date.toString());
            case TIME:
                LocalTime time = val.getAsTime();
                return time == null ? nodeFactory.nullNode() : nodeFactory.textNode("time:" + time.toString());
            case DATE_TIME:
                LocalDateTime dateTime = val.getAsDateTime();
                return dateTime == null ? nodeFactory.nullNode() : nodeFactory.textNode("datetime:" + dateTime.toString());
            case NULL:
                return nodeFactory.nullNode();
            case NUMBER:
                BigDecimal number = val.getAsNumber();
                return number == null ? nodeFactory.nullNode() : nodeFactory.numberNode(number);
            case STRING:
                // A null string is written as an empty value, so it reads back as the empty string
                // rather than null: STRING with null becomes "str:" and then "".
                return nodeFactory.textNode(ID_STRING + ":" + MyUtil.nvl(val.getAsString(), ""));
            case STRING_INTERPOLATED:
                return nodeFactory.textNode(ID_STRING_INTERPOLATED + ":" + MyUtil.nvl(val.getAsString(), ""));
            case REF_VAR:
                return nodeFactory.textNode(ID_REF_VAR + ":" + MyUtil.nvl(val.getAsString(), ""));
            case FILE:
                return nodeFactory.textNode(ID_REF_FILE + ":" + MyUtil.nvl(val.getAsString(), ""));
        }
        // Reached only for a primitive type the switch does not list.
        throw new AssertionError();
    }
}
