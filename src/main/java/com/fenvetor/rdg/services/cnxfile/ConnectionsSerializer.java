/*
 * Saves and loads a list of connections as a JSON array. serialize maps each ConnectionInfo to a
 * DTO with ConnectionInfoConverter and writes the list through an ArrayParser onto a
 * pretty-printed Jackson generator. deserialize runs the same ArrayParser over a Jackson parser
 * and maps each DTO back. Driver names found in the file are resolved against the driver
 * collection given to the constructor.
 */
package com.fenvetor.rdg.services.cnxfile;

import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.project.json.JsonParsers;
import com.fenvetor.rdg.model.project.json.ProjectDtoVisitor;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.converters.ConnectionInfoConverter;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.github.johnson.ArrayParser;

import java.io.Reader;
import java.io.Writer;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads and writes connections as a JSON file
 */
public class ConnectionsSerializer {

    private final JsonFactory jsonFactory = new JsonFactory();
    /**
     * One ArrayParser instance handles both writing and reading, reused across calls.
     */
    private final ArrayParser<JsonDto.ConnectionDTO, ProjectDtoVisitor, JsonParsers.ConnectionDTOParser> parser =
            new ArrayParser<>(false, new JsonParsers.ConnectionDTOParser(false));

    private final ConnectionInfoConverter cnxConverter;

    public ConnectionsSerializer(Collection<DriverModel> drivers) {
        cnxConverter = new ConnectionInfoConverter(drivers);
    }

    public void serialize(Collection<ConnectionInfo> connections, Writer writer) throws Exception {
        List<JsonDto.ConnectionDTO> dtoList = connections.stream().map(cnxConverter::convert).collect(Collectors.toList());

        // Closing the generator flushes the output; with Jackson's default settings it also closes
        // the writer passed in.
        try (JsonGenerator generator = jsonFactory.createGenerator(writer)) {
            generator.setPrettyPrinter(new DefaultPrettyPrinter());
            parser.serialize(dtoList, generator);
        }
    }

    public List<ConnectionInfo> deserialize(Reader reader) throws Exception {
        // With Jackson's default settings, closing this parser also closes the reader passed in.
        try (JsonParser jacksonParser = jsonFactory.createParser(reader)) {
            List<JsonDto.ConnectionDTO> dtoList = parser.parse(jacksonParser);
            // Mapping runs after the whole array has been parsed, so one malformed entry fails the
            // call before any connection is returned.
            return dtoList.stream().map(cnxConverter::unconvert).collect(Collectors.toList());
        }
    }
}
