package com.valrelix.sz.ui.order;

import com.valrelix.sz.ui.ProfileSupport;

/** The order tests' start: the stand-in server with its seeded customer (orders 701-704) logged in. */
final class OrderTests {
    /**
     * The seeded customer that orders 701-704 belong to.
     */
    static final String MOBILE = "13900000009";

    /** Starts the server stand-in and logs the seeded customer in on the login screen. */
    static void login() {
        // The server first, then the login against it.
        ProfileSupport.backend();
        ProfileSupport.login(MOBILE);
    }
}
