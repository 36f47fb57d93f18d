// Stand-in for the Play billing library and service, which cannot run here (see README).
// Pending purchases with one-time products enabled.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
}
