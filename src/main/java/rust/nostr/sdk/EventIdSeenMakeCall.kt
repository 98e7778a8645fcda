/*
 * Lifts a native event id pointer and a relay URL buffer, then passes both to the database's
 * eventIdSeen.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeEventId

internal suspend fun eventIdSeenMakeCall(
    database: CustomNostrDatabase,
  eventId: Pointer,
  relayUrl: RustBuffer.ByValue
) {
    database.eventIdSeen(
        FfiConverterTypeEventId.lift(eventId),
        FfiConverterString.lift(relayUrl)
    )
}
