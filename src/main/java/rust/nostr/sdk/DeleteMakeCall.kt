/*
 * Lifts a native filter pointer and passes it to the database's delete.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeFilter

internal suspend fun deleteMakeCall(
    database: CustomNostrDatabase,
  filter: Pointer
) {
    database.delete(
        FfiConverterTypeFilter.lift(filter)
    )
}
