/*
 * Runs DispatchTask synchronously on the test thread, registered as the Engine's worker thread,
 * for each kind of work on an Entry. The engine's records are read back as key+op strings. Cleanup
 * behaviour is steered by Flags overrides in e.config, set before each run.
 */
package app.worker;

import static org.junit.Assert.*;

import java.util.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
  Engine e = new Engine();

  @Before public void onWorker() {
    // The worker thread is set before initialisation so that worker-thread checks accept the test
    // thread.
    e.worker().thread = Thread.currentThread();
    e.ensureInitialized();
  }

  void run(int kind, Entry x) {
    new DispatchTask(new EngineHost(e), x, kind).run();
  }

  List<String> ops() {
    return e.records.stream().map(r -> r.key + r.op).collect(Collectors.toList());
  }

  @Test public void kindsOnEngine() {
    Entry a = new Entry("a"), copy = new Entry("a");
    // Kinds 4, 5, 0, 1 and 2 record install, update, start, complete and reload. Kind 9 records
    // both start and complete. Reloading a copy with the same key leaves that copy complete at
    // version 1.
    run(4, a); run(5, a); run(0, a); run(1, a); run(2, copy); run(9, new Entry("b"));
    assertEquals(List.of("ainstall", "aupdate", "astart", "acomplete", "areload", "bstart", "bcomplete"), ops());
    assertEquals("complete1", copy.state + copy.version);
    e.config.overrides.put(Flags.cleanupByAge, false);
    // With age-based cleanup off, kind 3 for "a" drops all of a's records and its entry, leaving
    // only b's.
    run(3, a);
    assertEquals(List.of("bstart", "bcomplete"), ops());
    assertEquals(Set.of("b"), e.entries.keySet());
  }

  @Test public void cleanupBudgetAndFollowUp() {
    e.batchSize = 2;
    e.config.overrides.put(Flags.cleanupBatchLimit, 2);
    e.config.overrides.put(Flags.cleanupFollowUp, false);
    for (int i = 0; i < 5; i++) e.records.add(new Engine.Record("o", "start", 0));
    e.entries.put("x", new Entry("x"));
    run(0, new Entry("n"));
    // With batchSize 2 and cleanupBatchLimit 2, one cleanup removes four of the five old "o"
    // records, and the fifth stays because follow-up is off. A limit of 0 with follow-up on then
    // finishes the job, leaving two records and only entry "n".
    run(3, new Entry("o"));
    assertEquals(List.of("ostart", "nstart"), ops());
    assertEquals(2, e.entries.size());
    e.config.overrides.put(Flags.cleanupBatchLimit, 0);
    e.config.overrides.put(Flags.cleanupFollowUp, true);
    run(3, new Entry("o"));
    assertEquals(2, e.records.size());
    assertEquals(Set.of("n"), e.entries.keySet());
  }

  @Test public void workerThreadAndKeyChecks() {
    e.config.overrides.put(Flags.cleanupEnabled, false);
    // Empty keys are refused for kinds 3 and 6, and a null key for kind 2. Without a worker
    // thread, kinds 2, 3 and 6 throw IllegalStateException, while kind 0 still runs.
    assertThrows(IllegalArgumentException.class, () -> run(3, new Entry("")));
    assertThrows(IllegalArgumentException.class, () -> run(2, new Entry(null)));
    assertThrows(IllegalArgumentException.class, () -> run(6, new Entry("")));
    e.worker().thread = null;
    for (int k : new int[] {2, 3, 6}) assertThrows(IllegalStateException.class, () -> run(k, new Entry("a")));
    run(0, new Entry("a"));
  }
}
