/*
 * Implements a blocking first-in first-out queue as a linked list guarded by the object's monitor.
 * Producers call enqueue, consumers block in dequeue until an item arrives, and deactivate
 * releases every waiting consumer.
 */
package com.veltania.Util;

public class MessageQueue
{
    public MessageQueue()
    {
    }

    public synchronized void deactivate()
    {
        deactivated_ = true;
        notifyAll();
    }

    public synchronized boolean getDeactivated()
    {
        return deactivated_;
    }

    public synchronized boolean getEmpty()
    {
        return head_ == null;
    }

    public synchronized void enqueue(Object value)
    {
        Element elem = new Element(value);
        if(tail_ == null)
        {
            tail_ = elem;
            head_ = elem;
        }
        else
        {
            tail_.next = elem;
            tail_ = elem;
        }
        notifyAll();
    }

    /**
     * Returns null once deactivated, even if items remain. A null value taken from the head is
     * dropped and the loop keeps waiting, and interrupts are ignored.
     */
    public synchronized Object dequeue()
    {
        Object result = null;
        while(result == null && !deactivated_)
        {
            if(head_ == null)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException ex)
                {
                }
            }
            else
            {
                result = head_.value;
                head_ = head_.next;
                // Clearing tail when the list empties lets the next enqueue reset head too.
                if(head_ == null)
                {
                    tail_ = null;
                }
            }
        }
        return result;
    }
    
    private static class Element
    {
        public Object value;
        public Element next;

        public Element(Object val)
        {
            value = val;
            next = null;
        }
    }

    private boolean deactivated_ = false;
    private Element head_ = null;
    private Element tail_ = null;
}
