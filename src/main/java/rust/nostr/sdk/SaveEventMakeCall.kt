/*
 * Lifts a native event pointer and returns the Boolean from the database's saveEvent.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeEvent

internal suspend fun saveEventMakeCall(
    database: CustomNostrDatabase,
  event: Pointer
): Boolean {
    return database.saveEvent(
        FfiConverterTypeEvent.lift(event)
    )
}
