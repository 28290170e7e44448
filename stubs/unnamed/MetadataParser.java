// Stand-in for libphonenumber's MetadataParser.parse: no metadata parser in this build, so it fails as a bad file does.
package unnamed;

import java.io.InputStream;
import java.util.Collection;

public final class MetadataParser {
    public static Collection a(InputStream source) {
        if (source == null) {
            throw new IllegalArgumentException("Source cannot be null");
        }
        // This always throws, while libphonenumber parses the stream into metadata.
        throw new IllegalStateException("No phone metadata parser in this build");
    }
}
