/*
 * Stand-in for ZBar's Android binding (not served by any registry): one decoded code.
 */
package net.sourceforge.zbar;

public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
