/*
 * Pairs a ColumnModel with a Generator held in an observable property, so the generator can be
 * read, replaced or bound while the name is always read from the column at the time of the call.
 */
package com.fenvetor.rdg.model.project;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class ColumnGenerator {

	private final ColumnModel column;
	private final ObjectProperty<Generator> generator = new SimpleObjectProperty<>();
	
	public ColumnGenerator(ColumnModel column, Generator generator) {
		this.column = column;
		this.generator.set(generator);
	}

	public String getName() {
		return column.getName();
	}

	public ObjectProperty<Generator> generatorProperty() {
		return generator;
	}
	
	public Generator getGenerator() {
		return generator.get();
	}

	public void setGenerator(Generator value) {
		generator.set(value);
	}

}
