// Stand-in for libphonenumber's MetadataLoader.loadMetadata (renamed fr.a): reads the file as a class-path resource.
package unnamed;

import java.io.InputStream;

public final class fr {
    public static InputStream a(String fileName) {
        return fr.class.getResourceAsStream(fileName);
    }
}
