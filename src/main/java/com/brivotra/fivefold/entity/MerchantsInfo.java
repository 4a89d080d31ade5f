/*
 * A merchant's login reply: its sauth and its shop name, each with a getter.
 */
package com.brivotra.fivefold.entity;

public class MerchantsInfo {

    private String sauth;
    private String shopname;

    public String getSauth() {
        return sauth;
    }

    public String getShopname() {
        return shopname;
    }
}
