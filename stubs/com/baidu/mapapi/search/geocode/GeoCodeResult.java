/*
 * Stand-in for the Baidu search SDK (its SDK can't be had here): a forward geocoding result, which
 * this app never asks for.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
