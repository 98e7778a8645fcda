/*
 * Drives RelayPool against relays reached by URL, checking which relays each call touches and what
 * the pool's database keeps. Separate Relay handles on the same URL see the same stored events.
 * seed writes through such a handle and stored reads through another, so what a relay holds is
 * checked apart from the pool, and each test takes distinct URLs from urls. Calls that name no
 * relay pick relays by the read and write flags in RelayOptions. Sends and subscribes report
 * success and failure per URL in an Output.
 */
package rust.nostr.sdk

import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import rust.nostr.example.note
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Filter
import rust.nostr.protocol.RelayMessage

class RelayPoolTest {
    /**
     * One empty Filter, which the tests use to match every stored event.
     */
    private val all = listOf(Filter())
    private val sec = Duration.ofSeconds(1)
    private val send = RelaySendOptions()
    private val subOpts = SubscribeOptions()
    private val eose = FilterOptions.EXIT_ON_EOSE
    private fun ro() = RelayOptions()
    private fun urls(test: String, n: Int) = (1..n).map { "ws://relaypooltest-$test-$it.example" }
    private fun hex(n: Int) = "%064x".format(n)
    private fun hs(vararg n: Int) = n.map(::hex).toSet()
    private fun ev(n: Int) = note(n, "e$n")
    private fun ids(evs: List<Event>) = evs.map { it.id().toHex() }.toSet()
    private fun hexes(ids: List<EventId>) = ids.map { it.toHex() }.toSet()
    private fun msg(e: Event) = ClientMessage.fromJson("[\"EVENT\", ${e.asJson()}]")
    /**
     * A fresh connected handle is used, so the result is what the relay holds, not what the pool's
     * database saved.
     */
    private suspend fun stored(url: String) = Relay(url).also { it.connect(null) }.getEventsOf(all, sec)

    private suspend fun seed(url: String, vararg evs: Event) =
        Relay(url).also { it.connect(null) }.let { r -> evs.forEach { r.sendEvent(it, send) } }

    /**
     * Every relay is added before the single connect, so a relay added later stays unconnected.
     */
    private suspend fun pool(vararg rs: Pair<String, RelayOptions>) =
        RelayPool().also { p -> rs.forEach { p.addRelay(it.first, it.second) }; p.connect(null) }

    /**
     * runCatching turns a wrong exception type, or no exception, into an assertion failure that
     * names what came instead.
     */
    private inline fun assertSdkError(block: () -> Unit) {
        val e = runCatching(block).exceptionOrNull()
        assertTrue(e is NostrSdkException, "expected NostrSdkException, got $e")
    }

    @Test
    fun `manages relays`() = runBlocking {
        val (a, b, c) = urls("j1", 3)
        val pool = RelayPool()
        assertTrue(pool.addRelay(a, ro()))
        assertTrue(pool.addRelay(b, ro()))
        assertFalse(pool.addRelay(a, ro()))
        assertEquals(setOf(a, b), pool.relays().keys)

        pool.connectRelay(a, null)
        assertEquals(RelayStatus.CONNECTED, pool.relay(a).status())
        assertEquals(RelayStatus.INITIALIZED, pool.relay(b).status())
        // Only a is connected, so b lands in failed, keyed by its URL, instead of the call
        // throwing.
        val first = pool.sendEvent(ev(1), send).output
        assertEquals(listOf(a), first.success)
        assertEquals(setOf(b), first.failed.keys)

        pool.connect(null)
        assertEquals(setOf(a, b), pool.sendEvent(ev(2), send).output.success.toSet())
        // The database holds both sent events, including event 1, which only a took.
        assertEquals(hs(1, 2), ids(pool.database().query(all)))

        // The handle is taken before removal; once removed, the relay ends TERMINATED.
        val ra = pool.relay(a)
        pool.removeRelay(a)
        assertEquals(RelayStatus.TERMINATED, ra.status())
        assertEquals(setOf(b), pool.relays().keys)

        pool.addRelay(c, ro())
        pool.connect(null)
        // c is connected and then disconnected along with b. Sending afterwards fails at both
        // relays without throwing.
        pool.disconnect()
        assertEquals(RelayStatus.TERMINATED, pool.relay(b).status())
        assertEquals(setOf(b, c), pool.sendEvent(ev(3), send).output.failed.keys)

        pool.connect(null)
        val rb = pool.relay(b)
        pool.shutdown()
        assertEquals(RelayStatus.TERMINATED, rb.status())
        pool.removeAllRelay()
        assertTrue(pool.relays().isEmpty())
    }

    @Test
    fun `publishes to write relays or named URLs`() = runBlocking {
        val (a, b, c, d, out) = urls("j2", 5)
        // c has write(false) and d is added after connect. sendEvent leaves c out of both lists
        // and reports d as failed.
        val pool = pool(a to ro(), b to ro(), c to ro().write(false))
        pool.addRelay(d, ro())

        val sent = pool.sendEvent(ev(1), send)
        assertEquals(hex(1), sent.id.toHex())
        assertEquals(setOf(a, b), sent.output.success.toSet())
        assertEquals(setOf(d), sent.output.failed.keys)
        // out was never added to the pool, so it fails by URL instead of the call throwing.
        val to = pool.sendEventTo(listOf(b, out), ev(2), send)
        assertEquals(hex(2), to.id.toHex())
        assertEquals(listOf(b), to.output.success)
        assertEquals(setOf(out), to.output.failed.keys)
        assertEquals(setOf(a, b), pool.batchEvent(listOf(ev(3), ev(4)), send).success.toSet())
        assertEquals(listOf(a), pool.batchEventTo(listOf(a), listOf(ev(5), ev(6)), send).success)
        assertEquals(listOf(a), pool.sendMsgTo(listOf(a), msg(ev(7)), send).success)
        val msgs = pool.batchMsgTo(listOf(b, d), listOf(msg(ev(8)), msg(ev(9))), send)
        assertEquals(listOf(b), msgs.success)
        assertEquals(setOf(d), msgs.failed.keys)

        // a got 1 and events 3 to 7. b got 1, 2, 3, 4, 8 and 9. c has writing off and got nothing.
        assertEquals(hs(1, 3, 4, 5, 6, 7), ids(stored(a)))
        assertEquals(hs(1, 2, 3, 4, 8, 9), ids(stored(b)))
        assertTrue(stored(c).isEmpty())

        val db = pool.database()
        // The database holds all nine events, including those sent to a single relay.
        assertEquals((1..9).map(::hex).toSet(), ids(db.query(all)))
        assertEquals(9UL, db.count(all))
        // eventSeenOnRelays lists the URLs that accepted the event: a and b for event 1, only b
        // for event 2.
        assertEquals(setOf(a, b), db.eventSeenOnRelays(sent.id)?.toSet())
        assertEquals(setOf(b), db.eventSeenOnRelays(to.id)?.toSet())
    }

    @Test
    fun `fetches unique events from read relays`() = runBlocking {
        val (a, b, c) = urls("j3", 3)
        seed(a, ev(1), ev(2))
        seed(b, ev(2), ev(3))
        seed(c, ev(4))
        // c has read(false), so its event 4 is never fetched by calls that pick relays.
        val pool = pool(a to ro(), b to ro(), c to ro().read(false))

        assertEquals(hs(2, 3), ids(pool.getEventsFrom(listOf(b), all, sec, eose)))
        // An empty filter list yields no events, not everything.
        assertTrue(pool.getEventsOf(emptyList(), sec, eose).isEmpty())
        val got = pool.getEventsOf(all, sec, eose)
        // Event 2 is held by both a and b but comes back once, giving three events, not four.
        assertEquals(3, got.size)
        assertEquals(hs(1, 2, 3), ids(got))

        val db = pool.database()
        // Fetched events are saved, with event 2 seen on both relays. c's event 4 is absent.
        assertEquals(hs(1, 2, 3), ids(db.query(all)))
        assertEquals(setOf(a, b), db.eventSeenOnRelays(ev(2).id())?.toSet())
        assertNull(db.eventById(ev(4).id()))
    }

    @Test
    fun `subscriptions follow at the relays`() = runBlocking {
        val (a, b, c) = urls("j4", 3)
        val pool = pool(a to ro(), b to ro(), c to ro().read(false))

        // subscribe reaches read relays only, so c is missing from success.
        val s = pool.subscribe(all, subOpts)
        assertEquals(setOf(a, b), s.output.success.toSet())
        val t = pool.subscribeTo(listOf(b), listOf(Filter(), Filter()), subOpts)
        assertEquals(listOf(b), t.output.success)
        assertEquals(setOf(a, b), pool.subscribeWithId("j4-x", all, subOpts).success.toSet())
        assertEquals(listOf(a), pool.subscribeWithIdTo(listOf(a), "j4-y", all, subOpts).success)

        assertEquals(setOf(s.id, t.id, "j4-x", "j4-y"), pool.subscriptions().keys)
        // Returns the filters stored under an id, two for t. An unknown id gives an empty list.
        assertEquals(2, pool.subscription(t.id).size)
        assertTrue(pool.subscription("j4-unknown").isEmpty())
        assertEquals(setOf(s.id, "j4-x", "j4-y"), pool.relay(a).subscriptions().keys)
        assertEquals(setOf(s.id, t.id, "j4-x"), pool.relay(b).subscriptions().keys)
        assertTrue(pool.relay(c).subscriptions().isEmpty())

        pool.unsubscribe(s.id, send)
        assertEquals(setOf(t.id, "j4-x", "j4-y"), pool.subscriptions().keys)
        assertEquals(setOf("j4-x", "j4-y"), pool.relay(a).subscriptions().keys)

        pool.unsubscribeAll(send)
        assertTrue(pool.subscriptions().isEmpty())
        assertTrue(pool.relay(a).subscriptions().isEmpty())

        // a subscription made only at b gets b's events, not a's
        val got = java.util.Collections.synchronizedList(mutableListOf<String>())
        // The handler keeps running until the pool shuts down, which is why the job is joined only
        // after shutdown.
        val job = launch {
            pool.handleNotifications(object : HandleNotification {
                override suspend fun handleMsg(relayUrl: String, msg: RelayMessage) {}
                override suspend fun handle(relayUrl: String, subscriptionId: String, event: Event) {
                    got += "$relayUrl $subscriptionId ${event.id().toHex()}"
                }
            })
        }
        // Events are seeded before the subscription exists, yet b's stored event is still
        // delivered.
        seed(a, ev(1))
        seed(b, ev(2))
        val only = pool.subscribeTo(listOf(b), all, subOpts).id
        // Polls every 10 ms for up to five seconds; withTimeout throws if nothing arrives.
        withTimeout(5000) { while (got.isEmpty()) delay(10) }
        pool.shutdown()
        job.join()
        assertEquals(listOf("$b $only ${hex(2)}"), got)
    }

    @Test
    fun `reconciles with connected relays`() = runBlocking {
        val (a, b, c) = urls("j6", 3)
        // a holds 2 and 3, b holds 2 and 4, the database holds 1 and 2, and c stays unconnected.
        seed(a, ev(2), ev(3))
        seed(b, ev(2), ev(4))
        val pool = pool(a to ro(), b to ro())
        pool.addRelay(c, ro())
        val db = pool.database()
        db.saveEvent(ev(1))
        db.saveEvent(ev(2))

        // Default options only download. local is 1, remote is 3 and 4, received holds 3 and 4,
        // and nothing is sent, so a still lacks event 1.
        val down = pool.reconcile(Filter(), NegentropyOptions())
        assertEquals(hs(1), hexes(down.report.local))
        assertEquals(hs(3, 4), hexes(down.report.remote))
        assertTrue(down.report.sent.isEmpty())
        assertEquals(hs(3, 4), hexes(down.report.received))
        assertEquals(setOf(a, b), down.output.success.toSet())
        assertEquals(setOf(c), down.output.failed.keys)
        assertEquals(hs(1, 2, 3, 4), ids(db.query(all)))
        assertEquals(hex(4), db.eventById(ev(4).id())?.id()?.toHex())
        assertTrue(hex(1) !in ids(stored(a)))

        val item = NegentropyItem(ev(1).id(), ev(1).createdAt())
        // The given items replace the database here, so with only event 1 listed, event 2 also
        // counts as remote. BOTH uploads event 1 to a and b.
        val both = pool.reconcileWithItems(Filter(), listOf(item), NegentropyOptions().direction(NegentropyDirection.BOTH))
        assertEquals(hs(1), hexes(both.report.local))
        assertEquals(hs(2, 3, 4), hexes(both.report.remote))
        assertEquals(hs(1), hexes(both.report.sent))
        assertEquals(hs(2, 3, 4), hexes(both.report.received))
        // Uploads carry only local items, so neither relay gains the other's events.
        assertEquals(hs(1, 2, 3), ids(stored(a)))
        assertEquals(hs(1, 2, 4), ids(stored(b)))
    }

    @Test
    fun `unknown, bad or unconnected relays`() = runBlocking {
        val (a, idle, missing) = urls("err", 3)
        val pool = pool(a to ro())
        pool.addRelay(idle, ro())

        // Unknown URLs and non-websocket URLs throw, and the relay map is left unchanged.
        assertSdkError { pool.relay(missing) }
        assertSdkError { pool.addRelay("http://relaypooltest-err.example", ro()) }
        assertSdkError { pool.connectRelay(missing, null) }
        assertEquals(setOf(a, idle), pool.relays().keys)

        // The idle and the unknown relay are reported in failed with non-empty reasons instead of
        // the call throwing.
        val sent = pool.sendEventTo(listOf(a, idle, missing), ev(1), send)
        assertEquals(listOf(a), sent.output.success)
        assertEquals(setOf(idle, missing), sent.output.failed.keys)
        assertTrue(sent.output.failed.values.all { it.isNotEmpty() })
        val sub = pool.subscribeTo(listOf(idle, missing), all, subOpts)
        assertTrue(sub.output.success.isEmpty())
        assertEquals(setOf(idle, missing), sub.output.failed.keys)

        // getEventsFrom instead throws if any named relay is unknown or unconnected.
        assertSdkError { pool.getEventsFrom(listOf(a, missing), all, sec, eose) }
        assertSdkError { pool.getEventsFrom(listOf(idle), all, sec, eose) }
        assertEquals(hs(1), ids(pool.getEventsFrom(listOf(a), all, sec, eose)))
    }
}
