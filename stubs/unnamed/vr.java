// Stand-in for an interface BackupManager implements without overriding any member (renamed vr); its upstream identity is unknown.
package unnamed;

public interface vr {
}
