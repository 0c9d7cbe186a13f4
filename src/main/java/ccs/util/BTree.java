/*
 * Keeps Comparable objects in an unbalanced binary search tree. addElement walks from the root and
 * hangs a new node on the first free child, while removal, lookup and ordered listing are
 * delegated to BTreeNode, starting at root. root is the BTreeNode.TERM sentinel while the tree is
 * empty. count is kept in step by add and remove, so size never walks the tree. elements lists the
 * contents smallest first through a buffer shared between calls, and the underscore methods adapt
 * the tree to GenericContainer by casting to Comparable.
 */
package ccs.util;

import java.util.Enumeration;

/**
 * Binary Tree．<BR>
 * 検索・挿入が高速なコンテナ．Comparableをデータクラスの全ての祖先に追加しておく必要あり．<BR>
 * ２分木ベース．根＝この実体，つまり木構造とデータ格納をおなじくしているため，<BR>
 * swapなど既存ノード構造を利用した再構成がやりづらい．
 */
public class BTree implements GenericContainer,TreeStructure {
    private BTreeNode root = BTreeNode.TERM;
    private int count = 0;
    //elements()で再利用する作業用配列
    Object[] array;

    public final void addElement(Comparable com){
        BTreeNode target = new BTreeNode(com);
        BTreeNode node = root;
        if(node != BTreeNode.TERM){
            while(true){
                // Descends to greatChild when the new object is greater than the node's object;
                // equal objects go to lessChild.
                if(node.greaterThan(target)){
                    if(node.greatChild == BTreeNode.TERM){
                        node.greatChild = target;
                        target.parent = node;
                        break;
                    }
                    node = node.greatChild;
                }else{
                    if(node.lessChild == BTreeNode.TERM){
                        node.lessChild = target;
                        target.parent = node;
                        break;
                    }
                    node = node.lessChild;
                }
            }
        }else{
            root = target;
        }
        count++;
    }

    public final void removeElement(Comparable com){
        if(root == BTreeNode.TERM) return;
        // BTreeNode.remove matches nodes by object identity, so an equal but distinct object is
        // not removed.
        BTreeNode cc = new BTreeNode(com);
        // The result is null when the node was found below the root, the probe node itself when
        // nothing matched, and otherwise the subtree that replaces the removed root, TERM if it
        // was the only node.
        BTreeNode tr = root.remove(cc);
        if(tr == null){
            count--;
            return;
        }
        if(tr == cc){
            System.err.println("cannot remove element.(BT)");
            return;
        }
        root = tr;
        count--;
    }

    public final void removeAllElements(){
        if(root != BTreeNode.TERM) root.dispose();
        root = BTreeNode.TERM;
        count = 0;
    }

    public final boolean contains(Comparable com){
        if(root == BTreeNode.TERM) return false;
        // Like removal, contains matches by identity; getSameValue uses equals instead.
        return root.search(com);
    }

    /**
     * the function to get the object which can be found with the object "com" with using its equals() function.
     */
    public final Comparable getSameValue(Comparable com){
        if(root == BTreeNode.TERM) return null;
        return root.searchOf(com);
    }
    
    public final void update(){
        if(root == BTreeNode.TERM) return;
        // Reinserts every element in ascending order. This works because addElement never touches
        // the shared buffer that the enumeration reads.
        Enumeration e = elements();
        root = BTreeNode.TERM;
        count = 0;
        while(e.hasMoreElements()){
            addElement((Comparable)e.nextElement());
        }
    }

    /**
     * オブジェクト実体数がとても多いときに何度もEnumerationを利用すると
     * 配列の生成が激しくなる可能性があるから注意．
     */
    public final Enumeration elements(){
        if(root == BTreeNode.TERM) return new ArrayEnumeration();
        // The buffer is reallocated only when too small; ArrayEnumeration is bounded by size, so
        // stale slots past it are never returned.
        if(array == null || array.length < size()){
            array = new Object[size()];
        }
        root.browse(array,0);
        return new ArrayEnumeration(array,size());
    }

    public final Comparable firstElement(){
        if(root == BTreeNode.TERM) return null;
        BTreeNode node = root;
        BTreeNode less = null;
        // Following lessChild to its end reaches the smallest element; lastElement mirrors this
        // along greatChild.
        while(node != BTreeNode.TERM){
            less = node;
            node = node.lessChild;
        }
        return less.object;
    }

    public final Comparable lastElement(){
        if(root == BTreeNode.TERM) return null;
        BTreeNode node = root;
        BTreeNode great = null;
        while(node != BTreeNode.TERM){
            great = node;
            node = node.greatChild;
        }
        return great.object;
    }

    public final boolean isEmpty(){
        return count <= 0;
    }

    public final int size(){
        return count;
    }

    //ここより下は全てGenericContainer実装の為のメソッド群
    public void _addElement(Object obj){
        addElement((Comparable)obj);
    }
    public void _removeElement(Object obj){
        removeElement((Comparable)obj);
    }
    public void _removeAllElements(){
        removeAllElements();
    }
    public boolean _isEmpty(){
        return isEmpty();
    }
    public Enumeration _elements(){
        return elements();
    }
    public int _size(){
        return size();
    }
    public boolean _contains(Object obj){
        return contains((Comparable)obj);
    }

    //----------TreeStructure
    public String getTreeNodeExpression(){
        return "BTree("+size()+")";
    }
    public TreeStructure[] getTreeNodes(){
        // An empty tree shows no child nodes; otherwise the root is its only child.
        if(size() == 0) return null;
        TreeStructure[] ts = {root};
        return ts;
    }
}
