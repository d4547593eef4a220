/*
 * Factory for the KeyValueStore singleton. It resolves nine dependencies from the resolver and
 * wraps the UrlSubstituter type in a DependencyProvider instead of resolving it. It also creates
 * its own background coroutine scope, then passes all eleven values in order to a new
 * ConcreteNotificationRepository.
 */
package app.di2;

import android.content.Context;

import executors.AsyncExecutor;

import app.core.CoreConfigHolder;

import app.install.UrlSubstituter;

import app.notification.repository.ConcreteNotificationRepository;

import app.signing.RequestSigner;

import buildconfig.BuildConfigProvider;

import app.utils.CallResult;

import config.AppConfig;

import ej.p_2;

import fj.k;
import fj.l_2;
import fj.y_2;

import app.jalveria.HttpClient;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

import ti.o_2;

import wl.k0_2;

public final class SingletonBinding extends l_2 implements p_2 {
  public static final SingletonBinding INSTANCE = new SingletonBinding();

  public SingletonBinding() {
    super(2);
  }

  /**
   * Every lookup follows one pattern: a fresh empty argument array, the class's KClass, and
   * CallResult.unwrap on the resolver's answer before the cast. The ParametersHolder passed in is
   * never consulted.
   */
  @Override
  public final Object u(Object receiver, Object parameters) {
    ComponentResolver resolver = (ComponentResolver) receiver;
    ParametersHolder holder = (ParametersHolder) parameters;
    k.e(resolver, "$this$bindSingleton");
    k.e(holder, "it");

    Object[] noArgs = new Object[0];
    Object qualifier = o_2.a;
    KClass type = y_2.a(CoreConfigHolder.class);
    Object[] args = Arrays.copyOf(noArgs, 0);
    CoreConfigHolder coreConfig = (CoreConfigHolder) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    // Each block reassigns noArgs, type and args before its call, so no lookup sees the previous
    // block's values.
    noArgs = new Object[0];
    type = y_2.a(HttpClient.class);
    args = Arrays.copyOf(noArgs, 0);
    HttpClient httpClient = (HttpClient) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    noArgs = new Object[0];
    type = y_2.a(RequestSigner.class);
    args = Arrays.copyOf(noArgs, 0);
    RequestSigner requestSigner = (RequestSigner) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    noArgs = new Object[0];
    type = y_2.a(AppConfig.class);
    args = Arrays.copyOf(noArgs, 0);
    AppConfig appConfig = (AppConfig) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    noArgs = new Object[0];
    type = y_2.a(kotlinx.serialization.json.Json.class);
    args = Arrays.copyOf(noArgs, 0);
    kotlinx.serialization.json.Json format = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    noArgs = new Object[0];
    type = y_2.a(AsyncExecutor.class);
    args = Arrays.copyOf(noArgs, 0);
    AsyncExecutor asyncExecutor = (AsyncExecutor) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    noArgs = new Object[0];
    type = y_2.a(BuildConfigProvider.class);
    args = Arrays.copyOf(noArgs, 0);
    BuildConfigProvider buildConfig = (BuildConfigProvider) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    // UrlSubstituter is not resolved here. The repository gets a DependencyProvider holding the
    // type, the resolver and the qualifier.
    KClass substituterType = y_2.a(UrlSubstituter.class);
    DependencyProvider substituterProvider = new DependencyProvider(substituterType, resolver, qualifier);

    noArgs = new Object[0];
    type = y_2.a(Context.class);
    args = Arrays.copyOf(noArgs, 0);
    Context context = (Context) CallResult.unwrap(resolver.resolve(type, qualifier, new ParametersHolder(args)));

    noArgs = new Object[0];
    type = y_2.a(CoroutineScope.class);
    // The scope is looked up with this string as its qualifier instead of the qualifier object
    // used everywhere else in this method.
    String scopeName = "singleThreadScope";
    args = Arrays.copyOf(noArgs, 0);
    CoroutineScope singleThreadScope = (CoroutineScope) CallResult.unwrap(resolver.resolve(type, scopeName, new ParametersHolder(args)));

    // This scope is not taken from the resolver: each call of u creates a new one through
    // CallResult.createScope.
    CoroutineScope backgroundScope = CallResult.createScope(k0_2.b);
    // Argument order must match the ConcreteNotificationRepository constructor. The last two are
    // both CoroutineScope, so swapping them would still compile.
    return new ConcreteNotificationRepository(coreConfig, httpClient, requestSigner, appConfig, format, asyncExecutor, buildConfig, substituterProvider, context, singleThreadScope, backgroundScope);
  }

}
