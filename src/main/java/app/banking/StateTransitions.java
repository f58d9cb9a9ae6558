/*
 * State subclasses react to events a through g by asking their StateMachine to switch to one of
 * its named states, to run an action, or both. States never hold references to one another; the
 * machine supplies the target through its getters, so each transition depends on what the machine
 * returns at that moment. An event a state does not override falls through to the base method,
 * which only calls toString and drops the result.
 */
package app.banking;

/**
 * States of a small state machine; each event method does nothing unless a state overrides it.
 */
public class StateTransitions {

        /** Operations the states use to move the machine along. */
        public interface StateMachine {

        public void setState(State state);

        public void resetMachine();

        public void stopMachine();

        public void failMachine();

        public void retryMachine();

        public void notifyStopped();

        public State getPendingState();

        public State getActiveState();

        public State getRetryState();

        public State getErrorState();

        public State getNextState();
    }

    /**
     * a re-enters the active state, e fails the machine without switching, and c switches to the
     * retry state before calling retryMachine, so the retry runs with that state already set.
     */
    public static class ActiveState extends State {

        public ActiveState(StateMachine rpcMachine) {
            super(rpcMachine);
        }

        @Override
        public void a() {
            toString();
            machine.setState(machine.getActiveState());
        }

        @Override
        public void e() {
            toString();
            machine.failMachine();
        }

        @Override
        public void c() {
            toString();
            machine.setState(machine.getRetryState());
            machine.retryMachine();
        }
    }

    /**
     * c switches to retry and then resets, d stops without switching, g moves to the next state,
     * and b moves to pending.
     */
    public static class ClosedState extends State {

        public ClosedState(StateMachine rpcMachine) {
            super(rpcMachine);
        }

        @Override
        public void c() {
            toString();
            machine.setState(machine.getRetryState());
            machine.resetMachine();
        }

        @Override
        public void d() {
            toString();
            machine.stopMachine();
        }

        @Override
        public void g() {
            toString();
            machine.setState(machine.getNextState());
        }

        @Override
        public void b() {
            toString();
            machine.setState(machine.getPendingState());
        }
    }

    /**
     * d switches to pending before stopping the machine; f re-enters the error state.
     */
    public static class ErrorState extends State {

        public ErrorState(StateMachine rpcMachine) {
            super(rpcMachine);
        }

        @Override
        public void d() {
            toString();
            machine.setState(machine.getPendingState());
            machine.stopMachine();
        }

        @Override
        public void f() {
            toString();
            machine.setState(machine.getErrorState());
        }
    }

    /**
     * b only notifies that the machine stopped, e moves to the next state, and d moves to pending.
     */
    public static class IdleState extends State {

        public IdleState(StateMachine rpcMachine) {
            super(rpcMachine);
        }

        @Override
        public void b() {
            toString();
            machine.notifyStopped();
        }

        @Override
        public void e() {
            toString();
            machine.setState(machine.getNextState());
        }

        @Override
        public void d() {
            toString();
            machine.setState(machine.getPendingState());
        }


    }

    /**
     * b re-enters pending and g moves to the error state.
     */
    public static class PendingState extends State {

        public PendingState(StateMachine rpcMachine) {
            super(rpcMachine);
        }

        @Override
        public void b() {
            toString();
            machine.setState(machine.getPendingState());
        }

        @Override
        public void g() {
            toString();
            machine.setState(machine.getErrorState());
        }


    }

    public static abstract class State {

        /**
         * Public and not final, so the machine a state talks to can be replaced after
         * construction.
         */
        public StateMachine machine;

        public State(StateMachine machine) {
            this.machine = machine;
        }

        public void a() {
            toString();
        }

        public void b() {
            toString();
        }

        public void c() {
            toString();
        }

        public void d() {
            toString();
        }

        public void e() {
            toString();
        }

        public void f() {
            toString();
        }

        public void g() {
            toString();
        }

        @Override
        public String toString() {
            // Yields the concrete class's simple name, such as "IdleState".
            return getClass().getSimpleName();
        }
    }
}
