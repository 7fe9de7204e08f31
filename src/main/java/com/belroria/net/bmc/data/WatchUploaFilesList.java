/*
 * A list of WatchUploaFiles plus an int count that is set separately and is not derived from the
 * list's size.
 */
package com.belroria.net.bmc.data;

import java.util.List;

public class WatchUploaFilesList {
    public List<WatchUploaFiles> list;
    public int count;
}
