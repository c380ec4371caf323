/*
 * Converts a project model to and from pretty-printed JSON, using the driver collection given at
 * construction in both directions. Saving walks the model with a visitor that builds a DTO, then
 * writes that DTO through a Jackson generator. Loading parses a DTO from a Jackson parser and
 * walks it with the reverse visitor to build the model. It then links references and runs problem
 * detection before returning the model.
 */
package com.fenvetor.rdg.services.projectfile;

import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.project.json.JsonParsers;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.Reader;
import java.io.Writer;
import java.util.Collection;

public class ProjectSerializer {
	/**
	 * Shared factory; each serialize or deserialize call makes its own generator or parser from
	 * it.
	 */
	private final JsonFactory jsonFactory = new JsonFactory();

	private final Collection<DriverModel> drivers;

    public static final long VERSION_NUMBER = 1;

	public ProjectSerializer(Collection<DriverModel> drivers) {
		this.drivers = drivers;
	}

	public void serialize(ProjectModel project, Writer writer) throws Exception {
		ProjectToDtoVisitor visitor = new ProjectToDtoVisitor(drivers);
		// The whole model is visited before the generator opens, because the finished DTO is read
		// from the visitor afterwards.
		project.accept(visitor, null);

		// Try-with-resources closes the generator, and with the factory's default settings Jackson
		// then also closes the given writer.
		try (JsonGenerator gen = jsonFactory.createGenerator(writer)) {
			gen.setPrettyPrinter(new DefaultPrettyPrinter());
			// The same DTO parser class both writes here and reads in deserialize, with the same
			// false argument in both places.
			JsonParsers.ProjectDTOParser serializer = new JsonParsers.ProjectDTOParser(false); 
			serializer.serialize(visitor.getDto(), gen);
		}
	}

	public ProjectModel deserialize(Reader reader) throws Exception {
		DtoToProjectVisitor visitor = new DtoToProjectVisitor(drivers);
		
		try (JsonParser jp = jsonFactory.createParser(reader)) {
			JsonParsers.ProjectDTOParser parser = new JsonParsers.ProjectDTOParser(false);
			JsonDto.ProjectDTO dto = parser.parse(jp);
			dto.accept(visitor, null);

			ProjectModel project = visitor.getProject();

			// References are linked first, so problem detection runs on the linked model and not
			// on the raw one built from the DTO.
			project.linkReferencesToModel();

			project.detectProblems();
			
			return project;
		}
	}
}
