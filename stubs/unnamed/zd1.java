// Stand-in for Compose UI's Modifier.Node (renamed zd1): only the members BackupManager calls.
package unnamed;

public class zd1 {
    /** kindSet */
    public int c_3;
    /** aggregateChildKindSet */
    public int d;
    /** child */
    public zd1 f;
}
