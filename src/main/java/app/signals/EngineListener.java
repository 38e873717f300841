/*
 * Links one engine to the spawner that tracks it.
 */
package app.signals;

/**
 * Removes its engine from the spawner's list once the engine is destroyed.
 */
public final class EngineListener {
    public final EngineSpawner spawner;
    public final Engine engine;

    public EngineListener(EngineSpawner spawner, Engine engine) {
        this.spawner = spawner;
        this.engine = engine;
    }

    public void onEngineDestroyed() {
        // Only the spawner's engines collection changes, not the lifecycleListeners list that
        // Engine.destroy is iterating.
        spawner.engines.remove(engine);
    }
}
