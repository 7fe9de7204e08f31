// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib): local chat-host stand-in without a server; written for this project, not the library's code.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * connect() accepts any non-empty token and reports a user id derived from it; an empty token is
 * reported as incorrect. Callbacks are posted on the main Looper. startCustomerServiceChat opens
 * the app's own conversation screen through
 * {@code rong://<package>/conversation/customer_service?targetId=<id>&title=<title>}.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private RongIM() {
    }

    /** Nothing to set up: the stand-in keeps no connection. */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final boolean valid = token != null && !token.trim().isEmpty();
        final String userId = valid ? userIdFor(token) : null;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    callback.onSuccess(userId);
                } else {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    /** Starts the app's ConversationActivity (matched by its intent-filter) for the service chat. */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title,
                                         CSCustomServiceInfo info) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        String packageName = context.getPackageName();
        Uri uri = new Uri.Builder()
                .scheme("rong")
                .authority(packageName)
                .appendPath("conversation")
                .appendPath("customer_service")
                .appendQueryParameter("targetId", customerServiceId != null ? customerServiceId : "")
                .appendQueryParameter("title", title != null ? title : "")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Nothing is held open, so there is nothing to close. */
    public void logout() {
    }

    private static String userIdFor(String token) {
        return UUID.nameUUIDFromBytes(token.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
    }
}
