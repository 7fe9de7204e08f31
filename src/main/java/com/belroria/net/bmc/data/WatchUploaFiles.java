/*
 * One uploaded-file entry: down and report strings, a watchTime, batch and index numbers, an sn, a
 * userId, a ct and an id.
 */
package com.belroria.net.bmc.data;

public class WatchUploaFiles {
    public String down;
    public String report;
    public String watchTime;
    public long batch;
    public long index;
    public String sn;
    public long userId;
    public String ct;
    public String id;
}
