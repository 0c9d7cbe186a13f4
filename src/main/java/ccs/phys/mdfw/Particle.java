/*
 * Holds a particle's position, velocity, diameter and mass, plus bookkeeping used by the cell
 * machinery: its index into the system's particle array, the index of the sub cell it sits in, and
 * a link to the next Linkable element for chaining. Getters return the stored vectors themselves,
 * so callers such as MDHS change position and velocity in place.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;
import ccs.util.Linkable;

import java.io.Serializable;

public abstract class Particle implements Linkable,Serializable {

    protected Particle(MathVector p, MathVector v, double d, double m){
        // The given vectors are stored as they are, not copied, so a caller must not hand the same
        // vector to another particle.
        pos = p; vel = v; calc = v.getCopy(); diameter = d; mass = m;
    }

    // (-1: not assigned)
    private int particleIndex = -1;
    public final int getParticleIndex(){ return particleIndex;}

    private MathVector pos;
    private MathVector vel;
    private double diameter;
    private double mass;
    public final MathVector getPos(){return pos;}
    public final MathVector getVel(){return vel;}
    public final double getDiameter(){ return diameter;}
    public final double getMass(){ return mass;}

    private int subIndex;
    public final int getSubIndex(){ return subIndex;}
    private MathVector calc ;

    private Linkable next;

    public final Linkable next(){ return next;}

    public final void setParticleIndex(int i){
        particleIndex = i;
    }

    public final void setMass(double m){ mass = m;}
    public final void setDiameter(double d){ diameter = d;}
    public final void setSubIndex(int i){ subIndex = i;}

    public final void setNext(Linkable i){ next = i;}

    public final void setPos(MathVector p){ pos = p;}
    public final void setVel(MathVector p){ vel = p;}

    public abstract Particle getCopy();

    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("|# "+getClass().getName()).append("\n");
        sb.append("|# mass:"+getMass()+"  R:"+getDiameter()
                  +"  SID:"+getSubIndex()).append("\n");
        sb.append("|# POS:"+getPos().toString()).append("\n");
        sb.append("|# VEL:"+getVel().toString()).append("\n");
        sb.append("|# PID:"+particleIndex);
        // hashCode tells instances apart in the dump, since particleIndex may still be -1 while
        // unassigned.
        sb.append("  # ID:"+hashCode()).append("\n");
        return sb.toString();
   }

}
