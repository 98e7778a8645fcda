/*
 * Takes the RustBuffer that holds the finished reconciliation, with errors reported through the
 * status.
 */
package rust.nostr.sdk

internal object RelayPoolReconcileComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(`future`: Long,status: UniffiRustCallStatus): RustBuffer.ByValue =
    UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status)
    }
