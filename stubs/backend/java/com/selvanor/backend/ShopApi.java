/* Part of the backend stand-in. */
package com.selvanor.backend;

class ShopApi {

    ShopApi(BackendServer server, Store store) {
    }
}
