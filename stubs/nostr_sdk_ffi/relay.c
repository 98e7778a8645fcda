/*
 * Stand-in for the native back end nostr_sdk_ffi: the in-memory relay network (one relay server
 * per URL, process-wide) and the Relay handle that talks to one of them.
 */
#include "stand_in.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static List servers; /* Server*, never freed: the network lives as long as the process */

static Server *server_for(const char *url) {
    for (size_t i = 0; i < servers.len; i++)
        if (strcmp(((Server *)servers.items[i])->url, url) == 0) return servers.items[i];
    Server *s = calloc(1, sizeof(Server));
    s->url = strdup(url);
    list_push(&servers, s);
    return s;
}

int url_valid(const char *url) {
    return (strncmp(url, "ws://", 5) == 0 && url[5]) || (strncmp(url, "wss://", 6) == 0 && url[6]);
}

static void sub_free(Sub *s) {
    free(s->id);
    list_unref_all(&s->filters);
    free(s);
}

static void relay_drop(Obj *o) {
    Relay *r = (Relay *)o;
    free(r->url);
    obj_unref(r->opts);
    obj_unref(r->db);
    for (size_t i = 0; i < r->subs.len; i++) sub_free(r->subs.items[i]);
    free(r->subs.items);
    obj_unref(r->stats);
    obj_unref(r->filtering);
}

Relay *relay_new(const char *url, Opts *opts, Db *db) {
    Relay *r = obj_new(sizeof(Relay), K_RELAY, relay_drop);
    r->url = strdup(url);
    pthread_mutex_lock(&G);
    r->server = server_for(url);
    pthread_mutex_unlock(&G);
    r->opts = opts;
    r->db = db;
    r->status = ST_INITIALIZED;
    r->stats = plain_new();
    r->filtering = plain_new();
    return r;
}

int relay_store(Relay *r, Event *ev) {
    List *evs = &r->server->events;
    for (size_t i = 0; i < evs->len; i++)
        if (memcmp(((Event *)evs->items[i])->id, ev->id, 64) == 0) return 0;
    list_push(evs, obj_ref(ev));
    pthread_cond_broadcast(&G_changed);
    return 1;
}

Sub *relay_sub(Relay *r, const char *id) {
    for (size_t i = 0; i < r->subs.len; i++)
        if (strcmp(((Sub *)r->subs.items[i])->id, id) == 0) return r->subs.items[i];
    return NULL;
}

void relay_subscribe(Relay *r, const char *id, List *filters) {
    relay_unsubscribe(r, id);
    Sub *s = calloc(1, sizeof(Sub));
    s->id = strdup(id);
    for (size_t i = 0; i < filters->len; i++) list_push(&s->filters, obj_ref(filters->items[i]));
    list_push(&r->subs, s);
    pthread_cond_broadcast(&G_changed);
}

int relay_unsubscribe(Relay *r, const char *id) {
    for (size_t i = 0; i < r->subs.len; i++) {
        if (strcmp(((Sub *)r->subs.items[i])->id, id) == 0) {
            sub_free(r->subs.items[i]);
            list_remove_at(&r->subs, i);
            return 1;
        }
    }
    return 0;
}

void relay_unsubscribe_all(Relay *r) {
    while (r->subs.len) relay_unsubscribe(r, ((Sub *)r->subs.items[0])->id);
}

char *new_sub_id(void) {
    static uint64_t counter;
    char *id = malloc(33);
    snprintf(id, 33, "%016llx%016llx", (unsigned long long)time(NULL), (unsigned long long)__atomic_add_fetch(&counter, 1, __ATOMIC_SEQ_CST));
    return id;
}

char *relay_send_msg(Relay *r, ClientMessage *m, List *stored) {
    if (strcmp(m->type, "EVENT") == 0) {
        relay_store(r, m->event);
        list_push(stored, obj_ref(m->event));
    } else if (strcmp(m->type, "CLOSE") == 0) {
        relay_unsubscribe(r, m->sub_id);
    } else {
        char *err = malloc(64 + strlen(m->type));
        sprintf(err, "unsupported client message: %s", m->type);
        return err;
    }
    return NULL;
}

/* ---- negentropy ---- */

static long find_id(List *ids, const char *hex) {
    for (size_t i = 0; i < ids->len; i++)
        if (memcmp(((EventId *)ids->items[i])->hex, hex, 64) == 0) return (long)i;
    return -1;
}

void recon_free(Recon *rc) {
    list_unref_all(&rc->local);
    list_unref_all(&rc->remote);
    list_unref_all(&rc->sent);
    list_unref_all(&rc->received);
}

void write_ids(Writer *w, List *ids) {
    wr_i32(w, (int32_t)ids->len);
    for (size_t i = 0; i < ids->len; i++) wr_ptr(w, obj_ref(ids->items[i]));
}

/* The local side: the items given (with the events the database has of them), or the database's
 * events matching the filter. */
char *reconcile_local(Db *db, Filter *filter, List *items, List *local_ids, List *local_events) {
    char *err = NULL;
    if (items) {
        for (size_t i = 0; i < items->len && !err; i++) {
            Event *ev = NULL;
            list_push(local_ids, obj_ref(items->items[i]));
            err = db_event_by_id(db, items->items[i], &ev);
            if (ev) list_push(local_events, ev);
        }
    } else {
        List filters = { 0 };
        list_push(&filters, obj_ref(filter));
        err = db_query(db, &filters, local_events);
        for (size_t i = 0; i < local_events->len; i++) list_push(local_ids, eventid_new(((Event *)local_events->items[i])->id));
        list_unref_all(&filters);
    }
    return err;
}

char *relay_reconcile(Relay *r, Db *db, Filter *filter, List *local_ids, List *local_events, int direction, Recon *out) {
    List filters = { 0 }, remote = { 0 };
    char *err = NULL;
    list_push(&filters, obj_ref(filter));
    pthread_mutex_lock(&G);
    List *evs = &r->server->events;
    for (size_t i = 0; i < evs->len; i++) {
        Event *ev = evs->items[i];
        if (!event_matches(ev, &filters)) continue;
        list_push(&remote, obj_ref(ev));
        if (find_id(local_ids, ev->id) < 0) list_push(&out->remote, eventid_new(ev->id));
    }
    for (size_t i = 0; i < local_ids->len; i++) {
        EventId *id = local_ids->items[i];
        size_t k = 0;
        while (k < remote.len && memcmp(((Event *)remote.items[k])->id, id->hex, 64) != 0) k++;
        if (k < remote.len) continue;
        list_push(&out->local, obj_ref(id));
        if (direction == 2) continue; /* DOWN */
        for (size_t e = 0; e < local_events->len; e++) {
            if (memcmp(((Event *)local_events->items[e])->id, id->hex, 64) == 0) {
                relay_store(r, local_events->items[e]);
                list_push(&out->sent, obj_ref(id));
                break;
            }
        }
    }
    pthread_mutex_unlock(&G);
    if (direction != 1) { /* DOWN or BOTH */
        for (size_t i = 0; i < remote.len && !err; i++) {
            Event *ev = remote.items[i];
            if (find_id(&out->remote, ev->id) < 0) continue;
            int saved;
            err = db_save(db, ev, &saved);
            if (!err) list_push(&out->received, eventid_new(ev->id));
        }
    }
    list_unref_all(&filters);
    list_unref_all(&remote);
    return err;
}

/* ---- Relay ---- */

static void *relay_create(RustBuffer url_buf, Opts *opts, Db *db, CallStatus *st) {
    char *url = str_lift(url_buf);
    Relay *r = NULL;
    if (url_valid(url)) {
        r = relay_new(url, opts, db);
    } else {
        set_error(st, "invalid relay URL: %s", url);
        obj_unref(opts);
        obj_unref(db);
    }
    free(url);
    return r;
}

void *uniffi_nostr_sdk_ffi_fn_constructor_relay_new(RustBuffer url, CallStatus *st) {
    return relay_create(url, opts_new(), db_memory(), st);
}

void *uniffi_nostr_sdk_ffi_fn_constructor_relay_with_opts(RustBuffer url, Opts *opts, CallStatus *st) {
    return relay_create(url, opts, db_memory(), st);
}

void *uniffi_nostr_sdk_ffi_fn_constructor_relay_custom(RustBuffer url, Db *db, Opts *opts, CallStatus *st) {
    return relay_create(url, opts, db, st);
}

/* The methods of a Relay: each consumes its reference to the relay. */
#define DONE(r) obj_unref(r)

RustBuffer uniffi_nostr_sdk_ffi_fn_method_relay_url(Relay *r, CallStatus *st) {
    (void)st;
    RustBuffer b = str_lower(r->url);
    DONE(r);
    return b;
}

void *uniffi_nostr_sdk_ffi_fn_method_relay_opts(Relay *r, CallStatus *st) {
    (void)st;
    void *o = obj_ref(r->opts);
    DONE(r);
    return o;
}

RustBuffer uniffi_nostr_sdk_ffi_fn_method_relay_connection_mode(Relay *r, CallStatus *st) {
    (void)st;
    pthread_mutex_lock(&G);
    RustBuffer b = relayopts_connection_mode(r->opts);
    pthread_mutex_unlock(&G);
    DONE(r);
    return b;
}

void *uniffi_nostr_sdk_ffi_fn_method_relay_stats(Relay *r, CallStatus *st) {
    (void)st;
    void *o = obj_ref(r->stats);
    DONE(r);
    return o;
}

void *uniffi_nostr_sdk_ffi_fn_method_relay_filtering(Relay *r, CallStatus *st) {
    (void)st;
    void *o = obj_ref(r->filtering);
    DONE(r);
    return o;
}

/* Messages waiting to be sent: sending is immediate here, so none ever wait. */
int64_t uniffi_nostr_sdk_ffi_fn_method_relay_queue(Relay *r, CallStatus *st) {
    (void)st;
    DONE(r);
    return 0;
}

static int relay_status(Relay *r) {
    pthread_mutex_lock(&G);
    int s = r->status;
    pthread_mutex_unlock(&G);
    return s;
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_status(Relay *r) {
    Writer w = { 0 };
    wr_i32(&w, relay_status(r));
    DONE(r);
    return fut_rb(wr_done(&w), NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_is_connected(Relay *r) {
    int s = relay_status(r);
    DONE(r);
    return fut_i8(s == ST_CONNECTED, NULL);
}

static void set_status(Relay *r, int status) {
    pthread_mutex_lock(&G);
    r->status = status;
    pthread_mutex_unlock(&G);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_connect(Relay *r, RustBuffer timeout) {
    rb_free(timeout);
    set_status(r, ST_CONNECTED);
    DONE(r);
    return fut_void(NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_disconnect(Relay *r) {
    set_status(r, ST_TERMINATED);
    DONE(r);
    return fut_void(NULL);
}

/* Talking to the relay needs a connection. */
static int connected(Relay *r, CallStatus *st) {
    if (relay_status(r) == ST_CONNECTED) return 1;
    set_error(st, "relay not connected: %s", r->url);
    return 0;
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_document(Relay *r) {
    CallStatus st = { 0 };
    void *doc = connected(r, &st) ? obj_new(sizeof(Obj), K_DOCUMENT, NULL) : NULL;
    DONE(r);
    return fut_ptr(doc, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_support_negentropy(Relay *r) {
    CallStatus st = { 0 };
    int ok = connected(r, &st);
    DONE(r);
    return fut_i8((int8_t)ok, &st);
}

static void subscribe(Relay *r, const char *id, RustBuffer filters, CallStatus *st) {
    List f = read_objs(filters);
    if (connected(r, st)) {
        pthread_mutex_lock(&G);
        relay_subscribe(r, id, &f);
        pthread_mutex_unlock(&G);
    }
    list_unref_all(&f);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_subscribe_with_id(Relay *r, RustBuffer id, RustBuffer filters, Opts *opts) {
    CallStatus st = { 0 };
    char *sid = str_lift(id);
    subscribe(r, sid, filters, &st);
    free(sid);
    obj_unref(opts);
    DONE(r);
    return fut_void(&st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_subscribe(Relay *r, RustBuffer filters, Opts *opts) {
    CallStatus st = { 0 };
    char *id = new_sub_id();
    subscribe(r, id, filters, &st);
    RustBuffer out = st.code ? rb_alloc(0) : str_lower(id);
    free(id);
    obj_unref(opts);
    DONE(r);
    return fut_rb(out, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_subscription(Relay *r, RustBuffer id) {
    char *sid = str_lift(id);
    List none = { 0 };
    pthread_mutex_lock(&G);
    Sub *s = relay_sub(r, sid);
    RustBuffer out = write_objs(s ? &s->filters : &none);
    pthread_mutex_unlock(&G);
    free(sid);
    DONE(r);
    return fut_rb(out, NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_subscriptions(Relay *r) {
    Writer w = { 0 };
    pthread_mutex_lock(&G);
    wr_i32(&w, (int32_t)r->subs.len);
    for (size_t i = 0; i < r->subs.len; i++) {
        Sub *s = r->subs.items[i];
        wr_str(&w, s->id);
        wr_i32(&w, (int32_t)s->filters.len);
        for (size_t k = 0; k < s->filters.len; k++) wr_ptr(&w, obj_ref(s->filters.items[k]));
    }
    pthread_mutex_unlock(&G);
    DONE(r);
    return fut_rb(wr_done(&w), NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe(Relay *r, RustBuffer id, Opts *opts) {
    char *sid = str_lift(id);
    pthread_mutex_lock(&G);
    relay_unsubscribe(r, sid);
    pthread_mutex_unlock(&G);
    free(sid);
    obj_unref(opts);
    DONE(r);
    return fut_void(NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe_all(Relay *r, Opts *opts) {
    pthread_mutex_lock(&G);
    relay_unsubscribe_all(r);
    pthread_mutex_unlock(&G);
    obj_unref(opts);
    DONE(r);
    return fut_void(NULL);
}

void relay_fetch(Relay *r, List *filters, List *out) {
    List *evs = &r->server->events;
    for (size_t i = 0; i < evs->len; i++)
        if (event_matches(evs->items[i], filters)) list_push(out, obj_ref(evs->items[i]));
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_get_events_of(Relay *r, RustBuffer filters, RustBuffer timeout) {
    CallStatus st = { 0 };
    List f = read_objs(filters), found = { 0 };
    rb_free(timeout);
    if (connected(r, &st)) {
        pthread_mutex_lock(&G);
        relay_fetch(r, &f, &found);
        pthread_mutex_unlock(&G);
    }
    RustBuffer out = write_objs(&found);
    list_unref_all(&found);
    list_unref_all(&f);
    DONE(r);
    return fut_rb(out, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_count_events_of(Relay *r, RustBuffer filters, RustBuffer timeout) {
    CallStatus st = { 0 };
    List f = read_objs(filters), found = { 0 };
    rb_free(timeout);
    if (connected(r, &st)) {
        pthread_mutex_lock(&G);
        relay_fetch(r, &f, &found);
        pthread_mutex_unlock(&G);
    }
    uint64_t n = found.len;
    list_unref_all(&found);
    list_unref_all(&f);
    DONE(r);
    return fut_u64(n, &st);
}

/* Sends client messages in order; the first one refused stops the rest. */
static void send_msgs(Relay *r, List *msgs, CallStatus *st) {
    if (!connected(r, st)) return;
    List stored = { 0 };
    char *err = NULL;
    pthread_mutex_lock(&G);
    for (size_t i = 0; i < msgs->len && !err; i++) err = relay_send_msg(r, msgs->items[i], &stored);
    pthread_mutex_unlock(&G);
    fail(st, err);
    list_unref_all(&stored);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_batch_msg(Relay *r, RustBuffer msgs, Opts *opts) {
    CallStatus st = { 0 };
    List m = read_objs(msgs);
    send_msgs(r, &m, &st);
    list_unref_all(&m);
    obj_unref(opts);
    DONE(r);
    return fut_void(&st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_send_msg(Relay *r, ClientMessage *msg, Opts *opts) {
    CallStatus st = { 0 };
    List m = { 0 };
    list_push(&m, msg);
    send_msgs(r, &m, &st);
    list_unref_all(&m);
    obj_unref(opts);
    DONE(r);
    return fut_void(&st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_batch_event(Relay *r, RustBuffer events, Opts *opts) {
    CallStatus st = { 0 };
    List evs = read_objs(events);
    if (connected(r, &st)) {
        pthread_mutex_lock(&G);
        for (size_t i = 0; i < evs.len; i++) relay_store(r, evs.items[i]);
        pthread_mutex_unlock(&G);
    }
    list_unref_all(&evs);
    obj_unref(opts);
    DONE(r);
    return fut_void(&st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_send_event(Relay *r, Event *ev, Opts *opts) {
    CallStatus st = { 0 };
    EventId *id = NULL;
    if (connected(r, &st)) {
        pthread_mutex_lock(&G);
        relay_store(r, ev);
        pthread_mutex_unlock(&G);
        id = eventid_new(ev->id);
    }
    obj_unref(ev);
    obj_unref(opts);
    DONE(r);
    return fut_ptr(id, &st);
}

static uint64_t reconcile(Relay *r, Filter *filter, List *items, Opts *opts) {
    CallStatus st = { 0 };
    Recon rc = { 0 };
    List local_ids = { 0 }, local_events = { 0 };
    if (connected(r, &st)) {
        char *err = reconcile_local(r->db, filter, items, &local_ids, &local_events);
        fail(&st, err ? err : relay_reconcile(r, r->db, filter, &local_ids, &local_events, negentropy_direction(opts), &rc));
    }
    list_unref_all(&local_ids);
    list_unref_all(&local_events);
    Writer w = { 0 };
    write_ids(&w, &rc.local);
    write_ids(&w, &rc.remote);
    write_ids(&w, &rc.sent);
    write_ids(&w, &rc.received);
    recon_free(&rc);
    obj_unref(filter);
    obj_unref(opts);
    DONE(r);
    return fut_rb(wr_done(&w), &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_reconcile(Relay *r, Filter *filter, Opts *opts) {
    return reconcile(r, filter, NULL, opts);
}

/* A NegentropyItem crosses as its EventId and Timestamp handles. */
List read_items(RustBuffer items) {
    List ids = { 0 };
    Reader rd = rd_init(items);
    int32_t n = rd_i32(&rd);
    for (int32_t i = 0; i < n && !rd.bad; i++) {
        list_push(&ids, rd_ptr(&rd));
        obj_unref(rd_ptr(&rd));
    }
    rb_free(items);
    return ids;
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_reconcile_with_items(Relay *r, Filter *filter, RustBuffer items, Opts *opts) {
    List ids = read_items(items);
    uint64_t f = reconcile(r, filter, &ids, opts);
    list_unref_all(&ids);
    return f;
}
