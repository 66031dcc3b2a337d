package com.dallanex.kastlesdk.services.api.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSBaseNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Utils {
    private Utils() {
    }

    public static KSError prepareError(int code) {
        return prepareError(code, describe(code));
    }

    public static KSError prepareError(int code, String description) {
        KSError error = new KSError();
        error.setCode(code);
        error.setDescription(description);
        return error;
    }

    /** A refusal carries the server's message and its error code when it sent one, else 9002. */
    public static KSError prepareError(KSBaseNetworkResponse response) {
        KSError error = response.getMessage() == null || response.getMessage().isEmpty()
                ? prepareError(9002) : prepareError(9002, response.getMessage());
        setAPIErrorCode(error, response.getErrorCode());
        return error;
    }

    /** A Volley failure: no connection 9000, time-out 9001, a server reply in the SDK's format mapped as above, else 9002. */
    public static KSError prepareError(VolleyError volleyError) {
        if (volleyError instanceof NoConnectionError) {
            return prepareError(9000);
        }
        if (volleyError instanceof TimeoutError) {
            return prepareError(9001);
        }
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                KSBaseNetworkResponse body = new Gson().fromJson(new String(volleyError.networkResponse.data, StandardCharsets.UTF_8), KSBaseNetworkResponse.class);
                if (body != null) {
                    return prepareError(body);
                }
            } catch (RuntimeException ignored) {
                // not the SDK's format
            }
        }
        return prepareError(9002);
    }

    public static void setAPIErrorCode(KSError error, int errorCode) {
        if (error != null && errorCode != 0) {
            error.setCode(errorCode);
        }
    }

    private static String describe(int code) {
        switch (code) {
            case 9000: return "No network available.";
            case 9001: return "Request timed out.";
            case 9003: return "Authentication failed.";
            case 9004: return "Invalid request.";
            case 9009: return "Invalid token.";
            case 9011: return "Incorrect PIN.";
            case 9013: return "User is not registered or PIN is not set.";
            case 9017: return "Authorization PIN is required.";
            default: return "Response invalid.";
        }
    }

    public static String getSecurityTokenFromPreference() {
        return KSAppPreference.getPrimaryUserSecurityToken();
    }

    public static boolean isNetworkAvailable() {
        Context context = DallanexManager.getInstance().getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The touchless elevator is subscribed when an institution subscription carries module 73. */
    public static void setTouchlessElevatorSubscription(List<KSReaderInstSubscriptionNetworkData> subscriptions) {
        boolean touchless = false;
        if (subscriptions != null) {
            for (KSReaderInstSubscriptionNetworkData subscription : subscriptions) {
                touchless |= subscription.getModuleId() != null && subscription.getModuleId() == 73;
            }
        }
        KSAppPreference.setTouchlessSubscriptionEnabled(touchless);
    }
}
