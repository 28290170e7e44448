// Stand-in: Function0 under the Java code's name.
package unnamed;

public interface Producer extends al0 {
}
