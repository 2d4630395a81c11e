package bond.thematic.api.ability;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

/**
 * Runs tasks a number of server ticks later. Names are labels only: two tasks of the same name
 * both run.
 */
public class ServerTimer {
    public static final ServerTimer INSTANCE = new ServerTimer();

    private final List<Task> tasks = new ArrayList<>();

    /**
     * A delay of 1 or less runs on the next tick; 3 runs on the third tick call after scheduling.
     */
    public void schedule(String label, long ticks, Consumer<MinecraftServer> task) {
        tasks.add(new Task(ticks, task));
    }

    public void tick(MinecraftServer server) {
        // Tasks may schedule new ones while running, so the due ones are taken out first.
        List<Task> due = new ArrayList<>();
        // Due tasks run in schedule order; tasks scheduled while running wait at least one more
        // tick.
        tasks.removeIf(task -> --task.ticksLeft <= 0 && due.add(task));
        due.forEach(task -> task.action.accept(server));
    }

    private static class Task {
        final Consumer<MinecraftServer> action;
        long ticksLeft;

        Task(long ticksLeft, Consumer<MinecraftServer> action) {
            this.ticksLeft = ticksLeft;
            this.action = action;
        }
    }
}
