/*
 * Creates the RequestSigner that AppModule registers as a provider. invoke resolves a
 * UrlSubstituter and a ProjectTagProvider by type, each with the Unit qualifier and an empty
 * ParametersHolder. It hands them in that order to ProjectTagProviderFactory.
 */
package app.di.modules;

import injection.ParametersHolder;

import app.install.UrlSubstituter;

import app.signing.RequestSigner;

import app.utils.CallResult;

import resolution.ComponentResolver;

import content.async.ProjectTagProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the dependencies of RequestSigner and creates it.
 */
public final class ProjectTagProviderBinding extends Lambda<RequestSigner> implements Function2<ComponentResolver, ParametersHolder, RequestSigner> {

    public ProjectTagProviderBinding() {
        super(2);
    }

    /**
     * All lookups go through the resolver, and the ParametersHolder argument is never read. A null
     * result from CallResult.getOrNull passes the cast and reaches the RequestSigner constructor.
     */
    @Override
    public RequestSigner invoke(ComponentResolver $this$null, ParametersHolder it) {
        ProjectTagProviderFactory factory = ProjectTagProviderFactory.INSTANCE;

        Object arg1 = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        Object arg2 = CallResult.getOrNull($this$null.get(Reflection.getOrCreateKotlinClass(ProjectTagProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));

        return factory.invoke((UrlSubstituter) arg1, (ProjectTagProvider) arg2);
    }
}
