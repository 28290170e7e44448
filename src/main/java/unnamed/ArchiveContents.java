package unnamed;

/** A pair (the renamed kotlin.Pair): the archive's manifest and the names of its photo files. */
public final class ArchiveContents {
    public final Object a;
    public final Object b;

    public ArchiveContents(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
