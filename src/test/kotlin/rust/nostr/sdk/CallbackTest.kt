/*
 * Checks that Kotlin callbacks run when native code calls them. A HandleNotification receives
 * events and relay messages until the pool shuts down, and receives nothing once its collecting
 * job is cancelled. A MapDb-backed custom database serves pool, relay and direct database calls.
 * Exceptions thrown in database callbacks reach callers as NostrSdkException, while a throwing
 * notification handler is passed over. The assertions expect each note(n) to carry the id hex(n).
 */
package rust.nostr.sdk

import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Timeout
import org.junit.jupiter.api.assertThrows
import rust.nostr.example.note
import rust.nostr.protocol.Event
import rust.nostr.protocol.Filter
import rust.nostr.protocol.RelayMessage

@Timeout(30)
class CallbackTest {
    /**
     * Records each delivered event as "url subscription id" and each relay message as "url json".
     * The lists are synchronized because the callbacks may run off the test thread.
     */
    private class Recorder(private val failHandleFor: String? = null) : HandleNotification {
        val handled: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val msgs: MutableList<String> = Collections.synchronizedList(mutableListOf())
        override suspend fun handleMsg(relayUrl: String, msg: RelayMessage) { msgs += "$relayUrl ${msg.asJson()}" }
        override suspend fun handle(relayUrl: String, subscriptionId: String, event: Event) {
            val id = event.id().toHex()
            // Because the throw comes before the append, a failing event never shows in handled,
            // which the last test relies on.
            if (id == failHandleFor) throw IllegalStateException("handler fails")
            handled += "$relayUrl $subscriptionId $id"
        }
    }

    private val send = RelaySendOptions()
    /**
     * Zero-pads to 64 hex digits: hex(501) is 61 zeros followed by 1f5.
     */
    private fun hex(n: Int) = "%064x".format(n)
    /**
     * Polls every 10 ms and times out after 5 seconds, so a missing callback fails the test
     * instead of hanging it.
     */
    private suspend fun until(cond: () -> Boolean) = withTimeout(5000) { while (!cond()) delay(10) }
    /**
     * Publishes through a separate Relay, so the pool under test gets no OK reply for these events
     * and sees them only through its subscription.
     */
    private suspend fun store(url: String, vararg evs: Event) = Relay(url).run { connect(null); evs.forEach { sendEvent(it, send) } }

    @Test
    fun notificationsReachHandlerUntilShutdown() = runBlocking {
        val (u1, u2) = listOf("ws://callbacktest-j5-1.example", "ws://callbacktest-j5-2.example")
        val pool = RelayPool()
        pool.addRelay(u1, RelayOptions()); pool.addRelay(u2, RelayOptions()); pool.connect(null)
        store(u1, note(501, "before"))
        val rec = Recorder()
        val job = launch { pool.handleNotifications(rec) }
        val sub = pool.subscribe(listOf(Filter()), SubscribeOptions()).id
        pool.sendEvent(note(502, "sent"), send)
        store(u2, note(503, "other handle"))
        pool.sendEvent(note(504, "sent too"), send)
        // 501 was stored on u1 before the subscription and 503 only on u2, while 502 and 504 went
        // through the pool to both relays, which gives six deliveries.
        val expected = listOf("$u1 501", "$u1 502", "$u2 502", "$u2 503", "$u1 504", "$u2 504")
            .map { val (u, n) = it.split(" "); "$u $sub ${hex(n.toInt())}" }.sorted()
        // The four messages are the OK replies for 502 and 504 from each relay.
        until { rec.handled.size >= expected.size && rec.msgs.size >= 4 }
        pool.shutdown()
        withTimeout(5000) { job.join() }
        // Shutdown must end handleNotifications normally, not by cancellation.
        assertFalse(job.isCancelled)
        assertEquals(expected, rec.handled.sorted())
        for (u in listOf(u1, u2))
            // Each relay must send the pool exactly its two OK replies, in this order.
            assertEquals(listOf(502, 504).map { "$u [\"OK\",\"${hex(it)}\",true,\"\"]" }, rec.msgs.filter { it.startsWith("$u ") })
    }

    @Test
    fun cancelledNotificationsGetNoMoreCallsAndShutdownStillWorks() = runBlocking {
        val u = "ws://callbacktest-cancel.example"
        val pool = RelayPool()
        pool.addRelay(u, RelayOptions()); pool.connect(null)
        pool.subscribe(listOf(Filter()), SubscribeOptions())
        val rec = Recorder()
        val job = launch { pool.handleNotifications(rec) }
        delay(50)
        // After the collecting job is cancelled, neither the later send nor the shutdown may
        // deliver anything to the recorder.
        job.cancel(); job.join()
        pool.sendEvent(note(505, "after the cancel"), send)
        delay(200)
        pool.shutdown()
        delay(100)
        assertEquals(emptyList<String>(), rec.handled + rec.msgs)
    }

    @Test
    fun customDatabaseServesPoolRelayAndDatabaseCalls() = runBlocking {
        val u1 = "ws://callbacktest-j12-1.example"
        val impl = MapDb()
        // Every database operation of this pool runs through MapDb's methods by way of the
        // callback table.
        val pool = RelayPool.withDatabase(NostrDatabase.custom(impl))
        pool.addRelay(u1, RelayOptions()); pool.connect(null)
        val (a, b) = note(1201, "sent") to note(1202, "fetched")
        pool.sendEvent(a, send)
        store(u1, b)
        val fetched = pool.getEventsOf(listOf(Filter()), Duration.ofSeconds(2), FilterOptions.EXIT_ON_EOSE)
        assertEquals(setOf(hex(1201), hex(1202)), fetched.map { it.id().toHex() }.toSet())
        assertEquals(setOf(hex(1201), hex(1202)), impl.events.keys)
        assertEquals(listOf(u1), impl.seen[hex(1202)])

        val db = pool.database()
        assertEquals(2UL, db.count(listOf(Filter())))
        assertEquals(0UL, db.count(emptyList()))
        // The event sent through the pool is also recorded as seen on u1.
        assertEquals(listOf(u1), db.eventSeenOnRelays(a.id()))
        // An unknown id gives null from MapDb's map, and it comes back as null rather than as an
        // empty list.
        assertNull(db.eventSeenOnRelays(note(1299, "never").id()))
        assertEquals(b.asJson(), db.eventById(b.id())?.asJson())
        assertNull(db.eventById(note(1299, "never").id()))
        assertEquals(setOf(hex(1201), hex(1202)), db.query(listOf(Filter())).map { it.id().toHex() }.toSet())
        val c = note(1203, "saved")
        assertTrue(db.saveEvent(c))
        // A second save of the same id returns false because MapDb uses putIfAbsent.
        assertFalse(db.saveEvent(c))
        db.delete(Filter())
        assertEquals("delete", impl.calls.last())
        // MapDb's delete ignores the filter and clears everything, so the count falls to 0.
        assertEquals(0UL, db.count(listOf(Filter())))
        db.saveEvent(c)
        db.wipe()
        assertEquals("wipe", impl.calls.last())
        assertTrue(impl.events.isEmpty())

        val u2 = "ws://callbacktest-j12-2.example"
        // The saveEvent made in apply is the first entry in local.calls.
        val local = MapDb().apply { saveEvent(note(1204, "local")) }
        store(u2, note(1205, "remote"), note(1206, "remote too"))
        val relay = Relay.custom(u2, NostrDatabase.custom(local), RelayOptions())
        relay.connect(null)
        val r = relay.reconcile(Filter(), NegentropyOptions())
        // Reconciliation splits the ids into those only held locally, those only held remotely,
        // and those received; the received events land in local through saveEvent.
        assertEquals(listOf(hex(1204)), r.local.map { it.toHex() })
        assertEquals(listOf(hex(1205), hex(1206)), r.remote.map { it.toHex() })
        assertEquals(listOf(hex(1205), hex(1206)), r.received.map { it.toHex() })
        assertEquals(setOf(hex(1204), hex(1205), hex(1206)), local.events.keys)
        // The exact call order is the initial save, one query during reconciliation, then one save
        // per received event.
        assertEquals(listOf("saveEvent", "query", "saveEvent", "saveEvent"), local.calls)
    }

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    fun callbackFailuresReachCallerOrAreSkipped() = runBlocking {
        val u1 = "ws://callbacktest-err-1.example"
        // saveEvent throws a plain exception, query throws the SDK's own error, and wipe throws an
        // Error. Only query's error crosses as the method's error, so only its err text is
        // expected back.
        val impl = MapDb(throws = mapOf("saveEvent" to IllegalStateException("disk full"), "query" to NostrSdkException.Generic("no query"),
            "wipe" to NotImplementedError()))
        val pool = RelayPool.withDatabase(NostrDatabase.custom(impl))
        pool.addRelay(u1, RelayOptions()); pool.connect(null)
        // The non-SDK exception still reaches the caller as a NostrSdkException.
        assertThrows<NostrSdkException> { pool.sendEvent(note(901, "x"), send) }
        val e = assertThrows<NostrSdkException.Generic> { pool.database().query(listOf(Filter())) }
        assertEquals("no query", e.err)
        // NotImplementedError is not an Exception, yet it also arrives as NostrSdkException.
        assertThrows<NostrSdkException> { pool.database().wipe() }
        val relay = Relay.custom(u1, NostrDatabase.custom(impl), RelayOptions())
        relay.connect(null)
        // The query failure inside reconcile reaches the caller with its err intact.
        assertEquals("no query", assertThrows<NostrSdkException.Generic> { relay.reconcile(Filter(), NegentropyOptions()) }.err)

        val u2 = "ws://callbacktest-err-2.example"
        val p2 = RelayPool()
        p2.addRelay(u2, RelayOptions()); p2.connect(null)
        // The handler throws for event 902 only.
        val rec = Recorder(failHandleFor = hex(902))
        val job = launch { p2.handleNotifications(rec) }
        val sub = p2.subscribe(listOf(Filter()), SubscribeOptions()).id
        p2.sendEvent(note(902, "handler throws"), send)
        p2.sendEvent(note(903, "still delivered"), send)
        until { rec.handled.isNotEmpty() && rec.msgs.size >= 2 }
        p2.shutdown()
        withTimeout(5000) { job.join() }
        // The failure on 902 is skipped: 903 is still handled, both OK messages still arrive, and
        // shutdown still ends the collector.
        assertEquals(listOf("$u2 $sub ${hex(903)}"), rec.handled)
        assertEquals(2, rec.msgs.size)
    }
}
