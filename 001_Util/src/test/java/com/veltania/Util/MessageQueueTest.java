/*
 * Checks that MessageQueue.dequeue, run on another thread, waits until a value is enqueued and
 * then leaves the queue empty, or returns null once the queue is deactivated.
 */
package com.veltania.Util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class MessageQueueTest
{
    @Test
    void valueReachesWaitingDequeue() throws Exception
    {
        MessageQueue queue = new MessageQueue();
        CompletableFuture<Object> got = CompletableFuture.supplyAsync(queue::dequeue);
        // The pause gives the async dequeue time to start waiting, so enqueue most likely meets a
        // blocked reader rather than an idle queue.
        Thread.sleep(100);
        queue.enqueue("hello");
        // The five-second bound makes a hung dequeue fail the test instead of stalling it.
        assertEquals("hello", got.get(5, TimeUnit.SECONDS));
        assertTrue(queue.getEmpty());
    }

    @Test
    void deactivateReleasesDequeue() throws Exception
    {
        MessageQueue queue = new MessageQueue();
        CompletableFuture<Object> got = CompletableFuture.supplyAsync(queue::dequeue);
        Thread.sleep(100);
        queue.deactivate();
        assertNull(got.get(5, TimeUnit.SECONDS));
    }
}
