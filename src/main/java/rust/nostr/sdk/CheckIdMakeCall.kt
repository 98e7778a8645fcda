/*
 * Lifts a native event id pointer and returns the database's status for that id.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeEventId

internal suspend fun checkIdMakeCall(
    database: CustomNostrDatabase,
  eventId: Pointer
): DatabaseEventStatus {
    return database.checkId(
        FfiConverterTypeEventId.lift(eventId)
    )
}
