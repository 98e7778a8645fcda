/*
 * Lifts native coordinate and timestamp pointers and returns the database's Boolean answer from
 * hasCoordinateBeenDeleted for that pair.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeCoordinate
import rust.nostr.protocol.FfiConverterTypeTimestamp

internal suspend fun hasCoordinateBeenDeletedMakeCall(
    database: CustomNostrDatabase,
  coordinate: Pointer,
  timestamp: Pointer
): Boolean {
    return database.hasCoordinateBeenDeleted(
        FfiConverterTypeCoordinate.lift(coordinate),
        FfiConverterTypeTimestamp.lift(timestamp)
    )
}
