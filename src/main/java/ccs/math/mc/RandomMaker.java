package ccs.math.mc;

/**
 * Makes a new trial from the last accepted data, leaving it unchanged.
 */
public interface RandomMaker
{
	RandomData makeRandom(RandomData last);
}
