/*
 * Turns a native pointer into a RelayInformationDocument using the converter from the
 * rust.nostr.protocol package.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeRelayInformationDocument
import rust.nostr.protocol.RelayInformationDocument

internal object RelayDocumentLift: Function1<Pointer, RelayInformationDocument> {
    override fun invoke(it: Pointer) = FfiConverterTypeRelayInformationDocument.lift(it)
}
