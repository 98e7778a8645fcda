package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeEventId

/**
 * Lifts the native event ID, then returns database.checkId's status.
 */
internal suspend fun checkIdMakeCall(
    database: CustomNostrDatabase,
  eventId: Pointer
): DatabaseEventStatus {
    val eventId = FfiConverterTypeEventId.lift(eventId)
    return database.checkId(
        eventId
    )
}
