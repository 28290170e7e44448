// Stand-in for Compose runtime's SlotWriter/SlotReader: only the members BackupManager calls.
package unnamed;

public class SlotWriter {
    /** current (parent) group, or -1 */
    public int v = -1;
    /** groups: 5 ints per group (key, info, parent anchor, size, data anchor) */
    public int[] b = new int[0];

    /** parent anchor of a group */
    public int D(int[] groups, int group) {
        return groups[group * 5 + 2];
    }
}
