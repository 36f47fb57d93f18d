/*
 * Packs three unrelated callbacks into one class, each casting receiver and argument to its own
 * types. The billing product-details listener turns subscription offers into JSON for the page.
 * The event-store function loads a batch of persisted events and attaches their metadata. The
 * critical section, chosen by kind, either deletes events or records dropped-event counts. Only
 * execute reads kind, and a constructor given the wrong object types fails with ClassCastException
 * at the first cast.
 */
package app.bridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import datatransport.ClientHealthMetricsStore;
import datatransport.EventInternal;
import datatransport.EventStoreConfig;
import datatransport.LogEventDropped;
import datatransport.PersistedEvent;
import datatransport.Priority;
import datatransport.SQLiteEventStore;
import datatransport.SynchronizationGuard;
import datatransport.TransportContext;
import datatransport.TransportContextBuilder;
import datatransport.Uploader;

public final class QueryTask implements ProductDetailsResponseListener, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function {
    // Selects which of the merged callbacks this instance runs.
    public final int kind;
    /**
     * Cast to BillingBridge, SQLiteEventStore or Uploader, depending on which method runs.
     */
    public final Object receiver;
    /**
     * A callback id string, a TransportContext, an Iterable of events, or a HashMap from name to
     * Integer count, matching the receiver.
     */
    public final Object argument;

    public QueryTask(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void onProductDetailsResponse(BillingResult queryResult, QueryProductDetailsResult productDetailsResult) {
        try {
            BillingBridge bridge = (BillingBridge) this.receiver;
            String callbackId = (String) this.argument;
            Intrinsics.checkNotNullParameter(queryResult, "queryResult");
            // A non-zero response code sends nothing back to the page.
            if (queryResult.responseCode == 0) {
                JSONArray products = new JSONArray();
                Iterable productList = productDetailsResult.productDetailsList;
                Intrinsics.checkNotNullExpressionValue(productList, "getProductDetailsList(...)");
                // Each product becomes an object holding name, productId and an array of its
                // usable offers.
                for (ProductDetails productDetails : (Iterable<ProductDetails>) productList) {
                    JSONObject product = new JSONObject();
                    product.put("name", productDetails.name);
                    product.put("productId", productDetails.productId);
                    JSONArray offers = new JSONArray();
                    ArrayList offerList = productDetails.subscriptionOfferDetails;
                    // A product with no subscription offers still gets an empty offers array.
                    if (offerList != null) {
                        int offerCount = offerList.size();
                        int offerIndex = 0;
                        // The label lets the inner loop jump straight to the next offer once it
                        // has found a paid phase.
                        nextOffer: while (offerIndex < offerCount) {
                            Object offerItem = offerList.get(offerIndex);
                            offerIndex++;
                            ProductDetails.SubscriptionOfferDetails offerDetails = (ProductDetails.SubscriptionOfferDetails) offerItem;
                            JSONObject offer = new JSONObject();
                            offer.put("offerToken", offerDetails.offerToken);
                            ArrayList phases = offerDetails.pricingPhases.pricingPhaseList;
                            Intrinsics.checkNotNullExpressionValue(phases, "getPricingPhaseList(...)");
                            int phaseCount = phases.size();
                            int phaseIndex = 0;
                            // The first paid pricing phase describes the offer.
                            while (phaseIndex < phaseCount) {
                                Object phaseItem = phases.get(phaseIndex);
                                phaseIndex++;
                                ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) phaseItem;
                                // Example: phases priced at 0 and then 4990000 micros; the first
                                // is skipped and the second supplies the price and billing period.
                                if (phase.priceAmountMicros > 0L) {
                                    offer.put("formattedPrice", phase.formattedPrice);
                                    offer.put("billingPeriod", phase.billingPeriod);
                                    // An offer is appended only here, after it has gained a price
                                    // and a period, so offers without a paid phase never appear
                                    // half-filled.
                                    offers.put(offer);
                                    continue nextOffer;
                                }
                            }
                            // Reached only when every phase of an offer is free. This
                            // propagates through rethrow, so no product list is sent at all.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    product.put("subscriptionOfferDetails", offers);
                    products.put(product);
                }
                PageCallback callback = new PageCallback(bridge.activity, callbackId);
                String json = products.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
                // The whole product array is serialized once and sent as a quoted string in a
                // success reply.
                callback.reply(true, PageCallback.quote(json), true, null);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves this method unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills up to config.loadBatchSize events. It takes the context's own priority first, then tops
     * up from the other priorities in enum order. Example: config.loadBatchSize = 50 and the first
     * query returns 30, so the next priority is asked for 20.
     */
    @Override
    public Object apply(Object object) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.receiver;
        TransportContext transportContext = (TransportContext) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) object;
        EventStoreConfig config = eventStore.config;
        // The first load uses the context's own priority and may fill the entire batch by itself.
        ArrayList list = eventStore.loadEvents(database, transportContext, config.loadBatchSize);
        for (Priority priority : Priority.values()) {
            // The context's own priority was already loaded, so it is skipped here.
            if (priority != transportContext.priority) {
                int remaining = config.loadBatchSize - list.size();
                // Stops as soon as the batch is full, so no further queries run.
                if (remaining <= 0) {
                    break;
                }
                // The top-up context copies the backend name and extras and changes only the
                // priority.
                TransportContextBuilder contextBuilder = TransportContext.builder();
                contextBuilder.setBackendName(transportContext.backendName);
                // Values from Priority.values() are never null, so this check does not fire.
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                contextBuilder.priority = priority;
                contextBuilder.extras = transportContext.extras;
                list.addAll(eventStore.loadEvents(database, contextBuilder.build(), remaining));
            }
        }
        // Maps each event id to its set of metadata name/value pairs.
        HashMap map = new HashMap<>();
        // Builds a selection such as event_id IN (3,7,9) from the loaded ids; the ids are numeric,
        // so they are appended without quoting.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (int index = 0; index < list.size(); index++) {
            stringBuilder.append(((PersistedEvent) list.get(index)).id);
            // A comma follows every id except the last: ids 3, 7 and 9 give "3,7,9".
            if (index < list.size() - 1) {
                stringBuilder.append(',');
            }
        }
        StringBuilder selection = stringBuilder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Keys are boxed longs, so the later lookups by event.id find the same entries.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if a read throws.
            cursor.close();
        }
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            long eventId = event.id;
            // Events without metadata rows keep their original object.
            if (!map.containsKey(eventId)) {
                continue;
            }
            EventInternal.Builder eventBuilder = event.event.toBuilder();
            for (SQLiteEventStore.Metadata metadata : (Set<SQLiteEventStore.Metadata>) map.get(eventId)) {
                eventBuilder.addMetadata(metadata.name, metadata.value);
            }
            TransportContext eventContext = event.transportContext;
            EventInternal updated = eventBuilder.build();
            // Replaces the entry in place, so order and id stay the same while the rebuilt event
            // carries its metadata.
            iterator.set(new PersistedEvent(eventId, eventContext, updated));
        }
        return list;
    }

    @Override
    public Object execute() {
        // Kind 1 deletes events; any other kind records dropped-event counts.
        switch (this.kind) {
            case 1: {
                Uploader uploader = (Uploader) this.receiver;
                Iterable events = (Iterable) this.argument;
                SQLiteEventStore eventStore = (SQLiteEventStore) uploader.eventStore;
                eventStore.getClass();
                // An empty iterable skips the statement, so no DELETE is issued for an empty id
                // list.
                if (events.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(events);
                    eventStore.getDb().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                Uploader uploader = (Uploader) this.receiver;
                // Each entry's Integer count is widened to long and recorded under the entry's key
                // with reason INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.argument).entrySet()) {
                    ClientHealthMetricsStore counter = uploader.clientHealthMetricsStore;
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    ((SQLiteEventStore) counter).recordLogEventDropped(count, LogEventDropped.Reason.INVALID_PAYLOD, key);
                }
                return null;
            }
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, even a checked one, be thrown without
     * wrapping; the return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
