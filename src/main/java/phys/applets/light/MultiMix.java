/*
 * Nine-point scene with 15 ms pauses, limit 10000, step 0.2 and the reference curve shown.
 */
package phys.applets.light;

public class MultiMix extends BaseScene
{
  
  public MultiMix()
  {
    this.num( 9 );
    this.interval( 15 );
    this.limit( 10000 );
    this.rndPower( 0.2 );
    this.cont(true);
  }
}
