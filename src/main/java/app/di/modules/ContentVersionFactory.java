/*
 * Wraps the ContentVersionImpl constructor as a three-argument function, which
 * ContentVersionBinding calls through the shared INSTANCE.
 */
package app.di.modules;

import android.content.Context;

import buildconfig.BuildConfigProvider;

import app.contentversion.ContentVersionImpl;

import content.async.ContentStore;

import kotlin.jvm.functions.Function3;

import fj.FunctionReferenceImpl;

/**
 * Factory for ContentVersion
 */
public final class ContentVersionFactory extends FunctionReferenceImpl implements Function3<Context, ContentStore, BuildConfigProvider, ContentVersionImpl> {
    
    public static final ContentVersionFactory INSTANCE = new ContentVersionFactory();

    public ContentVersionFactory() {
        // The first super argument, 3, must equal the parameter count of invoke; the next
        // arguments name ContentVersionImpl and its constructor.
        super(3, ContentVersionImpl.class, "<init>", "<init>(Landroid/content/Context;Lcom/example/core/content/manager/ContentManager;Lcom/example/toolkit/versionprovider/BuildConfigProvider;)V", 0);
    }

    @Override
    public ContentVersionImpl invoke(Context p0, ContentStore p1, BuildConfigProvider p2) {
        return new ContentVersionImpl(p0, p1, p2);
    }
}
