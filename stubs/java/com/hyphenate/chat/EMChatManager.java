// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMChatManager): in-memory conversations, one per peer; sent messages are stored in them.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    /** Conversations live in memory only; there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The conversation with this peer, or null when nothing was exchanged yet. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.appendMessage(message);
    }
}
