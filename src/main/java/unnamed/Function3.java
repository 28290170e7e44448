package unnamed;

/** kotlin.jvm.functions.Function3 under the screen's name. */
public interface Function3 extends ThreeArgFunction {
}
