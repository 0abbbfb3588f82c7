package com.taltetra.www;

/**
 * A text filter: filter(text) answers whether the text is kept.
 */
public interface TextFilter {
    boolean filter(String text);
}
