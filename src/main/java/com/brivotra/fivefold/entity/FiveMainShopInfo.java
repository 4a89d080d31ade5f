/*
 * One shop in the main page's list; it holds only the shop's name.
 */
package com.brivotra.fivefold.entity;

public class FiveMainShopInfo {

    private String shopname;

    public String getShopname() {
        return shopname;
    }
}
