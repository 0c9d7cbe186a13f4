/*
 * Object-typed container operations whose names carry a leading underscore. Classes with typed
 * methods for the same purpose, such as BTree, can use them to also offer untyped versions.
 */
package ccs.util;

import java.util.Enumeration;

/**
 * メソッド名にアンダーバーを付け加えただけのオブジェクト保持
 * だけのための基本的なメソッド群の宣言指示を表すインターフェース。
 */
public interface GenericContainer {
	public void _addElement(Object obj);
	public void _removeElement(Object obj);
	public void _removeAllElements();
	public boolean _isEmpty();
	/**
	 * containerのように保持しているものをオブジェクトの列挙形式で取り出すメソッド。<BR>
	 * ここで取り出されたオブジェクトに手を加えるとこのContainerインスタンスの保持に影響を与えるので注意。
	 */
	public Enumeration _elements();
	public int _size();
	public boolean _contains(Object obj);
}
