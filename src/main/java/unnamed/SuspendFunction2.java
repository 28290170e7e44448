package unnamed;

/** A two-argument function (Function2 under the list's and the coroutine bodies' name). */
public interface SuspendFunction2 extends pl0, TwoArgFunction {
}
