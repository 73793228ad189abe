/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.zalnolor.webapps.benitmore_vert;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalnolor.webapps.benitmore_vert.permission.C2D_MESSAGE";
    }
}
