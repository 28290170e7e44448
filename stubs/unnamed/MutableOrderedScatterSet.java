// Stand-in for androidx.collection's MutableOrderedScatterSet: only the fields BackupManager reads.
package unnamed;

public class MutableOrderedScatterSet {
    /** elements */
    public Object[] b = new Object[0];
    /** nodes: previous index in bits 31-61, next index in bits 0-30, Integer.MAX_VALUE for none */
    public long[] c_3 = new long[0];
    /** tail, Integer.MAX_VALUE when empty */
    public int e = Integer.MAX_VALUE;
}
