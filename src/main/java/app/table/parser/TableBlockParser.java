/*
 * Builds a table node tree from a list of header cell texts, per-column specs and the body lines
 * collected after the header. The first line passed to a is dropped and later lines are stored in
 * bodyLines, while h gives a non-null result only for lines that contain '|'. When g runs, it
 * attaches a head section with one header-flagged row to root, then adds body rows. Each cell gets
 * its column's spec by index and is filled by the supplied inline parser.
 */
package app.table.parser;

import L7.c_2;
import L7.d_2;
import L7.e_2;
import L7.f_2;

import N7.k_2;

import Q7.t_2;

import java.util.ArrayList;

public final class TableBlockParser extends S7.a_2 {
    public final ArrayList columnSpecs;
    public final ArrayList headerCells;
    public final L7.a_2 root = new L7.a_2();
    public final ArrayList bodyLines = new ArrayList();
    /**
     * Cleared by the first call to a, so only that first line is skipped and every later line is
     * kept.
     */
    public boolean firstLine = true;

    public TableBlockParser(ArrayList columnSpecs, ArrayList headerCells) {
        this.columnSpecs = columnSpecs;
        this.headerCells = headerCells;
    }

    // Splits a row on unescaped '|'; "\|" yields a literal pipe inside a cell.
    public static ArrayList splitRow(CharSequence row) {
        ArrayList cells = new ArrayList();
        String line = row.toString().trim();
        if (line.startsWith("|")) {
            line = line.substring(1);
        }
        StringBuilder cell = new StringBuilder();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (c == '\\') {
                int next = i + 1;
                if (next < line.length() && line.charAt(next) == '|') {
                    cell.append('|');
                    // Skips the escaped pipe so the i++ below moves past it.
                    i = next;
                } else {
                    cell.append('\\');
                }
            } else if (c == '|') {
                cells.add(cell.toString());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
            i++;
        }
        if (cell.length() > 0) {
            cells.add(cell.toString());
        }
        return cells;
    }

    @Override // S7.a_2
    public final void a(CharSequence charSequence) {
        if (this.firstLine) {
            this.firstLine = false;
        } else {
            this.bodyLines.add(charSequence);
        }
    }

    @Override // S7.a_2
    public final Q7.a_2 e() {
        return this.root;
    }

    @Override // S7.a_2
    public final void g(k_2 inlineParser) {
        ArrayList headers = this.headerCells;
        int size = headers.size();
        t_2 head = new e_2();
        t_2 rootNode = this.root;
        rootNode.b(head);
        t_2 headerRow = new f_2();
        head.b(headerRow);
        for (int i = 0; i < size; i++) {
            d_2 cell = createCell((String) headers.get(i), i, inlineParser);
            // Marks header cells so they can be told apart from body cells of the same type.
            cell.g = true;
            headerRow.b(cell);
        }
        // Created lazily, so a table with no body lines gets only the head section.
        t_2 body = null;
        for (Object line : this.bodyLines) {
            ArrayList cells = splitRow((CharSequence) line);
            t_2 row = new f_2();
            for (int column = 0; column < size; column++) {
                // Each row has exactly as many cells as the header: missing cells become empty
                // strings and extra cells are dropped. With 3 headers and cells "x","y", column 2
                // gets "".
                row.b(createCell(column < cells.size() ? (String) cells.get(column) : "", column, inlineParser));
            }
            if (body == null) {
                body = new L7.b_2();
                rootNode.b(body);
            }
            body.b(row);
        }
    }

    @Override // S7.a_2
    public final N7.a_2 h(N7.f_2 state) {
        if (state.a_3.toString().contains("|")) {
            return N7.a_2.a(state.b);
        }
        return null;
    }

    public final d_2 createCell(String text, int column, k_2 inlineParser) {
        d_2 cell = new d_2();
        ArrayList specs = this.columnSpecs;
        // Columns past the end of columnSpecs keep the cell's default h.
        if (column < specs.size()) {
            cell.h = (c_2) specs.get(column);
        }
        inlineParser.f(text.trim(), cell);
        return cell;
    }
}
