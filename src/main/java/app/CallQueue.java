package app;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * FIFO of calls held while the service is unavailable. Each method locks the queue, so single
 * operations are atomic, but a caller's check followed by an action is not.
 */
class CallQueue{
	final RpcStrategyClient owner;
	LinkedList<QueuedCall> queue ;
	
	
	CallQueue(RpcStrategyClient rpcStrategyDegradeService) {
		owner = rpcStrategyDegradeService;
		queue = new LinkedList<QueuedCall>();
	}

	/**
	 * Returns the number of queued calls
	 * 
	 * @return size of the queue
	 */
	public synchronized long size() {
		return queue.size();
	}

	/**
	 * Test if queue is empty
	 * 
	 * @return whether queue is empty or not
	 */
	public synchronized boolean isEmpty() {
		return queue.isEmpty();
	}
	/**
	 * Adds the call at the last position of queue
	 * 
	 * @param method
	 *            method name
	 * @param args
	 *            call arguments
	 */
	public synchronized void enqueue(String method, Bundle args) {
		queue.addLast(new QueuedCall(this,method,args));
	}

	/**
	 * Removes the top element of queue
	 * 
	 * @return the top element, or null if the queue is empty
	 */
	public synchronized QueuedCall dequeue() {
		// Returns null on an empty queue instead of throwing.
		return queue.isEmpty() ? null : queue.removeFirst();
	}

	public synchronized void clear() {
		if (!queue.isEmpty()) {
			queue.clear();
		}
	}
	
}
