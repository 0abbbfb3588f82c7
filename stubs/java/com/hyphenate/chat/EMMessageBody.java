// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMMessageBody): a message's content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
