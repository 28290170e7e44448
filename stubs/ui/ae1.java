// Stand-in for the UI toolkit's modifier type under its renamed name ae1 (see Nodes.kt).
package unnamed;

public interface ae1 {
}
