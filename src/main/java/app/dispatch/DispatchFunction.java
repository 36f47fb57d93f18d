/*
 * Acts as one two-argument function whose behaviour is picked by kind, with payload holding the
 * object each case works on. Kind 0 finds the next delimiter in a char sequence, kind 1 copies one
 * header's values into a header builder, kind 2 computes a retry delay, and any other kind appends
 * a name's values to a builder. The cases share no state beyond the two final fields set in the
 * constructor.
 */
package app.dispatch;

import callbacks.RetryDelay;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import headerbuilder.HeaderAppender;

import headerrules.HeaderRules;

import headervalues.HeaderValues;

import http.HeaderNames;
import http.RequestBuilder;
import http.ResponseInfo;

import java.util.List;

import retry.RetryAttempt;

import kotlin.collections.CollectionsKt;

import valuebuilder.ValuesBuilder;

public final class DispatchFunction implements Function2 {
    /**
     * Chooses the case in invoke; 0 to 3 each have their own case and any other value takes the
     * default one.
     */
    public final int kind;
    public final Object payload;

    public DispatchFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                char[] payload = (char[]) this.payload;
                CharSequence receiver = (CharSequence) p1;
                int p = ((Number) p2).intValue();

                // Searches case-sensitively from index p for any payload char and reports a match
                // of length 1; for "a,b;c" with delimiters ',' and ';' and p 2 the result is (3,
                // 1), and no match gives null.
                int indexOf = StringsKt.indexOfAny(receiver, payload, p, false);
                if (indexOf < 0) return null;
                return new Pair(indexOf, 1);
            }
            case 1: {
                HeaderAppender builder = (HeaderAppender) payload;
                String name = (String) p1;
                Iterable values = (Iterable) p2;

                List headerNames = HeaderNames.LIST;
                // Content-Length and Content-Type are dropped here without being appended.
                if (!"Content-Length".equals(name) && !"Content-Type".equals(name)) {
                    // Headers in this set get one append per value instead of one joined value.
                    if (HeaderRules.SEPARATE_VALUE_HEADERS.contains(name)) {
                        for (String value : (Iterable<String>) values) {
                            builder.append(name, value);
                        }
                    } else {
                        String separator;

                        // Cookie values are joined with "; " and all others with a comma, so
                        // values a and b become "a; b" or "a,b".
                        if ("Cookie".equals(name)) {
                            separator = "; ";
                        } else {
                            separator = ",";
                        }
                        // A limit of -1 turns off truncation, so every value is joined.
                        builder.append(name, CollectionsKt.joinToString(values, separator, "", "", -1, "...", null));
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RetryDelay delayFunction = (RetryDelay) payload;
                RetryAttempt response = (RetryAttempt) p1;

                Long retryAfterDelay = null;
                ResponseInfo httpResponse = response.response;
                if (httpResponse != null) {
                    HeaderValues headers = httpResponse.headers();
                    if (headers != null) {
                        List headerNames = HeaderNames.LIST;
                        String retryAfterHeader = headers.get("Retry-After");
                        // Retry-After is read as whole seconds and turned into milliseconds; a
                        // value that is not a plain number, such as a date, is ignored.
                        if (retryAfterHeader != null) {
                            Long longOrNull = StringsKt.toLongOrNull(retryAfterHeader);
                            if (longOrNull != null) {
                                retryAfterDelay = longOrNull * 1000;
                            }
                        }
                    }
                }
                // The longer of the computed delay and the header's delay wins: a delay of 500
                // with Retry-After 2 gives 2000, and without a usable header the computed delay is
                // returned unless it is negative, when 0 wins.
                long maxOf = Math.max(((Number) delayFunction.invoke(response, p2)).longValue(), retryAfterDelay != null ? retryAfterDelay.longValue() : 0L);
                return Long.valueOf(maxOf);
            }
            case 3: {
                RequestBuilder requestBuilder = (RequestBuilder) payload;
                String name = (String) p1;
                List values = (List) p2;

                requestBuilder.headers.appendAll(name, values);
                return Unit.INSTANCE;
            }
            default: {
                ValuesBuilder map = (ValuesBuilder) payload;
                String name = (String) p1;
                List values = (List) p2;

                map.appendAll(name, values);
                return Unit.INSTANCE;
            }
        }
    }
}
