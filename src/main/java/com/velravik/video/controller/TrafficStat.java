/*
 * Running byte counter for traffic statistics. addBytes adds each size to the total and returns
 * the new total; reset sets it back to zero, and both are synchronized. Each unit carries its
 * length in milliseconds, from 1 for MILLIS_SECOND to 86,400,000 for DAY. create without a unit
 * uses seconds.
 */
package com.velravik.video.controller;

import rx.Subscription;

class TrafficStat {
    private long total;
    private StatUnit unit;
    private long lastTotal;
    private Subscription subscription;
    private String name;

    public enum StatUnit {
        MILLIS_SECOND(1L),
        SECOND(1000L),
        MINUTE(60000L),
        HOUR(3600000L),
        DAY(86400000L);

        private long value;

        private StatUnit(long value) {
            this.value = value;
        }

        public long value() {
            return this.value;
        }
    }

    private TrafficStat(String name, StatUnit unit) {
        // This SECOND default is replaced by the unit argument a few lines below.
        this.unit = StatUnit.SECOND;
        this.name = name;
        this.lastTotal = 0L;
        this.total = 0L;
        this.unit = unit;
    }

    public static TrafficStat create(String name) {
        return new TrafficStat(name, StatUnit.SECOND);
    }

    public static TrafficStat create(String name, StatUnit unit) {
        return new TrafficStat(name, unit);
    }

    public synchronized long addBytes(long timestamp, long size) {
        total += size;
        return total;
    }

    public synchronized void reset() {
        total = 0L;
    }

    public long getTotalBytes() {
        return total;
    }

    public long getByteCount(){
        return total;
    }
}
