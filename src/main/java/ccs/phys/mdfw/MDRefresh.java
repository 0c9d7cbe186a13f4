/*
 * A type 3 event after which MDHS rebuilds its entire event queue; it concerns no particle and
 * suppresses no other event.
 */
package ccs.phys.mdfw;

public class MDRefresh extends MDEvent {

    public MDRefresh(double t) {
        super(t, 3);
    }

    public final void reinit(double t){
        setTime(t);
    }


    public final boolean about(Particle s) {
        return false;
    }


    public final boolean related(MDEvent s) {
        // not related to any events

        return false;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("+++(RefreshEvent:[" + getValue() +"])+++").append("\n");
        return sb.toString();
    }



}
