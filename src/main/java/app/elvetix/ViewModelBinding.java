/*
 * Constructs the ElvetixViewModel for ProviderBinding, which passes its receiver and params
 * through. It makes eight lookups in a fixed order: HttpClient, PanelDao, Translator,
 * UrlSubstituter, AppConfig, DialogBuilder, ErrorReporter and DeferredCommandStateStore. Each
 * lookup uses Unit.INSTANCE as its qualifier and an empty parameter holder. The eight results are
 * then passed into one constructor call.
 */
package app.elvetix;

import app.deferredcommand.DeferredCommandStateStore;

import reporting.ErrorReporter;

import geomap.CoroutineUtils;

import app.jalveria.HttpClient;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import config.AppConfig;

import app.install.UrlSubstituter;

import panel.config.PanelDao;

import resolution.ComponentResolver;

import dialogs.DialogBuilder;

import app.localization.Translator;

import app.utils.CallResult;

import java.util.Arrays;

/**
 * Builds ElvetixViewModel from eight unqualified lookups, each through
 * CoroutineUtils.getResolver() rather than the receiver resolver; the params holder is only
 * null-checked.
 */
public final class ViewModelBinding extends Lambda implements Function2 {
	/**
	 * ProviderBinding invokes this shared instance, so the lambda holds no per-call state.
	 */
	public static final ViewModelBinding INSTANCE = new ViewModelBinding();
	
	public ViewModelBinding() {
		super(2);
	}
	
	@Override
	public final Object invoke(Object resolverObj, Object paramsObj) {
		ComponentResolver resolver = (ComponentResolver) resolverObj;
		ParametersHolder params = (ParametersHolder) paramsObj;
		Intrinsics.checkNotNullParameter(resolver, "$this$bindViewModel");
		Intrinsics.checkNotNullParameter(params, "it");
		// A fresh call to CoroutineUtils.getResolver() precedes each lookup, eight calls in all.
		// The receiver passed in is never used for resolution.
		ComponentResolver resolver1 = CoroutineUtils.getResolver();
		Object[] args = new Object[0];
		Unit unit = Unit.INSTANCE;
		KClass toolkitHttpclientHTTPClientClass = Reflection.getOrCreateKotlinClass(HttpClient.class);
		Object[] copiedArgs = Arrays.copyOf(args, 0);
		// Each result is unwrapped with CallResult.getOrThrow and cast to its declared type right
		// away. A binding of the wrong type therefore fails here, not inside the view model.
		HttpClient client = (HttpClient) CallResult.getOrThrow(resolver1.resolve(toolkitHttpclientHTTPClientClass, unit, new ParametersHolder(copiedArgs)));
		ComponentResolver resolver2 = CoroutineUtils.getResolver();
		Object[] args2 = new Object[0];
		KClass panelDaoPanelDaoClass = Reflection.getOrCreateKotlinClass(PanelDao.class);
		Object[] copiedArgs2 = Arrays.copyOf(args2, 0);
		PanelDao panelDao = (PanelDao) CallResult.getOrThrow(resolver2.resolve(panelDaoPanelDaoClass, unit, new ParametersHolder(copiedArgs2)));
		ComponentResolver resolver3 = CoroutineUtils.getResolver();
		Object[] args3 = new Object[0];
		KClass translatorClass = Reflection.getOrCreateKotlinClass(Translator.class);
		Object[] copiedArgs3 = Arrays.copyOf(args3, 0);
		Translator translator = (Translator) CallResult.getOrThrow(resolver3.resolve(translatorClass, unit, new ParametersHolder(copiedArgs3)));
		ComponentResolver resolver4 = CoroutineUtils.getResolver();
		Object[] args4 = new Object[0];
		KClass localStorageClass = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
		Object[] copiedArgs4 = Arrays.copyOf(args4, 0);
		// The lookup for UrlSubstituter comes fourth, but its value is the fifth constructor
		// argument.
		UrlSubstituter localStorage = (UrlSubstituter) CallResult.getOrThrow(resolver4.resolve(localStorageClass, unit, new ParametersHolder(copiedArgs4)));
		ComponentResolver resolver5 = CoroutineUtils.getResolver();
		Object[] args5 = new Object[0];
		KClass linkResolverClass = Reflection.getOrCreateKotlinClass(AppConfig.class);
		Object[] copiedArgs5 = Arrays.copyOf(args5, 0);
		AppConfig linkResolver = (AppConfig) CallResult.getOrThrow(resolver5.resolve(linkResolverClass, unit, new ParametersHolder(copiedArgs5)));
		ComponentResolver resolver6 = CoroutineUtils.getResolver();
		Object[] args6 = new Object[0];
		KClass routeControllerClass = Reflection.getOrCreateKotlinClass(DialogBuilder.class);
		Object[] copiedArgs6 = Arrays.copyOf(args6, 0);
		DialogBuilder routeController = (DialogBuilder) CallResult.getOrThrow(resolver6.resolve(routeControllerClass, unit, new ParametersHolder(copiedArgs6)));
		ComponentResolver resolver7 = CoroutineUtils.getResolver();
		Object[] args7 = new Object[0];
		KClass errorReporterClass = Reflection.getOrCreateKotlinClass(ErrorReporter.class);
		Object[] copiedArgs7 = Arrays.copyOf(args7, 0);
		// ErrorReporter is resolved seventh of the eight lookups.
		ErrorReporter errorReporter = (ErrorReporter) CallResult.getOrThrow(resolver7.resolve(errorReporterClass, unit, new ParametersHolder(copiedArgs7)));
		ComponentResolver resolver8 = CoroutineUtils.getResolver();
		Object[] args8 = new Object[0];
		KClass stateStoreClass = Reflection.getOrCreateKotlinClass(DeferredCommandStateStore.class);
		Object[] copiedArgs8 = Arrays.copyOf(args8, 0);
		// DeferredCommandStateStore is the last lookup and also the last constructor argument, so
		// its position is the same in both.
		DeferredCommandStateStore stateStore = (DeferredCommandStateStore) CallResult.getOrThrow(resolver8.resolve(stateStoreClass, unit, new ParametersHolder(copiedArgs8)));
		// Constructor order differs from lookup order: errorReporter, resolved seventh, is the
		// fourth argument, with localStorage, linkResolver and routeController after it. Match
		// this order to the ElvetixViewModel constructor whenever either changes.
		return new ElvetixViewModel(client, panelDao, translator, errorReporter, localStorage, linkResolver, routeController, stateStore);
	}
}
