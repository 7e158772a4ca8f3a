// Stand-in for Forge's FMLClientSetupEvent: work enqueued by listeners runs after the event is posted.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLClientSetupEvent {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    public void runWork() {
        work.forEach(Runnable::run);
    }
}
