/*
 * Lifts a native event id pointer and returns the database's relay list for it, which may be null.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeEventId

internal suspend fun eventSeenOnRelaysMakeCall(
    database: CustomNostrDatabase,
  eventId: Pointer
): List<String>? {
    return database.eventSeenOnRelays(
        FfiConverterTypeEventId.lift(eventId)
    )
}
