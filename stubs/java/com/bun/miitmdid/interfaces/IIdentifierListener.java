// Stand-in for the MSA OAID SDK's IIdentifierListener (not served).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
