/*
 * Writes an Instant as ISO-8601 text with toString and reads it back with Instant.parse; neither
 * direction checks for null.
 */
package com.fenvetor.rdg.services.converters;

import com.fenvetor.rdg.model.base.Converter;

import java.time.Instant;

public class InstantSerializer implements Converter<Instant, String> {
    @Override
    public String convert(Instant t) {
        return t.toString();
    }

    @Override
    public Instant unconvert(String u) {
        return Instant.parse(u);
    }
}
