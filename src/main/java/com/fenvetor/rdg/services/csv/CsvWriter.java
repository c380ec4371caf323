package com.fenvetor.rdg.services.csv;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows in the CSV format read by {@link CsvReader}: a field holding the delimiter, a double quote or a line
 * break is enclosed in double quotes, with its double quotes doubled; <code>null</code> is written as an empty field.
 */
public class CsvWriter {

	private final Writer writer;
	private final char delimiter;

	public CsvWriter(Writer writer, char delimiter) {

		this.writer = writer;
		this.delimiter = delimiter;
	}

	public void writeRow(String[] fields) throws IOException {

		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				writer.write(delimiter);
			writeField(fields[i]);
		}
		// Rows end with '\n' alone. CsvReader accepts '\r' or '\n' as a row end.
		writer.write('\n');
	}

	private void writeField(String field) throws IOException {

		// Both null and "" write nothing, so both read back as "".
		if (field == null)
			return;

		// With ',' as delimiter, a"b is written as "a""b".
		if (field.indexOf(delimiter) >= 0 || field.indexOf('"') >= 0 || field.indexOf('\n') >= 0 || field.indexOf('\r') >= 0) {
			writer.write('"');
			writer.write(field.replace("\"", "\"\""));
			writer.write('"');
		} else
			writer.write(field);
	}

	public void flush() throws IOException {

		writer.flush();
	}

}
