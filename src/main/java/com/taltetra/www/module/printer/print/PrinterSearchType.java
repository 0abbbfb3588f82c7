package com.taltetra.www.module.printer.print;

/** EventBus event asking the search results screen to switch to the tab of code type (201, 202). */
public class PrinterSearchType {
    public int type;

    public PrinterSearchType(int type) {
        this.type = type;
    }
}
