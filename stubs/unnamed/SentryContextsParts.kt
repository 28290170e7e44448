// Stand-ins for Sentry Java SDK internals under renamed names (CompositeStore, PhotoElement): the
// Contexts store with its typed context values and its JSON writer, the scope-type switch map, and the
// rrweb event base with its type and JSON-serializable interface.
package unnamed

import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/** Contexts: context values by name; the typed ones under their type's name. A null value removes one. */
open class Store {
    @JvmField val map = ConcurrentHashMap<String, Any>()

    /** serialize: one object, the entries in key order. */
    open fun write(writer: StoreWriter, logger: ILogger) {
        writer.beginObject()
        for (key in map.keys.sorted()) {
            writer.name(key)
            writer.value(logger, map[key])
        }
        writer.endObject()
    }

    /** putAll(contexts). */
    open fun merge(store: Store) = map.putAll(store.map)

    open fun entrySet(): Set<Map.Entry<String, Any>> = map.entries

    /**
     * A null key gives null in this stub, whereas Sentry's Contexts passes it straight to its
     * ConcurrentHashMap, which throws NullPointerException.
     */
    open fun get(key: Any?): Any? = key?.let { map[it] }

    open fun keys(): Enumeration<String> = map.keys()

    /** put(key, value), the value first. */
    open fun getValue(value: Any?, key: String): Any? = if (value == null) map.remove(key) else map.put(key, value)

    open fun getFormat() = map["format"] as Format?

    open fun getEncoding() = map["encoding"] as Encoding?

    open fun setConfig(config: Config?) { getValue(config, "config") }

    open fun setSpec(settings: Settings?) { getValue(settings, "settings") }

    open fun setOptions(options: Options?) { getValue(options, "options") }

    open fun setFilter(filter: Filter?) { getValue(filter, "filter") }

    open fun setListener(listener: Listener?) { getValue(listener, "listener") }

    open fun setCallback(callback: Callback?) { getValue(callback, "callback") }

    open fun setFormat(format: Format?) { getValue(format, "format") }

    open fun setPolicy(policy: Policy?) { getValue(policy, "policy") }

    open fun setEncoding(encoding: Encoding?) { getValue(encoding, "encoding") }
}

/** ObjectWriter, as Contexts.serialize uses it. */
interface StoreWriter {
    fun beginObject()

    fun name(name: String)

    fun value(logger: ILogger, value: Any?)

    fun endObject()
}

/** Context value types (App, Browser, Device, OperatingSystem, SentryRuntime, Gpu, ...). */
interface Config
interface Settings
interface Filter
interface Listener
interface Callback
interface Format
interface Policy
interface Encoding

/** The ScopeType switch map: 0 current, 1 isolation, 2 global; combined (3) has no case of its own. */
object Selectors {
    @JvmStatic
    fun select(scopeType: Int) = if (scopeType in 0..2) scopeType else -1
}

/** RRWebEventType. */
interface ElementBuilder

/** RRWebEvent: its type and the time it was made; equal when both are. */
abstract class BaseElement(@JvmField val type: ElementBuilder) {
    @JvmField var timestamp = System.currentTimeMillis()

    override fun equals(other: Any?) =
        this === other || other is BaseElement && javaClass == other.javaClass && timestamp == other.timestamp && type == other.type

    override fun hashCode() = 31 * type.hashCode() + timestamp.hashCode()
}

/** JsonSerializable. */
interface JsonWritable {
    fun writeTo(writer: BackupManager, logger: ILogger)
}

/** io.sentry.util.Objects.equals. */
object NullSafe {
    @JvmStatic
    fun equal(first: Any?, second: Any?) = first == second
}
