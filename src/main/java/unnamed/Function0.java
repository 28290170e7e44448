package unnamed;

/** kotlin.jvm.functions.Function0 under the screen's name. */
public interface Function0 extends Producer {
}
