package rust.nostr.sdk

import rust.nostr.protocol.Coordinate
import rust.nostr.protocol.Event
import rust.nostr.protocol.EventId
import rust.nostr.protocol.Filter
import rust.nostr.protocol.Timestamp

/**
 * A database written in Kotlin; NostrDatabase.custom gives it to a pool or relay, which call it
 * back. An exception it throws reaches their caller as NostrSdkException.
 */
public interface CustomNostrDatabase {
    fun `backend`(): String

    suspend fun `saveEvent`(`event`: Event): Boolean

    suspend fun `checkId`(`eventId`: EventId): DatabaseEventStatus

    suspend fun `hasCoordinateBeenDeleted`(`coordinate`: Coordinate, `timestamp`: Timestamp): Boolean

    suspend fun `eventIdSeen`(`eventId`: EventId, `relayUrl`: String)

    suspend fun `eventSeenOnRelays`(`eventId`: EventId): List<String>?

    suspend fun `eventById`(`eventId`: EventId): Event?

    suspend fun `count`(`filters`: List<Filter>): ULong

    suspend fun `query`(`filters`: List<Filter>): List<Event>

    suspend fun `delete`(`filter`: Filter)

    suspend fun `wipe`()

    companion object
}
