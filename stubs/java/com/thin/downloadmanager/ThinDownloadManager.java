// Stand-in for thin-downloadmanager's ThinDownloadManager (not served by any registry here): runs
// the added requests on its own threads, at most threadPoolSize at a time.
package com.thin.downloadmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    private static final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final ExecutorService executor;

    public ThinDownloadManager(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, task -> {
            Thread thread = new Thread(task, "ThinDownloadManager");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Queues the request; returns its id. */
    public int add(DownloadRequest request) {
        int id = ids.incrementAndGet();
        request.downloadId = id;
        requests.put(id, request);
        // Requests run in arrival order here, with no ordering by priority as in
        // thin-downloadmanager's queue.
        executor.execute(() -> {
            request.run();
            requests.remove(id);
        });
        return id;
    }

    /** DownloadManager's status of the request: 2 (running) while queued or running, else 64 (not found). */
    public int query(int downloadId) {
        return requests.containsKey(downloadId) ? 2 : 64;
    }

    /** Cancels the queued and running requests and ends the manager's threads. */
    public void release() {
        for (DownloadRequest request : requests.values()) {
            request.cancel();
        }
        executor.shutdownNow();
    }
}
