/*
 * Serves as the ElementReader that EventQueue.readBatch passes to forEach, forwarding each payload
 * with the stored limit and list to EventQueue.readBatchItem. As a Task, execute reads a
 * dispatcher through owner as a FlushContext and schedules batch as an EventBatch with limit + 1
 * and false. Fields are kept as Object and cast at each use.
 */
package com.quarono.lib.queue;

import scheduling.FlushContext;
import batching.EventBatch;
import execution.Task;
import elements.ElementReader;
import dispatch.EventDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads queued events into a batch; as a task, reschedules a batch with the next attempt number.
 */
public final class ReadBatchCallback implements ElementReader, Task {
   public final Object owner;
   public final Object batch;
   public final int limit;

   public ReadBatchCallback(int limit, Object owner, Object batch) {
      this.owner = owner;
      this.batch = batch;
      this.limit = limit;
   }

   @Override
   public boolean accept(InputStream in, int length) throws IOException {
      return EventQueue.readBatchItem((EventQueue)this.owner, (ArrayList)this.batch, this.limit, in, length);
   }

   @Override
   public Object execute() {
      ((EventDispatcher)((FlushContext)this.owner).dispatcher)
         .schedule((EventBatch)this.batch, this.limit + 1, false);
      return null;
   }
}
