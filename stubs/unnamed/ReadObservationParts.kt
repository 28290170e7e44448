// Stand-ins for the read-observation manager parts ObjectHolder.runAndWatch uses (a Compose-runtime-style
// manager of reads per channel, one channel or several; upstream class not identified), under their
// renamed names.
package unnamed

interface SubscriptionKey

interface ChannelId : SubscriptionKey

class Subscription(value: Any?, @JvmField val channel: SubscriptionKey)

interface SubscriptionManager {
    /** The observer that records the reads made for [key]. */
    fun observerFor(key: SubscriptionKey): (Any?) -> Any?

    /** Starts a new recording for [key]. */
    fun begin(key: SubscriptionKey)

    /** Ends the current recording. */
    fun commit()
}

/** The manager of one channel: its subscribers (one, or a set). */
abstract class SingleChannelManager : SubscriptionManager {
    @JvmField var channel: ChannelId? = null
    @JvmField var subscribers: HashedSet? = null
    @JvmField var subscriber: Any? = null

    abstract fun release()
}

/** The manager of several channels: each read recorded for a channel is a subscription. */
class SubscriptionBuilder : SubscriptionManager {
    @JvmField val subscriptions = ArrayList<Subscription>()

    override fun observerFor(key: SubscriptionKey): (Any?) -> Any? = { subscriptions.add(Subscription(it, key)) }

    override fun begin(key: SubscriptionKey) {
        subscriptions.removeAll { it.channel == key }
    }

    /** Reads are recorded as they happen, so nothing is pending. */
    override fun commit() {
    }
}

/** MutableScatterSet's storage: the element slots and the control bytes, eight per long. */
class HashedSet(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

object ManagerErrors {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
