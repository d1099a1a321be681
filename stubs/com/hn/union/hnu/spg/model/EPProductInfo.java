package com.hn.union.hnu.spg.model;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public class EPProductInfo {
}
