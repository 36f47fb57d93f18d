// Stand-in: androidx.collection.ArrayMap under the name ParcelWriter uses.
package app.collection;

public final class ResultBuffer extends androidx.collection.ArrayMap {
    public ResultBuffer(int capacity) { super(capacity); }
}
