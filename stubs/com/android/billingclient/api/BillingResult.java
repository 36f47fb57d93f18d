// Stand-in for the Play billing library and service, which cannot run here (see README).
// responseCode: 0 OK, 1 user cancelled, 7 item already owned.
package com.android.billingclient.api;

public final class BillingResult {
    public final int responseCode;
    public BillingResult(int responseCode) { this.responseCode = responseCode; }
}
