// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMGroupManager): groups (there are none).
package com.hyphenate.chat;

public class EMGroupManager {
    /** Groups live in memory only; there is nothing to load. */
    public void loadAllGroups() {
    }
}
