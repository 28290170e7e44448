package unnamed;

/** kotlin.jvm.functions.Function1 under the screen's name. */
public interface Function1 extends TraceHandle {
}
