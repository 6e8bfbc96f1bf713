/*
 * Forwards each onPageSelected value to an IntValueHandler together with the source id fixed at
 * construction, so one handler can tell several senders apart.
 */
package com.gardabex.selfservice.generated.callback;

public final class IntValueCallback implements com.gardabex.selfservice.util.binding.PageListener {
    final IntValueHandler handler; final int sourceId;

    public IntValueCallback(IntValueHandler handler, int sourceId) {
        this.handler = handler; this.sourceId = sourceId;
    }

    @Override
    public void onPageSelected(int value) {
        handler.handleValueChange(sourceId, value);
    }

    public interface IntValueHandler {
        void handleValueChange(int sourceId, int value);
    }

}
