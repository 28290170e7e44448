// Stand-in for libphonenumber's MetadataLoader.loadMetadata: reads the file as a class-path resource.
package unnamed;

import java.io.InputStream;

public final class MetadataLoader {
    public static InputStream a(String fileName) {
        return MetadataLoader.class.getResourceAsStream(fileName);
    }
}
