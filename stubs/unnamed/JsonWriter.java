// Stand-in for Sentry's vendored gson JsonWriter: only the members BackupManager calls.
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public class JsonWriter {
    // Scopes as in gson: 1 empty array, 2 nonempty array, 3 empty object, 4 dangling name,
    // 5 nonempty object, 6 empty document, 7 nonempty document.

    /** out */
    public final Writer a;
    /** stack */
    public int[] b = new int[32];
    /** stackSize */
    public int c_3;
    /** lenient */
    public boolean f;
    /** deferredName */
    public String g;

    public JsonWriter(Writer out) {
        this.a = out;
        b[c_3++] = 6;
    }

    /** writeDeferredName() */
    public void w() {
        if (g != null) {
            int context = peek();
            if (context == 5) {
                write(",");
            } else if (context != 3) {
                throw new IllegalStateException("Nesting problem.");
            }
            b[c_3 - 1] = 4;
            v(g);
            g = null;
        }
    }

    /** beforeValue() */
    public void b() {
        switch (peek()) {
            case 7:
                if (!f) {
                    throw new IllegalStateException("JSON must have only one top-level value.");
                }
                // fall through
            case 6:
                b[c_3 - 1] = 7;
                break;
            case 1:
                b[c_3 - 1] = 2;
                break;
            case 2:
                write(",");
                break;
            case 4:
                write(":");
                b[c_3 - 1] = 5;
                break;
            default:
                throw new IllegalStateException("Nesting problem.");
        }
    }

    /** nullValue() */
    public void p() {
        w();
        b();
        write("null");
    }

    /** string(value): writes the quoted, escaped string */
    public void v(String value) {
        StringBuilder out = new StringBuilder(value.length() + 2).append('"');
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
            }
        }
        write(out.append('"').toString());
    }

    /** close(empty, nonempty, closeBracket) */
    public void d(int empty, int nonempty, char closeBracket) {
        int context = peek();
        if (context != nonempty && context != empty) {
            throw new IllegalStateException("Nesting problem.");
        }
        if (g != null) {
            throw new IllegalStateException("Dangling name: " + g);
        }
        c_3--;
        // No newline or indent is written before the bracket, as gson does when an indent is set.
        write(String.valueOf(closeBracket));
    }

    private int peek() {
        if (c_3 == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        return b[c_3 - 1];
    }

    private void write(String text) {
        try {
            a.write(text);
        } catch (IOException e) {
            // Gson's JsonWriter lets the IOException through, while this stub wraps it unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
