// Stand-in for the plugin framework: creates a plugin's tasks and runs them each tick by descending priority.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.client.eventbus.EventBus;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private EventBus eventBus;
    private String currentTask;

    public void start(Injector injector, Class<?>[] taskClasses) {
        eventBus = injector.getInstance(EventBus.class);
        for (Class<?> taskClass : taskClasses) {
            Task task = (Task) injector.getInstance(taskClass);
            tasks.add(task);
            if (desc(task).register()) {
                eventBus.register(task);
            }
        }
        // a stable sort: tasks of equal priority keep the plugin's order
        tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
    }

    public void stop() {
        for (Task task : tasks) {
            if (desc(task).register()) {
                eventBus.unregister(task);
            }
        }
        tasks.clear();
    }

    public void tick() {
        for (Task task : tasks) {
            if (task.sleepTicks > 0) {
                task.sleepTicks--;
                continue;
            }
            TaskDesc desc = desc(task);
            try {
                if (task.run()) {
                    currentTask = desc.name();
                    if (desc.blocking()) {
                        return;
                    }
                }
            } catch (Exception e) {
                Log.error("Task {} failed: {}", desc.name(), e);
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
