// Stand-in for the client's task: run() returns true when it acted this tick.
package gg.squire.client.plugins.fw;

public abstract class Task {
    private int sleepTicks;

    public abstract boolean run();

    // The manager lets this many ticks pass after this one
    public void sleep(int ticks) {
        sleepTicks = ticks;
    }

    int takeSleepTicks() {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }
}
