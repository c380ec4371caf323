package com.fenvetor.rdg.services.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CsvReaderTest {

    /**
     * Rows written by CsvWriter (as rdgconsole's sql command writes them) read back by CsvReader (as the Variables
     * page's CSV import reads them): delimiters, quotes anywhere in a value, line breaks; a null comes back empty.
     */
    @Test
    void readsBackWhatCsvWriterWrote() throws Exception {
        // Each cell mixes the characters CSV must quote: delimiter, quote, CR LF and LF.
        String[][] rows = {
                {"id", "text", "note"},
                {"1", "a,b", null},
                {"2", "\"quoted\"", "two \"\" quotes"},
                {"3", "ends with quote\"", ",starts with comma"},
                {"4", "say \"hi\"\nbye", "\r\nstarts with a break"},
                {null, "plain", ""},
        };
        StringWriter out = new StringWriter();
        CsvWriter writer = new CsvWriter(out, ',');
        for (String[] row : rows) {
            writer.writeRow(row);
        }

        List<List<String>> read = new ArrayList<>();
        try (CsvReader reader = new CsvReader(new StringReader(out.toString()))) {
            reader.forEach(read::add);
        }
        // A null is written as an empty cell and read back as "", so after a round trip the two
        // cannot be told apart.
        assertEquals(Arrays.stream(rows).map(r -> Arrays.stream(r).map(v -> v == null ? "" : v).toList()).toList(), read);
    }
}
