/*
 * Exposes the two-argument RequestSigner constructor as a function object, reached through the
 * static INSTANCE that ProjectTagProviderBinding uses.
 */
package app.di.modules;

import app.install.UrlSubstituter;

import app.signing.RequestSigner;

import content.async.ProjectTagProvider;

import kotlin.jvm.functions.Function2;

import fj.FunctionReferenceImpl;

/**
 * Factory for RequestSigner
 */
public final class ProjectTagProviderFactory extends FunctionReferenceImpl implements Function2<UrlSubstituter, ProjectTagProvider, RequestSigner> {
    
    public static final ProjectTagProviderFactory INSTANCE = new ProjectTagProviderFactory();

    public ProjectTagProviderFactory() {
        // Arity 2 agrees with invoke, which forwards UrlSubstituter and then ProjectTagProvider to
        // the constructor in that order.
        super(2, RequestSigner.class, "<init>", "<init>(Lcom/example/core/localstorage/LocalStorage;Lcom/example/core/content/manager/CurrentProjectTagProvider;)V", 0);
    }

    @Override
    public RequestSigner invoke(UrlSubstituter p0, ProjectTagProvider p1) {
        return new RequestSigner(p0, p1);
    }
}
