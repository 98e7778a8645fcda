/*
 * Declares the suspending operations a relay pool exposes: managing relays keyed by URL string,
 * connecting, sending events and client messages, subscribing, fetching events and reconciling
 * against a filter. Several operations come in pairs, one taking an explicit list of relay URLs
 * and one without it. Only database and filtering are non-suspending calls.
 */
package rust.nostr.sdk

import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.Filter

public interface RelayPoolInterface {
    
    /**
     * Returns a Boolean, unlike removeRelay and removeAllRelay, which return nothing.
     */
    suspend fun `addRelay`(`url`: kotlin.String, `opts`: RelayOptions): kotlin.Boolean
    /**
     * Batch sends return a plain Output, while single-event sends return SendEventOutput, which
     * pairs an EventId with an Output.
     */
    suspend fun `batchEvent`(`events`: List<Event>, `opts`: RelaySendOptions): Output
    suspend fun `batchEventTo`(`urls`: List<kotlin.String>, `events`: List<Event>, `opts`: RelaySendOptions): Output
    suspend fun `batchMsgTo`(`urls`: List<kotlin.String>, `msgs`: List<ClientMessage>, `opts`: RelaySendOptions): Output
    /**
     * connectionTimeout is nullable here and in connectRelay, whereas both fetch methods require a
     * non-null timeout.
     */
    suspend fun `connect`(`connectionTimeout`: java.time.Duration?)
    suspend fun `connectRelay`(`url`: kotlin.String, `connectionTimeout`: java.time.Duration?)
    fun `database`(): NostrDatabase
    suspend fun `disconnect`()
    fun `filtering`(): RelayFiltering
    suspend fun `getEventsFrom`(`urls`: List<kotlin.String>, `filters`: List<Filter>, `timeout`: java.time.Duration, `opts`: FilterOptions): List<Event>
    suspend fun `getEventsOf`(`filters`: List<Filter>, `timeout`: java.time.Duration, `opts`: FilterOptions): List<Event>
    suspend fun `handleNotifications`(`handler`: HandleNotification)
    suspend fun `reconcile`(`filter`: Filter, `opts`: NegentropyOptions): ReconciliationOutput
    /**
     * Same parameters as reconcile plus a caller-supplied list of NegentropyItem values.
     */
    suspend fun `reconcileWithItems`(`filter`: Filter, `items`: List<NegentropyItem>, `opts`: NegentropyOptions): ReconciliationOutput
    suspend fun `relay`(`url`: kotlin.String): Relay
    suspend fun `relays`(): Map<kotlin.String, Relay>
    suspend fun `removeAllRelay`()
    suspend fun `removeRelay`(`url`: kotlin.String)
    suspend fun `sendEvent`(`event`: Event, `opts`: RelaySendOptions): SendEventOutput
    suspend fun `sendEventTo`(`urls`: List<kotlin.String>, `event`: Event, `opts`: RelaySendOptions): SendEventOutput
    suspend fun `sendMsgTo`(`urls`: List<kotlin.String>, `msg`: ClientMessage, `opts`: RelaySendOptions): Output
    suspend fun `shutdown`()
    suspend fun `subscribe`(`filters`: List<Filter>, `opts`: SubscribeOptions): SubscribeOutput
    suspend fun `subscribeTo`(`urls`: List<kotlin.String>, `filters`: List<Filter>, `opts`: SubscribeOptions): SubscribeOutput
    /**
     * The WithId variants take the subscription id from the caller and return Output, whereas
     * subscribe and subscribeTo return SubscribeOutput.
     */
    suspend fun `subscribeWithId`(`id`: kotlin.String, `filters`: List<Filter>, `opts`: SubscribeOptions): Output
    suspend fun `subscribeWithIdTo`(`urls`: List<kotlin.String>, `id`: kotlin.String, `filters`: List<Filter>, `opts`: SubscribeOptions): Output
    /**
     * Returns the filter list for one id; subscriptions returns a map from every id to its filter
     * list.
     */
    suspend fun `subscription`(`id`: kotlin.String): List<Filter>
    suspend fun `subscriptions`(): Map<kotlin.String, List<Filter>>
    /**
     * Both unsubscribe forms take RelaySendOptions, like the send methods.
     */
    suspend fun `unsubscribe`(`id`: kotlin.String, `opts`: RelaySendOptions)
    suspend fun `unsubscribeAll`(`opts`: RelaySendOptions)
    
    /**
     * Empty companion object, so that extension functions can be declared on the interface type.
     */
    companion object
}
