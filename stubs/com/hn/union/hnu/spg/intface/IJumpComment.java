package com.hn.union.hnu.spg.intface;

import android.app.Activity;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public interface IJumpComment {
    void jumpSpecialArea(Activity act);

    void jumpToComment(Activity act);
}
