/*
 * Stores events in a concurrent map keyed by hex id and logs each recorded method name in order.
 * After logging, it throws any exception mapped to that name, so tests can check both what native
 * code called and how failures cross back.
 */
package rust.nostr.sdk

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import rust.nostr.protocol.Coordinate
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Filter
import rust.nostr.protocol.Timestamp

// A CustomNostrDatabase for the tests: a map; records every call, throws the exception set for a method name.
internal class MapDb(vararg initial: Event, private val throws: Map<String, Throwable> = emptyMap()) : CustomNostrDatabase {
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * associateBy keeps the last event among any with duplicate ids.
     */
    val events = ConcurrentHashMap(initial.associateBy { it.id().toHex() })
    val seen = ConcurrentHashMap<String, List<String>>()
    /**
     * The name is logged before the throw, so a failing call still appears in calls.
     */
    private fun call(name: String) { calls += name; throws[name]?.let { throw it } }
    override fun backend() = "map"
    override suspend fun saveEvent(event: Event): Boolean { call("saveEvent"); return events.putIfAbsent(event.id().toHex(), event) == null }
    /**
     * checkId and hasCoordinateBeenDeleted skip call(), so they are never logged and cannot be
     * made to throw.
     */
    override suspend fun checkId(eventId: EventId) = DatabaseEventStatus.NOT_EXISTENT
    override suspend fun hasCoordinateBeenDeleted(coordinate: Coordinate, timestamp: Timestamp) = false
    /**
     * merge appends the relay URL and drops repeats: seeing one id on u1 twice leaves [u1].
     */
    override suspend fun eventIdSeen(eventId: EventId, relayUrl: String) { call("eventIdSeen"); seen.merge(eventId.toHex(), listOf(relayUrl)) { a, b -> (a + b).distinct() } }
    override suspend fun eventSeenOnRelays(eventId: EventId): List<String>? { call("eventSeenOnRelays"); return seen[eventId.toHex()] }
    override suspend fun eventById(eventId: EventId): Event? { call("eventById"); return events[eventId.toHex()] }
    /**
     * Filters are not applied: any non-empty list counts every stored event, and query likewise
     * returns all of them.
     */
    override suspend fun count(filters: List<Filter>): ULong { call("count"); return if (filters.isEmpty()) 0UL else events.size.toULong() }
    override suspend fun query(filters: List<Filter>): List<Event> { call("query"); return if (filters.isEmpty()) emptyList() else events.values.toList() }
    /**
     * Ignores the filter and clears everything, just as wipe does.
     */
    override suspend fun delete(filter: Filter) { call("delete"); events.clear() }
    override suspend fun wipe() { call("wipe"); events.clear() }
}
