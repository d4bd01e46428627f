/*
 * Holds one permission name string as a constant.
 */
package com.nornetec.livecricket.bangldesh;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.abcapps.bangladeshtv.permission.C2D_MESSAGE";
    }
}
