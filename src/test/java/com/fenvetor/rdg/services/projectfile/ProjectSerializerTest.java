package com.fenvetor.rdg.services.projectfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.JsonParseException;
import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.services.AppController;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProjectSerializerTest {

    /**
     * Shared by both tests and built after TestEnv.start(), as it takes the drivers of the loaded
     * settings.
     */
    private static ProjectSerializer serializer;
    private static String file;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("rdg.headless", "true");
        TestEnv.start();
        serializer = new ProjectSerializer(AppController.instance().getModel().getSettings().getDrivers());
        // The "project.json" resource beside this class, read as UTF-8; every test works on this
        // text or a String.replace copy of it.
        file = new String(ProjectSerializerTest.class.getResourceAsStream("project.json").readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * A project file in the program's own form (connection with its driver, settings, tables, columns, generators
     * with list, number, date, regex, sequence and reference methods, transforms, interleave sources, foreign key,
     * unique constraints, variables) is read and written back byte for byte.
     */
    @Test
    void readsAndWritesBackUnchanged() throws Exception {
        StringWriter out = new StringWriter();
        serializer.serialize(serializer.deserialize(new StringReader(file)), out);
        // Exact equality, so any change in field order, spacing or written defaults fails the
        // test.
        assertEquals(file, out.toString());
    }

    @Test
    void refusesUnknownAndMissingFields() {
        // Each replacement must match the file text exactly, spaces around the colon included, or
        // the JSON stays unchanged and nothing is thrown.
        assertRefused("unknown field: sequenceNumber", file.replace("\"sequenceNumeric\"", "\"sequenceNumber\""));
        assertRefused("A required property is missing: primaryTable", file.replace("\"primaryTable\" : \"public.city\",", ""));
    }

    private static void assertRefused(String message, String json) {
        JsonParseException e = assertThrows(JsonParseException.class, () -> serializer.deserialize(new StringReader(json)));
        // getOriginalMessage is Jackson's message without the location it appends.
        assertEquals(message, e.getOriginalMessage());
    }
}
