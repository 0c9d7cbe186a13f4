package ccs.phys.anm;

/**
 * A scene driven by a SceneProcessor.
 */
public abstract class PhysScene
{
	/**
	 * Advances the scene to the processor's current time.
	 */
	abstract void step();
}
