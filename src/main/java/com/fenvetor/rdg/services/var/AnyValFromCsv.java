/*
 * Turns CSV content into a list of objects, one per data row, keyed by the header row's column
 * names, with every cell kept as a string primitive.
 */
package com.fenvetor.rdg.services.var;

import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.FieldValImpl;
import com.fenvetor.rdg.model.var.ListVal;
import com.fenvetor.rdg.model.var.ObjectValImpl;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.services.csv.CsvReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnyValFromCsv {

    private final CsvReader reader;
    /**
     * Set by parse and read by getColumnName, so column names can only be resolved during or after
     * parse.
     */
    private List<String> headerRow;

    public AnyValFromCsv(CsvReader reader) {
        this.reader = reader;
    }

    public AnyVal parse() throws IOException {
        headerRow = reader.readRow();
        // Input without even a header row yields the null primitive instead of an empty list.
        if (headerRow == null) {
            return PrimitiveVal.nullValue();
        }

        List<AnyVal> rows = new ArrayList<>();
        // The iterator is expected to continue after the header row that readRow already consumed.
        Iterator<List<String>> it = reader.iterator();
        while (it.hasNext()) {
            List<String> row = it.next();
            List<FieldValImpl> fields = new ArrayList<>();
            for (int i = 0; i < row.size(); i++) {
                fields.add(new FieldValImpl(getColumnName(i), PrimitiveVal.string(row.get(i))));
            }
            rows.add(new ObjectValImpl(fields));
        }
        return new ListVal(rows);
    }

    private String getColumnName(int i) {
        // Cells beyond the header get generated names: with a three-column header the fourth cell
        // is named "Column #4". Rows shorter than the header just have fewer fields.
        return i < headerRow.size() ? headerRow.get(i): "Column #" + (i+1);
    }
}
