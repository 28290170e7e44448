// Renamed kotlin.Unit: its one value (a), which the app's Unit-returning lambdas and suspend steps give back. The Java code
// types it eu2 (eu2 unit = eu2.a), so it is a value of its own rather than kotlin.Unit.INSTANCE.
package unnamed;

public final class eu2 {
    public static final eu2 a = new eu2();

    private eu2() {
    }
}
