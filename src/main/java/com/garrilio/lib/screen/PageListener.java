package com.garrilio.lib.screen;

/**
 * What a PagedView keeps to tell of page changes.
 */
public interface PageListener {
}
