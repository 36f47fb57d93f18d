/*
 * Serves two jobs through one set of Object fields, chosen by the constructor used. Built with an
 * offer token, account id, BillingBridge and product id, it receives product details and launches
 * the billing flow for the matching product. Built with a credential provider, cancellation
 * signal, executor and callback, it forwards a failure with those four values to a static helper
 * on the provider class. Each method casts the fields back to the types its own constructor
 * stored, so calling the other method throws ClassCastException.
 */
package app.bridge;

import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.internal.play_billing.ImmutableList;
import com.google.android.gms.tasks.OnFailureListener;

public final class PurchaseCallback implements ProductDetailsResponseListener, OnFailureListener {
    /**
     * offerToken holds an offer token or a credential provider, accountId an account id or a
     * cancellation signal, productId a product id or an executor, and pending a BillingBridge or a
     * credential callback.
     */
    public final Object pending;
    public final Object productId;
    public final Object offerToken;
    public final Object accountId;

    public PurchaseCallback(CredentialProviderPlayServicesImpl provider, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback callback) {
        this.offerToken = provider;
        this.accountId = cancellationSignal;
        this.productId = executor;
        this.pending = callback;
    }

    @Override // ProductDetailsResponseListener
    public void onProductDetailsResponse(BillingResult queryResult, QueryProductDetailsResult productResult) {
        String offerToken = (String) this.offerToken;
        String accountId = (String) this.accountId;
        BillingBridge billingBridge = (BillingBridge) this.pending;
        String productId = (String) this.productId;
        Intrinsics.checkNotNullParameter(queryResult, "queryResult");
        // Response code 0 is the billing library's OK; any other code returns without launching
        // anything or replying.
        if (queryResult.responseCode == 0) {
            Iterable productDetailsList = productResult.productDetailsList;
            Intrinsics.checkNotNullExpressionValue(productDetailsList, "getProductDetailsList(...)");
            Iterator detailsIterator = productDetailsList.iterator();
            ProductDetails details;
            // Takes the first product whose id equals productId; when none matches,
            // NoSuchElementException is thrown to whoever invoked this listener.
            do {
                if (!detailsIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                details = (ProductDetails) detailsIterator.next();
            } while (!Intrinsics.areEqual(details.productId, productId));
            // paramsBuilder carries productDetails and an offer token into ProductDetailsParams,
            // which requires both.
            PageCallback paramsBuilder = new PageCallback(2, false);
            paramsBuilder.productDetails = details;
            if (details.getOneTimePurchaseOfferDetails() != null) {
                details.getOneTimePurchaseOfferDetails().getClass();
                String existingToken = details.getOneTimePurchaseOfferDetails().offerToken;
                if (existingToken != null) {
                    paramsBuilder.offerToken = existingToken;
                }
            }
            // An empty or null offer token from the constructor throws IllegalArgumentException;
            // otherwise it replaces any token taken from the one-time offer above.
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            paramsBuilder.offerToken = offerToken;
            if (paramsBuilder.productDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            List paramsList = CollectionsKt.listOf(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
            // The single ProductDetailsParams goes into a mutable list, which must be non-empty
            // and free of nulls.
            ArrayList productDetailsParams = new ArrayList(paramsList);
            boolean noProducts = productDetailsParams.isEmpty();
            if (noProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            Iterator it = productDetailsParams.iterator();
            while (it.hasNext()) {
                if (it.next() == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
            BillingFlowParams flowParams = new BillingFlowParams();
            // hasPackageName is true only when the first product's JSON has a non-empty
            // packageName.
            flowParams.hasPackageName = !noProducts && !((BillingFlowParams.ProductDetailsParams) productDetailsParams.get(0)).productDetails.json.optString("packageName").isEmpty();
            flowParams.obfuscatedAccountId = accountId;
            int oldPurchaseGiven = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? 1 : 0;
            boolean noExternalTransaction = TextUtils.isEmpty(null);
            if (oldPurchaseGiven != 0 && !noExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            flowParams.subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams();
            flowParams.e = new ArrayList();
            // An immutable copy is stored, so later changes to the local list do not reach the
            // flow parameters.
            flowParams.productDetailsParamsList = ImmutableList.copyOf(productDetailsParams);
            BillingClientImpl billingClient = billingBridge.billingClient;
            // With no billing client nothing is launched and the page gets no reply.
            if (billingClient != null) {
                billingClient.launchBillingFlow(billingBridge.activity, flowParams);
                return;
            }
        }
    }

    @Override // OnFailureListener
    public void onFailure(Exception exc) {
        // Hands the exception, with the four stored values cast back to their provider-side types,
        // to the static helper.
        CredentialProviderPlayServicesImpl.$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk((CredentialProviderPlayServicesImpl) this.offerToken, (CancellationSignal) this.accountId, (Executor) this.productId, (CredentialManagerCallback) this.pending, exc);
    }

    public PurchaseCallback(String offerToken, String accountId, BillingBridge billingBridge, String productId) {
        this.offerToken = offerToken;
        this.accountId = accountId;
        this.pending = billingBridge;
        this.productId = productId;
    }
}
