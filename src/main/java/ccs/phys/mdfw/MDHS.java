package ccs.phys.mdfw;

import ccs.math.HPSummation;
import ccs.math.MathVector;
import ccs.math.RealRange;
import ccs.util.BTree;

import java.util.Enumeration;

/**
 * Event-driven hard sphere molecular dynamics system.
 */
public abstract class MDHS extends AbstractSimulationSystem {

    ////////////////////////////////
    // system management
    ////////////////////////////////

    private MDEvent topEvent = null;

    /**
     * event list
     */
    private BTree events = new BTree();

    private MDEventManager eventManager = new MDEventManager();

    /**
     * Counts processed collision events only. Reset in initSystem but not in refreshAllEvents, so
     * the count carries across refreshes.
     */
    private long collisionNumber = 0;

    // #########
    // constructor
    // #########

    protected MDHS(SystemCell sb) {
        super(sb);
        // create temporary vectors
        proc_calc = UMD.createVector(sb.getDimension());
    }


    ////////////////////////////////////////
    // initiate
    ////////////////////////////////////////

    protected final void initSystem() {

        // create reference arrays for particles (improve performance)
        initPrivateData();

        // search for events
        // (first, call initCollision.  see the method for detail)
        initCollision();

        collisionNumber = 0;

        // (after, call initMovement.  see the method for detail)
        initMovement();

        // Schedules the periodic refresh that rebuilds every event from scratch.
        initRefresh();
    }

    /**
     * Also allocates calc_col1..4, which checkCollision and collisionEvent depend on, so this must
     * run before either is called.
     */
    protected void initCollision() {

        // create temporary vectors for calculation
        calc_col1 = UMD.createVector(getSystemCell().getDimension());
        calc_col2 = UMD.createVector(getSystemCell().getDimension());
        calc_col3 = UMD.createVector(getSystemCell().getDimension());
        calc_col4 = UMD.createVector(getSystemCell().getDimension());

        //////////////////
        // check collision
        //////////////////

        // iterator for sub cell

        final class InitCollisionIterator implements ParticleIterator {

            // sub cell
            private SubCell subCell;

            // set the sub cell to search
            private void setSubCell(SubCell sc) {
                this.subCell = sc;
            }

            // check colision
            public void iterate(Particle p) {
                scanSubCellProxy(p, subCell);
            }

        }

        // create iterater
        InitCollisionIterator initCollisionIterator = new InitCollisionIterator();


        // check each sub cells
        SubCell[] subbxs = getSystemCell().getSubCells();

        // Every particle of every sub cell is checked against all proxies of its own sub cell.
        for (int i = 0; i < subbxs.length; i++) {
            SubCell cell = subbxs[i];

            // set target cell
            initCollisionIterator.setSubCell(cell);

            // iterate events
            cell.execIteration(initCollisionIterator);
        }

    }


    /**
     * Checks collision between the given particle and all particles
     * in the SubCellProxies of the given sub cell.
     */
    protected final void scanSubCellProxy(final Particle sp1, SubCell cell) {
        // entity cells
        SubCellProxy[] tmpCells = cell.getSubCellProxies();

        // set target particle to check
        checkCollisionIterator.setTargetParticle(sp1);

        for (int k = 0; k < tmpCells.length; k++) {
            // get a child of target cell
            SubCellProxy tcell = tmpCells[k];

            checkCollisionIterator.setSubCell(tcell);

            // search particles in the SubCellProxy to check colision
            tcell.execIteration(checkCollisionIterator);

        }
    }

    /**
     * One shared instance, so it cannot be reentered. Callers set the target particle, then the
     * sub cell proxy, before each iteration.
     */
    private CheckCollisionIterator checkCollisionIterator = new CheckCollisionIterator();

    ////////////////////////////////////
    // util for Collision search
    ////////////////////////////////////

    static final double maxLimt = 1.0E60;
    /**
     * Velocity components smaller than this in magnitude are treated as zero, so no boundary
     * crossing is scheduled for that axis.
     */
    static final double minLimt = 1e-60;
    /**
     * Fraction of the cell width a particle overshoots the boundary by, so that it lies strictly
     * in the next cell when the move fires.
     */
    static final double awar = 1e-7;

    // temporary vector

    private MathVector proc_calc;


    // temporary vectors for collision calculation

    private MathVector calc_col1;
    private MathVector calc_col2;
    private MathVector calc_col3;
    private MathVector calc_col4;

    // an iterator
    private class CheckCollisionIterator implements ParticleIterator {

        // sub cell
        private SubCellProxy subCellProxy;
        private Particle sp1;

        // set the sub cell to search
        private void setSubCell(SubCellProxy sc) {
            this.subCellProxy = sc;
        }

        // set target particle to check
        private void setTargetParticle(Particle p) {
            this.sp1 = p;
        }

        public void iterate(Particle sp2) {
            checkCollision(sp1, sp2, subCellProxy.getOffset());
        }
    }


    /**
     * Checks collision between sphere1 and sphere2
     * and if it detect, add collision event to the queue
     */
    protected final void checkCollision(Particle sphere1, Particle sphere2, MathVector offset) {

        // Also skips a particle against its own periodic image, whatever the offset.
        if (sphere2 == sphere1) {
            return;
        }

        // check collision between sphere1 and sphere2

        MathVector mr = sphere1.getPos();   /* spere1 pos */
        MathVector mv = sphere1.getVel();   /* velocity */

        // get relative vel
        // sv := (mv - sphere2.getVel());

        // calc_col1 operates as sv
        // get copy of mv (to non-destructibly)
        calc_col1.substitute(mv);
        // calc_col1 is a copy of mv, so the particle's own velocity is not modified. sv = v1 - v2.
        MathVector sv = calc_col1.subs(sphere2.getVel());

        // get distance (move pos of sphere2 in a repeated system)

        calc_col2.substitute(sphere2.getPos());
        // sr = r2 - r1 + offset, the position of sphere2's image relative to sphere1. The gap at
        // time t is sr - sv*t, and |sr - sv*t|^2 = d^2 gives a*t^2 + b*t + c = 0.
        MathVector sr = calc_col2.subs(mr).adds(offset);


        // estimate collision time

        // avg. diameter
        double d = (sphere1.getDiameter() + sphere2.getDiameter()) / 2;

        // c = |R|^2 - d^2
        double c = sr.getSquare() - d * d;

        // c < 0 means the spheres already overlap. It is only logged, and t1 < 0 later drops the
        // event.
        if (c < -0.0001) {
            System.out.println("cross ?! " + c);
        }

        // a = |V|^2
        double a = sv.getSquare();

        // A NaN velocity never yields an event.
        if (Double.isNaN(a)) {
            return;
        }

        // b = -2Rv
        double b = -2 * sr.innerProduct(sv);

        // b^2 - 4ac
        double judgeValue = b * b - a * c * 4;

        // no events found here, return
        if (judgeValue < 0) {
            return;
        }

        // b >= 0: not approaching (b = 0 also when the relative velocity is zero)
        if (b >= 0) {
            return;
        }

        // t2 is the larger root. t1 = c/(a*t2) uses the product of the roots (c/a) and avoids
        // subtracting nearly equal numbers. Example: a=1, b=-4, c=3 gives judge 4, t2=3, t1=1.
        double t2 = -(b - Math.sqrt(judgeValue)) / (2 * a);
        double t1 = c / a / t2;

        // Negative when c < 0, i.e. the spheres already overlap.
        if (t1 < 0) {
            // there is some precision problem
            return;
        }

        // add collision event after time t1
        addEvent(getEventManager().getCollisionEvent(t1, sphere1, sphere2, offset));

    }

    ////////////////////////////////////
    // search movement to the other cell
    ////////////////////////////////////
    protected void initMovement() {

        Particle[] ps = getSystemCell().getParticles();

        for (int i = 0; i < ps.length; i++) {
            checkMovement(ps[i]);
        }
    }


    /**
     * Queues one event per moving axis, not only the earliest crossing. Example: range [0,1],
     * delta 1e-7, pos 0.5, vel 2 gives tx = (1e-7 + 0.5)/2, about 0.25.
     */
    protected void checkMovement(Particle s) {

        MathVector pos = s.getPos();
        MathVector vel = s.getVel();

        SubCell cell = getSystemCell().getSubCells()[s.getSubIndex()];


        // delta for move time

        double delta = cell.getRange().width() * awar;

        // check other sub cellbox

        RealRange range = cell.getRange();

        // iterate dimension !!
        for (int i = 0; i < pos.getDimension(); i++) {
            double tx = maxLimt;

            if (vel.v(i) == 0 || Math.abs(vel.v(i)) < minLimt) {
                continue;
            }

            if (vel.v(i) > 0.0) {
                // move time to next box

                tx = (delta + range.end(i) - pos.v(i)) / vel.v(i);
            }
            else {
                tx = (range.pos(i) - delta - pos.v(i)) / vel.v(i);
            }

            // Events at zero or negative time, which happen when the particle is already past the
            // shifted boundary, are not queued.
            if (tx < maxLimt && tx > 0) {
                addEvent(getEventManager().getMoveEvent(tx, s));
            }
        }
    }


    ////////////////////////////////////
    // Event operation
    ////////////////////////////////////


    protected void initRefresh() {

        // calculate average speed of (up to 10) particles
        double velocity = 0;
        // With no particles, num is 0, velocity becomes 0/0 = NaN, and the check below returns
        // without scheduling.
        int num = Math.min(10, getSystemCell().getParticles().length);

        for (int i = 0; i < num; i++) {
            velocity += getSystemCell().getParticles()[i].getVel().getLength();
        }

        velocity /= num;

        // refresh after moving a tenth of the cell size at average speed
        double time =
                getSystemCell().getSize().getLength() / 10 / velocity;


        // Only NaN is caught. An average speed of exactly zero gives an infinite time, which is
        // still queued.
        if (Double.isNaN(time)) {
            return;
        }

        addEvent(getEventManager().getRefreshEvent(time));
    }


    protected final MDEventManager getEventManager() {
        return this.eventManager;
    }

    protected final int getEventNumber() {
        return this.events.size();
    }


    /**
     * topEvent caches the earliest queued event. A later event that the top event reports as
     * related is handed back to the manager instead of queued: processing the top event removes
     * every event about its particles anyway.
     */
    protected final void addEvent(MDEvent e) {

        if (topEvent == null) {

            this.events.addElement(e);
            // firstElement is taken as the earliest event. processEvent relies on the same
            // ordering.
            this.topEvent = (MDEvent)this.events.firstElement();

        }
        else {

            // An event with a time equal to the top's becomes the new top.
            if (e.getTime() > this.topEvent.getTime()) {
                // non-top event

                // if related to the topEvent, do not add the event to the queue.
                if (this.topEvent.related(e)) {
                    // this event will not be used
                    getEventManager().storeEvent(e);
                    return;
                }

                // not related to top event, add the event to the queue

            }
            else {
                // new event is the most near event, update topEvent
                this.topEvent = e;
            }

            this.events.addElement(e);
        }

    }


    public final long getCollisionNumber() {
        return collisionNumber;
    }

    /**
     * clear map
     */
    protected final void clearEvent() {
        Enumeration e = this.events.elements();

        while (e.hasMoreElements()) {
            getEventManager().storeEvent((MDEvent)e.nextElement());
        }

        this.events.removeAllElements();
        this.topEvent = null;

    }

    /**
     * remove the event
     * @param tev MDEvent
     * @param dt double
     */
    protected final void removeEvent(MDEvent tev, double dt) {

        if (this.events.isEmpty()) {
            return;
        }

        Enumeration e = this.events.elements();

        while (e.hasMoreElements()) {

            MDEvent ev = (MDEvent)e.nextElement();

            if (ev == tev) {
                this.events.removeElement(ev);
            }
            else {
                // sub diviation of time to the moved particle
                ev.sub(dt);
            }
        }

        // refresh topEvent
        this.topEvent = null;
    }




    /**
     * remove the event
     * @param particle Particle
     * @param dt double
     */
    protected final void removeEvent(Particle particle, double dt) {

        if (this.events.isEmpty()) {
            return;
        }

        Enumeration e = this.events.elements();



        while (e.hasMoreElements()) {

            MDEvent ev = (MDEvent)e.nextElement();

            if (ev.about(particle)) {
                getEventManager().storeEvent(ev);
                this.events.removeElement(ev);
            }
            else {
                // sub diviation of time to the moved particle
                ev.sub(dt);
            }
        }

        // refresh topEvent
        this.topEvent = null;
    }

    /**
     * remove the event
     * @param particle1 Particle
     * @param particle2 Particle
     * @param dt double
     */
    protected final void removeEvent(Particle particle1, Particle particle2,
                                     double dt) {

        if (this.events.isEmpty()) {
            return;
        }

        Enumeration e = this.events.elements();

        while (e.hasMoreElements()) {

            MDEvent ev = (MDEvent)e.nextElement();

            if (ev.about(particle1) || ev.about(particle2)) {
                getEventManager().storeEvent(ev);
                this.events.removeElement(ev);
            }
            else {
                // sub diviation of time to the moved particle
                ev.sub(dt);
            }
        }

        // refresh topEvent
        this.topEvent = null;

    }


    ////////////////////////////////////
    // main process
    ////////////////////////////////////


    public final double stepSystem() {
        return processEvent();
    }

    /**
     * Each handler must take the processed event off the queue: move and collision do it through
     * removeEvent, refresh through clearEvent. Otherwise it would stay queued.
     */
    protected final double processEvent() {

        if (this.events.isEmpty()) {
            return 0.0;
        }

        MDEvent ev;

        if (this.topEvent == null) {
            ev = (MDEvent)this.events.firstElement();
        }
        else {
            ev = this.topEvent;
        }

        // The event's time is the interval from now, and all particles are advanced by it before
        // the handler runs.
        double dt = ev.getTime();

        // update each position
        processParticles(dt);

        // event types: 1 = move, 2 = collision, 3 = refresh
        switch (ev.getType()) {
        case 1: {
            MDMove em = (MDMove)ev;
            moveEvent(em);
        }
        break;
        case 2: {
            MDCollision ec = (MDCollision)ev;
            collisionEvent(ec);
            collisionNumber++;
        }
        break;
        case 3: {
            refreshEvent((MDRefresh)ev);
        }
        break;
        default:
            // Only types 1, 2 and 3 are produced by MDMove, MDCollision and MDRefresh.
            throw new RuntimeException("Bad event label");
        }

        return dt;

    }

    protected void refreshEvent(MDRefresh e) {
        refreshAllEvents();
    }

    /**
     * update all events
     */
    public final void refreshAllEvents() {

        // particles is null until initSystem has run.
        if (particles == null) {
            return;
        }

        // Anchors are taken from the current positions first, so the elapsed-time counters restart
        // at the positions the rebuilt events are computed from.
        updateAllAnchorPos();

        // clear map
        clearEvent();


        // refresh the particle position
        getSystemCell().refreshParticles();

        initMovement();

        initCollision();

        initRefresh();
    }



    /**
     * Each position is recomputed as anchor + vel * total elapsed time, rather than incremented by
     * vel*dt on every event.
     */
    protected final void processParticles(double dt) {
        // write back to a position
        for (int i = 0; i < particles.length; i++) {
            deltaTimes[i].add(dt);
            getCurrentPos(particles[i].getPos(), i);
        }
    }

    /**
     * Writes the current position (anchor + vel * elapsed time) into pos
     * and applies the boundary condition.
     */
    protected final void getCurrentPos(MathVector pos, int index) {

        Particle p = particles[index];

        // pos is overwritten and may be the particle's own position vector.
        pos.substitute(p.getVel());
        pos.mults(deltaTimes[index].get());
        pos.adds(anchorPos[index]); // add new pos
        getSystemCell().applyBoundaryCondition(pos, p);     // include condition
    }


    /**
     * Must be called before a particle's velocity changes, because getCurrentPos assumes constant
     * velocity since the anchor was taken.
     */
    protected final void updateAnchorPos(int index) {

        anchorPos[index].substitute(particles[index].getPos());
        deltaTimes[index].reset();

    }


    protected final void updateAllAnchorPos() {

        // update value
        for (int i = 0; i < particles.length; i++) {
            updateAnchorPos(i);
        }

    }


    private HPSummation[] deltaTimes;
    private MathVector[] anchorPos;
    private Particle[] particles;


    /**
     * initialize parameters
     */
    private void initPrivateData() {
        // make particle array and time array

        particles = getSystemCell().getParticles();

        deltaTimes = new HPSummation[particles.length];
        anchorPos = new MathVector[particles.length];

        // reset time values

        for (int i = 0; i < particles.length; i++) {
            deltaTimes[i] = new HPSummation();
            // A copy, so that later writes to the particle's position do not alter the anchor.
            anchorPos[i] = particles[i].getPos().getCopy();
        }
    }

    /////////////////////////////////////
    // event process
    ////////////////////////////////////

    // #########
    // collision event process
    // #########

    protected void collisionEvent(MDCollision e) {

        // both spheres update position

        updateAnchorPos(e.getParticle1().getParticleIndex());

        // Both anchors are updated before the velocities change below.
        updateAnchorPos(e.getParticle2().getParticleIndex());

        double dt = e.getTime();


        Particle ms = e.getParticle1();          // main target sphere
        Particle ss = e.getParticle2();          // sub target sphere
        MathVector pb = e.getOffset();

        // position of ss in the repeated system

        calc_col4.substitute(ss.getPos());
        MathVector sr = calc_col4.adds(pb);

        // sv is the live velocity of ss, so both new velocities must be computed before either is
        // written.
        MathVector sv = ss.getVel();

        MathVector mr = ms.getPos();

        // n vector

        calc_col1.substitute(sr);

        // Unit vector from ms towards ss's image.
        MathVector n = calc_col1.subs(mr).normalize();


        /////////////////////////
        // calculate new velocity
        /////////////////////////


        // get relative velocity

        calc_col2.substitute(ms.getVel());

        MathVector mv = calc_col2.subs(sv);  // target velocity

        // get mass factor
        double mm = ms.getMass();
        double sm = ss.getMass();

        // n becomes J*n with J = 2 (v_rel.n)/(m1+m2). Example: masses 1, v1=(1,0), v2=(-1,0),
        // n=(1,0) gives n=(2,0).
        n.mults(2 / (mm + sm) * mv.innerProduct(n));   // MUL 2 * P


        calc_col3.substitute(n);
        // v2' = v2 + m1*J*n, computed from a copy because the next line scales n in place.
        MathVector svd = calc_col3.mults(mm).adds(sv);

        // v1' = v1 - m2*J*n. In the example, v1'=(-1,0) and v2'=(1,0): the velocities are swapped.
        MathVector mvd = mv.subs(n.mults(sm)).adds(sv);


        // reset each velocity

        ms.getVel().substitute(mvd);
        ss.getVel().substitute(svd);


        // remove events about these 2 particles

        removeEvent(ms, ss, dt);

        ///////////////
        // movement
        ///////////////

        // check collision again
        scanSubCellProxy(ms, getSystemCell().getSubCells()[ms.getSubIndex()]);


        // check movement to anothor cellbox
        checkMovement(ms);

        // check collision again
        scanSubCellProxy(ss, getSystemCell().getSubCells()[ss.getSubIndex()]);


        // check movement to anothor cellbox
        checkMovement(ss);
    }



    // #########
    // move event process
    // #########


    protected void moveEvent(MDMove e) {
        moveEvent(e.getParticle(), e.getTime());
    }

    private void moveEvent(Particle p, double dt) {

        // processed target sphere

        Particle ms = p;

        // Its velocity is unchanged, but the anchor is still updated.
        updateAnchorPos(p.getParticleIndex());

        // remove from old cell

        SubCell cell = getSystemCell().getSubCells()[ms.getSubIndex()];

        // Must use the old sub index, which addParticle below replaces.
        cell.removeParticle(ms);

        // add to new cell

        SubCell tcell = getSystemCell().getSubCell(ms.getPos());

        // this method call changes subCellBox
        tcell.addParticle(ms);

        // remove events for processed particle
        removeEvent(ms, dt);

        // check movement to another cellbox
        checkMovement(ms);

        // search new sub sphere in repeated system
        scanSubCellProxy(ms, tcell);
    }

}
