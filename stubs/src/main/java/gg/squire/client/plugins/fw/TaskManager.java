// Stand-in for the client's task manager: a tick runs the tasks from the highest priority down until one acts.
package gg.squire.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private int sleepTicks;

    public void add(Task task) {
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task each) -> descriptor(each).priority()).reversed());
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public void tick() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        currentTask = null;
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = descriptor(task).name();
                sleepTicks = task.takeSleepTicks();
                return;
            }
        }
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
