/*
 * Stand-in for the native back end nostr_sdk_ffi (a Rust Nostr engine that is not to be had).
 * It exports the symbols the Kotlin bindings call, with the same C signatures and wire format,
 * and keeps relays in memory: one relay server per URL, shared by the whole process.
 *
 * Shared declarations of the stand-in's files.
 */
#ifndef STAND_IN_H
#define STAND_IN_H

#include <pthread.h>
#include <stdint.h>
#include <stddef.h>

/* ---- wire ---- */

typedef struct {
    int64_t capacity;
    int64_t len;
    uint8_t *data;
} RustBuffer;

typedef struct {
    int32_t len;
    uint8_t *data;
} ForeignBytes;

typedef struct {
    int8_t code; /* 0 ok, 1 NostrSdkException in error_buf, 2 message in error_buf */
    RustBuffer error_buf;
} CallStatus;

RustBuffer rb_alloc(size_t len);
RustBuffer rb_from(const void *bytes, size_t len);
void rb_free(RustBuffer buf);

/* Reads a lowered value; a short buffer sets bad and reads zeros. */
typedef struct {
    const uint8_t *p;
    size_t len, pos;
    int bad;
} Reader;

Reader rd_init(RustBuffer buf);
int8_t rd_i8(Reader *r);
int32_t rd_i32(Reader *r);
int64_t rd_i64(Reader *r);
void *rd_ptr(Reader *r);
char *rd_str(Reader *r); /* i32 length + UTF-8, returned NUL-terminated (malloc) */
const uint8_t *rd_bytes(Reader *r, size_t n);

/* Builds a buffer to hand to Kotlin. */
typedef struct {
    uint8_t *data;
    size_t len, cap;
} Writer;

void wr_bytes(Writer *w, const void *bytes, size_t n);
void wr_i8(Writer *w, int8_t v);
void wr_i32(Writer *w, int32_t v);
void wr_i64(Writer *w, int64_t v);
void wr_ptr(Writer *w, void *p);
void wr_str(Writer *w, const char *s);
RustBuffer wr_done(Writer *w);

char *str_lift(RustBuffer buf); /* a bare top-level string; frees buf */
RustBuffer str_lower(const char *s);

/* Errors: the lowered NostrSdkException.Generic(message). */
void set_error(CallStatus *st, const char *fmt, ...);
char *error_message(CallStatus *st); /* any failed status as a message; frees its buffer */
void fail(CallStatus *st, char *err); /* a message (malloc, or NULL) as the error of st; frees it */

/* ---- objects handed out as pointers, reference counted ---- */

typedef struct Obj Obj;
struct Obj {
    int refs;
    int kind;
    void (*drop)(Obj *);
};

enum {
    K_EVENT = 1, K_EVENTID, K_FILTER, K_CLIENTMESSAGE, K_RELAYMESSAGE, K_DOCUMENT, K_TIMESTAMP,
    K_OPTS, K_RELAY, K_POOL, K_DB, K_PLAIN
};

void *obj_new(size_t size, int kind, void (*drop)(Obj *));
void *obj_ref(void *o);   /* adds one, returns o */
void obj_unref(void *o);  /* drops one; the last one frees */
void *obj_clone(void *ptr, CallStatus *st);
void obj_free(void *ptr, CallStatus *st);

/* The one lock of the relay network, pools, relays and in-memory databases. Callbacks into
 * Kotlin are made without it. */
extern pthread_mutex_t G;
extern pthread_cond_t G_changed; /* broadcast when an event is stored or a pool shuts down */

/* ---- futures: done when created, except the pending one of handle_notifications ---- */

typedef void (*ContinuationCallback)(uint64_t data, int8_t poll);

typedef struct Future {
    int ready; /* 1 ready, 0 pending, -1 freed by Kotlin while pending (its call was cancelled) */
    CallStatus status;
    union {
        int8_t i8;
        uint64_t u64;
        void *ptr;
        RustBuffer rb;
    } v;
    ContinuationCallback waiting;
    uint64_t waiting_data;
} Future;

Future *fut_new(void);
uint64_t fut_i8(int8_t v, CallStatus *st);
uint64_t fut_u64(uint64_t v, CallStatus *st);
uint64_t fut_ptr(void *v, CallStatus *st);
uint64_t fut_rb(RustBuffer v, CallStatus *st);
uint64_t fut_void(CallStatus *st);
void fut_wake(Future *f); /* marks a pending future ready and resumes its poller, or frees a cancelled one */

/* ---- calls into Kotlin callback objects ---- */

typedef struct {
    uint64_t handle;
    void (*free)(uint64_t handle);
} ForeignFuture;

typedef struct { int8_t value; CallStatus status; } FFResultI8;
typedef struct { uint64_t value; CallStatus status; } FFResultU64;
typedef struct { RustBuffer value; CallStatus status; } FFResultRb;
typedef struct { CallStatus status; } FFResultVoid;

typedef void (*CompleteI8)(uint64_t data, FFResultI8 result);
typedef void (*CompleteU64)(uint64_t data, FFResultU64 result);
typedef void (*CompleteRb)(uint64_t data, FFResultRb result);
typedef void (*CompleteVoid)(uint64_t data, FFResultVoid result);

typedef struct {
    void (*backend)(uint64_t, RustBuffer *, CallStatus *);
    void (*save_event)(uint64_t, void *event, CompleteI8, uint64_t, ForeignFuture *);
    void (*check_id)(uint64_t, void *id, CompleteRb, uint64_t, ForeignFuture *);
    void (*has_coordinate_been_deleted)(uint64_t, void *, void *, CompleteI8, uint64_t, ForeignFuture *);
    void (*event_id_seen)(uint64_t, void *id, RustBuffer url, CompleteVoid, uint64_t, ForeignFuture *);
    void (*event_seen_on_relays)(uint64_t, void *id, CompleteRb, uint64_t, ForeignFuture *);
    void (*event_by_id)(uint64_t, void *id, CompleteRb, uint64_t, ForeignFuture *);
    void (*count)(uint64_t, RustBuffer filters, CompleteU64, uint64_t, ForeignFuture *);
    void (*query)(uint64_t, RustBuffer filters, CompleteRb, uint64_t, ForeignFuture *);
    void (*delete_)(uint64_t, void *filter, CompleteVoid, uint64_t, ForeignFuture *);
    void (*wipe)(uint64_t, CompleteVoid, uint64_t, ForeignFuture *);
    void (*free)(uint64_t);
} VTableCustomDb;

typedef struct {
    void (*handle_msg)(uint64_t, RustBuffer url, void *msg, CompleteVoid, uint64_t, ForeignFuture *);
    void (*handle)(uint64_t, RustBuffer url, RustBuffer sub_id, void *event, CompleteVoid, uint64_t, ForeignFuture *);
    void (*free)(uint64_t);
} VTableHandleNotification;

extern const VTableCustomDb *vt_db;
extern const VTableHandleNotification *vt_notify;

/* A call in progress: the vtable method is given complete_* and the waiter's address. */
typedef struct {
    pthread_mutex_t m;
    pthread_cond_t c;
    int done;
    CallStatus status;
    union {
        int8_t i8;
        uint64_t u64;
        RustBuffer rb;
    } v;
    ForeignFuture ff;
} Waiter;

void waiter_init(Waiter *w);
void complete_i8(uint64_t data, FFResultI8 r);
void complete_u64(uint64_t data, FFResultU64 r);
void complete_rb(uint64_t data, FFResultRb r);
void complete_void(uint64_t data, FFResultVoid r);
/* Waits for the completion, frees the Kotlin future; a failure becomes a message (malloc). */
char *waiter_wait(Waiter *w);

/* ---- protocol objects ---- */

typedef struct {
    Obj hdr;
    char id[65];
    char *json; /* canonical JSON */
    uint64_t created_at;
} Event;

typedef struct {
    Obj hdr;
    char hex[65];
} EventId;

typedef struct {
    Obj hdr;
    uint64_t secs;
} Timestamp;

typedef struct {
    Obj hdr;
} Filter;

typedef struct {
    Obj hdr;
    char *type;  /* "EVENT", "CLOSE", ... */
    Event *event; /* for EVENT */
    char *sub_id; /* for CLOSE */
} ClientMessage;

EventId *eventid_new(const char *hex);
Filter *filter_new(void);
void *relaymessage_new(const char *json);
void *plain_new(void); /* a handle with nothing to do on the stand-in */

/* A list of object references. */
typedef struct {
    void **items;
    size_t len, cap;
} List;

void list_push(List *l, void *item);
void list_remove_at(List *l, size_t i);
void list_unref_all(List *l); /* drops each item, frees the array */
List read_objs(RustBuffer buf);  /* a lowered sequence of handles; frees buf, owns the refs */
RustBuffer write_objs(List *l);   /* a sequence of handles for Kotlin, each with a new ref */
int event_matches(Event *ev, List *filters); /* an empty filter matches every event */

/* ---- options ---- */

enum { SLOT_MAX = 16 };

typedef struct {
    int64_t num;
    uint8_t *bytes;
    size_t len;
    Obj *ref;
    int set;
} Slot;

typedef struct {
    Obj hdr;
    Slot slots[SLOT_MAX];
} Opts;

Opts *opts_new(void);
/* RelayOptions slots read back by the relays */
enum { RO_CONNECTION_MODE = 1, RO_READ = 7, RO_WRITE = 10 };
int relayopts_flag(Opts *o, int slot); /* read/write, true unless set false */
RustBuffer relayopts_connection_mode(Opts *o);
int negentropy_direction(Opts *o); /* 1 UP, 2 DOWN (default), 3 BOTH */

/* ---- databases ---- */

typedef struct {
    Obj hdr;
    int custom;
    uint64_t handle;  /* custom: the Kotlin implementation's handle */
    List events;      /* in memory */
    List seen;        /* in memory: per event (same index), a List of URL strings in a Plain */
} Db;

Db *db_memory(void);
/* Called without G. Each returns a message (malloc) on failure, else NULL. */
char *db_save(Db *db, Event *ev, int *saved);
char *db_seen(Db *db, Event *ev, const char *url);
char *db_query(Db *db, List *filters, List *out);
char *db_count(Db *db, List *filters, uint64_t *out);
char *db_event_by_id(Db *db, EventId *id, Event **out);
char *db_seen_on(Db *db, EventId *id, int *found, List *urls_out); /* urls: malloc'd strings */
char *db_delete(Db *db, Filter *filter);
char *db_wipe(Db *db);

/* ---- relays ---- */

typedef struct {
    char *url;
    List events; /* unique by id, in arrival order */
} Server;

typedef struct {
    char *id;
    List filters;
    size_t cursor; /* events of the server already notified */
} Sub;

enum { ST_INITIALIZED = 1, ST_CONNECTED = 4, ST_TERMINATED = 6 };

typedef struct {
    Obj hdr;
    char *url;
    Server *server;
    Opts *opts;
    Db *db;
    int status;
    List subs; /* Sub* */
    void *stats, *filtering;
} Relay;

int url_valid(const char *url);
Relay *relay_new(const char *url, Opts *opts, Db *db); /* takes the refs given */
/* Under G: */
int relay_store(Relay *r, Event *ev); /* 1 if new at the server */
void relay_fetch(Relay *r, List *filters, List *out); /* the stored events matching, each with a ref */
Sub *relay_sub(Relay *r, const char *id);
void relay_subscribe(Relay *r, const char *id, List *filters);
int relay_unsubscribe(Relay *r, const char *id);
void relay_unsubscribe_all(Relay *r);
char *new_sub_id(void);
/* Carries a client message to the relay; a refused one gives a message (malloc). */
char *relay_send_msg(Relay *r, ClientMessage *m, List *stored);

typedef struct {
    List local, remote, sent, received; /* EventId* */
} Recon;

/* The local side of a reconciliation: items (EventId*) or db's events matching filter. Without G. */
char *reconcile_local(Db *db, Filter *filter, List *items, List *local_ids, List *local_events);
/* Reconciles that local side with the relay, saving what it receives in db. Without G. */
char *relay_reconcile(Relay *r, Db *db, Filter *filter, List *local_ids, List *local_events, int direction, Recon *out);
void recon_free(Recon *rc);
void write_ids(Writer *w, List *ids);
List read_items(RustBuffer items); /* NegentropyItems: their EventIds */

#endif
