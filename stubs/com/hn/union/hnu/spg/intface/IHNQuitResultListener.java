package com.hn.union.hnu.spg.intface;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public interface IHNQuitResultListener {
    void onCancel();

    void onQuit();
}
