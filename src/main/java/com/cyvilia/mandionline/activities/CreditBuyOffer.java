package com.cyvilia.mandionline.activities;

/**
 * Accepts, on credit, the offer passed in the "product" extra by BidDetails: BuyCashOffer's screen
 * with the type "credit", showing the offer's credit price and its days (DUEDAYS).
 */
public class CreditBuyOffer extends BuyCashOffer {

    public CreditBuyOffer() {
        type = "credit";
    }
}
