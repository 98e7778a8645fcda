/*
 * Drives RelayPool end to end inside one runBlocking scope: a launched child coroutine prints
 * relay notifications while the main body sends two notes, fetches, subscribes, then shuts the
 * pool down. The note helper builds each Event from JSON and pads n to 64 hex digits for the id,
 * so n=2 gives 63 zeros then 2, with created_at 1700000002.
 */
package rust.nostr.example

import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rust.nostr.protocol.Event
import rust.nostr.protocol.Filter
import rust.nostr.protocol.RelayMessage
import rust.nostr.sdk.FilterOptions
import rust.nostr.sdk.HandleNotification
import rust.nostr.sdk.RelayOptions
import rust.nostr.sdk.RelayPool
import rust.nostr.sdk.RelaySendOptions
import rust.nostr.sdk.SubscribeOptions

// A pool of two relays: publish two notes, fetch them back, subscribe and print what arrives, shut down.
fun note(n: Int, text: String): Event = Event.fromJson(
    """{"id":"${"%064x".format(n)}","pubkey":"${"ab".repeat(32)}","created_at":${1700000000 + n},""" +
        """"kind":1,"tags":[],"content":"$text","sig":"${"cd".repeat(64)}"}"""
)

fun main() = runBlocking {
    val pool = RelayPool()
    pool.addRelay("ws://relay-one.example", RelayOptions())
    pool.addRelay("ws://relay-two.example", RelayOptions())
    pool.connect(null)

    // This coroutine runs in the runBlocking event loop, so the handler only starts once the main
    // body suspends, at the latest at delay(500).
    val notifications = launch {
        pool.handleNotifications(object : HandleNotification {
            override suspend fun handleMsg(relayUrl: String, msg: RelayMessage) =
                println("$relayUrl says ${msg.asJson()}")

            override suspend fun handle(relayUrl: String, subscriptionId: String, event: Event) =
                println("$relayUrl, subscription $subscriptionId: ${event.asJson()}")
        })
        println("notifications ended")
    }

    for ((n, text) in listOf(1 to "hello", 2 to "world")) {
        val sent = pool.sendEvent(note(n, text), RelaySendOptions())
        println("sent ${sent.id.toHex()} to ${sent.output.success}")
    }
    val fetched = pool.getEventsOf(listOf(Filter()), Duration.ofSeconds(5), FilterOptions.EXIT_ON_EOSE)
    fetched.forEach { println("fetched ${it.id().toHex()}") }

    val sub = pool.subscribe(listOf(Filter()), SubscribeOptions())
    println("subscribed as ${sub.id} at ${sub.output.success}")

    delay(500) // lets the notifications arrive
    pool.shutdown()
    // join returns only after handleNotifications does, which is why shutdown comes first.
    notifications.join()
}
