/*
 * Prints client integer variable 384 to standard output on every run and always returns false.
 */
package gartavia.hunter;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.game.Vars;

@TaskDescriptor(name = "DEBUGGING", priority = 1)
public class DebugTask extends Task {

    public boolean run() {
        System.out.println(Vars.getVarcInt(384));
        return false;
    }
}
