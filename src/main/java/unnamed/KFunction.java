package unnamed;

/** kotlin.reflect.KFunction under the screen's name. */
public interface KFunction extends kotlin.reflect.KFunction {
}
