/*
 * Adapts a TextView editor action into an EditorActionHandler call, adding the source id fixed at
 * construction. The handler's boolean is returned unchanged, so the handler alone decides whether
 * the action counts as consumed.
 */
package com.gardabex.selfservice.generated.callback;

public final class EditorActionCallback implements android.widget.TextView.OnEditorActionListener {
    final EditorActionHandler handler; final int sourceId;

    public EditorActionCallback(EditorActionHandler handler, int sourceId) {
        this.handler = handler; this.sourceId = sourceId;
    }

    @Override
    public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
        return handler.handleEditorAction(sourceId, view, actionId, event);
    }

    public interface EditorActionHandler {
        boolean handleEditorAction(int sourceId, android.widget.TextView view, int actionId, android.view.KeyEvent event);
    }

}
