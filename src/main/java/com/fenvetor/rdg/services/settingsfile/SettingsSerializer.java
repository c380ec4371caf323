/*
 * Saves and loads the application settings as JSON using Jackson streaming. Saving walks the
 * Settings with SettingsToDtoVisitor to get a DTO and writes it through SettingsDTOParser with
 * pretty printing. Loading runs the same parser the other way and walks the resulting DTO with
 * DtoToSettingsVisitor to rebuild the Settings.
 */
package com.fenvetor.rdg.services.settingsfile;

import com.fenvetor.rdg.model.settings.Settings;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.model.settings.json.JsonParsers;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.Reader;
import java.io.Writer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SettingsSerializer {
    private final static Logger log = LogManager.getLogger(SettingsSerializer.class);

    private final JsonFactory jsonFactory = new JsonFactory();

    /**
     * SettingsToDtoVisitor writes this into the root DTO's version field when saving.
     */
    public final static long VERSION_NUMBER = 1;

    public void serialize(Settings settings, Writer writer) throws Exception {
        SettingsToDtoVisitor v = new SettingsToDtoVisitor();
        // The visitor's root visit creates the DTO, so this must run before getDto is read below.
        settings.accept(v, null);
        // try-with-resources closes the generator, which flushes the output; with Jackson's
        // default settings this also closes the given writer.
        try (JsonGenerator j = jsonFactory.createGenerator(writer)) {
            j.setPrettyPrinter(new DefaultPrettyPrinter());
            JsonParsers.SettingsDTOParser p = new JsonParsers.SettingsDTOParser(false);
            p.serialize(v.getDto(), j);
        }
    }

    public Settings deserialize(Reader reader) throws Exception {
        DtoToSettingsVisitor v = new DtoToSettingsVisitor();
        // The tic/toc pairs time each step (parser creation, DTO parser creation, parsing,
        // visiting) and log it at debug level; they do not affect the result.
        long tic = System.currentTimeMillis();

        try (JsonParser jp = jsonFactory.createParser(reader)) {
            long toc = System.currentTimeMillis();
            log.debug("Time spent at t1: {} ms", toc - tic);
            tic = toc;

            JsonParsers.SettingsDTOParser p = new JsonParsers.SettingsDTOParser(false);
            toc = System.currentTimeMillis();
            log.debug("Time spent at t2: {} ms", toc - tic);
            tic = toc;

            JsonDto.SettingsDTO settingsDTO = p.parse(jp);
            toc = System.currentTimeMillis();
            log.debug("Time spent at t3: {} ms", toc - tic);
            tic = toc;

            settingsDTO.accept(v, null);
            toc = System.currentTimeMillis();
            log.debug("Time spent at t4: {} ms", toc - tic);
        }
        // Null if the visitor never handled the root's LEAVE event.
        return v.getSettings();
    }
}
