/*
 * Collects the messages published on one Redis channel while an action runs, so a test can check
 * which cache pushes the action caused. A background thread subscribes and the caller waits for
 * the subscription. The caller then runs the action, waits briefly for late messages, unsubscribes
 * and joins the thread.
 */
package com.zennerix.mccms;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

/**
 * The messages published on a Redis channel (cache pushes) while an action runs.
 */
public final class Pushes {

    private Pushes() {
    }

    /**
     * The list answered is the one the listener fills; it is empty when nothing was published
     * during the action.
     */
    public static List<String> during(String channel, Runnable action) throws InterruptedException {
        List<String> messages = new CopyOnWriteArrayList<>();
        CountDownLatch subscribed = new CountDownLatch(1);
        JedisPubSub listener = new JedisPubSub() {
            @Override
            public void onSubscribe(String c, int count) {
                subscribed.countDown();
            }

            @Override
            public void onMessage(String c, String message) {
                messages.add(message);
            }
        };
        Thread thread = new Thread(() -> {
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.subscribe(listener, channel);
            }
        });
        thread.start();
        // Waiting for onSubscribe keeps the action's first messages from being published before
        // anyone is listening; after five seconds the action runs regardless.
        subscribed.await(5, TimeUnit.SECONDS);
        action.run();
        // Half a second lets messages published at the very end of the action still reach the
        // subscriber thread.
        Thread.sleep(500);
        // Unsubscribing makes the blocking subscribe call return, which closes the connection and
        // lets the join below finish.
        listener.unsubscribe();
        thread.join(5000);
        return messages;
    }
}
