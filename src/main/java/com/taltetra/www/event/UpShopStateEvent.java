/*
 * Empty type with no fields; receivers act on its type alone.
 */
package com.taltetra.www.event;

public class UpShopStateEvent {
}
