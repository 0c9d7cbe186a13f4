/*
 * Velocity Verlet integrator. Each process call moves positions with the current velocity and last
 * step's force, refreshes the cell, computes forces at the new positions, and advances velocities
 * by the average of the old and new forces. To limit rounding loss, each position is kept as a
 * large part plus two accumulated increments and each velocity as a large part plus one increment.
 * These are folded together periodically and reset whenever a boundary wrap moves the particle.
 * init must run first; it sizes the per-particle arrays and fills previousForce.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

public class VelocityVerletIntegrator implements MDProcessor
{
    private SystemCell systemCell;
    private ForceCalculator forceCalculator;
    private double stepTime;
    private Particle[] particles;
    /**
     * previousForce holds F(t) for the position step and currentForce receives F(t+dt); the two
     * arrays are swapped, not copied, after each velocity update.
     */
    private MathVector[] previousForce;
    private MathVector[] currentForce;

    // positions and velocities are kept as a large part plus small increments
    // to reduce cancellation error
    private MathVector[] largePositionBuffer;
    /**
     * Position is large + small + small2: small gathers the v·dt terms and small2 the F·dt²/(2m)
     * terms.
     */
    private MathVector[] smallPositionBuffer;
    private MathVector[] smallPosition2Buffer;
    private MathVector[] largeVelocityBuffer;
    private MathVector[] smallVelocityBuffer;
    private int bufferTime;
    private int currentBufferTime;

    /**
     * Shared scratch returned by getCurrentPos and getCurrentVel; each call overwrites it, so its
     * content must be copied before the next such call.
     */
    private MathVector bufferValue;
    
    // next calc process
    private MathVector next_calc;
    private MathVector next_result;

    private MathVector next_force;
    

    public VelocityVerletIntegrator( SystemCell systemCell, ForceCalculator forceCalculator, double stepTime )
    {
        this.systemCell     = systemCell;
        this.forceCalculator= forceCalculator;
        this.stepTime       = stepTime;

        next_calc          = UMD.createVector( systemCell.getDimension() );
        next_result        = UMD.createVector( systemCell.getDimension() );
        next_force         = UMD.createVector( systemCell.getDimension() );

        bufferValue        = UMD.createVector( systemCell.getDimension() );
    }

    public boolean canCalculateFrictionalForce()
    {
        return false;
    }

    public SystemProcessor getCopy( SystemCell newCell )
    {
        // The copy gets its own force calculator but no particle arrays, so init must be called on
        // it before process.
        return new VelocityVerletIntegrator( newCell, forceCalculator.getCopy( newCell ), stepTime );
    }

    public void setTimeStep( double stepTime ) { this.stepTime = stepTime; }

    public void setForceCalculator( ForceCalculator forceCalculator ) { this.forceCalculator = forceCalculator; }
    public ForceCalculator getForceCalculator() { return forceCalculator; }


    public void init( SimulationSystem system )
    {
        this.systemCell     = system.getSystemCell();
        this.particles      = systemCell.getParticles();

        int pNum = particles.length;

        // (re)allocate the per-particle arrays
        if( previousForce == null || previousForce.length != pNum )
        {
            int ds = systemCell.getDimension();
            previousForce  = new MathVector[ pNum ];
            currentForce   = new MathVector[ pNum ];
            
            largePositionBuffer    = new MathVector[ pNum ];
            smallPositionBuffer    = new MathVector[ pNum ];
            smallPosition2Buffer   = new MathVector[ pNum ];
            largeVelocityBuffer    = new MathVector[ pNum ];
            smallVelocityBuffer    = new MathVector[ pNum ];
            
            for( int i=0; i<pNum; i++ )
            {
                previousForce[i]   = UMD.createVector( ds );
                currentForce[i]    = UMD.createVector( ds );

                largePositionBuffer[i]  = UMD.createVector( ds );
                smallPositionBuffer[i]  = UMD.createVector( ds );
                smallPosition2Buffer[i] = UMD.createVector( ds );
                largeVelocityBuffer[i]  = UMD.createVector( ds );
                smallVelocityBuffer[i]  = UMD.createVector( ds );
            }
        }

        // Arrays are reused while the particle count is unchanged, so only their contents are
        // reset here; forces at the starting positions go into previousForce for the first
        // position step.
        forceCalculator.init( systemCell );
        initCancellationBuffer();
        
        // initial forces
        for( int i=0; i<pNum; i++ )
        {
            forceCalculator.getForceForParticle( i, previousForce[i] );
        }
    }

    private void initCancellationBuffer()
    {
        // Folding period in steps: stepTime 0.01 gives 100/4 = 25, so folding happens on every
        // 26th call; any stepTime above 0.25 gives 0 and folds on every call.
        bufferTime = (int)(1.0 / stepTime) / 4;
        currentBufferTime = 0;
            
        int pNum = particles.length;
        for( int i=0; i<pNum; i++ )
        {
            largePositionBuffer[i].substitute( particles[i].getPos() );
            smallPositionBuffer[i].zero();
            smallPosition2Buffer[i].zero();

            largeVelocityBuffer[i].substitute( particles[i].getVel() );
            smallVelocityBuffer[i].zero();
        }        
    }

    public void process()
    {
        // Calculating force
        forceCalculator.nextStep();

        calculateNextPosition();

        // Folding leaves the represented sums unchanged, so running it before the force step does
        // not move any particle.
        preventCancellation();

        systemCell.refreshParticles();

        // calculate current force
        calculateCurrentForce();
        calculateNextVelocity();
    }

    private void resetParticle( int index )
    {
        largePositionBuffer[index].substitute( particles[index].getPos() );
        smallPositionBuffer[index].zero();
        smallPosition2Buffer[index].zero();
        
        largeVelocityBuffer[index].substitute( particles[index].getVel() );
        smallVelocityBuffer[index].zero();
    }
    
    private void preventCancellation()
    {
        if( currentBufferTime >= bufferTime )
        {
            // periodically fold the small parts into the larger ones
            currentBufferTime = 0;
            
            int pNum = particles.length;
            for( int i=0; i<pNum; i++ )
            {
                // small moves into large and small2 into small, so large + small + small2 keeps
                // its total; only the magnitudes are redistributed.
                largePositionBuffer[i].adds( smallPositionBuffer[i] );
                smallPositionBuffer[i].substitute( smallPosition2Buffer[i] );
                smallPosition2Buffer[i].zero();
                
                largeVelocityBuffer[i].adds( smallVelocityBuffer[i] );
                smallVelocityBuffer[i].zero();
            }
        }
        else currentBufferTime++;
    }

    private MathVector getCurrentPos( int index )
    {
        bufferValue.substitute( largePositionBuffer[index] );
        bufferValue.adds( smallPositionBuffer[index] );
        bufferValue.adds( smallPosition2Buffer[index] );

        return bufferValue;
    }

    private MathVector getCurrentVel( int index )
    {
        bufferValue.substitute( largeVelocityBuffer[index] );
        return bufferValue.adds( smallVelocityBuffer[index] );
    }

    private void calculateCurrentForce()
    {
        int pNum = particles.length;
        for( int i=0; i<pNum; i++ )
        {
            forceCalculator.getForceForParticle( i, currentForce[i] );
        }
    }

    private void calculateNextPosition()
    {
        // Computes r += v·dt + F·dt²/(2m) with the two terms in separate buffers; v is read from
        // the particle, which calculateNextVelocity set to the buffered sum.
        double stepTime2 = stepTime * stepTime / 2.0;
        int pNum = particles.length;
        for( int i=0; i<pNum; i++ )
        {
            Particle particle = particles[i];

            next_result.substitute( particle.getVel() );
            next_result.mults( stepTime );

            smallPositionBuffer[i].adds( next_result );
                
            next_calc.substitute( previousForce[i] );
            next_calc.mults( stepTime2 / particle.getMass() );

            smallPosition2Buffer[i].adds( next_calc );

            // apply the boundary; buffers restart when the position was wrapped
            MathVector vec = getCurrentPos( i );
            // On a wrap the wrapped value becomes the new large part and all increments restart at
            // zero, so no buffer keeps pre-wrap coordinates.
            if( systemCell.applyBoundaryCondition( vec, particle ) )
            {
                particle.getPos().substitute( vec );
                resetParticle( i );
            }
            else
            {
                particle.getPos().substitute( vec );
            }
        }
    }

    private void calculateNextVelocity()
    {
        // After calculated force and next position,
        // we refresh velocity.
        double halfStepTime = stepTime / 2.0;
        int pNum = particles.length;
        for( int i=0; i<pNum; i++ )
        {
            Particle particle = particles[i];

            // v += (F(t) + F(t+dt))·dt/(2m); forces 2 and 4 on mass 1 with dt 0.1 add 0.3.
            next_calc.substitute( previousForce[i] );
            next_calc.adds( currentForce[i] );
            next_calc.mults( halfStepTime / particle.getMass() );

            smallVelocityBuffer[i].adds( next_calc );

            particle.getVel().substitute( getCurrentVel( i ) );
        }
        // swap previousForce and currentForce
        MathVector[] tmp = previousForce;
        // previousForce now holds the newest forces for the next position step; the old vectors
        // left in currentForce are overwritten on the next call.
        previousForce = currentForce;
        currentForce = tmp;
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
