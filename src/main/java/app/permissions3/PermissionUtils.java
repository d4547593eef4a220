/*
 * Reads the permissions declared by the app's own package. The SDK level comes from a
 * BuildConfigProvider resolved from the app, not from the platform, and picks between the API 33
 * flags overload and the older int overload of getPackageInfo, both with flag value 4096. The
 * requested permission array becomes a list, and any throwable is rethrown unchanged.
 */
package app.permissions3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.utils.CallResult;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import geomap.CoroutineUtils;

import java.util.List;

import buildconfig.BuildConfigProvider;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import injection.ParametersHolder;

public final class PermissionUtils {
    @SuppressLint({ "NewApi" })
    public static final List<String> getRequestedPermissions(final Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            final BuildConfigProvider buildConfig = (BuildConfigProvider) CallResult.unwrap(CoroutineUtils.getApp().resolve(Reflection.getOrCreateKotlinClass(BuildConfigProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
            // A NameNotFoundException here is outside the inner try, so it reaches the outer
            // handler and is rethrown as is.
            final PackageInfo packageInfo = buildConfig.getSdkInt() >= 33
                    ? context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(4096L))
                    : context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            List<String> permissions;
            try {
                // only here so that javac accepts the handler below
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                final String[] requestedPermissions = packageInfo.requestedPermissions;
                // A null array fails this check, and that failure is also rethrown by the outer
                // handler.
                Intrinsics.checkNotNullExpressionValue(requestedPermissions, "packageInfo\n            .requestedPermissions");
                permissions = ArraysKt.toList(requestedPermissions);
            } catch (PackageManager.NameNotFoundException e) {
                // The handler logs the error and falls back to an empty list.
                Logger2.error(CoroutineUtils.getApp().getLogger(), "Error getting manifest permissions", e, new Object[0], 2);
                permissions = (List) EmptyList.INSTANCE;
            }
            return permissions;
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked ones included, without declaring them in the
            // signature.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
