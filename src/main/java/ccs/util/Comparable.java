package ccs.util;

/**
 * 比較関数のためのインターフェースです。
 * GenericContainerなどデータの大小関係と使用されるクラスの構造に影響がある場合に<br>
 * 必要となるオブジェクトの実装に用いると便利でしょう。
 */
public interface Comparable {
	/** 自分が相手より大きいかどうか */
	abstract public boolean greaterThan(Comparable com);
	/** 自分と相手が同じものかどうか */
	abstract public boolean equals(Comparable com);
}
