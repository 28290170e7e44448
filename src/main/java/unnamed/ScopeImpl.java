/*
 * Holds per-scope event context: a breadcrumb queue sized by options, tags, extras, user, level,
 * request and response info, integrations, event processors and a data holder. The copy
 * constructor, used by copy and clone, builds a detached snapshot. It rebuilds the collections and
 * the nested request, response, user and breadcrumb objects, while options and propagationContext
 * stay shared. Several getters hand out live collections, getEventProcessors returns a new list,
 * and data-holder changes go through mutateDataHolder under writeLock.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScopeImpl implements Scope {

    public final WeakReference<Session> weakOwner = new WeakReference<Session>(null);

    public volatile BoundedQueue queue;
    public volatile Options options;

    public ArrayList breadcrumbs = new ArrayList<>();

    public ConcurrentHashMap<String, String> tags = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Object> extras = new ConcurrentHashMap<>();
    public CopyOnWriteArrayList integrations = new CopyOnWriteArrayList<>();

    public final AutoClosableReentrantLock readLock = new AutoClosableReentrantLock();

    {
        new AutoClosableReentrantLock();
    }

    public final AutoClosableReentrantLock writeLock = new AutoClosableReentrantLock();

    public UserState user = new UserState();
    public CopyOnWriteArrayList eventProcessors = new CopyOnWriteArrayList<>();
    public SeverityLevel level = SeverityLevel.DEFAULT;
    public PropagationContext propagationContext = PropagationDefaults.INSTANCE;

    {
        Collections.synchronizedMap(new WeakHashMap<>());
    }

    public final SyncHelper dataHolder;
    public RequestInfo requestInfo;
    public Response response;

    /**
     * A positive limit gets a RingBuffer created with that capacity, for example 100; zero or a
     * negative value falls back to a LinkedQueue.
     */
    public static BoundedQueue createQueue(final int maxBreadcrumb) {
        if (maxBreadcrumb > 0) {
            RingBuffer ringBuffer = new RingBuffer(maxBreadcrumb);
            return new BoundedQueue(ringBuffer);
        }
        LinkedQueue linkedQueue = new LinkedQueue();
        return new BoundedQueue(linkedQueue);
    }

    /**
     * Returns the live integrations list, as getExtras and getBreadcrumbs do for theirs, so caller
     * changes write through to this scope.
     */
    @Override
    public List getIntegrations() {
        return integrations;
    }

    @Override
    public Session getSession() {
        return null;
    }

    @Override
    public Transaction withReadLock(final LockedAction action) {
        // The read lock is released by try-with-resources even when action throws; the method
        // always returns null.
        try (final LockHandle ignored = readLock.acquire()) {
            action.execute();
            return null;
        }
    }

    @Override
    public UserState getUser() {
        return user;
    }

    @Override
    public String getRelease() {
        return null;
    }

    @Override
    public SyncHelper getDataHolder() {
        return dataHolder;
    }

    @Override
    public Map getExtras() {
        return extras;
    }

    @Override
    public SpanContext getSpan() {
        return null;
    }

    @Override
    public List getBreadcrumbs() {
        return breadcrumbs;
    }

    @Override
    public PropagationContext getPropagationContext() {
        return propagationContext;
    }

    @Override
    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    @Override
    public Response getResponse() {
        return response;
    }

    @Override
    public SeverityLevel getLevel() {
        return level;
    }

    public ScopeImpl(final Options option) {
        // Checked first because the queue below reads maxBreadcrumbs from options.
        NullChecks.requireNonNull(option, "SentryOptions is required.");
        this.options = option;
        this.queue = createQueue(this.options.maxBreadcrumbs);
        dataHolder = new SyncHelper(new SeverityLevel(), new DataHolderImpl(), null);
    }

    @Override
    public Scope copy() {
        return new ScopeImpl(this);
    }

    /**
     * Builds an independent copy of ctx: options and propagationContext are shared references, and
     * every collection field gets a new container.
     */
    public ScopeImpl(final ScopeImpl ctx) {
        this.options = ctx.options;
        this.propagationContext = ctx.propagationContext;
        RequestInfo copy = null;

        final RequestInfo requestInfo = ctx.requestInfo;
        // A null requestInfo stays null; otherwise headers and env pass through MapUtils.copy and
        // the other fields are assigned as they are.
        if (requestInfo != null) {
            copy = new RequestInfo();
            copy.url = requestInfo.url;
            copy.queryString = requestInfo.queryString;
            copy.method = requestInfo.method;
            copy.data = requestInfo.data;
            copy.cookies = requestInfo.cookies;
            copy.fragment = requestInfo.fragment;
            copy.headers = MapUtils.copy(requestInfo.headers);
            copy.env = MapUtils.copy(requestInfo.env);
        }
        this.requestInfo = copy;
        this.level = ctx.level;
        Response resCopy = null;

        final Response res = ctx.response;
        // Response is copied the same way: headers, cookies, data and extras go through
        // MapUtils.copy, and the rest is assigned directly.
        if (res != null) {
            resCopy = new Response();
            resCopy.id = res.id;
            resCopy.status = res.status;
            resCopy.name = res.name;
            resCopy.version = res.version;
            resCopy.headers = MapUtils.copy(res.headers);
            resCopy.cookies = MapUtils.copy(res.cookies);
            resCopy.data = MapUtils.copy(res.data);
            resCopy.extras = MapUtils.copy(res.extras);
            resCopy.type = res.type;
            resCopy.url = res.url;
            resCopy.bodySize = res.bodySize;
            resCopy.timestamp = res.timestamp;
        }
        this.response = resCopy;
        this.breadcrumbs = new ArrayList<>(ctx.breadcrumbs);
        this.integrations = new CopyOnWriteArrayList<>(ctx.integrations);
        // Each breadcrumb is rebuilt with the Breadcrumb copy constructor into a new queue sized
        // from ctx's options, so the copy's queue is a separate object from ctx.queue.
        final Breadcrumb[] breadcrumbsArray = (Breadcrumb[]) ctx.queue.toArray(new Breadcrumb[0]);
        final BoundedQueue queueClone = createQueue(ctx.options.maxBreadcrumbs);

        for (final Breadcrumb breadcrumb : breadcrumbsArray) {
            queueClone.add(new Breadcrumb(breadcrumb));
        }
        this.queue = queueClone;

        final ConcurrentHashMap<String, String> tagsClone = new ConcurrentHashMap<>();
        // Entries are copied one by one into a fresh ConcurrentHashMap, so later tag changes on
        // either scope don't reach the other.
        for (Map.Entry<String, String> entry : ctx.tags.entrySet()) {
            if (entry != null) {
                tagsClone.put(entry.getKey(), entry.getValue());
            }
        }
        this.tags = tagsClone;

        final ConcurrentHashMap<String, Object> extrasClone = new ConcurrentHashMap<>();
        // Extras are copied the same way; the map is new but the value objects are shared.
        for (Map.Entry<String, Object> entry : ctx.extras.entrySet()) {
            if (entry != null) {
                extrasClone.put(entry.getKey(), entry.getValue());
            }
        }
        this.extras = extrasClone;
        // User and data holder are rebuilt through their copy constructors rather than shared.
        this.user = new UserState(ctx.user);
        this.eventProcessors = new CopyOnWriteArrayList<>(ctx.eventProcessors);

        this.dataHolder = new SyncHelper(ctx.dataHolder);
    }

    @Override
    public void setLevel(final SeverityLevel level) {

    }

    @Override
    public CopyOnWriteArrayList copyIntegrations() {
        return ImmutableLists.copyOf(integrations);
    }

    @Override
    public CopyOnWriteArrayList getEventProcessors() {
        // Returns a new list, so callers can modify it without affecting this scope's processors.
        return new CopyOnWriteArrayList(this.eventProcessors);
    }

    @Override
    public Options getOptions() {
        return this.options;
    }

    @Override
    public Session getSessionRef() {
        Session session = (Session) this.weakOwner.get();
        return null;
    }

    @Override
    public ConcurrentHashMap getTagsCopy() {
        return MapUtils.copy(this.tags);
    }

    @Override
    public Queue getQueue() {
        return this.queue;
    }

    @Override
    public SyncHelper mutateDataHolder(final Mutator mutator) {
        final SyncHelper holder = this.dataHolder;

        // mutator runs on the live holder while writeLock is held. The returned SyncHelper is
        // built from it before the lock is released, so it reflects this mutation.
        try (final LockHandle ignored = writeLock.acquire()) {
            mutator.accept(holder);

            return new SyncHelper(holder);
        }
    }

    @Override
    public Object clone() {
        return new ScopeImpl(this);
    }
}
