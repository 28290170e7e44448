// Stand-in for an R8-merged static helper (renamed JsonMapUtils): the string-template outlines
// MutableStateCreator and TextIndent call, and Sentry's "write an unknown entry" (PhotoElement).
package unnamed

object JsonMapUtils {
    /** prefix + n + suffix. */
    @JvmStatic
    fun format(n: Int, prefix: String, suffix: String) = prefix + n + suffix

    @JvmStatic
    fun concat(a: String, b: String, c: String, d: String, e: String) = a + b + c + d + e

    /** writer.name(name).value(logger, map[key]). */
    @JvmStatic
    fun writeEntry(map: Map<*, *>, key: String, writer: BackupManager, name: String, logger: ILogger) {
        writer.writeName(name)
        writer.dispatchLog(logger, map[key])
    }
}
