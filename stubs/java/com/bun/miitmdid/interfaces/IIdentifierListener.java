package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's result listener (vendor SDK, not served).
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
