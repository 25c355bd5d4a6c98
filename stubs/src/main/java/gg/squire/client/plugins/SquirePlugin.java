// Stand-in for the client's plugin base: the client installs the plugin as a Guice module and starts it.
package gg.squire.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskManager;

import org.pf4j.ExtensionPoint;

public abstract class SquirePlugin implements Module, ExtensionPoint {
    private final TaskManager manager = new TaskManager();
    @Inject
    private Injector injector;

    @Override
    public void configure(Binder binder) {
    }

    public TaskManager getManager() {
        return manager;
    }

    public void start() {
        for (Class<?> type : tasks()) {
            manager.add((Task) injector.getInstance(type));
        }
        onStart();
    }

    public void stop() {
        onStop();
    }

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();
}
