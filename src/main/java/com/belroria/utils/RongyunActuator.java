/*
 * Keeps a RongIM connection attempt going. startRunning queues one handler message, and the
 * handler calls RongyunUtil.connect while isRunning is set; each failed attempt queues the next
 * one five minutes later (5 * 60 * 1000 = 300000 ms). stopRunning disconnects and clears
 * isRunning, so a retry that is already queued finds the flag false and does nothing.
 */
package com.belroria.utils;

import android.os.Message;

import com.lornemex.common.util.system.WeakReferenceHandler;

public class RongyunActuator {
    public static final int MESSAGE_RONGYUN = 1021;

    static RongyunActuator rongyunActuatorInstance;

    private boolean isRunning = false;

    public static RongyunActuator shareInstane() {
        if (rongyunActuatorInstance == null) {
            rongyunActuatorInstance = new RongyunActuator();
        }
        return rongyunActuatorInstance;
    }

    public void startRunning() {
        // The flag guard means a second start while running queues no extra message.
        if (!isRunning) {
            isRunning = true;
            handler.sendEmptyMessage(MESSAGE_RONGYUN);
        }
    }

    public void stopRunning() {
        try {
            RongyunUtil.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        isRunning = false;
    }


    RongyunHandler handler = new RongyunHandler(this);

    class RongyunHandler extends WeakReferenceHandler<RongyunActuator> {
        public RongyunHandler(RongyunActuator rongyunActuator) {
            super(rongyunActuator);
        }

        @Override
        protected void handleMessage(Message msg, final RongyunActuator rongyunActuator) {
            switch (msg.what) {
                case MESSAGE_RONGYUN:
                    try {
                        if (rongyunActuator.isRunning) {
                            // If connect skips the attempt, for example outside the main process
                            // or while a login is in flight, the callback never runs and no retry
                            // is queued.
                            RongyunUtil.connect(GodspeedContext.context, new RongyunUtil.RongyunCallback() {
                                @Override
                                public void rongyunFinished(boolean success) {
                                    if (success) return;
                                    handler.sendEmptyMessageDelayed(MESSAGE_RONGYUN, 5 * 60 * 1000);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
