// Stand-in for the MSA device-id SDK interface com.bun.miitmdid.supplier.IdSupplier (not served by any registry): gives the device's anonymous ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
