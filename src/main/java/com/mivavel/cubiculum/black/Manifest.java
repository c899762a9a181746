/*
 * Names the permission Messaging requires from senders of its broadcasts.
 */
package com.mivavel.cubiculum.black;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.mivavel.cubiculum.permission.C2D_MESSAGE";
    }
}
