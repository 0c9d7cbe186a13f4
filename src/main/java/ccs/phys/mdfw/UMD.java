/*
 * Static helpers shared by the simulation classes: vector creation and random vectors, initial
 * velocity assignment, periodic wrapping and image offsets, radial integrand wrappers, observer
 * lookup with reference counting, an RMI controller launcher and info-string formatters. Velocity
 * and boundary helpers rewrite particle vectors in place. getObserver and releaseObserver add and
 * remove observers on the given system, and calls to them are meant to be paired so the reference
 * count balances.
 */
package ccs.phys.mdfw;

import ccs.math.MathUtil;
import ccs.math.MathVector;
import ccs.math.ScalarFunction;
import ccs.math.ScalarFunctionClass;
import ccs.math.VectorUtil;

import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class UMD
{
    public static MathVector createVector( int dim )
    {
        return VectorUtil.createVector( dim );
    }

    public static double rnd( double width )
    {
        return MathUtil.random( width );
    }

    private static class RIFunc1D extends ScalarFunctionClass
    {
        ScalarFunction base;
        RIFunc1D( ScalarFunction func ){ super( 1 ); base = func; }
        /**
         * Doubles the base value, covering the points at +r and -r, so that integrating over r
         * from 0 covers the whole line for a function of distance only.
         */
        public double f( MathVector x ){ return 2.0 * base.f( x ); }
    }
    private static class RIFunc2D extends ScalarFunctionClass
    {
        ScalarFunction base;
        RIFunc2D( ScalarFunction func ){ super( 2 ); base = func; }
        /**
         * Multiplies by 2πr, the circle length at radius r = x.v(0), turning a radially symmetric
         * 2-D integrand into a 1-D radial one.
         */
        public double f( MathVector x ){ return 2 * Math.PI * x.v( 0 ) * base.f( x ); }
    }
    private static class RIFunc3D extends ScalarFunctionClass
    {
        ScalarFunction base;
        RIFunc3D( ScalarFunction func ){ super( 3 ); base = func; }
        /**
         * Multiplies by 4πr², the sphere area at radius r = x.v(0); for r = 2 the factor is 16π.
         */
        public double f( MathVector x ){ return 4 * Math.PI * x.v( 0 ) * x.v( 0 ) * base.f( x ); }
    }

    public static ScalarFunction getRadialIntegrandFunction( ScalarFunction func, int dim )
    {
        switch( dim )
        {
        case 1: return new RIFunc1D( func );
        case 2: return new RIFunc2D( func );
        case 3: return new RIFunc3D( func );
        }
        // Any dim other than 1, 2 or 3 falls through the switch to this exception.
        throw new RuntimeException( "not supported "+dim+" dimension integration." );
    }

    public static MathVector randomVector( int dim, double len )
    {
        return VectorUtil.randomVector( dim, len );
    }

    public static MathVector regularRandomVector( int dim, double len )
    {
        MathVector vec = createVector( dim );
        for( int i=0; i<dim; i++ ) vec.v( i, MathUtil.regRandom()*len );
        return vec;
    }

    /**
     * Works in three passes: random components scaled by sqrt(temp/m), removal of net momentum,
     * then a common rescale. Returns without change on a null or empty array; the dimension comes
     * from the first particle.
     */
    public static void velocityDistribute( Particle[] ps, double temp )
    {
        if( ps == null || ps.length == 0 ) return;
        int dim = ps[0].getPos().getDimension();
        int num = ps.length;
        MathVector all = createVector( dim ); all.zero();
        for( int i=0; i<num; i++ )
        {
            double mass = ps[i].getMass();
            MathVector velVec = regularRandomVector( dim, Math.sqrt( temp / mass ) );
            ps[i].getVel().substitute( velVec );
            all.adds( velVec.mults( mass ) );
        }
        // all becomes minus the mean of mass times velocity, and each particle then gets that
        // vector divided by its own mass added, so the total momentum becomes zero.
        all.mults( -1.0 / num );
        MathVector calc = createVector( dim );
        for( int i=0; i<num; i++ )
        {
            calc.substitute( all ); calc.mults( 1.0 / ps[i].getMass() );
            ps[i].getVel().adds( calc );
        }
        double ct = 0.0;
        for( int i=0; i<num; i++ ) ct += ps[i].getVel().getSquare() * ps[i].getMass();
        // ct is the mean m·v² per degree of freedom; with temp 1.0 and ct 4.0 the ratio is 0.5,
        // and scaling every velocity by 0.5 brings ct to exactly 1.0.
        ct /= dim*num;
        double ratio = Math.sqrt( temp / ct );
        for( int i=0; i<num; i++ ) ps[i].getVel().mults( ratio );
    }

    /**
     * Particles in shuffled order are paired front to back, and each pair gets a random vector of
     * length vel and its negation, so each pair's velocities cancel. With an odd count the middle
     * particle keeps its old velocity; for num 5, pairs are 0-4 and 1-3.
     */
    public static void randomVelocity(  Particle[] ps, double vel )
    {
        if( ps == null || ps.length == 0 ) return;
        int dim = ps[0].getPos().getDimension();
        int num = ps.length;
        int[] idx = new int[num];
        for( int i=0; i<num; i++ )
        {
            idx[i] = i;
        }
        for( int i=0; i<num; i++ )
        {
            int ii = (int)(Math.random() * num);
            int it = idx[i];
            idx[i] = idx[ii];
            idx[ii] = it;
        }
		
        // particles are paired so that opposite velocities cancel out
        for( int i=0; i<num/2; i++ )
        {
            MathVector velVec = randomVector( dim, vel );
            ps[idx[i]].getVel().substitute( velVec );
            velVec.mults( -1.0 );
            ps[idx[num-i-1]].getVel().substitute( velVec );
        }
    }

    /**
     Stores in out the periodic image offset of oV as seen from cs.
     */
    public static void getPeriodicOffset
        ( MathVector cs, MathVector oV, MathVector out, MathVector rgnSz )
    {
        // A separation under half the region length gives offset 0, otherwise ±length toward cs;
        // with length 10, cs 9 and oV 1 the separation 8 gives +10, and oV + out = 11 lies 2 from
        // cs.
        for( int i=0; i<cs.getDimension(); i++ )
        {
            double dist = cs.v( i ) - oV.v( i );
            if( Math.abs( dist ) < 0.5 * rgnSz.v( i ) ) out.v( i, 0.0 );
            else if( dist > 0.0 ) out.v( i, rgnSz.v( i ) );
            else out.v( i, -rgnSz.v( i ) );
        }
    }
	
    public static double getVolume( MathVector size )
    {
        double vol = 1.0;
        for( int i=0; i<size .getDimension(); i++ ) vol *= size.v( i );
        return vol;
    }

    /**
     * A registered observer of that class is shared and its reference count raised; otherwise a
     * new one is created and prepended. The interval then becomes the GCD of existing and
     * requested values, e.g. 10 and 4 give 2, so both periods are multiples of it.
     */
    public static SystemObserver getObserver
        ( SimulationSystem system, String observerName, long reqInterval )
    {
        SystemObserver obs = findObserverByName( system, observerName );
        if( obs != null )
        {
            obs.incrementReference();
        }
        else
        {
            obs = createObserverByName( observerName );
            obs.setObservationInterval( reqInterval );
            system.addObserverFirst( obs );
        }

        // use the greatest common divisor of the requested and current intervals
        long obsInt = obs.getObservationInterval();
        obs.setObservationInterval( MathUtil.getGreatestCommon( (int)obsInt, (int)reqInterval ) );

        return obs;
    }

    /**
     * Finds a registered observer whose class name matches.
     */
    public static SystemObserver findObserverByName( SimulationSystem system, String observerName )
    {
        SystemObserver[] obss = system.getObservers();
        for( int i=0; i<obss.length; i++ )
            if( obss[i].getClass().getName().equals( observerName ) ) return obss[i];
        return null;
    }

    /**
     * Needs a no-argument constructor; each reflective failure is logged and then turned into a
     * RuntimeException with no message, so null is never returned.
     */
    public static SystemObserver createObserverByName( String observerName )
    {
        try
        {
            Class cls = Class.forName( observerName );
            return (SystemObserver) cls.newInstance();
        }
        catch( InstantiationException ie )
        {
            System.err.println( "InstantiationException ["+ie.getMessage()+"]" );
            ie.printStackTrace();
        }
        catch( IllegalAccessException ae )
        {
            System.err.println( "IllegalAccessException ["+ae.getMessage()+"]" );
            ae.printStackTrace();
        }
        catch( ClassNotFoundException ce )
        {
            System.err.println( "can not load the class ["+observerName+"]" );
            ce.printStackTrace();
        }
        throw new RuntimeException();
    }

    /**
     * Only the exact registered instance is affected; it is removed when decrementReference
     * returns true.
     */
    public static void releaseObserver( SimulationSystem system, SystemObserver ob )
    {
        SystemObserver[] obss = system.getObservers();
        for( int i=0; i<obss.length; i++ )
        {
            if( obss[i] == ob )
            {
                if( ob.decrementReference() ) system.removeObserver( ob );
            }
        }

    }

    // wraps pos into the periodic cell in every dimension
    public static boolean applyPeriodicBoundary( MathVector pos, MathVector size )
    {
        boolean mod = false;
        for( int i=0; i<pos.getDimension(); i++ ) mod |= applyPeriodicBoundary( i, pos, size );
        return mod;
    }

    // wraps one coordinate by a single cell length; fails if still outside
    public static boolean applyPeriodicBoundary( int dim, MathVector pos, MathVector size )
    {
        // Only one shift is made: with size 10, -3 becomes 7 and 13 becomes 3, but 23 becomes 13
        // and throws; a value equal to size maps to 0, keeping the range [0, size).
        double ps = pos.v( dim );
        double rg = size.v( dim );
        boolean mod = false;
        if( ps >= rg )
        {
            ps -= rg;
            pos.v( dim, ps );
            mod = true;
        }
        else if( ps < 0.0 )
        {
            ps += rg;
            pos.v( dim, ps );
            mod = true;
        }
        if( ps >= rg || ps < 0.0 )
        {
            throw new RuntimeException( "Out of boundary! : dim:"+dim+
                                        "  pos:"+ps+"  size:"+rg );
        }
        return mod;
    }

    /**
     Starts an RMI controller for the given simulation.
     */
    public static void buildRMIControleer( String registryHost, String name, SimulationSystem sim )
        throws RemoteException
    {
        // Create and install a security manager
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new RMISecurityManager());
        }

        RMISimulationController rmis = new RMISimulationController( sim );

        // without a registry host a local registry is created
        if( registryHost == null ) LocateRegistry.createRegistry( Registry.REGISTRY_PORT );

        // A null host makes getRegistry use the local host, where the registry was just created on
        // the default port; rebind replaces any existing binding of name.
        Registry reg = LocateRegistry.getRegistry( registryHost );
        reg.rebind( name, rmis );
        System.out.println( "RMI controller is activated." );

    }

    public static String dumpObjectName( Object obj )
    {
        return new StringBuffer( "<< Name : " ).append( obj.getClass().getName() ).append( " >>\n" ).toString();
    }

    public static String makeInfo( String name, double value )
    {
        // Formats one line, e.g. makeInfo("dt", 0.5) gives "dt:0.5\n".
        return new StringBuffer( name ).append( ":" ).append( value ).append( "\n" ).toString();
    }
}

//==============================================================
// Local variables: 
// tab-width: 4
// End:
//==============================================================
