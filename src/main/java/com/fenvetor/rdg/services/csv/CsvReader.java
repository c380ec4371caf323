/*
 * Splits a character stream into rows of string fields, using a one-character delimiter (comma by
 * default) and double-quoted fields in which a doubled quote stands for one quote. Each readRow
 * call first skips blank lines, then reads from one shared pushback reader until an unquoted line
 * break or the end of the stream. The iterator reads ahead through readRow and caches one row, so
 * rows read directly and rows read through an iterator come from the same stream.
 */
package com.fenvetor.rdg.services.csv;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CsvReader implements Closeable, Iterable<List<String>> {

	private final PushbackReader reader;
	private final char delimiter;

	public CsvReader(Reader in) {

		this(in, ',');
	}

	public CsvReader(Reader in, char delimiter) {

		reader = new PushbackReader(toBufferedReader(in));
		this.delimiter = delimiter;
	}

	private Reader toBufferedReader(Reader in) {

		return in instanceof BufferedReader ? in : new BufferedReader(in);
	}

	/**
	 * Consumes all empty lines
	 * 
	 * @param _reader
	 * @return whether end of file was reached
	 * @throws IOException
	 */
	public static boolean skipEmptyLines(PushbackReader _reader) throws IOException {

		int r;
		while ((r = _reader.read()) != -1) {
			char c = (char) r;
			if (!isNewlineChar(c)) {
				_reader.unread(r);
				return false;
			}
		}

		return true;
	}

	public static boolean isNewlineChar(char c) {

		return c == '\n' || c == '\r';
	}

	public boolean isFieldDelimiter(char c) {

		return c == delimiter || isNewlineChar(c);
	}

	/**
	 * @return <code>null</code> iff the end of the stream was reached
	 * @throws IOException
	 */
	public List<String> readRow() throws IOException {

		// A row ends at its first newline character, so the '\n' of a "\r\n" ending is still
		// unread here; this call consumes it along with any blank lines.
		boolean endOfStream = skipEmptyLines(reader);
		if (endOfStream)
			return null;

		List<StringBuilder> fields = new ArrayList<>();
		boolean insideQuotes = false;
		Character previousChar = null;
		StringBuilder currentField = new StringBuilder();
		fields.add(currentField);

		int r;
		while ((r = reader.read()) != -1) {
			char c = (char) r;
			if (insideQuotes) {
				// Inside quotes, a quote right after a quote gives one literal quote, and c
				// becomes 0 so a third quote is not paired with it again; "a""b" yields a"b.
				if (c == '"' && previousChar != null && previousChar == '"') {
					currentField.append("\"");
					c = 0; // an escaped quote is no preceding quote
				} else if (isNewlineChar(c) && previousChar != null && previousChar == '"') {
					break;// end of row
				} else if (c == delimiter && previousChar != null && previousChar == '"') {
					insideQuotes = false;
					currentField = new StringBuilder();
					fields.add(currentField);
				} else if (c != '"')
					currentField.append(c);
			} else {
				if (c == delimiter) {
					currentField = new StringBuilder();
					fields.add(currentField);
				} else if (c == '"' && currentField.length() == 0) {
					insideQuotes = true;
					c = 0; // nor is the opening quote
				} else if (isNewlineChar(c))
					break;// end of row
				else
					currentField.append(c);
			}
			previousChar = c;
		}

		if (fields.size() == 0)
			return null;

		// A trailing delimiter leaves a final empty field, so "a,b," gives ["a", "b", ""].
		List<String> res = new ArrayList<>(fields.size());
		for (StringBuilder f : fields)
			res.add(f.toString());

		return res;
	}

	@Override
	public Iterator<List<String>> iterator() {

		return new RowIterator();
	}

	class RowIterator implements Iterator<List<String>> {

		private List<String> nextEntry;

		@Override
		public boolean hasNext() {

			if (nextEntry != null)
				return true;

			// An IOException is printed and leaves nextEntry null, so the stream then looks
			// finished.
			try {
				nextEntry = readRow();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return nextEntry != null;
		}

		@Override
		public List<String> next() {

			List<String> entry = null;

			if (nextEntry != null) {
				entry = nextEntry;
				nextEntry = null;
			} else {
				try {
					entry = readRow();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}

			return entry;
		}

		@Override
		public void remove() {

			throw new UnsupportedOperationException("this iterator doesn't support object deletion");
		}
	}

	@Override
	public void close() throws IOException {

		reader.close();
	}

}
