// Stand-in for the Hyphenate chat SDK (com.hyphenate.EMError): chat error codes.
package com.hyphenate;

public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
