/*
 * Completes a ready native future, reporting any error through status and returning its RustBuffer
 * result.
 */
package rust.nostr.sdk

internal object RelayReconcileWithItemsComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status)
}
