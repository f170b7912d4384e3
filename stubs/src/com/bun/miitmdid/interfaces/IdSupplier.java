// Stand-in for the MIIT OAID SDK's IdSupplier.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
