/*
 * Holds one app-scoped permission name as a string constant.
 */
package com.evnorex.hktproject;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="com.evnorex.hktproject.permission.JPUSH_MESSAGE";
    }
}
