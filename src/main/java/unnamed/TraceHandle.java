package unnamed;

/** A one-argument function whose member is apply (Function1 under the list's name). */
public interface TraceHandle extends ll0, OneArgFunction {
    Object apply(Object value);

    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
