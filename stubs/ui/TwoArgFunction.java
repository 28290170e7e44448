// Stand-in: A composable body (composer, changed) under the Java code's name.
package unnamed;

public interface TwoArgFunction extends pl0 {
}
