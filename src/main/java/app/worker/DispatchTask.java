package app.worker;

import common.Checks;

/**
 * {@link Runnable} that performs one of several {@link Engine} operations on an {@link Entry}.
 * The operation is selected by {@link #kind}; any value above 5 runs the default branch.
 */
public final class DispatchTask implements Runnable {

  // Holder of the engine the operation runs on.
  public EngineHost owner;

  // Entry the operation applies to.
  public Entry item;

  // Selects the operation performed in run().
  public final int kind;

  /** Creates a task whose owner and entry are assigned later. */
  public DispatchTask(int branch) {
    // owner and item stay null here and must be set before run(), since every branch reads
    // owner.engine.
    this.kind = branch;
  }

  /** Creates a task for the given owner and entry. */
  public DispatchTask(EngineHost owner, Entry item, int branch) {
    this.kind = branch;
    this.item = item;
    this.owner = owner;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
        Engine outer = owner.engine;
        outer.ensureInitialized();
        outer.startEntry(item);
        return;
      }
      case 1: {
        Engine outer = owner.engine;
        outer.ensureInitialized();
        outer.completeEntry(item);
        return;
      }
      case 2: {
        // Only cases 2, 3 and the default check that they run on the worker thread.
        this.owner.engine.ensureInitialized();
        final Engine outer = this.owner.engine;
        outer.worker().checkOnWorkerThread();
        outer.checkInitialized();
        Checks.checkNotEmpty(item.key);
        outer.reloadEntry(item);
        return;
      }
      case 3: {
        this.owner.engine.ensureInitialized();
        final Engine outer = this.owner.engine;
        outer.worker().checkOnWorkerThread();
        outer.checkInitialized();
        Checks.checkNotNull(item);
        String key = item.key;
        Checks.checkNotEmpty(key);
        // The key is checked even when cleanup is disabled.
        if (outer.config().getBoolean(null, Flags.cleanupEnabled)) {
          boolean byAge = outer.config().getBoolean(null, Flags.cleanupByAge);
          // Purge batches until nothing is left or the limit is reached.
          if (byAge) {
            long now = System.currentTimeMillis();
            int budget = outer.config().getInt(null, Flags.cleanupBatchLimit);
            // Cutoff is the current time minus cleanupMaxAge, e.g. 10,000 - 3,000 = 7,000.
            long cutoff = now - ((Long) Flags.cleanupMaxAge.get(null)).longValue();
            int n = 0;
            // Stops when purgeBatch returns false or after budget calls; a budget of 0 or less
            // makes no calls.
            while (n < budget && outer.purgeBatch(null, cutoff)) {
              n++;
            }
          } else {
            long iterations = ((Integer) Flags.cleanupIterations.get(null)).intValue();
            int n = 0;
            // Unlike the age path, this passes the entry key and a zero cutoff.
            while (n < iterations && outer.purgeBatch(key, 0L)) {
              n++;
            }
          }
          if (outer.config().getBoolean(null, Flags.cleanupFollowUp)) {
            outer.finishCleanup();
          }
        }
        return;
      }
      case 4: {
        final Engine outer = this.owner.engine;
        outer.ensureInitialized();
        outer.installEntry(item);
        return;
      }
      case 5: {
        final Engine outer = this.owner.engine;
        outer.ensureInitialized();
        outer.updateEntry(item);
        return;
      }
      // Starts, then completes, the same entry within one task.
      default: {
        this.owner.engine.ensureInitialized();
        final Engine outer = this.owner.engine;
        outer.worker().checkOnWorkerThread();
        outer.checkInitialized();
        Checks.checkNotEmpty(item.key);
        outer.startEntry(item);
        outer.completeEntry(item);
        return;
      }
    }
  }
}
