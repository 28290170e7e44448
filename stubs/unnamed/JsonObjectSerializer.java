package unnamed;

// Stand-in for Sentry's JsonObjectSerializer: writes any value as a JSON string.
public final class JsonObjectSerializer {
    public JsonObjectSerializer(int maxDepth) {
    }

    /** Writes the value as a JSON string. */
    public void serialize(BackupManager writer, ILogger logger, Object value) {
        // Every value becomes a string; Sentry's serializer writes numbers, maps and lists by
        // type.
        writer.writeString(value == null ? null : value.toString());
    }
}
