package unnamed;

/** A continuation (the renamed kotlin.coroutines.Continuation, as the settings store takes it). */
public interface fj2 extends k00 {
}
