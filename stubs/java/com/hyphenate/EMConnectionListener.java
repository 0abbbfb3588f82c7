// Stand-in for the Hyphenate chat SDK (com.hyphenate.EMConnectionListener): chat connection state callbacks.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
