/*
 * One purchase row; its field names match the row's JSON keys, and only the discounted price and
 * the count have getters.
 */
package com.brivotra.fivefold.entity;

public class CardBuyInfo {

    private String level;
    private String price;
    private String discount_price;
    private String number;
    private String date;

    public String getDiscount_price() {
        return discount_price;
    }

    public String getNumber() {
        return number;
    }
}
