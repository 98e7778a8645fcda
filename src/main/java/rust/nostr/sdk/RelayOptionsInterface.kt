/*
 * Declares the options of a relay in two kinds of methods. Eleven builder methods return a
 * RelayOptions, so their calls can be chained. The four update methods return nothing.
 */
package rust.nostr.sdk

import java.time.Duration

/**
 * The builder and update methods of RelayOptions.
 */
public interface RelayOptionsInterface {
    fun `adjustRetrySec`(`adjustRetrySec`: kotlin.Boolean): RelayOptions

    fun `connectionMode`(`mode`: ConnectionMode): RelayOptions

    fun `filteringMode`(`mode`: RelayFilteringMode): RelayOptions

    fun `limits`(`limits`: RelayLimits): RelayOptions

    /**
     * The Duration is nullable, so callers may set no maximum latency.
     */
    fun `maxAvgLatency`(`max`: Duration?): RelayOptions

    fun `ping`(`ping`: kotlin.Boolean): RelayOptions

    /**
     * The difficulty is a UByte, which keeps it within 0 to 255.
     */
    fun `pow`(`difficulty`: kotlin.UByte): RelayOptions

    fun `read`(`read`: kotlin.Boolean): RelayOptions

    fun `reconnect`(`reconnect`: kotlin.Boolean): RelayOptions

    fun `retrySec`(`retrySec`: kotlin.ULong): RelayOptions

    fun `updateAdjustRetrySec`(`adjustRetrySec`: kotlin.Boolean)

    fun `updatePowDifficulty`(`difficulty`: kotlin.UByte)

    fun `updateReconnect`(`reconnect`: kotlin.Boolean)

    fun `updateRetrySec`(`retrySec`: kotlin.ULong)

    fun `write`(`write`: kotlin.Boolean): RelayOptions

    companion object
}
