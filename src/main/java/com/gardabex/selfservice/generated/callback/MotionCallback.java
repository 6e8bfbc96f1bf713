/*
 * Relays MotionLayout transition changes to a MotionHandler. It passes on the layout, the state
 * value unchanged, and the source id set at construction, so one handler can tell several layouts
 * apart.
 */
package com.gardabex.selfservice.generated.callback;

public final class MotionCallback implements com.gardabex.selfservice.util.binding.TransitionListener {
    final MotionHandler handler; final int sourceId;

    public MotionCallback(MotionHandler handler, int sourceId) {
        this.handler = handler; this.sourceId = sourceId;
    }

    @Override
    public void onTransitionChanged(androidx.constraintlayout.motion.widget.MotionLayout layout, int state) {
        handler.handleMotionChange(sourceId, layout, state);
    }

    public interface MotionHandler {
        void handleMotionChange(int sourceId, androidx.constraintlayout.motion.widget.MotionLayout layout, int state);
    }

}
