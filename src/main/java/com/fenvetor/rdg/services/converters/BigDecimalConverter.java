/*
 * Converts a BigDecimal to and from its toString form, passing null through unchanged both ways;
 * INSTANCE can be shared because the converter holds no state.
 */
package com.fenvetor.rdg.services.converters;

import com.fenvetor.rdg.model.base.Converter;

import java.math.BigDecimal;

public class BigDecimalConverter implements Converter<BigDecimal, String> {

    public static final BigDecimalConverter INSTANCE = new BigDecimalConverter();

    @Override
    public String convert(BigDecimal t) {
        return t == null ? null : t.toString();
    }

    @Override
    public BigDecimal unconvert(String u) {
        return u == null ? null : new BigDecimal(u);
    }
}
