/*
 * Holds a photo entry's link and size and writes it as a name/value structure: type and timestamp,
 * then a data section with href, height, width and any extra entries. equals and hashCode compare
 * the base fields, href and size but leave the extras out, so two elements that differ only in
 * extras are equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PhotoElement extends BaseElement implements JsonWritable {
    public HashMap extras;
    public String href;
    public int width;
    public int height;

    public PhotoElement(ElementBuilder builder) {
        super(builder);
    }

    @Override
    public final void writeTo(BackupManager backupManager, ILogger logger) {
        backupManager.writeNull();
        backupManager.writeName("type");
        backupManager.dispatchLog(logger, type);
        backupManager.writeName("timestamp");
        backupManager.writeLong(timestamp);
        backupManager.writeName("data");
        backupManager.writeNull();
        backupManager.writeName("href");
        backupManager.writeString(href);
        backupManager.writeName("height");
        backupManager.writeLong(height);
        backupManager.writeName("width");
        backupManager.writeLong(width);
        Map extras = this.extras;
        if (extras != null) {
            // Each extra key is written under its own name after width, so an extra with the same
            // key as a fixed field produces a repeated name.
            for (String key : (Set<String>) extras.keySet()) {
                JsonMapUtils.writeEntry(this.extras, key, backupManager, key, logger);
            }
        }
        backupManager.endObject();
        backupManager.endObject();
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Matches the exact class, so a subclass instance is never equal to a PhotoElement.
        if (other != null && PhotoElement.class == other.getClass()) {
            if (!super.equals(other)) {
                return false;
            }

            PhotoElement element = (PhotoElement) other;

            return this.height == element.height
                    && this.width == element.width
                    && NullSafe.equal(this.href, element.href);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                href,
                Integer.valueOf(height),
                Integer.valueOf(width)
        });
    }

}
