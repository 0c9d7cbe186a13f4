package ccs.math;

/**
 * Marks a named numeric parameter.
 */
public interface Parameter
{
}
