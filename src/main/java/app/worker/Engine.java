/*
 * Keeps entries in a key map and appends a timestamped record for every operation applied to them.
 * ensureInitialized must run before any other method, because the map and the record list start
 * out null. checkInitialized only reports that state. Start, complete, install and update all go
 * through apply, which sets the entry's state, stores the entry and logs a record. purgeBatch
 * removes records in bounded batches. finishCleanup then drops the entries left with no record, so
 * an entry outlives its records only until that call.
 */
package app.worker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// Keeps entries by key and a record of each operation, in memory.
public final class Engine {
  public HashMap<String, Entry> entries;
  public ArrayList<Record> records;
  /**
   * Upper bound on the records one purgeBatch call removes; a value of zero or less makes it
   * remove nothing.
   */
  public int batchSize = 100;
  public final Flags.Config config = new Flags.Config();
  public final Worker worker = new Worker();

  public static final class Record {
    public final String key, op;
    public final long time;

    public Record(String key, String op, long time) {
      this.key = key;
      this.op = op;
      this.time = time;
    }
  }

  public static final class Worker {
    public Thread thread;

    /**
     * Throws unless the caller is the assigned thread; while thread is null, every caller fails.
     */
    public void checkOnWorkerThread() {
      if (Thread.currentThread() != thread) throw new IllegalStateException("Call expected from worker thread");
    }
  }

  public Worker worker() {
    return worker;
  }

  public Flags.Config config() {
    return config;
  }

  /**
   * Creates the map and the list together on the first call; later calls keep the existing data.
   */
  public void ensureInitialized() {
    if (entries == null) {
      entries = new HashMap<>();
      records = new ArrayList<>();
    }
  }

  public void checkInitialized() {
    if (entries == null) throw new IllegalStateException("Engine is not initialized");
  }

  private void apply(Entry e, String op) {
    e.state = op;
    entries.put(e.key, e);
    // Each record takes the wall-clock time, which purgeBatch compares against its cutoff.
    records.add(new Record(e.key, op, System.currentTimeMillis()));
  }

  public void startEntry(Entry e) {
    apply(e, "start");
  }

  public void completeEntry(Entry e) {
    apply(e, "complete");
  }

  public void installEntry(Entry e) {
    // Install resets the version to zero before storing, so a following update makes it 1.
    e.version = 0;
    apply(e, "install");
  }

  public void updateEntry(Entry e) {
    e.version++;
    apply(e, "update");
  }

  // Takes state and version from the stored entry of the same key.
  public void reloadEntry(Entry e) {
    Entry stored = entries.get(e.key);
    if (stored != null) {
      e.state = stored.state;
      e.version = stored.version;
    }
    // The reload is recorded even when no stored entry exists, which keeps that key alive through
    // finishCleanup.
    records.add(new Record(e.key, "reload", System.currentTimeMillis()));
  }

  // Removes up to batchSize records of key (null: any) older than cutoff (0: any age).
  public boolean purgeBatch(String key, long cutoff) {
    int n = 0;
    // Stops after batchSize removals, so true can mean more matches remain. With batchSize 100 and
    // 250 matching records, three calls return true (100, 100, 50) and a fourth returns false.
    for (Iterator<Record> it = records.iterator(); it.hasNext() && n < batchSize; ) {
      Record r = it.next();
      // A null key matches every record and a cutoff of 0 disables the age test; a record stamped
      // exactly at the cutoff is kept.
      if ((key == null || key.equals(r.key)) && (cutoff == 0 || r.time < cutoff)) {
        it.remove();
        n++;
      }
    }
    return n > 0;
  }

  // Drops the entries that have no records left.
  public void finishCleanup() {
    // For each key this scans the whole record list, so the cost grows with entries times records;
    // a key with any remaining record survives.
    entries.keySet().removeIf(k -> records.stream().noneMatch(r -> java.util.Objects.equals(r.key, k)));
  }
}
