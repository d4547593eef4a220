/*
 * Pairs an endpoint name with its URL; url must be non-null, while name is stored unchecked.
 */
package app.registration;

import kotlin.jvm.internal.Intrinsics;

public final class ServerEndpoint {
    public final String name;
    public final String url;

    public ServerEndpoint(String name, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }
}
