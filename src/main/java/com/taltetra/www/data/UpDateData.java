/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.taltetra.www.data;

public class UpDateData {
}
