/*
 * Subtype of SystemProcessor that declares no members of its own.
 */
package ccs.phys.mdfw;

public interface MDProcessor extends SystemProcessor {
}
