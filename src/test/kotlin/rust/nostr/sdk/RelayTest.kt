/*
 * Exercises one Relay handle through connection states, sending, fetching, subscriptions and
 * negentropy reconciliation. Handles opened on the same URL see each other's stored events, so a
 * second handle checks what the first sent, and distinct URLs keep tests apart. Calls that reach
 * the relay must throw NostrSdkException before connect and again after disconnect.
 */
package rust.nostr.sdk

import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import rust.nostr.example.note
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Filter
import rust.nostr.sdk.NegentropyDirection.BOTH
import rust.nostr.sdk.NegentropyDirection.DOWN
import rust.nostr.sdk.NegentropyDirection.UP

class RelayTest {
    val t = Duration.ofSeconds(5)
    val so = RelaySendOptions()
    val all = listOf(Filter())
    val sub = SubscribeOptions()
    fun url(test: String) = "ws://relaytest-$test.example"
    fun h(vararg n: Int) = n.map { "%064x".format(it) }
    fun hex(ids: List<EventId>) = ids.map { it.toHex() }.sorted()
    /**
     * Turns a reconciliation into sorted hex lists for local, remote, sent and received, so a
     * single assertEquals compares the whole report.
     */
    fun rec(r: Reconciliation) = with(r) { listOf(local, remote, sent, received).map(::hex) }
    fun ids(evs: List<Event>) = evs.map { it.id().toHex() }
    fun ev(e: Event) = ClientMessage.fromJson("[\"EVENT\", ${e.asJson()}]")
    suspend fun connected(u: String) = Relay(u).also { it.connect(null) }

    @Test
    fun `relay lifecycle and options`() = runBlocking {
        val u = url("j7-1")
        val r = Relay(u)
        assertEquals(u, r.url())
        assertEquals(ConnectionMode.Direct, r.connectionMode())
        assertEquals(RelayStatus.INITIALIZED, r.status())
        assertEquals(false, r.isConnected())
        r.connect(null)
        assertEquals(RelayStatus.CONNECTED, r.status())
        assertEquals(true, r.isConnected())
        r.batchEvent(listOf(note(71, "a"), note(72, "b")), so)
        // Nothing is still queued once batchEvent has returned.
        assertEquals(0UL, r.queue())
        // Compared as a list, so the order is 71 then 72.
        assertEquals(h(71, 72), ids(connected(u).getEventsOf(all, t)))
        listOf(r.document(), r.stats(), r.filtering()).forEach(::assertNotNull)
        r.disconnect()
        assertEquals(RelayStatus.TERMINATED, r.status())
        assertEquals(false, r.isConnected())

        val proxy = ConnectionMode.Proxy("proxy.example:9050")
        val p = Relay.withOpts(url("j7-2"), RelayOptions().connectionMode(proxy))
        assertEquals(proxy, p.connectionMode())
        // opts() returns options still carrying the proxy mode, which can build another relay.
        assertEquals(proxy, Relay.withOpts(url("j7-3"), p.opts()).connectionMode())
    }

    @Test
    fun `events sent in every way are stored and fetched by another handle`() = runBlocking {
        val u = url("j8-1")
        val r = connected(u)
        assertEquals(h(1)[0], r.sendEvent(note(1, "a"), so).toHex())
        r.batchEvent(listOf(note(2, "b"), note(3, "c")), so)
        r.sendMsg(ev(note(4, "d")), so)
        r.batchMsg(listOf(ev(note(5, "e")), ev(note(6, "f"))), so)
        // Resending event 2 returns its id again and adds no copy: six events are stored.
        assertEquals(h(2)[0], r.sendEvent(note(2, "b"), so).toHex())

        val other = connected(u)
        assertEquals(h(1, 2, 3, 4, 5, 6), ids(other.getEventsOf(all, t)))
        // Two match-all filters count six events, not twelve.
        assertEquals(6UL, r.countEventsOf(listOf(Filter(), Filter()), t))
        assertEquals(emptyList<Event>(), other.getEventsOf(emptyList(), t))
        assertEquals(0UL, other.countEventsOf(emptyList(), t))
        // A relay at another URL holds none of these events.
        assertEquals(0UL, connected(url("j8-2")).countEventsOf(all, t))
    }

    @Test
    fun `subscriptions are made, listed and removed`() = runBlocking {
        val r = connected(url("j9-1"))
        val a = r.subscribe(all, sub)
        val b = r.subscribe(listOf(Filter(), Filter()), sub)
        assertNotEquals(a, b)
        r.subscribeWithId("mine", listOf(Filter(), Filter(), Filter()), sub)
        assertEquals(mapOf(a to 1, b to 2, "mine" to 3), r.subscriptions().mapValues { it.value.size })
        assertEquals(3, r.subscription("mine").size)

        r.unsubscribe(a, so)
        // A raw CLOSE message removes subscription b just as unsubscribe removed a.
        r.sendMsg(ClientMessage.fromJson("[\"CLOSE\", \"$b\"]"), so)
        assertEquals(setOf("mine"), r.subscriptions().keys)
        assertEquals(0, r.subscription(b).size)
        r.unsubscribeAll(so)
        assertEquals(emptyMap<String, List<Filter>>(), r.subscriptions())
    }

    @Test
    fun `reconcile moves the missing events down, up or both ways`() = runBlocking {
        val u = url("j10-1")
        val server = connected(u)
        server.batchEvent(listOf(note(1, "a"), note(2, "b")), so)
        // MapDb starts with only event 3. Its events map is keyed by id hex and is edited directly
        // below.
        val db = MapDb(note(3, "c"))
        // Relay.custom makes reconciliation compare against db and store received events in it.
        val r = Relay.custom(u, NostrDatabase.custom(db), RelayOptions()).also { it.connect(null) }
        assertEquals(true, r.supportNegentropy())
        val opts = { d: NegentropyDirection -> NegentropyOptions().direction(d) }

        // Default options only pull: local is 3, remote is 1 and 2, nothing is sent, and 1 and 2
        // go into db. The server keeps two events, so a second DOWN pass finds nothing remote.
        val down = r.reconcile(Filter(), NegentropyOptions())
        assertEquals(listOf(h(3), h(1, 2), h(), h(1, 2)), rec(down))
        assertEquals(2UL, server.countEventsOf(all, t))
        assertEquals(h(), hex(r.reconcile(Filter(), opts(DOWN)).remote))

        server.sendEvent(note(4, "d"), so)
        // Event 5 goes straight into the map without passing through the relay.
        db.events[h(5)[0]] = note(5, "e")
        // UP pushes 3 and 5 and pulls nothing, so the server holds five events while db still
        // lacks 4.
        val up = r.reconcile(Filter(), opts(UP))
        assertEquals(listOf(h(3, 5), h(4), h(3, 5), h()), rec(up))
        assertEquals(h(1, 2, 3, 4, 5), ids(server.getEventsOf(all, t)).sorted())
        assertEquals(h(1, 2, 3, 5), db.events.keys.sorted())

        db.events[h(6)[0]] = note(6, "f")
        val both = r.reconcile(Filter(), opts(BOTH))
        assertEquals(listOf(h(6), h(4), h(6), h(4)), rec(both))
        assertEquals(6UL, server.countEventsOf(all, t))

        val fresh = connected(u)
        val items = listOf(note(1, "a"), note(7, "g")).map { NegentropyItem(it.id(), it.createdAt()) }
        // Items replace the database. Event 7 is reported local, yet the server count stays at
        // six, while events 2 to 6 are remote and received.
        val withItems = fresh.reconcileWithItems(Filter(), items, opts(BOTH))
        assertEquals(listOf(h(7), h(2, 3, 4, 5, 6), h(), h(2, 3, 4, 5, 6)), rec(withItems))
        withItems.destroy()
        // After destroy, reading an id from the report throws IllegalStateException.
        assertThrows<IllegalStateException> { withItems.local[0].toHex() }
        assertEquals(6UL, server.countEventsOf(all, t))
    }

    @Test
    fun `urls other than ws or wss are refused`() {
        // An http URL and a bare host are each refused by both constructors, while a wss URL is
        // kept as given.
        for (bad in listOf("http://relaytest-bad.example", "relaytest-bad.example")) {
            assertThrows<NostrSdkException> { Relay(bad) }
            assertThrows<NostrSdkException> { Relay.withOpts(bad, RelayOptions()) }
        }
        assertEquals("wss://relaytest-ok.example", Relay("wss://relaytest-ok.example").url())
    }

    @Test
    fun `a relay not connected refuses every call that talks to it`() = runBlocking {
        // Calls are named so that every wrong outcome is collected and reported together.
        val calls: List<Pair<String, suspend (Relay) -> Any>> = listOf(
            "sendEvent" to { r -> r.sendEvent(note(1, "a"), so) },
            "sendMsg" to { r -> r.sendMsg(ev(note(1, "a")), so) },
            "batchEvent" to { r -> r.batchEvent(listOf(note(1, "a")), so) },
            "batchMsg" to { r -> r.batchMsg(listOf(ev(note(1, "a"))), so) },
            "getEventsOf" to { r -> r.getEventsOf(all, t) },
            "countEventsOf" to { r -> r.countEventsOf(all, t) },
            "subscribe" to { r -> r.subscribe(all, sub) },
            "subscribeWithId" to { r -> r.subscribeWithId("s", all, sub) },
            "reconcile" to { r -> r.reconcile(Filter(), NegentropyOptions()) },
            "supportNegentropy" to { r -> r.supportNegentropy() },
            "document" to { r -> r.document() },
        )
        val fresh = Relay(url("nc-1"))
        // Same URL as fresh, connected and then disconnected.
        val ended = connected(url("nc-1")).also { it.disconnect() }
        val wrong = mutableListOf<String>()
        for ((state, r) in listOf("before connect" to fresh, "after disconnect" to ended))
            for ((name, call) in calls) {
                val e = runCatching { call(r) }.exceptionOrNull()
                if (e !is NostrSdkException) wrong += "$name $state: ${e ?: "no exception"}"
            }
        assertEquals(emptyList<String>(), wrong)
        // None of the refused calls stored anything at that URL.
        assertEquals(0UL, connected(url("nc-1")).countEventsOf(all, t))
    }

    @Test
    fun `other client messages are refused and unknown subscriptions are empty`() = runBlocking {
        val r = connected(url("msg-1"))
        // sendMsg refuses a REQ, and the relay stays empty.
        val e = runCatching { r.sendMsg(ClientMessage.fromJson("[\"REQ\", \"x\", {}]"), so) }
        assertInstanceOf(NostrSdkException::class.java, e.exceptionOrNull())
        assertEquals(0UL, r.countEventsOf(all, t))
        assertEquals(emptyList<Filter>(), r.subscription("nope"))
        assertEquals(emptyMap<String, List<Filter>>(), r.subscriptions())
    }
}
