/*
 * Adapts a View click into a ClickHandler call tagged with the source id fixed at construction, so
 * one handler can serve several views and tell them apart.
 */
package com.gardabex.selfservice.generated.callback;

public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickHandler listener; final int sourceId;

    public ClickCallback(ClickHandler listener, int sourceId) {
        this.listener = listener; this.sourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener.handleClick(sourceId, view);
    }

    public interface ClickHandler {
        void handleClick(int sourceId, android.view.View view);
    }

}
