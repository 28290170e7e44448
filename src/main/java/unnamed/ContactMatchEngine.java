package unnamed;

/**
 * R8-merged roles: the contact match engine (kind 7), and Sentry's client report storage, whose
 * lazily built counter map is field b (a stand-in role that no job reaches).
 */
public final class ContactMatchEngine {
    public Object b;

    public ContactMatchEngine(byte kind) {
    }
}
