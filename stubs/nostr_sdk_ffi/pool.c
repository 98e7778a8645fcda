/*
 * Stand-in for the native back end nostr_sdk_ffi: the RelayPool, which drives the relays it
 * holds, saves what it sends and fetches in its database, and calls a Kotlin HandleNotification
 * back from a thread of its own.
 */
#include "stand_in.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    Obj hdr;
    List relays; /* Relay* */
    Db *db;
    void *filtering;
    List subs;   /* Sub*: the pool's subscriptions */
    List oks;    /* char*: (url, OK message) pairs, in order, for handleMsg */
    int shut;
} Pool;

static void pool_drop(Obj *o) {
    Pool *p = (Pool *)o;
    list_unref_all(&p->relays);
    obj_unref(p->db);
    obj_unref(p->filtering);
    for (size_t i = 0; i < p->subs.len; i++) {
        Sub *s = p->subs.items[i];
        free(s->id);
        list_unref_all(&s->filters);
        free(s);
    }
    free(p->subs.items);
    for (size_t i = 0; i < p->oks.len; i++) free(p->oks.items[i]);
    free(p->oks.items);
}

static Pool *pool_new(Db *db) {
    Pool *p = obj_new(sizeof(Pool), K_POOL, pool_drop);
    p->db = db;
    p->filtering = plain_new();
    return p;
}

void *uniffi_nostr_sdk_ffi_fn_constructor_relaypool_new(CallStatus *st) {
    (void)st;
    return pool_new(db_memory());
}

void *uniffi_nostr_sdk_ffi_fn_constructor_relaypool_with_database(Db *db, CallStatus *st) {
    (void)st;
    return pool_new(db);
}

/* ---- helpers ---- */

static List read_strs(RustBuffer buf) {
    List l = { 0 };
    Reader r = rd_init(buf);
    int32_t n = rd_i32(&r);
    for (int32_t i = 0; i < n && !r.bad; i++) list_push(&l, rd_str(&r));
    rb_free(buf);
    return l;
}

static void free_strs(List *l) {
    for (size_t i = 0; i < l->len; i++) free(l->items[i]);
    free(l->items);
    memset(l, 0, sizeof *l);
}

/* What became of a message at each relay: lowered as Output. */
typedef struct {
    List ok, fail, why;
} Out;

static void out_fail(Out *o, const char *url, const char *why) {
    list_push(&o->fail, strdup(url));
    list_push(&o->why, strdup(why));
}

static void out_free(Out *o) {
    free_strs(&o->ok);
    free_strs(&o->fail);
    free_strs(&o->why);
}

static void write_out(Writer *w, Out *o) {
    wr_i32(w, (int32_t)o->ok.len);
    for (size_t i = 0; i < o->ok.len; i++) wr_str(w, o->ok.items[i]);
    wr_i32(w, (int32_t)o->fail.len);
    for (size_t i = 0; i < o->fail.len; i++) {
        wr_str(w, o->fail.items[i]);
        wr_str(w, o->why.items[i]);
    }
    out_free(o);
}

/* Under G. */
static Relay *pool_relay(Pool *p, const char *url) {
    for (size_t i = 0; i < p->relays.len; i++)
        if (strcmp(((Relay *)p->relays.items[i])->url, url) == 0) return p->relays.items[i];
    return NULL;
}

/* Under G: the connected relays among those named (or, without names, those whose read or
 * write slot is on), each with a new reference; the others are failures in out. */
static List targets(Pool *p, List *urls, int slot, Out *out) {
    List l = { 0 };
    size_t n = urls ? urls->len : p->relays.len;
    for (size_t i = 0; i < n; i++) {
        Relay *r = urls ? pool_relay(p, urls->items[i]) : p->relays.items[i];
        if (!r) {
            out_fail(out, urls->items[i], "relay not found");
        } else if (!urls && !relayopts_flag(r->opts, slot)) {
            continue;
        } else if (r->status != ST_CONNECTED) {
            out_fail(out, r->url, "relay not connected");
        } else {
            list_push(&l, obj_ref(r));
        }
    }
    return l;
}

/* Saves each (event, relay) pair in the pool's database: the event, and the relay it was
 * seen on. Without G. */
static char *save_all(Pool *p, List *events, List *urls) {
    char *err = NULL;
    for (size_t i = 0; i < events->len && !err; i++) {
        int saved;
        err = db_save(p->db, events->items[i], &saved);
        if (!err) err = db_seen(p->db, events->items[i], urls->items[i]);
    }
    return err;
}

/* ---- publishing ---- */

/* Sends events (or client messages) to the targets; gives the Output. */
static void publish(Pool *p, List *urls, List *events, List *msgs, Writer *w, CallStatus *st) {
    Out out = { 0 };
    List sent = { 0 }, sent_urls = { 0 };
    pthread_mutex_lock(&G);
    List rs = targets(p, urls, RO_WRITE, &out);
    for (size_t i = 0; i < rs.len; i++) {
        Relay *r = rs.items[i];
        List stored = { 0 };
        char *err = NULL;
        for (size_t k = 0; events && k < events->len; k++) {
            relay_store(r, events->items[k]);
            list_push(&stored, obj_ref(events->items[k]));
        }
        for (size_t k = 0; msgs && k < msgs->len && !err; k++) err = relay_send_msg(r, msgs->items[k], &stored);
        if (err) {
            out_fail(&out, r->url, err);
            free(err);
        } else {
            list_push(&out.ok, strdup(r->url));
        }
        for (size_t k = 0; k < stored.len; k++) {
            Event *ev = stored.items[k];
            char *ok = malloc(strlen(r->url) + 100);
            sprintf(ok, "%s%c[\"OK\",\"%s\",true,\"\"]", r->url, 0, ev->id);
            list_push(&p->oks, ok);
            list_push(&sent, ev);
            list_push(&sent_urls, strdup(r->url));
        }
        free(stored.items);
    }
    pthread_cond_broadcast(&G_changed);
    pthread_mutex_unlock(&G);
    list_unref_all(&rs);
    fail(st, save_all(p, &sent, &sent_urls));
    list_unref_all(&sent);
    free_strs(&sent_urls);
    write_out(w, &out);
}

static uint64_t send_events(Pool *p, RustBuffer *urls_buf, List *events, Opts *opts, Event *id_of) {
    CallStatus st = { 0 };
    List urls = urls_buf ? read_strs(*urls_buf) : (List){ 0 };
    Writer w = { 0 };
    if (id_of) wr_ptr(&w, eventid_new(id_of->id));
    publish(p, urls_buf ? &urls : NULL, events, NULL, &w, &st);
    free_strs(&urls);
    list_unref_all(events);
    obj_unref(opts);
    obj_unref(p);
    return fut_rb(wr_done(&w), &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_send_event(Pool *p, Event *ev, Opts *opts) {
    List evs = { 0 };
    list_push(&evs, ev);
    return send_events(p, NULL, &evs, opts, ev);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_send_event_to(Pool *p, RustBuffer urls, Event *ev, Opts *opts) {
    List evs = { 0 };
    list_push(&evs, ev);
    return send_events(p, &urls, &evs, opts, ev);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_event(Pool *p, RustBuffer events, Opts *opts) {
    List evs = read_objs(events);
    return send_events(p, NULL, &evs, opts, NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_event_to(Pool *p, RustBuffer urls, RustBuffer events, Opts *opts) {
    List evs = read_objs(events);
    return send_events(p, &urls, &evs, opts, NULL);
}

static uint64_t send_msgs(Pool *p, RustBuffer urls_buf, List *msgs, Opts *opts) {
    CallStatus st = { 0 };
    List urls = read_strs(urls_buf);
    Writer w = { 0 };
    publish(p, &urls, NULL, msgs, &w, &st);
    free_strs(&urls);
    list_unref_all(msgs);
    obj_unref(opts);
    obj_unref(p);
    return fut_rb(wr_done(&w), &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_send_msg_to(Pool *p, RustBuffer urls, ClientMessage *msg, Opts *opts) {
    List msgs = { 0 };
    list_push(&msgs, msg);
    return send_msgs(p, urls, &msgs, opts);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_batch_msg_to(Pool *p, RustBuffer urls, RustBuffer msgs, Opts *opts) {
    List m = read_objs(msgs);
    return send_msgs(p, urls, &m, opts);
}

/* ---- fetching ---- */

static uint64_t fetch(Pool *p, RustBuffer *urls_buf, RustBuffer filters, RustBuffer timeout, RustBuffer opts) {
    CallStatus st = { 0 };
    List urls = urls_buf ? read_strs(*urls_buf) : (List){ 0 };
    List f = read_objs(filters), found = { 0 }, seen = { 0 }, seen_urls = { 0 };
    Out out = { 0 };
    rb_free(timeout);
    rb_free(opts);
    pthread_mutex_lock(&G);
    List rs = targets(p, urls_buf ? &urls : NULL, RO_READ, &out);
    for (size_t i = 0; i < rs.len; i++) {
        Relay *r = rs.items[i];
        List evs = { 0 };
        relay_fetch(r, &f, &evs);
        for (size_t k = 0; k < evs.len; k++) {
            Event *ev = evs.items[k];
            size_t j = 0;
            while (j < found.len && memcmp(((Event *)found.items[j])->id, ev->id, 64) != 0) j++;
            if (j == found.len) list_push(&found, obj_ref(ev));
            list_push(&seen, ev); /* takes relay_fetch's reference */
            list_push(&seen_urls, strdup(r->url));
        }
        free(evs.items);
    }
    pthread_mutex_unlock(&G);
    /* relays named that can't be asked fail the fetch; those not named are skipped */
    if (urls_buf && out.fail.len) {
        set_error(&st, "%s: %s", (char *)out.fail.items[0], (char *)out.why.items[0]);
    } else {
        fail(&st, save_all(p, &seen, &seen_urls));
    }
    out_free(&out);
    RustBuffer result = write_objs(&found);
    list_unref_all(&rs);
    list_unref_all(&found);
    list_unref_all(&seen);
    free_strs(&seen_urls);
    list_unref_all(&f);
    free_strs(&urls);
    obj_unref(p);
    return fut_rb(result, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_get_events_of(Pool *p, RustBuffer filters, RustBuffer timeout, RustBuffer opts) {
    return fetch(p, NULL, filters, timeout, opts);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_get_events_from(Pool *p, RustBuffer urls, RustBuffer filters, RustBuffer timeout, RustBuffer opts) {
    return fetch(p, &urls, filters, timeout, opts);
}

/* ---- subscriptions ---- */

/* Under G. */
static Sub *pool_sub(Pool *p, const char *id, size_t *at) {
    for (size_t i = 0; i < p->subs.len; i++) {
        if (strcmp(((Sub *)p->subs.items[i])->id, id) == 0) {
            if (at) *at = i;
            return p->subs.items[i];
        }
    }
    return NULL;
}

/* Under G. */
static void pool_unsubscribe(Pool *p, const char *id) {
    size_t at;
    Sub *s = pool_sub(p, id, &at);
    for (size_t i = 0; i < p->relays.len; i++) relay_unsubscribe(p->relays.items[i], id);
    if (s) { /* id may be s->id: freed last */
        free(s->id);
        list_unref_all(&s->filters);
        free(s);
        list_remove_at(&p->subs, at);
    }
}

static uint64_t subscribe(Pool *p, RustBuffer *urls_buf, char *id, RustBuffer filters, Opts *opts, int with_id_output) {
    List urls = urls_buf ? read_strs(*urls_buf) : (List){ 0 };
    List f = read_objs(filters);
    Out out = { 0 };
    pthread_mutex_lock(&G);
    pool_unsubscribe(p, id);
    Sub *s = calloc(1, sizeof(Sub));
    s->id = strdup(id);
    for (size_t i = 0; i < f.len; i++) list_push(&s->filters, obj_ref(f.items[i]));
    list_push(&p->subs, s);
    List rs = targets(p, urls_buf ? &urls : NULL, RO_READ, &out);
    for (size_t i = 0; i < rs.len; i++) {
        Relay *r = rs.items[i];
        relay_subscribe(r, id, &f);
        list_push(&out.ok, strdup(r->url));
    }
    pthread_mutex_unlock(&G);
    Writer w = { 0 };
    if (with_id_output) wr_str(&w, id);
    write_out(&w, &out);
    list_unref_all(&rs);
    list_unref_all(&f);
    free_strs(&urls);
    free(id);
    obj_unref(opts);
    obj_unref(p);
    return fut_rb(wr_done(&w), NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe(Pool *p, RustBuffer filters, Opts *opts) {
    return subscribe(p, NULL, new_sub_id(), filters, opts, 1);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_to(Pool *p, RustBuffer urls, RustBuffer filters, Opts *opts) {
    return subscribe(p, &urls, new_sub_id(), filters, opts, 1);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_with_id(Pool *p, RustBuffer id, RustBuffer filters, Opts *opts) {
    return subscribe(p, NULL, str_lift(id), filters, opts, 0);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_subscribe_with_id_to(Pool *p, RustBuffer urls, RustBuffer id, RustBuffer filters, Opts *opts) {
    return subscribe(p, &urls, str_lift(id), filters, opts, 0);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_subscription(Pool *p, RustBuffer id) {
    char *sid = str_lift(id);
    Writer w = { 0 };
    pthread_mutex_lock(&G);
    Sub *s = pool_sub(p, sid, NULL);
    wr_i8(&w, s != NULL);
    if (s) {
        RustBuffer seq = write_objs(&s->filters);
        wr_bytes(&w, seq.data, (size_t)seq.len);
        rb_free(seq);
    }
    pthread_mutex_unlock(&G);
    free(sid);
    obj_unref(p);
    return fut_rb(wr_done(&w), NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_subscriptions(Pool *p) {
    Writer w = { 0 };
    pthread_mutex_lock(&G);
    wr_i32(&w, (int32_t)p->subs.len);
    for (size_t i = 0; i < p->subs.len; i++) {
        Sub *s = p->subs.items[i];
        wr_str(&w, s->id);
        RustBuffer seq = write_objs(&s->filters);
        wr_bytes(&w, seq.data, (size_t)seq.len);
        rb_free(seq);
    }
    pthread_mutex_unlock(&G);
    obj_unref(p);
    return fut_rb(wr_done(&w), NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_unsubscribe(Pool *p, RustBuffer id, Opts *opts) {
    char *sid = str_lift(id);
    pthread_mutex_lock(&G);
    pool_unsubscribe(p, sid);
    pthread_mutex_unlock(&G);
    free(sid);
    obj_unref(opts);
    obj_unref(p);
    return fut_void(NULL);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_unsubscribe_all(Pool *p, Opts *opts) {
    pthread_mutex_lock(&G);
    while (p->subs.len) pool_unsubscribe(p, ((Sub *)p->subs.items[0])->id);
    pthread_mutex_unlock(&G);
    obj_unref(opts);
    obj_unref(p);
    return fut_void(NULL);
}

/* ---- negentropy ---- */

static void merge(List *into, List *ids) {
    for (size_t i = 0; i < ids->len; i++) {
        EventId *id = ids->items[i];
        size_t k = 0;
        while (k < into->len && memcmp(((EventId *)into->items[k])->hex, id->hex, 64) != 0) k++;
        if (k == into->len) list_push(into, obj_ref(id));
    }
}

static uint64_t reconcile(Pool *p, Filter *filter, List *items, Opts *opts) {
    CallStatus st = { 0 };
    Recon all = { 0 };
    Out out = { 0 };
    pthread_mutex_lock(&G);
    List rs = targets(p, NULL, RO_READ, &out);
    int direction = negentropy_direction(opts);
    pthread_mutex_unlock(&G);
    List local_ids = { 0 }, local_events = { 0 }; /* taken once, before any relay's events are saved */
    char *err = reconcile_local(p->db, filter, items, &local_ids, &local_events);
    for (size_t i = 0; i < rs.len && !err; i++) {
        Relay *r = rs.items[i];
        Recon rc = { 0 };
        err = relay_reconcile(r, p->db, filter, &local_ids, &local_events, direction, &rc);
        if (!err) {
            merge(&all.local, &rc.local);
            merge(&all.remote, &rc.remote);
            merge(&all.sent, &rc.sent);
            merge(&all.received, &rc.received);
            list_push(&out.ok, strdup(r->url));
        }
        recon_free(&rc);
    }
    fail(&st, err);
    Writer w = { 0 };
    write_ids(&w, &all.local);
    write_ids(&w, &all.remote);
    write_ids(&w, &all.sent);
    write_ids(&w, &all.received);
    write_out(&w, &out);
    recon_free(&all);
    list_unref_all(&local_ids);
    list_unref_all(&local_events);
    list_unref_all(&rs);
    obj_unref(filter);
    obj_unref(opts);
    obj_unref(p);
    return fut_rb(wr_done(&w), &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_reconcile(Pool *p, Filter *filter, Opts *opts) {
    return reconcile(p, filter, NULL, opts);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_reconcile_with_items(Pool *p, Filter *filter, RustBuffer items, Opts *opts) {
    List ids = read_items(items);
    uint64_t f = reconcile(p, filter, &ids, opts);
    list_unref_all(&ids);
    return f;
}

/* ---- relays of the pool ---- */

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_add_relay(Pool *p, RustBuffer url_buf, Opts *opts) {
    CallStatus st = { 0 };
    char *url = str_lift(url_buf);
    int added = 0;
    if (!url_valid(url)) {
        set_error(&st, "invalid relay URL: %s", url);
        obj_unref(opts);
    } else {
        Relay *r = relay_new(url, opts, obj_ref(p->db));
        pthread_mutex_lock(&G);
        added = pool_relay(p, url) == NULL;
        if (added) list_push(&p->relays, r);
        pthread_mutex_unlock(&G);
        if (!added) obj_unref(r);
    }
    free(url);
    obj_unref(p);
    return fut_i8((int8_t)added, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_relay(Pool *p, RustBuffer url_buf) {
    CallStatus st = { 0 };
    char *url = str_lift(url_buf);
    pthread_mutex_lock(&G);
    Relay *r = pool_relay(p, url);
    if (r) obj_ref(r);
    pthread_mutex_unlock(&G);
    if (!r) set_error(&st, "relay not found: %s", url);
    free(url);
    obj_unref(p);
    return fut_ptr(r, &st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_relays(Pool *p) {
    Writer w = { 0 };
    pthread_mutex_lock(&G);
    wr_i32(&w, (int32_t)p->relays.len);
    for (size_t i = 0; i < p->relays.len; i++) {
        Relay *r = p->relays.items[i];
        wr_str(&w, r->url);
        wr_ptr(&w, obj_ref(r));
    }
    pthread_mutex_unlock(&G);
    obj_unref(p);
    return fut_rb(wr_done(&w), NULL);
}

/* Under G: sets the status of the relays (one URL, or all); 0 if the URL is not in the pool. */
static int set_status(Pool *p, const char *url, int status, int remove) {
    int found = 0;
    for (size_t i = p->relays.len; i-- > 0;) {
        Relay *r = p->relays.items[i];
        if (url && strcmp(r->url, url) != 0) continue;
        found = 1;
        r->status = status;
        if (remove) {
            list_remove_at(&p->relays, i);
            obj_unref(r);
        }
    }
    return found;
}

static uint64_t change(Pool *p, RustBuffer *url_buf, int status, int remove, int shut) {
    CallStatus st = { 0 };
    char *url = url_buf ? str_lift(*url_buf) : NULL;
    pthread_mutex_lock(&G);
    int found = set_status(p, url, status, remove);
    if (shut) p->shut = 1;
    pthread_cond_broadcast(&G_changed);
    pthread_mutex_unlock(&G);
    if (url && !found && !remove) set_error(&st, "relay not found: %s", url);
    free(url);
    obj_unref(p);
    return fut_void(&st);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_remove_relay(Pool *p, RustBuffer url) {
    return change(p, &url, ST_TERMINATED, 1, 0);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_remove_all_relay(Pool *p) {
    return change(p, NULL, ST_TERMINATED, 1, 0);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_connect(Pool *p, RustBuffer timeout) {
    rb_free(timeout);
    return change(p, NULL, ST_CONNECTED, 0, 0);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_connect_relay(Pool *p, RustBuffer url, RustBuffer timeout) {
    rb_free(timeout);
    return change(p, &url, ST_CONNECTED, 0, 0);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_disconnect(Pool *p) {
    return change(p, NULL, ST_TERMINATED, 0, 0);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_shutdown(Pool *p) {
    return change(p, NULL, ST_TERMINATED, 0, 1);
}

void *uniffi_nostr_sdk_ffi_fn_method_relaypool_database(Pool *p, CallStatus *st) {
    (void)st;
    void *db = obj_ref(p->db);
    obj_unref(p);
    return db;
}

void *uniffi_nostr_sdk_ffi_fn_method_relaypool_filtering(Pool *p, CallStatus *st) {
    (void)st;
    void *f = obj_ref(p->filtering);
    obj_unref(p);
    return f;
}

/* ---- notifications ---- */

typedef struct {
    Pool *pool;
    uint64_t handler;
    Future *done;
} Notifier;

/* Under G: the next event at a connected relay of the pool that one of its subscriptions there
 * has not been given yet. */
static Event *next_event(Pool *p, char **url, char **sub_id) {
    for (size_t i = 0; i < p->relays.len; i++) {
        Relay *r = p->relays.items[i];
        if (r->status != ST_CONNECTED) continue;
        for (size_t k = 0; k < r->subs.len; k++) {
            Sub *s = r->subs.items[k];
            while (s->cursor < r->server->events.len) {
                Event *ev = r->server->events.items[s->cursor++];
                if (event_matches(ev, &s->filters)) {
                    *url = strdup(r->url);
                    *sub_id = strdup(s->id);
                    return obj_ref(ev);
                }
            }
        }
    }
    return NULL;
}

/* Delivers one notification at a time, each awaited, until the pool shuts down. */
static void *notify(void *arg) {
    Notifier *n = arg;
    Pool *p = n->pool;
    pthread_mutex_lock(&G);
    while (!p->shut && n->done->ready >= 0) { /* until shutdown, or the call is cancelled */
        Waiter w;
        char *url = NULL, *sub_id = NULL;
        Event *ev = NULL;
        if (p->oks.len) {
            url = p->oks.items[0];
            list_remove_at(&p->oks, 0);
        } else if (!(ev = next_event(p, &url, &sub_id))) {
            pthread_cond_wait(&G_changed, &G);
            continue;
        }
        pthread_mutex_unlock(&G);
        waiter_init(&w);
        if (ev) {
            vt_notify->handle(n->handler, str_lower(url), str_lower(sub_id), ev, complete_void, (uint64_t)(uintptr_t)&w, &w.ff);
        } else {
            void *msg = relaymessage_new(url + strlen(url) + 1);
            vt_notify->handle_msg(n->handler, str_lower(url), msg, complete_void, (uint64_t)(uintptr_t)&w, &w.ff);
        }
        free(waiter_wait(&w)); /* a handler that throws doesn't stop the others */
        free(url);
        free(sub_id);
        pthread_mutex_lock(&G);
    }
    pthread_mutex_unlock(&G);
    vt_notify->free(n->handler);
    fut_wake(n->done);
    obj_unref(p);
    free(n);
    return NULL;
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relaypool_handle_notifications(Pool *p, void *handler) {
    Notifier *n = malloc(sizeof(Notifier));
    n->pool = p;
    n->handler = (uint64_t)(uintptr_t)handler;
    n->done = fut_new();
    uint64_t done = (uint64_t)(uintptr_t)n->done; /* n is freed by the thread, which may end at once */
    pthread_t t;
    pthread_create(&t, NULL, notify, n);
    pthread_detach(t);
    return done;
}
