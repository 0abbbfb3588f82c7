package com.taltetra.www.module.printer.print;

/**
 * EventBus event from the search results screen: the search text for the tab whose code is type
 * (201 to 204).
 */
public class PrintSearchEvent {
    public int type;
    public String msg;

    public PrintSearchEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
