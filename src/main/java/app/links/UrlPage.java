/*
 * A page type that is its own Codec and reports its URL.
 */
package app.links;

import serialization.codec.Codec;

public interface UrlPage<T extends UrlPage<T>> extends Codec<T>, HasUrl {
    String getUrl();
}
