/*
 * Walks the first length entries of a held object array with one moving index. setHeadPosition
 * rewinds it, so the same array can be enumerated again.
 */
package ccs.util;

import java.util.Enumeration;

/**
 * オブジェクトを配列に持っているEnumerationを実装するためのクラスです
 */
public class ArrayEnumeration implements  Enumeration{
    private int count = 0;
    private Object[] objects;
    private int length = 0;
    
    /**
     * length may be smaller than the array, so a caller can enumerate a reused, oversized buffer.
     */
    public ArrayEnumeration(Object[] obj,int length){
        objects = obj;
        this.length = length;
    }
    
    public ArrayEnumeration(Object[] obj){
        this(obj,obj.length);
    }
    public ArrayEnumeration(Object obj){
        this(new Object[]{obj});
    }
    public ArrayEnumeration(){
        this(new Object[]{});
    }
    
    public Object nextElement(){
        return objects[count++];
    }
    
    public boolean hasMoreElements(){
        if(count >= length) return false;
        return true;
    }
    
    /**
     * 内部ポインタを初期位置に戻します
     */
    public void setHeadPosition(){
        count = 0;
    }
}
