// Stand-in for Sentry's IScope (renamed Scope): the members ScopeImpl implements. Java, for its raw
// collection types and its public clone().
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public interface Scope {
    List getIntegrations();

    Session getSession();

    Transaction withReadLock(LockedAction action);

    UserState getUser();

    String getRelease();

    SyncHelper getDataHolder();

    Map getExtras();

    SpanContext getSpan();

    List getBreadcrumbs();

    PropagationContext getPropagationContext();

    RequestInfo getRequestInfo();

    Response getResponse();

    SeverityLevel getLevel();

    Scope copy();

    void setLevel(SeverityLevel level);

    CopyOnWriteArrayList copyIntegrations();

    CopyOnWriteArrayList getEventProcessors();

    Options getOptions();

    Session getSessionRef();

    ConcurrentHashMap getTagsCopy();

    Queue getQueue();

    SyncHelper mutateDataHolder(Mutator mutator);

    /**
     * Returns Object here, where Sentry's IScope.clone returns IScope.
     */
    Object clone();
}
