// Stand-in for the Play billing library and service, which cannot run here (see README).
// json is the product's JSON; a subscription has no one-time offer.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ProductDetails {
    public final String productId;
    public final String name;
    public final ArrayList subscriptionOfferDetails;
    public final JSONObject json;

    public ProductDetails(String productId, String name, ArrayList subscriptionOfferDetails, JSONObject json) {
        this.productId = productId;
        this.name = name;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
        this.json = json;
    }

    /**
     * Always null in this stub, even for a one-time product, unlike the Play billing library,
     * which returns the one-time offer for an in-app product and null for a subscription.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }

    public static final class OneTimePurchaseOfferDetails {
        public final String offerToken;
        public OneTimePurchaseOfferDetails(String offerToken) { this.offerToken = offerToken; }
    }

    public static final class SubscriptionOfferDetails {
        public final String offerToken;
        public final PricingPhases pricingPhases;
        public SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) { this.offerToken = offerToken; this.pricingPhases = pricingPhases; }
    }

    public static final class PricingPhases {
        public final ArrayList pricingPhaseList;
        public PricingPhases(ArrayList pricingPhaseList) { this.pricingPhaseList = pricingPhaseList; }
    }

    public static final class PricingPhase {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String billingPeriod;
        public PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }
    }
}
