/*
 * Reads settings from a ResourceBundle by key and converts them to typed values. The numeric and
 * class getters accept either an object of the exact wrapper type or a string they parse, and any
 * other type raises IllegalArgumentException. Values can be added with put only when the bundle is
 * a ResourceFile, which the no-argument constructor creates. getInstance turns a class-valued key
 * into an object through a public constructor.
 */
package ccs.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * プロパティファイルからの必要なものの読み取りがしやすい形で読み取れるクラス。
 *
 */
public class PropertyFile {
    /**
     * Either a writable ResourceFile or any other bundle supplied by the caller, which is
     * read-only here.
     */
    private ResourceBundle resources;
    
    /**
     * 何も入っていないプロパティ状態を作成。
     */
    public PropertyFile(){
        resources = new ResourceFile(new Hashtable(),null);
    }
    
    public PropertyFile(ResourceBundle sb){
        resources = sb;
    }
    
    /**
     * 指定名のリソースファイルから読み込み
     */
    public PropertyFile(String filename){
        resources = ResourceFile.getResourceFile(filename);
        // A file that cannot be read fails at construction, with the file name as the missing key,
        // instead of on the first lookup.
        if(resources == null) throw new MissingResourceException("cannot read ["+filename+"]", ResourceFile.class.getName(), filename);
    }
    
    public Enumeration getKeys(){
        return resources.getKeys();
    }
    
    public void put(String key,Object obj){
        // Other bundle types cannot take new entries, so put raises InternalError for them.
        if(resources instanceof ResourceFile){
            ((ResourceFile)resources).put(key,obj);
        }else{
            throw new InternalError("Can not support put new resource into ResourceBundle object.");
        }
    }
    public void put(String key,int i){
        // Values are boxed by type, so a value stored with put(key, int) reads back with getInt.
        // getLong or getDouble on it throw IllegalArgumentException, since an Integer is neither
        // their wrapper type nor a String.
        put(key,new Integer(i));
    }
    public void put(String key,long i){
        put(key,new Long(i));
    }
    public void put(String key,double i){
        put(key,new Double(i));
    }
    
    
    public String getString(String key){
        // ResourceBundle.getObject throws MissingResourceException for an unknown key; a
        // non-string value is rendered with toString.
        Object obj = resources.getObject(key);
        if(obj instanceof String) return (String)obj;
        else return obj.toString();
    }
    
    public Object getObject(String key){
        return resources.getObject(key);
    }
    /**
     * @return Doubleで取り扱える数字表記を読みとりdoubleの値として返します。
     */    
    public double getDouble(String key){
        Object ret = getObject(key);
        if(ret instanceof Double) return ((Double)ret).doubleValue();
        if(ret instanceof String){
            try{
                // For example, the string "2.5" gives 2.5; a malformed string rethrows
                // NumberFormatException with the key appended in brackets.
                return Double.parseDouble((String)ret);
            }catch(NumberFormatException e){
                throw new NumberFormatException(e.getMessage() + " : [" + key + "]");
            }
        }
        throw new IllegalArgumentException("Can not treat the object type : " + ret.getClass().getName() + " : [" + key + "]");
    }
    
    /**
     * @return Intで取り扱える数値表記を読み取りintの値として返します。
     */    
    public int getInt(String key){
        Object ret = getObject(key);
        if(ret instanceof Integer) return ((Integer)ret).intValue();
        if(ret instanceof String){
            try{
                // Integer.parseInt accepts no decimal point or surrounding spaces, so "3.0" or "
                // 3" fail here.
                return Integer.parseInt((String)ret);
            }catch(NumberFormatException e){
                throw new NumberFormatException(e.getMessage() + " : [" + key + "]");
            }
        }
        throw new IllegalArgumentException("Can not treat the object type : " + ret.getClass().getName() + " : [" + key + "]");
    }

    /**
     * @return Longで取り扱える数値表記を読み取りlongの値として返します。
     */
    public long getLong(String key){
        Object ret = getObject(key);
        if(ret instanceof Long) return ((Long)ret).longValue();
        if(ret instanceof String){
            try{
                return Long.parseLong((String)ret);
            }catch(NumberFormatException e){
                throw new NumberFormatException(e.getMessage() + " : [" + key + "]");
            }
        }
        throw new IllegalArgumentException("Can not treat the object type : " + ret.getClass().getName() + " : [" + key + "]");
    }

    /**
     * @return 値として持っているクラス情報を読み取りClassの形式で返します。<BR>
     * 文字列の場合は自動的にClassForNameメソッドによるClassの定義変換が行われます。
     */
    public Class getClass(String key){
        Object ret = getObject(key);
        if(ret instanceof Class) return (Class)ret;
        if(ret instanceof String){
            try{
                // A string is taken as a fully qualified class name and loaded with Class.forName;
                // an unknown name becomes a RuntimeException carrying the original exception's
                // class name and message.
                return Class.forName((String)ret);
            }catch(ClassNotFoundException e){
                throw new RuntimeException(e.getClass().getName() + " : " + e.getMessage());
            }
        }
        throw new IllegalArgumentException("Can not treat the object type : " + ret.getClass().getName() + " : [" + key + "]");
    }
    /**
     * いきなりインスタンスを指定キーの値（クラス）から生成することもできます。<BR>
     * 引数なしのコンストラクタがある場合のみ利用可能です。
     */
    public Object getInstance(String key){
        // Uses the public constructor that takes no arguments.
        return getInstance(key,new Object[]{});
    }
    /**
     * いきなりインスタンスを指定キーの値（クラス）から生成することもできます。<BR>
     * 引数ありの場合はコンストラクタをちゃんと設定しておく必要があります。
     */
    public Object getInstance(String key,Object[] args){
        Class[] types = new Class[args.length];
        for(int i=0;i<types.length;i++){
            // Parameter types are the runtime classes of the arguments, so every argument must be
            // non-null and the constructor must declare those exact classes: an Integer argument
            // matches an Integer parameter, not int.
            types[i] = args[i].getClass();
        }
        return getInstance(key,args,types);
    }
    
    /**
     * いきなりインスタンスを指定キーの値（クラス）から生成することもできます。<BR>
     * 指定した引数型のコンストラクタを用いて生成します。
     */
    public Object getInstance(String key,Object[] args,Class[] argTypes){
        try{
            Class cls = getClass(key);

            // getConstructor finds only public constructors whose parameter types match argTypes
            // exactly.
            Constructor cnst = cls.getConstructor(argTypes);
            return cnst.newInstance(args);
        }catch(InvocationTargetException e){
            // The constructor's own exception is printed with its stack trace first, because the
            // wrapper keeps only the outer exception's class name and message.
            e.getTargetException().printStackTrace();
            throw new RuntimeException(e.getClass().getName() + " : " + e.getMessage());
        }catch(IllegalAccessException e){
            // Each reflection failure is rethrown as an unchecked RuntimeException holding the
            // exception's class name and message.
            throw new RuntimeException(e.getClass().getName() + " : " + e.getMessage());
        }catch(InstantiationException e){
            throw new RuntimeException(e.getClass().getName() + " : " + e.getMessage());
        }catch(NoSuchMethodException e){
            throw new RuntimeException(e.getClass().getName() + " : " + e.getMessage());
        }catch(SecurityException e){
            throw new RuntimeException(e.getClass().getName() + " : " + e.getMessage());
        }
    }

}
