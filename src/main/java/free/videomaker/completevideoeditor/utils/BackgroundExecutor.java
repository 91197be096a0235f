package free.videomaker.completevideoeditor.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work off the UI thread, each task under an id so that a screen can cancel its own tasks
 * when it goes away.
 */
public class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final List<Task> TASKS = new ArrayList<>();

    private static class Task {
        final String id;
        Future<?> future;

        Task(String id) {
            this.id = id;
        }
    }

    public static void execute(String id, final Runnable runnable) {
        final Task task = new Task(id);
        synchronized (TASKS) {
            TASKS.add(task);
            task.future = EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        synchronized (TASKS) {
                            TASKS.remove(task);
                        }
                    }
                }
            });
        }
    }

    /**
     * Cancels every waiting or running task of that id; running ones are interrupted only when
     * mayInterruptIfRunning is set.
     */
    public static void cancelAll(String id, boolean mayInterruptIfRunning) {
        synchronized (TASKS) {
            Iterator<Task> iterator = TASKS.iterator();
            while (iterator.hasNext()) {
                Task task = iterator.next();
                if (task.id.equals(id)) {
                    task.future.cancel(mayInterruptIfRunning);
                    iterator.remove();
                }
            }
        }
    }
}
