/*
 * Completes the i8 future and returns its raw Byte, with errors written to the status.
 */
package rust.nostr.sdk

internal object RelayIsConnectedComplete: Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): Byte = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_i8(future, status)
}
