/*
 * Declares the builder methods of Options: each takes one setting and returns an Options, so calls
 * can be chained. connectionTimeout and sendTimeout accept null. difficulty, minPow and
 * reqFiltersChunkSize take a UByte, which limits them to 0 through 255.
 */
package rust.nostr.sdk

import java.time.Duration

/**
 * The builder methods of Options.
 */
public interface OptionsInterface {
    fun `autoconnect`(`val`: Boolean): Options

    fun `automaticAuthentication`(`enabled`: Boolean): Options

    fun `connection`(`connection`: Connection): Options

    fun `connectionTimeout`(`timeout`: Duration?): Options

    fun `difficulty`(`difficulty`: UByte): Options

    fun `filteringMode`(`mode`: RelayFilteringMode): Options

    fun `gossip`(`enabled`: Boolean): Options

    fun `maxAvgLatency`(`max`: Duration): Options

    fun `minPow`(`difficulty`: UByte): Options

    fun `relayLimits`(`limits`: RelayLimits): Options

    fun `reqFiltersChunkSize`(`reqFiltersChunkSize`: UByte): Options

    fun `sendTimeout`(`sendTimeout`: Duration?): Options

    fun `skipDisconnectedRelays`(`skip`: Boolean): Options

    fun `timeout`(`timeout`: Duration): Options

    fun `waitForSend`(`wait`: Boolean): Options

    fun `waitForSubscription`(`wait`: Boolean): Options

    companion object
}
