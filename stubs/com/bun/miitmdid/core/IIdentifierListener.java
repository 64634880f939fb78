// Stand-in for the MSA device-id SDK interface com.bun.miitmdid.core.IIdentifierListener (not served by any registry): told whether device ids are supported, with their supplier.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
