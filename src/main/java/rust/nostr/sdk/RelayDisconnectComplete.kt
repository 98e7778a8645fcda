/*
 * Completes a void native future, with failures reported through the status argument.
 */
package rust.nostr.sdk

internal object RelayDisconnectComplete: Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(future: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_void(future, status)
}
