/*
 * Empty marker type; it has no fields, so only its type matters.
 */
package com.taltetra.www.event;

public class RefreshListEvent {
}
