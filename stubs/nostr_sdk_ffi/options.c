/*
 * Stand-in for the native back end nostr_sdk_ffi: the option builders. Each keeps the values it
 * is given, one slot per setter; the relays read back the ones they act on.
 */
#include "stand_in.h"

#include <stdlib.h>
#include <string.h>

static void slot_clear(Slot *s) {
    free(s->bytes);
    obj_unref(s->ref);
    memset(s, 0, sizeof *s);
}

static void opts_drop(Obj *o) {
    for (int i = 0; i < SLOT_MAX; i++) slot_clear(&((Opts *)o)->slots[i]);
}

Opts *opts_new(void) { return obj_new(sizeof(Opts), K_OPTS, opts_drop); }

/* A builder's result: a new object with the values of o, o's reference consumed. */
static Opts *opts_copy(Opts *o) {
    Opts *n = opts_new();
    pthread_mutex_lock(&G);
    for (int i = 0; i < SLOT_MAX; i++) {
        Slot *s = &o->slots[i], *d = &n->slots[i];
        *d = *s;
        if (s->bytes) d->bytes = memcpy(malloc(s->len), s->bytes, s->len);
        if (s->ref) obj_ref(s->ref);
    }
    pthread_mutex_unlock(&G);
    obj_unref(o);
    return n;
}

/* Each setter takes over what it is given: a number, a lowered value, or a handle. */
static void set_num(Opts *o, int slot, int64_t v) {
    pthread_mutex_lock(&G);
    slot_clear(&o->slots[slot]);
    o->slots[slot].num = v;
    o->slots[slot].set = 1;
    pthread_mutex_unlock(&G);
}

static void set_buf(Opts *o, int slot, RustBuffer v) {
    pthread_mutex_lock(&G);
    slot_clear(&o->slots[slot]);
    o->slots[slot].bytes = v.data;
    o->slots[slot].len = (size_t)v.len;
    o->slots[slot].set = 1;
    /* an optional handle (SubscribeAutoCloseOptions) inside is owned by the slot too */
    if (v.len == 9 && v.data[0] == 1) {
        Reader r = rd_init(v);
        rd_i8(&r);
        o->slots[slot].ref = rd_ptr(&r);
    }
    pthread_mutex_unlock(&G);
}

static void set_ref(Opts *o, int slot, void *v) {
    pthread_mutex_lock(&G);
    slot_clear(&o->slots[slot]);
    o->slots[slot].ref = v;
    o->slots[slot].set = 1;
    pthread_mutex_unlock(&G);
}

#define NEW(cls)                                                   \
    void *uniffi_nostr_sdk_ffi_fn_constructor_##cls##_new(CallStatus *st) { \
        (void)st;                                                  \
        return opts_new();                                         \
    }

#define BUILD(cls, name, slot, type, setter)                                                  \
    void *uniffi_nostr_sdk_ffi_fn_method_##cls##_##name(Opts *o, type v, CallStatus *st) {    \
        (void)st;                                                                             \
        Opts *n = opts_copy(o);                                                               \
        setter(n, slot, v);                                                                   \
        return n;                                                                             \
    }

#define UPDATE(cls, name, slot, type)                                                         \
    void uniffi_nostr_sdk_ffi_fn_method_##cls##_update_##name(Opts *o, type v, CallStatus *st) { \
        (void)st;                                                                             \
        set_num(o, slot, v);                                                                  \
        obj_unref(o);                                                                         \
    }

NEW(options)
BUILD(options, autoconnect, 0, int8_t, set_num)
BUILD(options, automatic_authentication, 1, int8_t, set_num)
BUILD(options, connection, 2, void *, set_ref)
BUILD(options, connection_timeout, 3, RustBuffer, set_buf)
BUILD(options, difficulty, 4, int8_t, set_num)
BUILD(options, filtering_mode, 5, RustBuffer, set_buf)
BUILD(options, gossip, 6, int8_t, set_num)
BUILD(options, max_avg_latency, 7, RustBuffer, set_buf)
BUILD(options, min_pow, 8, int8_t, set_num)
BUILD(options, relay_limits, 9, void *, set_ref)
BUILD(options, req_filters_chunk_size, 10, int8_t, set_num)
BUILD(options, send_timeout, 11, RustBuffer, set_buf)
BUILD(options, skip_disconnected_relays, 12, int8_t, set_num)
BUILD(options, timeout, 13, RustBuffer, set_buf)
BUILD(options, wait_for_send, 14, int8_t, set_num)
BUILD(options, wait_for_subscription, 15, int8_t, set_num)

NEW(relayoptions)
BUILD(relayoptions, adjust_retry_sec, 0, int8_t, set_num)
BUILD(relayoptions, connection_mode, RO_CONNECTION_MODE, RustBuffer, set_buf)
BUILD(relayoptions, filtering_mode, 2, RustBuffer, set_buf)
BUILD(relayoptions, limits, 3, void *, set_ref)
BUILD(relayoptions, max_avg_latency, 4, RustBuffer, set_buf)
BUILD(relayoptions, ping, 5, int8_t, set_num)
BUILD(relayoptions, pow, 6, int8_t, set_num)
BUILD(relayoptions, read, RO_READ, int8_t, set_num)
BUILD(relayoptions, reconnect, 8, int8_t, set_num)
BUILD(relayoptions, retry_sec, 9, int64_t, set_num)
BUILD(relayoptions, write, RO_WRITE, int8_t, set_num)
UPDATE(relayoptions, adjust_retry_sec, 0, int8_t)
UPDATE(relayoptions, pow_difficulty, 6, int8_t)
UPDATE(relayoptions, reconnect, 8, int8_t)
UPDATE(relayoptions, retry_sec, 9, int64_t)

NEW(subscribeoptions)
BUILD(subscribeoptions, close_on, 0, RustBuffer, set_buf)
BUILD(subscribeoptions, send_opts, 1, void *, set_ref)

NEW(relaysendoptions)
NEW(relaylimits)

NEW(negentropyoptions)
BUILD(negentropyoptions, direction, 0, RustBuffer, set_buf)

NEW(connection)
BUILD(connection, target, 0, RustBuffer, set_buf)

/* Read back under G. */

int relayopts_flag(Opts *o, int slot) { return !o->slots[slot].set || o->slots[slot].num != 0; }

RustBuffer relayopts_connection_mode(Opts *o) {
    static const uint8_t direct[4] = { 0, 0, 0, 1 }; /* ConnectionMode.Direct */
    Slot *s = &o->slots[RO_CONNECTION_MODE];
    return s->set ? rb_from(s->bytes, s->len) : rb_from(direct, 4);
}

int negentropy_direction(Opts *o) {
    Slot *s = &o->slots[0];
    if (!s->set || s->len != 4) return 2; /* DOWN */
    return s->bytes[3];
}
