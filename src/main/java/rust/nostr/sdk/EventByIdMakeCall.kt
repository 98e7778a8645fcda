/*
 * Lifts a native event id pointer and returns the database's event for it, which may be null.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.Event
import rust.nostr.protocol.FfiConverterTypeEventId

internal suspend fun eventByIdMakeCall(
    database: CustomNostrDatabase,
  eventId: Pointer
): Event? {
    return database.eventById(
        FfiConverterTypeEventId.lift(eventId)
    )
}
