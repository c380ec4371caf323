/*
 * Stores a Locale as a language plus an optional country; only language and country are carried,
 * so variant and script are lost.
 */
package com.fenvetor.rdg.services.converters;

import com.fenvetor.rdg.model.base.Converter;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.github.johnson.util.Maybe;

import java.util.Locale;

public class LocaleConverter implements Converter<Locale, JsonDto.LocaleDTO> {

    @Override
    public JsonDto.LocaleDTO convert(Locale l) {
        // An empty country, as in a language-only locale, is stored as absent rather than as an
        // empty string.
        return new JsonDto.LocaleDTO(l.getLanguage(), Maybe.onlyIfNonEmpty(l.getCountry()));
    }

    @Override
    public Locale unconvert(JsonDto.LocaleDTO dto) {
        // Mirrors convert: an absent country gives a language-only Locale.
        return dto.country.isPresent() ? new Locale(dto.language, dto.country.get()) : new Locale(dto.language);
    }
}
