// Stand-in: A scoped composable body (scope, composer, changed) under the Java code's name.
package unnamed;

public interface ThreeArgFunction extends ql0 {
}
