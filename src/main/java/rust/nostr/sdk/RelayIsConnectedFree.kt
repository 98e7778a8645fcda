/*
 * Frees the native future that yields an i8 result.
 */
package rust.nostr.sdk

internal object RelayIsConnectedFree: Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_i8(future)
}
