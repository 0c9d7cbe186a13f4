/*
 * Tree node: its string expression and its child nodes.
 */
package ccs.util;

public interface TreeStructure
{
	public String getTreeNodeExpression();
	public TreeStructure[] getTreeNodes();
}
