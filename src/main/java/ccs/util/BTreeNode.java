/*
 * Node of the binary search tree used by BTree, where a missing child is the shared TERM sentinel,
 * whose object is null, rather than null. Larger objects sit under greatChild and the rest under
 * lessChild. Each operation recurses down one path, except browse and dispose, which visit the
 * whole subtree.
 */
package ccs.util;

class BTreeNode implements TreeStructure {
	static BTreeNode TERM = new BTreeNode(null);

	Comparable object;

	BTreeNode greatChild = TERM;
	BTreeNode lessChild = TERM;
	BTreeNode parent;

	public final void setObject(Comparable a){
		object = a;
	}
	public final Comparable getObject(){
		return object;
	}

	BTreeNode(Comparable com){
		object = com;
	}

	/**
	 * Hangs the whole subtree rooted at tr under this node, placed by comparing tr's root alone;
	 * tr's own children come along unchanged, and a null argument is ignored.
	 */
	final void set(BTreeNode tr){
		if(tr == null) return;
		if(greaterThan(tr)){
			setGreat(tr);
		}else{
			setLess(tr);
		}
	}

	private final void setGreat(BTreeNode tr){
		if(greatChild == TERM){
			greatChild = tr;
			tr.parent = this;
		}else{
			greatChild.set(tr);
		}
	}
	private final void setLess(BTreeNode tr){
		if(lessChild == TERM){
			lessChild = tr;
			tr.parent = this;
		}else{
			lessChild.set(tr);
		}
	}

	final boolean search(Comparable com){
		// Found only when the very same object is stored; otherwise the search descends to the
		// side com falls on.
		if(com == object) return true;
		if(com.greaterThan(object)){
			if(greatChild != TERM) return greatChild.search(com);
		}else{
			if(lessChild != TERM) return lessChild.search(com);
		}
		return false;
	}

	/**
	配下から同じ値を探す．
	*/
	final Comparable searchOf(Comparable com){
		// Both operands are typed Comparable, so this calls equals(Comparable) rather than
		// Object.equals.
		if(object.equals(com)) return object;
        if(com.greaterThan(object)){
            if(greatChild != TERM) return greatChild.searchOf(com);
        }else{
            if(lessChild != TERM) return lessChild.searchOf(com);
        }
        return null;
	}

	/**
	 * Removes the node holding exactly tr's object. Returns this node's replacement when this node
	 * is the one removed, tr when no node matched, and null when the removal happened deeper and
	 * is already relinked.
	 */
	final BTreeNode remove(BTreeNode tr){
		if(tr.getObject() == getObject()){//自身の場合
			if(greatChild == TERM && lessChild == TERM){
				return TERM;
			}
			if(greatChild == TERM){
				return lessChild;
			}
			if(lessChild == TERM){
				return greatChild;
			}

			// With two children, the smaller subtree is attached under the larger one, whose root
			// then replaces this node.
			greatChild.set(lessChild);//片っぽにくっつける
			return greatChild;

		}else{
			BTreeNode ret;
			if(greaterThan(tr)){
				if(greatChild == TERM) return tr;
				ret = greatChild.remove(tr);
				if(ret == tr) return tr;//消さない
				//これ以下に消すべきノードはもう無い
				if(ret == null) return null;
				//残るのはこの右のサブツリー
				greatChild = TERM;
				// The child slot was cleared first, so set, which compares ret's root with this
				// node, drops ret straight into that empty slot.
				if(ret != TERM){//これが残っていればこの下で再設定
					set(ret);
				}
				return null;
			}else{
				if(lessChild == TERM) return tr;
				ret = lessChild.remove(tr);
				if(ret == tr) return tr;//消さない
				//これ以下に消すべきノードはもう無い
				if(ret == null) return null;
				//残るのはこの左のサブツリー
				lessChild = TERM;
				if(ret != TERM){//これが残っていればこの下で再設定
					set(ret);
				}
				return null;
			}
		}
	}

	/**
	@return  配列を埋め終えた後の次の添字
	*/
	final int browse(Object[] div,int count){
		// In-order fill: for root 5 with children 3 and 8, starting at 0 it writes 3, 5, 8 and
		// returns 3.
		if(lessChild != TERM) count = lessChild.browse(div,count);
		div[count] = object;
		count++;
		if(greatChild != TERM) count = greatChild.browse(div,count);
		return count;
	}
	
	final void dispose(){
		if(lessChild != TERM){
			lessChild.dispose();
			lessChild = TERM;
		}
		if(greatChild != TERM){
			greatChild.dispose();
			greatChild = TERM;
		}
		object = null;
		parent = null;
	}

	/**
	 * True when tr's object is greater than this node's object, which sends tr to greatChild.
	 */
	final boolean greaterThan(BTreeNode tr){
		return tr.getObject().greaterThan(getObject());
	}

	//----------TreeStructure
	public String getTreeNodeExpression(){
		if(this == TERM) return "TERM";
		return "Node("+object+")";
	}
	public TreeStructure[] getTreeNodes(){
		if(this == TERM) return null;
		// Leaves show no children; inner nodes show both slots, so a missing child appears as
		// TERM.
		if(lessChild == TERM && greatChild == TERM) return null;
		TreeStructure[] ts = {lessChild,greatChild};
		return ts;
	}
}
