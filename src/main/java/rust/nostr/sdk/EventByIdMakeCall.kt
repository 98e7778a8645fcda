package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.Event
import rust.nostr.protocol.FfiConverterTypeEventId

/**
 * Lifts the native event ID; a null from eventById passes through unchanged.
 */
internal suspend fun eventByIdMakeCall(
    database: CustomNostrDatabase,
  eventId: Pointer
): Event? {
    val eventId = FfiConverterTypeEventId.lift(eventId)
    return database.eventById(
        eventId
    )
}
