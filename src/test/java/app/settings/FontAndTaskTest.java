/*
 * Robolectric tests that run DeferredTask with different kind numbers and targets, then check what
 * happened to each target. A font file is built byte by byte in the app's files directory and
 * given to FontLoader by name, and Recorder captures the loader's InitCallback reports. The other
 * tests cover inset masking, a serial executor, a pending runner, a dispatcher queue, an
 * operation, a handler thread, a render task and two launch requests. Those launch requests fail
 * without an Activity context. Each test builds its own targets, so tests share nothing but the
 * files they write.
 */
package app.settings;

import static org.junit.Assert.*;

import activity.Dispatcher;
import activity.PendingRunner;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.OutcomeReceiver;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.i0_2;
import credentials.SelectorLaunchException;
import emoji.FontLoader;
import executors.SerialExecutor;
import fonts.FontProviderHelper;
import graphics.InsetValues;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import messaging.MessageChannel;
import operations.Operation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;
import picker.PickerRequest;
import selector.SelectorRequest;
import support.InitCallback;
import view.WindowInsetsState;

@RunWith(RobolectricTestRunner.class)
public class FontAndTaskTest {
    /**
     * Keeps every callback argument in arrival order, so a test can count the reports and tell a
     * success (a MessageChannel) from an error (a Throwable).
     */
    private static final class Recorder implements InitCallback {
        final List<Object> calls = new ArrayList<>();

        @Override public void onLoaded(MessageChannel repo) {
            calls.add(repo);
        }

        @Override public void onFailed(Throwable error) {
            calls.add(error);
        }
    }

    // header, a 'head' record, then a record with the given tag pointing at data
    private static void writeFont(String name, int tag, byte[] data) throws IOException {
        // 44 bytes is the 12-byte header plus two 16-byte records. The data follows right after,
        // so both records can point at offset 44.
        ByteBuffer b = ByteBuffer.allocate(44 + data.length);
        // The record count of 2 matches the two records written below. Moving to byte 12 leaves
        // the rest of the header as the zeros that allocate gives.
        b.putInt(0x00010000).putShort((short) 2).position(12);
        // The head record has offset 44 and length 0, so it covers no bytes.
        b.putInt(0x68656164).putInt(0).putInt(44).putInt(0);
        // The tagged record spans exactly the data, which is written directly after the records at
        // offset 44.
        b.putInt(tag).putInt(0).putInt(44).putInt(data.length).put(data);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The loader is given only the file name, so the file must exist here before any task
        // runs.
        Files.write(new File(dir, name).toPath(), b.array());
    }

    private static FontLoader loader(String name, InitCallback callback) {
        return new FontLoader(RuntimeEnvironment.getApplication(), new FontProviderHelper(), name, callback);
    }

    @Test
    public void emojiFontLoadsMetaTableAndReportsOnce() throws IOException {
        byte[] meta = {1, 2, 3, 4, 5};
        writeFont("emoji.ttf", 0x6D657461, meta);
        Recorder recorder = new Recorder();
        FontLoader loader = loader("emoji.ttf", recorder);
        new DeferredTask(10, loader).run();
        // A second run must add no report. The final assert shows the loader's callback is null
        // after the first report.
        new DeferredTask(10, loader).run();
        assertEquals(1, recorder.calls.size());
        MessageChannel repo = (MessageChannel) recorder.calls.get(0);
        assertTrue(repo.target instanceof Typeface);
        // The record's bytes come back unchanged as the channel's attachment, next to a Typeface
        // as its target.
        assertArrayEquals(meta, (byte[]) repo.attachment);
        assertNull(loader.callback);
    }

    @Test
    public void emojiFontFailuresReachOnFailedAndNoCallbackLoadsNothing() throws IOException {
        // This file's only extra record uses a different tag from the first test's, so the loader
        // finds no metadata.
        writeFont("plain.ttf", 0x6E616D65, new byte[]{9});
        Recorder recorder = new Recorder();
        FontLoader noMeta = loader("plain.ttf", recorder);
        FontLoader missing = loader("missing.ttf", recorder);
        new DeferredTask(10, noMeta).run();
        new DeferredTask(10, missing).run();
        // Both failures arrive through onFailed in run order. First comes the IOException for the
        // file without metadata, then the RuntimeException from the font fetch for the file that
        // was never written.
        assertEquals(2, recorder.calls.size());
        assertEquals("Cannot read metadata.", ((IOException) recorder.calls.get(0)).getMessage());
        assertEquals("fetchFonts result is not OK. (1)", ((RuntimeException) recorder.calls.get(1)).getMessage());
        assertNull(noMeta.callback);
        assertNull(missing.callback);

        // The trace shadow is reset first so the test can show that a loader with a null callback
        // records no trace section at all.
        ShadowTrace.reset();
        new DeferredTask(10, loader("plain.ttf", null)).run();
        assertTrue(ShadowTrace.getPreviousSections().isEmpty());
    }

    @Test
    public void wrapForSdkReplacesMaskedTypesWithNone() {
        InsetValues a = new InsetValues(1, 2, 3, 4);
        InsetValues b = new InsetValues(5, 6, 7, 8);
        // Mask 0b101 has bits 0 and 2 set, so entries 0 and 2 become NONE while entries 1 and 3
        // keep b.
        InsetValues[] result = new SdkFontAdapter(0, 0b101)
                .wrapForSdk(new WindowInsetsState(new InsetValues[]{a, b, a, b})).insets;
        assertArrayEquals(new InsetValues[]{InsetValues.NONE, b, InsetValues.NONE, b}, result);
    }

    @Test
    public void applyReturnsValueAndRejectsNonInteger() {
        SdkFontAdapter adapter = new SdkFontAdapter(0, 7);
        // apply(3) returns the constructor's 7, not its argument, yet a String argument fails with
        // ClassCastException.
        assertEquals(7, adapter.apply(3));
        assertThrows(ClassCastException.class, () -> adapter.apply("3"));
    }

    @Test
    public void lifecycleOwnerSendsPauseThenStop() {
        // The three owners differ only in r and s. The assertions fix t, u and the final state
        // string for each combination.
        i0_2 pausedOnly = new i0_2();
        pausedOnly.r = 1;
        new DeferredTask(1, pausedOnly).run();
        assertTrue(pausedOnly.t);
        assertFalse(pausedOnly.u);
        assertEquals("STARTED", pausedOnly.w.c);

        i0_2 stopped = new i0_2();
        new DeferredTask(1, stopped).run();
        assertTrue(stopped.t);
        assertTrue(stopped.u);
        assertEquals("CREATED", stopped.w.c);

        i0_2 active = new i0_2();
        active.r = 1;
        active.s = 1;
        new DeferredTask(1, active).run();
        assertFalse(active.t);
        assertFalse(active.u);
        assertEquals("RESUMED", active.w.c);
    }

    @Test
    public void dispatcherTaskCallsO() {
        h0_2 dispatcher = new h0_2();
        new DeferredTask(9, dispatcher).run();
        assertEquals(1, dispatcher.n);
    }

    @Test
    public void serialExecutorRunsOneAtATimeInOrderPastFailures() {
        List<Runnable> pending = new ArrayList<>();
        List<String> log = new ArrayList<>();
        // The executor only adds each handed-over step to pending, so the test decides when queued
        // work runs.
        SerialExecutor serial = new SerialExecutor(pending::add);
        serial.execute(() -> {
            new DeferredTask(4, serial).run(); // concurrent run must not poll
            log.add("a");
        });
        serial.execute(() -> {
            throw new IllegalStateException();
        });
        serial.execute(() -> log.add("c"));
        // Nothing has run yet, because execute only queued work through pending::add.
        assertTrue(log.isEmpty());
        // Draining runs queued work one item at a time. The second task's exception is caught
        // here, and "c" must still run afterwards, so one failure does not stall the queue.
        while (!pending.isEmpty()) {
            try {
                pending.remove(0).run();
            } catch (IllegalStateException expected) {
            }
        }
        assertEquals(List.of("a", "c"), log);
    }

    @Test
    public void pendingRunnerClearsOnlyAfterSuccess() {
        int[] runs = {0};
        PendingRunner runner = new PendingRunner();
        runner.pending = () -> runs[0]++;
        new DeferredTask(5, runner).run();
        new DeferredTask(5, runner).run();
        // Two runs with one pending action run it once, because the first successful run sets
        // pending to null.
        assertEquals(1, runs[0]);
        assertNull(runner.pending);

        Runnable failing = () -> {
            throw new IllegalStateException();
        };
        // A throwing action passes its exception to the caller and pending keeps the same
        // Runnable.
        runner.pending = failing;
        assertThrows(IllegalStateException.class, () -> new DeferredTask(5, runner).run());
        assertSame(failing, runner.pending);
    }

    @Test
    public void dispatcherRunsQueueInOrder() {
        List<Integer> log = new ArrayList<>();
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.queue.add(() -> log.add(1));
        dispatcher.queue.add(() -> log.add(2));
        // Kind 6 drains the whole queue in insertion order and leaves it empty.
        new DeferredTask(6, dispatcher).run();
        assertEquals(List.of(1, 2), log);
        assertTrue(dispatcher.queue.isEmpty());
    }

    @Test
    public void operationRunnerExecutedWithNull() {
        List<Object> args = new ArrayList<>();
        // Here the first argument is args::add. Running the task must call it exactly once, with
        // null.
        new DeferredTask(args::add, new Operation()).run();
        assertEquals(1, args.size());
        assertNull(args.get(0));
    }

    @Test
    public void handlerThreadQuits() throws InterruptedException {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // getLooper waits until the thread's looper exists, so kind 14 has a looper to quit. The
        // join timeout keeps a failure from hanging the test.
        thread.getLooper();
        new DeferredTask(14, thread).run();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void renderTaskRefreshed() {
        int[] refreshes = {0};
        // The cast gives the lambda its target type. One run of kind 15 must call it exactly once.
        new DeferredTask(15, (render.RenderTask) () -> refreshes[0]++).run();
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void selectorAndPickerReportLaunchError() {
        List<Throwable> errors = new ArrayList<>();
        OutcomeReceiver<Object, Throwable> callback = new OutcomeReceiver<Object, Throwable>() {
            @Override public void onResult(Object result) {
            }

            @Override public void onError(Throwable error) {
                errors.add(error);
            }
        };
        // Kinds 18 and 24 both run under the plain application context and must each pass a
        // SelectorLaunchException that asks for an Activity-based context to onError.
        new DeferredTask(18, new SelectorRequest(callback)).run();
        new DeferredTask(24, new PickerRequest(callback)).run();
        assertEquals(2, errors.size());
        for (Throwable error : errors) {
            assertTrue(error instanceof SelectorLaunchException);
            assertTrue(error.getMessage().contains("ensure the `context` parameter is an Activity-based context"));
        }
    }
}
