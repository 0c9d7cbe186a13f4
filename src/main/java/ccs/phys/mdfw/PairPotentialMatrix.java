/*
 * Dispatches pair force and potential calls to a PairPotential chosen by the two particles'
 * indices, storing one entry per unordered pair in a triangular table, so (3,1) and (1,3) address
 * the same slot. Cutoff changes and copies visit each distinct potential object once, so
 * potentials shared by several pairs stay shared.
 */
package ccs.phys.mdfw;

import ccs.math.MathVector;

import java.util.Hashtable;

public class PairPotentialMatrix implements PairPotential{

    public  PairPotentialMatrix(int particleNumber){
        this.particleNumber= particleNumber;
        // Row i has particleNumber-1-i entries, one per partner with a larger index; for 4
        // particles the rows hold 3, 2 and 1 slots.
        potentials = new PairPotential[particleNumber-1][];
        for(int i=0;i<particleNumber-1;++i) {
            potentials[i] = new PairPotential[particleNumber-1-i];
        }
    }

    /**
     *
     * @param index1 int
     * @param index2 int
     * @param in PairPotential
     */
    public void setPotential(int index1,int index2, PairPotential in) {
        if(index1==index2) throw new RuntimeException("The same particle index ["+index1+"]");
        // The smaller index picks the row and the gap minus one the column; for example (4,2)
        // becomes row 2, column 1.
        if(index1>index2) {int t=index2;index2=index1;index1=t;}
        index2 = index2 - index1 - 1;
        potentials[index1][index2] = in;
    }

    private int particleNumber;
    private PairPotential[][] potentials;



    private PairPotential getPotentialObject(int index1,int index2){
      if(index1>index2) {int t=index2;index2=index1;index1=t;}
      index2 = index2 - index1 - 1;
      // Yields null for a pair never set, so every pair passed to getForce or getPotential must
      // have been set first.
      return potentials[index1][index2];
    }


    /**
     *
     * @param p1 Particle
     * @param p2 Particle
     * @param offset MathVector
     * @param answer MathVector
     */
    public void getForce(Particle p1, Particle p2, MathVector offset,
                         MathVector answer) {
        PairPotential f = getPotentialObject(p1.getParticleIndex(),p2.getParticleIndex());
        f.getForce(p1,p2,offset,answer);
        // Kept so getLastPotential reports the value from the pair potential used by the latest
        // getForce call.
        lastPotential = f.getLastPotential();
    }

    private double lastPotential;

    /**
     *
     * @return double
     */
    public double getLastPotential() {
        return lastPotential;
    }

    /**
     *
     * @param p1 Particle
     * @param p2 Particle
     * @param offset MathVector
     * @return double
     */
    public double getPotential(Particle p1, Particle p2, MathVector offset) {

        PairPotential f = getPotentialObject(p1.getParticleIndex(),p2.getParticleIndex());
        return f.getPotential(p1,p2,offset);
    }

    private double potentialCorrection=0;
    private double virialCorrection=0;

    public void setCutoffLength(double d) {

      // Tracks potentials already handled so one shared by many pairs is updated once; potentials
      // that are not CutoffPairPotential are skipped, but the matrix still records the length.
      Hashtable cache = new Hashtable();
    for(int i=0;i<potentials.length;++i){
      for(int j=0;j<potentials[i].length;++j){
        PairPotential p = potentials[i][j];
        if(p!=null && cache.get(p)==null){
          if(p instanceof CutoffPairPotential){
            ((CutoffPairPotential)p).setCutoffLength(d);
          }
          cache.put(p,p);
        }
      }
    }
        this.cutoffLength = d;
    }

    private double cutoffLength=-1;

    public double getCutoffLength() {
        return this.cutoffLength;
    }

    public double getPotentialCorrection(){
        return potentialCorrection;
    }

    public double getVirialCorrection(){
        return virialCorrection;
    }

    public PairPotential getCopy(){

      PairPotentialMatrix copy = new PairPotentialMatrix(particleNumber);

      // Maps each original potential to its copy, so pairs sharing a potential here share one copy
      // in the new matrix.
      Hashtable cache = new Hashtable();
      for(int i=0;i<particleNumber-1;++i){
        for(int j=i+1;j<particleNumber;++j){

          PairPotential org = getPotentialObject(i,j);
          // A pair never given a potential stays unset in the copy.
          if(org==null) continue;

          PairPotential cp = (PairPotential)cache.get(org);
          if(cp==null){
            cp = org.getCopy();
            cache.put(org,cp);
          }
          copy.setPotential(i,j,cp);
        }
      }
      // Only a positive cutoff is reapplied; with the default of -1 the copies keep whatever
      // cutoff their own getCopy gave them.
      if(cutoffLength>0) copy.setCutoffLength(cutoffLength);
      return copy;

    }

    public String getInfo(){
        StringBuffer sb =new StringBuffer(UMD.dumpObjectName(this));
        return sb.toString();
    }


}
