package unnamed;

/** kotlin.jvm.functions.Function2 under the screen's name. */
public interface Function2 extends SuspendFunction2 {
}
