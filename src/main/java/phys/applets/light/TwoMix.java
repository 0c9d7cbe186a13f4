/*
 * Three-point scene, which enables the refraction control, with 100 ms pauses, limit 1000 and step
 * 0.1.
 */
package phys.applets.light;

public class TwoMix extends BaseScene
{
  public TwoMix()
  {
    this.num( 3 );
    this.interval( 100 );
    this.limit( 1000 );
    this.rndPower( 0.1 );
    this.cont( false );
  }
}
