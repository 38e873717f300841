/*
 * Exercises two pieces of the main code: a MapConverter copy whose int array is read back as an
 * Integer array, and a SerialExecutor over an executor that only adds to a list, which main then
 * empties by running each entry.
 */
package example;

import app.settings.DeferredTask;
import app.signals.MapConverter;

import executors.SerialExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Copies a map with a primitive array through MapConverter, and runs three tasks through a
 * SerialExecutor, which drains its queue through DeferredTask kind 4.
 */
public final class Example {
    public static void main(String[] args) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "example");
        map.put("sizes", new int[]{1, 2, 3});
        MapConverter converter = new MapConverter(1);
        converter.putAll(map);
        System.out.println("name = " + converter.values.get("name"));
        // The cast needs the converter to have stored the int[] as an Integer[]; otherwise it
        // throws ClassCastException, and when it works this prints [1, 2, 3].
        System.out.println("sizes = " + Arrays.toString((Integer[]) converter.values.get("sizes")));

        List<Runnable> pending = new ArrayList<>();
        // pending::add runs nothing itself, so anything SerialExecutor passes down waits in
        // pending until the loop below takes it out.
        SerialExecutor serial = new SerialExecutor(pending::add);
        for (int i = 1; i <= 3; i++) {
            // Copy of i, because the lambda may only capture an effectively final local.
            int n = i;
            serial.execute(() -> System.out.println("task " + n));
        }
        // Emptiness is checked on every pass, so runnables queued while another one runs are
        // drained too, oldest first.
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
