// Stand-in for Compose UI's DelegatingNode (renamed t50): only the member BackupManager calls.
package unnamed;

public class t50 extends zd1 {
    /** delegate (head of the delegate list) */
    public zd1 p;
}
