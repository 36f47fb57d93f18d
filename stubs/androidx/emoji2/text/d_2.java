// Stand-in for the Play billing library and service, which cannot run here (see README).
// Kind 6 is a default BillingFlowParams.SubscriptionUpdateParams, 7 PendingPurchasesParams with
// one-time products enabled.
package androidx.emoji2.text;

public final class d_2 {
    public final int kind;
    public d_2(int kind) { this.kind = kind; }
}
