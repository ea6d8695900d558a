package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's id supplier (vendor SDK, not served): the members the app calls.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
