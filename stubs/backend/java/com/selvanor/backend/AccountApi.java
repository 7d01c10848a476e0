/* Part of the backend stand-in. */
package com.selvanor.backend;

class AccountApi {

    AccountApi(BackendServer server, Store store) {
    }
}
