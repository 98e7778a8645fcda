/*
 * Checks the builder-style option types and the conversions between Kotlin values and native
 * buffers. The chain helper applies builder steps one after another and asserts each step yields a
 * fresh handle. roundTrip, tag and assertBadTag drive an FfiConverterRustBuffer directly: they
 * lower a value into a RustBuffer, read or overwrite its leading Int, then lift it back. The last
 * two tests pass hand-written JSON to Event.fromJson and ClientMessage.fromJson, checking what is
 * refused and the compact form an event is written back in.
 */
package rust.nostr.sdk

import java.time.Duration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import rust.nostr.example.note
import rust.nostr.protocol.ClientMessage
import rust.nostr.protocol.Event

class OptionsAndWireTest {
    private val url = "ws://options-and-wire"

    // Each step must give a new handle; the step is run again on the receiver to show it still works.
    private fun <T : Any> chain(start: T, vararg steps: (T) -> T): T = steps.fold(start) { h, step ->
        step(h).also { assertNotSame(h, it); step(h) }
    }

    /**
     * Lowers v into a native buffer and lifts it straight back, so a field the converter drops or
     * mangles shows up as an inequality.
     */
    private fun <T> roundTrip(c: FfiConverterRustBuffer<T>, v: T): T = c.lift(c.lower(v))

    /**
     * The leading Int of the lowered buffer is read as the variant tag, and the buffer is freed
     * here because nothing lifts it.
     */
    private fun <T> tag(c: FfiConverterRustBuffer<T>, v: T): Int {
        val b = c.lower(v)
        return b.asByteBuffer()!!.getInt().also { RustBuffer.free(b) }
    }

    /**
     * Overwrites only the leading Int, at absolute index 0, and keeps the rest of the value
     * intact, so only the tag can make the lift fail. The failure must be a RuntimeException whose
     * message contains "invalid".
     */
    private fun <T> assertBadTag(c: FfiConverterRustBuffer<T>, v: T, bad: Int) {
        val b = c.lower(v)
        b.asByteBuffer()!!.putInt(0, bad)
        val e = assertThrows<RuntimeException>("tag $bad for ${c.javaClass.simpleName}") { c.lift(b) }
        assertTrue(e.message!!.contains("invalid"), e.message)
    }

    @Test
    fun `option builders give new handles carrying their values`() {
        val limits = RelayLimits()
        // The trailing gossip(false) is applied to the handle that chain returns. Connection is
        // built by its own nested chain inside one step.
        chain(Options(),
            { it.autoconnect(true) }, { it.automaticAuthentication(false) },
            { it.connection(chain(Connection(), { c -> c.target(ProxyTarget.ONION) })) },
            { it.connectionTimeout(null) }, { it.difficulty(4u) }, { it.filteringMode(RelayFilteringMode.BLACKLIST) },
            { it.gossip(true) }, { it.maxAvgLatency(Duration.ofSeconds(2)) }, { it.minPow(8u) },
            { it.relayLimits(limits) }, { it.reqFiltersChunkSize(10u) }, { it.sendTimeout(Duration.ofMillis(1500)) },
            { it.skipDisconnectedRelays(false) }, { it.timeout(Duration.ofSeconds(3)) },
            { it.waitForSend(false) }, { it.waitForSubscription(true) }).gossip(false)
        val proxy = ConnectionMode.Proxy("proxy.example:9050")
        val opts = chain(RelayOptions(),
            { it.adjustRetrySec(false) }, { it.connectionMode(proxy) }, { it.filteringMode(RelayFilteringMode.WHITELIST) },
            { it.limits(limits) }, { it.maxAvgLatency(null) }, { it.ping(true) }, { it.pow(2u) },
            { it.read(true) }, { it.reconnect(false) }, { it.retrySec(7uL) }, { it.write(true) })
        // These update calls act on opts itself and their results are unused. Relay.withOpts must
        // still report the proxy mode that the chain set.
        opts.updateAdjustRetrySec(true)
        opts.updatePowDifficulty(5u)
        opts.updateReconnect(true)
        opts.updateRetrySec(9uL)
        chain(SubscribeOptions(), { it.closeOn(null) }, { it.sendOpts(RelaySendOptions()) })
        chain(NegentropyOptions(), { it.direction(NegentropyDirection.BOTH) })

        assertEquals(proxy, Relay.withOpts("$url-builders-1.example", opts).connectionMode())
        assertEquals(ConnectionMode.Direct, Relay("$url-builders-2.example").connectionMode())
    }

    @Test
    fun `values lowered into native buffers lift back equal, with the agreed tags`() {
        // Tags count from 1 in values() order, so the six statuses lower to 1 through 6, and
        // reordering constants breaks this check.
        assertEquals((1..6).toList(), RelayStatus.values().map { tag(FfiConverterTypeRelayStatus, it) })
        RelayStatus.values().forEach { assertEquals(it, roundTrip(FfiConverterTypeRelayStatus, it)) }
        assertEquals(listOf(1, 2, 3), NegentropyDirection.values().map { tag(FfiConverterTypeNegentropyDirection, it) })
        NegentropyDirection.values().forEach { assertEquals(it, roundTrip(FfiConverterTypeNegentropyDirection, it)) }
        assertEquals(listOf(1, 2), ProxyTarget.values().map { tag(FfiConverterTypeProxyTarget, it) })
        ProxyTarget.values().forEach { assertEquals(it, roundTrip(FfiConverterTypeProxyTarget, it)) }
        val modes = listOf(ConnectionMode.Direct, ConnectionMode.Proxy("tor.example:9050"))
        assertEquals(listOf(1, 2), modes.map { tag(FfiConverterTypeConnectionMode, it) })
        modes.forEach { assertEquals(it, roundTrip(FfiConverterTypeConnectionMode, it)) }
        val requests = listOf(NostrConnectRequest.GetPublicKey, NostrConnectRequest.GetRelays, NostrConnectRequest.Ping)
        // The three tags checked are 2, 4 and 9, so they are not positions in this list.
        assertEquals(listOf(2, 4, 9), requests.map { tag(FfiConverterTypeNostrConnectRequest, it) })
        requests.forEach { assertEquals(it, roundTrip(FfiConverterTypeNostrConnectRequest, it)) }
        // Non-ASCII text in the list and in the map keys and values must come back equal.
        val out = Output(listOf("ws://a.example", "wss://ü.example"), mapOf("ws://b.example" to "not connected", "ws://c.example" to "é"))
        assertEquals(out, roundTrip(FfiConverterTypeOutput, out))
        val err = roundTrip(FfiConverterTypeNostrSdkError, NostrSdkException.Generic("relay ü refused"))
        assertEquals("relay ü refused", (err as NostrSdkException.Generic).err)
    }

    @Test
    fun `a bad tag is refused when lifting`() {
        // Each converter gets 0 and one value above the highest tag seen earlier, for example 7
        // after the six statuses. The error type is given 2 and the requests are given 10.
        for (bad in listOf(0, 7)) assertBadTag(FfiConverterTypeRelayStatus, RelayStatus.TERMINATED, bad)
        for (bad in listOf(0, 4)) assertBadTag(FfiConverterTypeNegentropyDirection, NegentropyDirection.UP, bad)
        for (bad in listOf(0, 3)) assertBadTag(FfiConverterTypeProxyTarget, ProxyTarget.ALL, bad)
        for (bad in listOf(0, 3)) assertBadTag(FfiConverterTypeConnectionMode, ConnectionMode.Direct, bad)
        for (bad in listOf(0, 10)) assertBadTag(FfiConverterTypeNostrConnectRequest, NostrConnectRequest.Ping, bad)
        for (bad in listOf(0, 2)) assertBadTag(FfiConverterTypeNostrSdkError, NostrSdkException.Generic("x"), bad)
    }

    @Test
    fun `Event fromJson refuses non-events and gives back the canonical compact form`() {
        // Pads 7 to 64 hex digits. The pubkey and sig are fixed hex strings of 64 and 128 digits.
        val id = "%064x".format(7)
        val pk = "ab".repeat(32)
        val sig = "cd".repeat(64)
        // The refused inputs are non-JSON text, an event without sig, and an id one digit short at
        // 63 characters. Each must raise Generic with "invalid event" in its text.
        val bad = listOf(
            "not json",
            """{"id":"$id","pubkey":"$pk","created_at":1,"kind":1,"tags":[],"content":"x"}""",
            """{"id":"${id.drop(1)}","pubkey":"$pk","created_at":1,"kind":1,"tags":[],"content":"x","sig":"$sig"}""",
        )
        for (json in bad) {
            val e = assertThrows<NostrSdkException>(json) { Event.fromJson(json) }
            assertTrue((e as NostrSdkException.Generic).err.contains("invalid event"), e.err)
        }
        // The same event with added whitespace and its keys in reverse order. Parsing must ignore
        // both.
        val spaced = "\n{ \"sig\" : \"$sig\", \"content\" : \"a b\",\t\"tags\" : [ [ \"t\" , \"x y\" ] ],\n" +
            " \"kind\" : 1 , \"created_at\" : 1700000007, \"pubkey\" : \"$pk\", \"id\" : \"$id\" }\n"
        val ev = Event.fromJson(spaced)
        assertEquals(id, ev.id().toHex())
        // asJson writes no whitespace and uses the key order id, pubkey, created_at, kind, tags,
        // content, sig, whatever the input order was.
        assertEquals("""{"id":"$id","pubkey":"$pk","created_at":1700000007,"kind":1,"tags":[["t","x y"]],"content":"a b","sig":"$sig"}""", ev.asJson())
        assertEquals("""{"id":"$id","pubkey":"$pk","created_at":1700000007,"kind":1,"tags":[],"content":"hi","sig":"$sig"}""", note(7, "hi").asJson())
    }

    @Test
    fun `ClientMessage fromJson refuses malformed text`() {
        val event = note(8, "m").asJson()
        // Refused inputs: a bare word, EVENT with no event, an invalid event object, CLOSE with a
        // numeric id, an unclosed array, text after the array, an object, and a cut-off string.
        for (json in listOf("not json", """["EVENT"]""", """["EVENT",{"id":"zz"}]""", """["CLOSE",1]""",
                """["REQ","s",{}""", """["CLOSE","s"] x""", """{"CLOSE":"s"}""", "[\"")) {
            assertThrows<NostrSdkException>(json) { ClientMessage.fromJson(json) }
        }
        // These must parse: a full EVENT, a CLOSE padded with spaces, and a REQ with an empty
        // filter.
        for (json in listOf("""["EVENT",$event]""", """ [ "CLOSE" , "s" ] """, """["REQ","s",{}]""")) ClientMessage.fromJson(json)
    }
}
