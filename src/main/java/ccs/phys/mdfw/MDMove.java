/*
 * A type 1 event, one particle leaving its sub cell, which MDHS.processEvent dispatches to
 * moveEvent.
 */
package ccs.phys.mdfw;

public class MDMove extends MDEvent {

    // move event about 1 particle (simple move)

    /**
     * move event constructor
     * @param t double
     * @param p Particle
     */
    public MDMove(double t, Particle p) {
        super(t, 1);
        this.particle = p;

    }

    /**
     * Resets time and particle so an existing instance can be reused instead of newly allocated.
     */
    public final void reinit(double t, Particle p){
        setTime(t);
        particle = p;
    }


    private Particle particle;

    public final Particle getParticle() {
        return particle;
    }

    public final boolean about(Particle p) {
        if (particle == p) {
            return true;
        }

        return false;
    }

    /**
     * When this is the earliest queued event, MDHS.addEvent drops later events about this
     * particle, since handling the move reschedules that particle's events anyway.
     */
    public final boolean related(MDEvent e) {
        return e.about(particle);
    }

    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append("+++(MoveEvent:[" + getValue() + "])+++").append("\n");

        sb.append(this.particle);

        return sb.toString();
    }

}
