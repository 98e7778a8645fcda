/*
 * Stand-in for the native back end nostr_sdk_ffi: buffers, call status, reference-counted
 * handles, futures, and the calls into Kotlin callback objects.
 */
#include "stand_in.h"

#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

pthread_mutex_t G = PTHREAD_MUTEX_INITIALIZER;
pthread_cond_t G_changed = PTHREAD_COND_INITIALIZER;

/* ---- RustBuffer ---- */

RustBuffer rb_alloc(size_t len) {
    RustBuffer b = { (int64_t)len, (int64_t)len, calloc(len ? len : 1, 1) };
    return b;
}

RustBuffer rb_from(const void *bytes, size_t len) {
    RustBuffer b = rb_alloc(len);
    if (len) memcpy(b.data, bytes, len);
    return b;
}

void rb_free(RustBuffer buf) { free(buf.data); }

RustBuffer ffi_nostr_sdk_ffi_rustbuffer_alloc(int64_t size, CallStatus *st) {
    (void)st;
    return rb_alloc((size_t)size);
}

RustBuffer ffi_nostr_sdk_ffi_rustbuffer_from_bytes(ForeignBytes bytes, CallStatus *st) {
    (void)st;
    return rb_from(bytes.data, (size_t)bytes.len);
}

void ffi_nostr_sdk_ffi_rustbuffer_free(RustBuffer buf, CallStatus *st) {
    (void)st;
    rb_free(buf);
}

RustBuffer ffi_nostr_sdk_ffi_rustbuffer_reserve(RustBuffer buf, int64_t additional, CallStatus *st) {
    (void)st;
    if (buf.capacity - buf.len < additional) {
        buf.capacity = buf.len + additional;
        buf.data = realloc(buf.data, (size_t)(buf.capacity ? buf.capacity : 1));
    }
    return buf;
}

/* ---- reading and writing lowered values (big-endian) ---- */

Reader rd_init(RustBuffer buf) {
    Reader r = { buf.data, (size_t)buf.len, 0, 0 };
    return r;
}

const uint8_t *rd_bytes(Reader *r, size_t n) {
    if (r->bad || r->len - r->pos < n) {
        r->bad = 1;
        return NULL;
    }
    const uint8_t *p = r->p + r->pos;
    r->pos += n;
    return p;
}

static uint64_t rd_be(Reader *r, size_t n) {
    const uint8_t *p = rd_bytes(r, n);
    uint64_t v = 0;
    for (size_t i = 0; p && i < n; i++) v = (v << 8) | p[i];
    return v;
}

int8_t rd_i8(Reader *r) { return (int8_t)rd_be(r, 1); }
int32_t rd_i32(Reader *r) { return (int32_t)rd_be(r, 4); }
int64_t rd_i64(Reader *r) { return (int64_t)rd_be(r, 8); }
void *rd_ptr(Reader *r) { return (void *)(uintptr_t)rd_be(r, 8); }

char *rd_str(Reader *r) {
    int32_t n = rd_i32(r);
    const uint8_t *p = n >= 0 ? rd_bytes(r, (size_t)n) : NULL;
    char *s = malloc(p ? (size_t)n + 1 : 1);
    if (p) memcpy(s, p, (size_t)n);
    s[p ? n : 0] = 0;
    return s;
}

void wr_bytes(Writer *w, const void *bytes, size_t n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 16;
        w->data = realloc(w->data, w->cap);
    }
    memcpy(w->data + w->len, bytes, n);
    w->len += n;
}

static void wr_be(Writer *w, uint64_t v, size_t n) {
    uint8_t b[8];
    for (size_t i = 0; i < n; i++) b[i] = (uint8_t)(v >> (8 * (n - 1 - i)));
    wr_bytes(w, b, n);
}

void wr_i8(Writer *w, int8_t v) { wr_be(w, (uint8_t)v, 1); }
void wr_i32(Writer *w, int32_t v) { wr_be(w, (uint32_t)v, 4); }
void wr_i64(Writer *w, int64_t v) { wr_be(w, (uint64_t)v, 8); }
void wr_ptr(Writer *w, void *p) { wr_be(w, (uint64_t)(uintptr_t)p, 8); }

void wr_str(Writer *w, const char *s) {
    size_t n = strlen(s);
    wr_i32(w, (int32_t)n);
    wr_bytes(w, s, n);
}

RustBuffer wr_done(Writer *w) {
    RustBuffer b = { (int64_t)w->cap, (int64_t)w->len, w->data ? w->data : calloc(1, 1) };
    w->data = NULL;
    w->len = w->cap = 0;
    return b;
}

char *str_lift(RustBuffer buf) {
    char *s = malloc((size_t)buf.len + 1);
    if (buf.len) memcpy(s, buf.data, (size_t)buf.len);
    s[buf.len] = 0;
    rb_free(buf);
    return s;
}

RustBuffer str_lower(const char *s) { return rb_from(s, strlen(s)); }

/* ---- errors ---- */

void set_error(CallStatus *st, const char *fmt, ...) {
    char msg[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    Writer w = { 0 };
    wr_i32(&w, 1); /* NostrSdkException.Generic */
    wr_str(&w, msg);
    st->code = 1;
    st->error_buf = wr_done(&w);
}

void fail(CallStatus *st, char *err) {
    if (err) set_error(st, "%s", err);
    free(err);
}

char *error_message(CallStatus *st) {
    char *msg;
    if (st->code == 1) {
        Reader r = rd_init(st->error_buf);
        rd_i32(&r);
        msg = rd_str(&r);
        rb_free(st->error_buf);
    } else {
        msg = str_lift(st->error_buf);
    }
    st->error_buf.data = NULL;
    return msg;
}

/* ---- objects ---- */

void *obj_new(size_t size, int kind, void (*drop)(Obj *)) {
    Obj *o = calloc(1, size);
    o->refs = 1;
    o->kind = kind;
    o->drop = drop;
    return o;
}

void *obj_ref(void *o) {
    __atomic_add_fetch(&((Obj *)o)->refs, 1, __ATOMIC_SEQ_CST);
    return o;
}

void obj_unref(void *o) {
    Obj *obj = o;
    if (obj && __atomic_sub_fetch(&obj->refs, 1, __ATOMIC_SEQ_CST) == 0) {
        if (obj->drop) obj->drop(obj);
        free(obj);
    }
}

void *obj_clone(void *ptr, CallStatus *st) {
    (void)st;
    return obj_ref(ptr);
}

void obj_free(void *ptr, CallStatus *st) {
    (void)st;
    obj_unref(ptr);
}

/* Every handle type is cloned and freed the same way. */
#define HANDLE(prefix, name)                                                                   \
    void *prefix##_fn_clone_##name(void *ptr, CallStatus *st) { return obj_clone(ptr, st); } \
    void prefix##_fn_free_##name(void *ptr, CallStatus *st) { obj_free(ptr, st); }

HANDLE(uniffi_nostr_ffi, event)
HANDLE(uniffi_nostr_ffi, eventid)
HANDLE(uniffi_nostr_ffi, filter)
HANDLE(uniffi_nostr_ffi, clientmessage)
HANDLE(uniffi_nostr_ffi, relaymessage)
HANDLE(uniffi_nostr_ffi, relayinformationdocument)
HANDLE(uniffi_nostr_ffi, coordinate)
HANDLE(uniffi_nostr_ffi, timestamp)
HANDLE(uniffi_nostr_ffi, publickey)
HANDLE(uniffi_nostr_ffi, unsignedevent)
HANDLE(uniffi_nostr_sdk_ffi, options)
HANDLE(uniffi_nostr_sdk_ffi, relayoptions)
HANDLE(uniffi_nostr_sdk_ffi, subscribeoptions)
HANDLE(uniffi_nostr_sdk_ffi, subscribeautocloseoptions)
HANDLE(uniffi_nostr_sdk_ffi, relaysendoptions)
HANDLE(uniffi_nostr_sdk_ffi, negentropyoptions)
HANDLE(uniffi_nostr_sdk_ffi, connection)
HANDLE(uniffi_nostr_sdk_ffi, relaylimits)
HANDLE(uniffi_nostr_sdk_ffi, relayfiltering)
HANDLE(uniffi_nostr_sdk_ffi, relayconnectionstats)
HANDLE(uniffi_nostr_sdk_ffi, relay)
HANDLE(uniffi_nostr_sdk_ffi, relaypool)
HANDLE(uniffi_nostr_sdk_ffi, nostrdatabase)

void *plain_new(void) { return obj_new(sizeof(Obj), K_PLAIN, NULL); }

/* ---- lists of references ---- */

void list_push(List *l, void *item) {
    if (l->len == l->cap) {
        l->cap = l->cap * 2 + 4;
        l->items = realloc(l->items, l->cap * sizeof(void *));
    }
    l->items[l->len++] = item;
}

void list_remove_at(List *l, size_t i) {
    memmove(l->items + i, l->items + i + 1, (l->len - i - 1) * sizeof(void *));
    l->len--;
}

void list_unref_all(List *l) {
    for (size_t i = 0; i < l->len; i++) obj_unref(l->items[i]);
    free(l->items);
    memset(l, 0, sizeof *l);
}

List read_objs(RustBuffer buf) {
    List l = { 0 };
    Reader r = rd_init(buf);
    int32_t n = rd_i32(&r);
    for (int32_t i = 0; i < n && !r.bad; i++) list_push(&l, rd_ptr(&r));
    rb_free(buf);
    return l;
}

RustBuffer write_objs(List *l) {
    Writer w = { 0 };
    wr_i32(&w, (int32_t)l->len);
    for (size_t i = 0; i < l->len; i++) wr_ptr(&w, obj_ref(l->items[i]));
    return wr_done(&w);
}

/* ---- futures ---- */

Future *fut_new(void) { return calloc(1, sizeof(Future)); }

static uint64_t fut_done(Future *f, CallStatus *st) {
    f->ready = 1;
    if (st) f->status = *st;
    return (uint64_t)(uintptr_t)f;
}

uint64_t fut_i8(int8_t v, CallStatus *st) { Future *f = fut_new(); f->v.i8 = v; return fut_done(f, st); }
uint64_t fut_u64(uint64_t v, CallStatus *st) { Future *f = fut_new(); f->v.u64 = v; return fut_done(f, st); }
uint64_t fut_ptr(void *v, CallStatus *st) { Future *f = fut_new(); f->v.ptr = v; return fut_done(f, st); }
uint64_t fut_rb(RustBuffer v, CallStatus *st) { Future *f = fut_new(); f->v.rb = v; return fut_done(f, st); }
uint64_t fut_void(CallStatus *st) { return fut_done(fut_new(), st); }

void fut_wake(Future *f) {
    pthread_mutex_lock(&G);
    if (f->ready < 0) { /* freed while pending (its call was cancelled): free it now */
        pthread_mutex_unlock(&G);
        free(f);
        return;
    }
    f->ready = 1;
    ContinuationCallback cb = f->waiting;
    uint64_t data = f->waiting_data; /* once G is released, a cancelled call may free f */
    f->waiting = NULL;
    pthread_mutex_unlock(&G);
    if (cb) cb(data, 0);
}

static void fut_poll(uint64_t handle, ContinuationCallback cb, uint64_t data) {
    Future *f = (Future *)(uintptr_t)handle;
    pthread_mutex_lock(&G);
    int ready = f->ready;
    if (!ready) {
        f->waiting = cb;
        f->waiting_data = data;
    }
    pthread_mutex_unlock(&G);
    if (ready) cb(data, 0); /* READY */
}

static Future *fut_complete(uint64_t handle, CallStatus *st) {
    Future *f = (Future *)(uintptr_t)handle;
    if (f->status.code) {
        *st = f->status;
        f->status.code = 0;
    }
    return f;
}

static void fut_cancel(uint64_t handle) { (void)handle; }

static void fut_free(uint64_t handle) {
    Future *f = (Future *)(uintptr_t)handle;
    pthread_mutex_lock(&G);
    int pending = !f->ready;
    if (pending) { /* a cancelled call: its worker stops and fut_wake frees it */
        f->ready = -1;
        pthread_cond_broadcast(&G_changed);
    }
    pthread_mutex_unlock(&G);
    if (!pending) free(f);
}

#define FUTURE_FAMILY(suffix, type, field)                                                           \
    void ffi_nostr_sdk_ffi_rust_future_poll_##suffix(uint64_t h, ContinuationCallback cb, uint64_t d) { \
        fut_poll(h, cb, d);                                                                        \
    }                                                                                              \
    void ffi_nostr_sdk_ffi_rust_future_cancel_##suffix(uint64_t h) { fut_cancel(h); }              \
    void ffi_nostr_sdk_ffi_rust_future_free_##suffix(uint64_t h) { fut_free(h); }                  \
    type ffi_nostr_sdk_ffi_rust_future_complete_##suffix(uint64_t h, CallStatus *st) {             \
        return fut_complete(h, st)->v.field;                                                       \
    }

FUTURE_FAMILY(i8, int8_t, i8)
FUTURE_FAMILY(u64, uint64_t, u64)
FUTURE_FAMILY(pointer, void *, ptr)
FUTURE_FAMILY(rust_buffer, RustBuffer, rb)

void ffi_nostr_sdk_ffi_rust_future_poll_void(uint64_t h, ContinuationCallback cb, uint64_t d) { fut_poll(h, cb, d); }
void ffi_nostr_sdk_ffi_rust_future_cancel_void(uint64_t h) { fut_cancel(h); }
void ffi_nostr_sdk_ffi_rust_future_free_void(uint64_t h) { fut_free(h); }
void ffi_nostr_sdk_ffi_rust_future_complete_void(uint64_t h, CallStatus *st) { fut_complete(h, st); }

/* ---- callback vtables and calls into Kotlin ---- */

const VTableCustomDb *vt_db;
const VTableHandleNotification *vt_notify;

void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customnostrdatabase(const VTableCustomDb *vt) { vt_db = vt; }
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlenotification(const VTableHandleNotification *vt) { vt_notify = vt; }
/* No job of this code base calls a signer or a Nostr Connect signer back; they are only kept. */
static const void *vt_signer, *vt_signer_actions;
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_nostrsigner(const void *vt) { vt_signer = vt; }
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_nostrconnectsigneractions(const void *vt) { vt_signer_actions = vt; }

void waiter_init(Waiter *w) {
    memset(w, 0, sizeof *w);
    pthread_mutex_init(&w->m, NULL);
    pthread_cond_init(&w->c, NULL);
}

static void waiter_done(Waiter *w, CallStatus st) {
    pthread_mutex_lock(&w->m);
    w->status = st;
    w->done = 1;
    pthread_cond_signal(&w->c);
    pthread_mutex_unlock(&w->m);
}

void complete_i8(uint64_t data, FFResultI8 r) { ((Waiter *)(uintptr_t)data)->v.i8 = r.value; waiter_done((Waiter *)(uintptr_t)data, r.status); }
void complete_u64(uint64_t data, FFResultU64 r) { ((Waiter *)(uintptr_t)data)->v.u64 = r.value; waiter_done((Waiter *)(uintptr_t)data, r.status); }
void complete_rb(uint64_t data, FFResultRb r) { ((Waiter *)(uintptr_t)data)->v.rb = r.value; waiter_done((Waiter *)(uintptr_t)data, r.status); }
void complete_void(uint64_t data, FFResultVoid r) { waiter_done((Waiter *)(uintptr_t)data, r.status); }

char *waiter_wait(Waiter *w) {
    pthread_mutex_lock(&w->m);
    while (!w->done) pthread_cond_wait(&w->c, &w->m);
    pthread_mutex_unlock(&w->m);
    if (w->ff.free) w->ff.free(w->ff.handle);
    pthread_mutex_destroy(&w->m);
    pthread_cond_destroy(&w->c);
    return w->status.code ? error_message(&w->status) : NULL;
}
