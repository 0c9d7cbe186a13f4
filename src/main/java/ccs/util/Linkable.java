/*
 * Lets objects form a chain: setNext sets the following element and next returns it.
 */
package ccs.util;

/**
 * 表記通り、自分のつながりを実装するためのインターフェースです。
 */
public interface Linkable {
    public void setNext(Linkable next);
    public Linkable next();
}
