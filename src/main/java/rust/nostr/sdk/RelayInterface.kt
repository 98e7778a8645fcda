/*
 * Declares what a relay handle offers. The suspend methods wait on the native side, such as
 * connecting, subscribing, reconciling and fetching, counting or sending events. The plain methods
 * return a value at once, such as the URL, options, stats, filtering and queue.
 */
package rust.nostr.sdk

import java.time.Duration
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Filter
import rust.nostr.protocol.RelayInformationDocument

/**
 * What a Relay offers.
 */
public interface RelayInterface {
    suspend fun `status`(): `RelayStatus`

    suspend fun `isConnected`(): kotlin.Boolean

    fun `opts`(): `RelayOptions`

    fun `url`(): kotlin.String

    /**
     * The timeout is nullable, so callers may pass no connection timeout at all.
     */
    suspend fun `connect`(`connectionTimeout`: Duration?)

    suspend fun `disconnect`()

    fun `connectionMode`(): `ConnectionMode`

    fun `stats`(): `RelayConnectionStats`

    fun `filtering`(): `RelayFiltering`

    suspend fun `document`(): `RelayInformationDocument`

    fun `queue`(): kotlin.ULong

    /**
     * The returned String has the same type as the id that subscribeWithId, unsubscribe and
     * subscription take.
     */
    suspend fun `subscribe`(`filters`: List<`Filter`>, `opts`: `SubscribeOptions`): kotlin.String

    suspend fun `subscribeWithId`(`id`: kotlin.String, `filters`: List<`Filter`>, `opts`: `SubscribeOptions`)

    suspend fun `reconcile`(`filter`: `Filter`, `opts`: `NegentropyOptions`): `Reconciliation`

    /**
     * This gives the same Reconciliation result as reconcile, and it also takes a list of
     * negentropy items.
     */
    suspend fun `reconcileWithItems`(`filter`: `Filter`, `items`: List<`NegentropyItem`>, `opts`: `NegentropyOptions`): `Reconciliation`

    suspend fun `supportNegentropy`(): kotlin.Boolean

    /**
     * Unlike connect, the timeout here is non-null, as it is in countEventsOf.
     */
    suspend fun `getEventsOf`(`filters`: List<`Filter`>, `timeout`: Duration): List<`Event`>

    /**
     * The count is a ULong, so it can never be negative in Kotlin.
     */
    suspend fun `countEventsOf`(`filters`: List<`Filter`>, `timeout`: Duration): kotlin.ULong

    suspend fun `batchEvent`(`events`: List<`Event`>, `opts`: `RelaySendOptions`)

    suspend fun `batchMsg`(`msgs`: List<`ClientMessage`>, `opts`: `RelaySendOptions`)

    suspend fun `sendEvent`(`event`: `Event`, `opts`: `RelaySendOptions`): `EventId`

    suspend fun `sendMsg`(`msg`: `ClientMessage`, `opts`: `RelaySendOptions`)

    suspend fun `unsubscribe`(`id`: kotlin.String, `opts`: `RelaySendOptions`)

    suspend fun `unsubscribeAll`(`opts`: `RelaySendOptions`)

    /**
     * This returns a non-null filter list, unlike the pool's subscription lift, whose result may
     * be null.
     */
    suspend fun `subscription`(`id`: kotlin.String): List<`Filter`>

    suspend fun `subscriptions`(): Map<kotlin.String, List<`Filter`>>

    companion object
}
