/*
 * Frees a native future that yields a RustBuffer, once its result is taken or abandoned.
 */
package rust.nostr.sdk

internal object RelayReconcileWithItemsFree: Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future)
}
