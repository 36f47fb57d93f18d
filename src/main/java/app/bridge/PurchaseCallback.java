package app.bridge;

import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCallback implements b1.j_2, u2.b_2 {
    public final Object pending;
    public final Object productId;
    public final Object offerToken;
    public final Object accountId;

    public PurchaseCallback(CredentialProviderPlayServicesImpl provider, CancellationSignal cancellationSignal, Executor executor, c0.f_2 callback) {
        this.offerToken = provider;
        this.accountId = cancellationSignal;
        this.productId = executor;
        this.pending = callback;
    }

    @Override // b1.j_2
    public void a(b1.e queryResult, t1.i_2 productResult) {
        String offerToken = (String) this.offerToken;
        String accountId = (String) this.accountId;
        BillingBridge billingBridge = (BillingBridge) this.pending;
        String productId = (String) this.productId;
        Intrinsics.checkNotNullParameter(queryResult, "queryResult");
        if (queryResult.a == 0) {
            Iterable productDetailsList = (List) productResult.d;
            Intrinsics.checkNotNullExpressionValue(productDetailsList, "getProductDetailsList(...)");
            Iterator detailsIterator = productDetailsList.iterator();
            b1.i_2 details;
            do {
                if (!detailsIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                details = (b1.i_2) detailsIterator.next();
            } while (!Intrinsics.areEqual(details.c, productId));
            PageCallback paramsBuilder = new PageCallback(2, false);
            paramsBuilder.productDetails = details;
            if (details.a() != null) {
                details.a().getClass();
                String existingToken = details.a().a;
                if (existingToken != null) {
                    paramsBuilder.offerToken = existingToken;
                }
            }
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            paramsBuilder.offerToken = offerToken;
            if ((b1.i_2) paramsBuilder.productDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            List paramsList = CollectionsKt.listOf(new b1.b_2(paramsBuilder));
            ArrayList arrayList = new ArrayList(paramsList);
            boolean noProducts = arrayList.isEmpty();
            if (noProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if ((b1.b_2) it.next() == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
            b1.c_2 flowParams = new b1.c_2();
            flowParams.a = !noProducts && !((b1.b_2) arrayList.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.b = accountId;
            int oldPurchaseGiven = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? 1 : 0;
            boolean noExternalTransaction = TextUtils.isEmpty(null);
            if (oldPurchaseGiven != 0 && !noExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            flowParams.c = new androidx.emoji2.text.d_2(6);
            flowParams.e = new ArrayList();
            flowParams.d = com.google.android.gms.internal.play_billing.t_2.j(arrayList);
            b1.a_2 billingClient = billingBridge.billingClient;
            if (billingClient != null) {
                billingClient.a(billingBridge.activity, flowParams);
                return;
            }
        }
    }

    @Override // u2.b_2
    public void c(Exception exc) {
        CredentialProviderPlayServicesImpl.$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk((CredentialProviderPlayServicesImpl) this.offerToken, (CancellationSignal) this.accountId, (Executor) this.productId, (c0.f_2) this.pending, exc);
    }

    public PurchaseCallback(String offerToken, String accountId, BillingBridge billingBridge, String productId) {
        this.offerToken = offerToken;
        this.accountId = accountId;
        this.pending = billingBridge;
        this.productId = productId;
    }
}
