// Stand-in for the unserved library com.chanven.lib:cptr: told when a refresh starts.
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler {
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
