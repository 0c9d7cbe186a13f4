/*
 * Position Verlet integrator. Instead of integrating velocity, it stores each particle's previous
 * position and extrapolates the next one from the current and previous positions plus a force
 * term. Velocity comes from a central difference, so it lags the positions by one step, as
 * getVelocityDelayTime reports. init must run before process, to compute starting forces and
 * back-estimate previous positions. Each process call advances the force calculator, computes
 * forces at current positions, updates positions and velocities, then refreshes the cell.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public class       VerletIntegrator
    implements MDProcessor, AnsynchronousVelocityProcessor
{
    private SystemCell systemCell;
    private ForceCalculator forceCalculator;
    private double stepTime;
    private Particle[] particles;
    private MathVector[] previousPosition;
    private MathVector[] currentForce;
    private MathVector calc;
    private MathVector next_result;

    /**
     <pre>
     Position Verlet step:
     r(i+1) = 2*r(i) - r(i-1) + F(i)*dt^2/m
     </pre>
     */
    public VerletIntegrator(                        SystemCell systemCell,
					ForceCalculator forceCalculator,
                                                double stepTime        )
    {
        this.systemCell     = systemCell;
        this.forceCalculator= forceCalculator;
        this.stepTime       = stepTime;

        calc               = UMD.createVector( systemCell.getDimension() );
        next_result        = UMD.createVector( systemCell.getDimension() );

    }

    public SystemProcessor getCopy( SystemCell newCell )
    {
        return new VerletIntegrator( newCell, forceCalculator.getCopy( newCell ), stepTime );
    }

    public void setTimeStep( double stepTime ) { this.stepTime = stepTime; }

    /**
     * A velocity set during a step belongs to the time one stepTime before the new positions.
     */
    public double getVelocityDelayTime() { return stepTime; }

    public void setForceCalculator( ForceCalculator forceCalculator ) { this.forceCalculator = forceCalculator; }
    public ForceCalculator getForceCalculator() { return forceCalculator; }


    public void init( SimulationSystem system )
    {
        this.systemCell     = system.getSystemCell();
        this.particles      = systemCell.getParticles();

        int pNum = particles.length;

        // (re)allocate the per-particle arrays
        if( previousPosition == null || previousPosition.length != pNum )
        {
            int ds = systemCell.getDimension();
            previousPosition = new MathVector[ pNum ];
            currentForce     = new MathVector[ pNum ];
            
            for( int i=0; i<pNum; i++ )
            {
                previousPosition[i] = UMD.createVector( ds );

                currentForce    [i] = UMD.createVector( ds );
            }
        }

        forceCalculator.init( systemCell );
        forceCalculator.nextStep();
        calculateCurrentForce();
        
        // estimate the positions one step back from velocity and force
        for( int i=0; i<pNum; i++ )
        {
            // r(-dt) = r - v·dt + F·dt²/(2m), a second-order backward Taylor step, so the first
            // extrapolation reflects the given velocity and force.
            next_result.substitute( particles[i].getVel() );
            next_result.mults( -stepTime ).adds( particles[i].getPos() );
            calc.substitute( currentForce[i] );
            calc.mults( 0.5 * stepTime * stepTime / particles[i].getMass() );
            next_result.adds( calc );
            previousPosition[i].substitute( next_result );
        }
    }

    public void process()
    {
        // Calculating force
        forceCalculator.nextStep();

        // calculate current force
        calculateCurrentForce();
        calculateNextPosition();
        systemCell.refreshParticles();
    }

    private void calculateCurrentForce()
    {
        int pNum = particles.length;
        for( int i=0; i<pNum; i++ )
        {
            forceCalculator.getForceForParticle( i, currentForce[i] );
        }
    }

    MathVector getPreviousPosition( int num )
    {
        // Returns the stored vector itself, so a caller's changes alter the next extrapolation.
        return previousPosition[num];
    }

    private void calculateNextPosition()
    {
        MathVector size = systemCell.getSize();
        
        double stepTime2 = stepTime * stepTime;
        int pNum = particles.length;
        for( int i=0; i<pNum; i++ )
        {
            Particle particle = particles[i];

            next_result.substitute( particle.getPos() );
            
            // calc receives the cell's offset between the current and previous positions, and it
            // is subtracted along with the previous position, so a wrap between the two does not
            // add a jump of a cell length.
            systemCell.getNearestOffset( next_result, previousPosition[i], calc );
            // EXTRAPOLATE
            next_result.mults( 2.0 );
            next_result.subs( previousPosition[i] ).subs( calc );
            calc.substitute( currentForce[i] );
            calc.mults( stepTime2 / particle.getMass() );
            next_result.adds( calc );

            // report suspiciously large jumps
            systemCell.getNearestVector( next_result, previousPosition[i], calc );
            if( calc.getLength() > size.getLength() * 0.10 )
            {
                System.out.println( "0POS:"+particle.getPos() );
                System.out.println( "NEXT:"+next_result ) ;
                System.out.println( "PREV:"+previousPosition[i] ) ;
                System.out.println( "CALC:"+calc );
            }

            // central difference velocity
            calc.mults( 0.5 / stepTime );
            
            // previousPosition must take the current position before getPos() is overwritten; the
            // wrap result of applyBoundaryCondition is not used here.
            previousPosition[i].substitute( particle.getPos() );
            
            systemCell.applyBoundaryCondition( next_result, particle );
            particle.getPos().substitute( next_result );
            particle.getVel().substitute( calc );
        }
    }

    public String getInfo()
    {
        StringBuffer sb = new StringBuffer( UMD.dumpObjectName( this ) );
        sb.append( forceCalculator.getInfo() );

        return sb.toString();
    }
    
}

//==============================================================
// Local variables: 
// tab-width: 4
// End:
//==============================================================
