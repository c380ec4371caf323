/*
 * Converts collections of Variable to and from pretty-printed JSON by passing them through DTOs.
 * Writing wraps the collection in a VariableList, lets a ProjectToDtoVisitor build the DTO, then
 * hands that DTO to a VariableListDTOParser driving a Jackson generator. Reading runs the same
 * parser over a Jackson parser, and a DtoToProjectVisitor turns the resulting DTO back into
 * variables. One JsonFactory is shared by both directions.
 */
package com.fenvetor.rdg.services.varsfile;

import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.project.json.JsonParsers;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.model.var.VariableList;
import com.fenvetor.rdg.services.projectfile.DtoToProjectVisitor;
import com.fenvetor.rdg.services.projectfile.ProjectToDtoVisitor;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.Reader;
import java.io.Writer;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Serializes and deserializes variable lists as JSON
 */
public class VarsSerializer {
    private static final Logger log = LogManager.getLogger(VarsSerializer.class);

    private final JsonFactory jsonFactory;

    public VarsSerializer() {
        jsonFactory = new JsonFactory();
    }

    public void serialize(Collection<Variable> src, Writer out) throws Exception {
        ProjectToDtoVisitor v = new ProjectToDtoVisitor();
        VariableList varlist = new VariableList(src);
        // The visitor walks the list and builds the DTO as it goes, so getVariableListDto is read
        // only after this call.
        varlist.accept(v, null);

        // Closing the generator flushes it and, under Jackson's default settings, also closes the
        // caller's Writer.
        try (JsonGenerator jsonGenerator = jsonFactory.createGenerator(out)) {
            jsonGenerator.setPrettyPrinter(new DefaultPrettyPrinter());
            JsonParsers.VariableListDTOParser parser = new JsonParsers.VariableListDTOParser(false);
            parser.serialize(v.getVariableListDto(), jsonGenerator);
        }
    }

    public Collection<Variable> deserialize(Reader in) throws Exception {
        DtoToProjectVisitor v = new DtoToProjectVisitor();
        try (JsonParser jacksonParser = jsonFactory.createParser(in)) {

            JsonParsers.VariableListDTOParser varlistdtoParser = new JsonParsers.VariableListDTOParser(false);

            JsonDto.VariableListDTO varlistdto = varlistdtoParser.parse(jacksonParser);

            varlistdto.accept(v, null);
            Collection<Variable> res = v.getVariableList();
            // Every variable read this way is flagged as builtin, overriding whatever the DTO
            // conversion set.
            res.forEach(var -> var.setBuiltin(true));
            return res;
        }
    }

}
