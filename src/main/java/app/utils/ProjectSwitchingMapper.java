/*
 * Maps remote project-switching data and widget-collection cells into their layout models, and
 * offers small helpers for Kotlin serialization, localization, lifecycles and editor hints.
 * decodeProjectSwitching resolves the app-wide Json instance from the component resolver and
 * decodes the element. toLayoutData then turns that result into ProjectSwitchingLayoutData.
 * groupWidgetsByCell removes duplicate cells, sorts them and resolves each cell's widgets through
 * the registry. The class holds no mutable state; its only field is the singleton that backs the
 * FlagSupplier.
 */
package app.utils;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;

import coroutines.CoroutineBuilders;

import serialization.codec.Codec;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

import collections.DescriptorResolver;

import com.google.android.gms.internal.measurement.w8_2;
import com.allevan.lorroren.multiproject.ProjectSwitchingData;
import com.allevan.lorroren.multiproject.ProjectSwitchingLayoutData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

import resolution.ComponentResolver;

import kotlinx.coroutines.Dispatchers;
import coroutines.SupervisorJobImpl;

import flags.FlagRegistry;
import flags.FlagSupplier;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import app.install.InstallationIdentity;
import app.install.ProjectContext;
import app.install.StoreAdapter;

import kotlinx.serialization.json.Json;

import kotlinjvm.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.localization.Translator;

import logging.Logger2;

import qualifiers.NoQualifier;

import app.notification.repository.NotificationRepository;

import kotlinx.serialization.SerializationException;

import app.util.CellLayoutComparator;

import widgetlist.WidgetMapper;

import app.widgets.WidgetRegistry2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

public final class ProjectSwitchingMapper implements FlagSupplier {

    public static final ProjectSwitchingMapper INSTANCE = new ProjectSwitchingMapper();

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        return (int) w8_2.s.a().f();
    }

    /**
     * Looks up Json with no qualifier and an empty parameter holder, then derives the serializer
     * for ProjectSwitchingData from that instance's serializers module. A SerializationException
     * is logged, with the companion's class and the exception message, and then rethrown, so
     * callers still see the failure.
     */
    public static final ProjectSwitchingData decodeProjectSwitching(JsonElement jsonElement) {
        Codec.DefaultCompanion companion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] parameters = new Object[0];
        final ParametersHolder emptyParametersHolder = new ParametersHolder(Arrays.copyOf(parameters, 0));
        ProjectSwitchingData result;

        final Json decoder = (Json) CallResult.unwrap(
                resolver.get(Reflection.getOrCreateKotlinClass(Json.class), NoQualifier.INSTANCE, emptyParametersHolder));

        try {
            result = (ProjectSwitchingData) decoder.decodeFromJsonElement(CoroutineUtils.serializer(decoder.getSerializersModule(), Reflection.typeOf(ProjectSwitchingData.class)), jsonElement);
        } catch (SerializationException e) {

            Logger2.log(CoroutineUtils.getResolver().logger(), MessageUtils.buildMessage(
                            "JsonElement decoding of ",
                            companion.getClass(),
                            " went wrong: ",
                            e.getMessage()),
                    null, new Object[0], 6);

            throw e;
        }
        return (ProjectSwitchingData) result;
    }

    /**
     * Copies the decoded data field by field. A missing date becomes a ProjectDate with both ends
     * null rather than a null date, and missing onboarding analytics stay null. The project, its
     * content and analytics must be present; a null there throws a NullPointerException.
     */
    public static final ProjectSwitchingLayoutData toLayoutData(ProjectSwitchingData projectSwitchingData) {
        String name = projectSwitchingData.project.name;
        String start = projectSwitchingData.project.date != null ? projectSwitchingData.project.date.start : null;
        String end = projectSwitchingData.project.date != null ? projectSwitchingData.project.date.end : null;
        ProjectSwitchingLayoutData.Project.ProjectDate date = new ProjectSwitchingLayoutData.Project.ProjectDate(start, end);
        String project = projectSwitchingData.project.content.project;
        String otaApiUrl = projectSwitchingData.project.content.otaApiUrl;
        ProjectSwitchingLayoutData.Project.Content content = new ProjectSwitchingLayoutData.Project.Content(project, otaApiUrl);
        ProjectSwitchingLayoutData.Project project1 = new ProjectSwitchingLayoutData.Project(
                name,
                date,
                projectSwitchingData.project.image,
                content);
        ProjectSwitchingLayoutData.Analytics analytics = new ProjectSwitchingLayoutData.Analytics(projectSwitchingData.analytics.screenName);
        ProjectSwitchingData.OnboardingAnalytics onboardingAnalytics = projectSwitchingData.onboardingAnalytics;
        ProjectSwitchingLayoutData.OnboardingAnalytics onboardingAnalytics1 = null;
        if (onboardingAnalytics != null) {
            onboardingAnalytics1 = new ProjectSwitchingLayoutData.OnboardingAnalytics(onboardingAnalytics.screenName, onboardingAnalytics.featureName);
        }
        return new ProjectSwitchingLayoutData(project1, analytics, onboardingAnalytics1);
    }

    /**
     * Throws IllegalStateException unless the encoder is a JsonEncoder; the message is built from
     * the encoder's Kotlin class and the fixed text.
     */
    public static final void requireJsonEncoder(Encoder encoder) {

        Intrinsics.checkNotNullParameter(encoder, "<this>");
        Encoder encoder2 = encoder instanceof JsonEncoder ? encoder : null;
        if (encoder2 == null) {
            throw new IllegalStateException(Intrinsics.h(
                            Reflection.getOrCreateKotlinClass(encoder.getClass()),
                            "This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got "));
        }
    }

    /**
     * Gives the caller the decoder already cast, so it can reach Json-specific features; any other
     * decoder type throws IllegalStateException.
     */
    public static final JsonDecoder requireJsonDecoder(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "<this>");
        JsonDecoder decoder2 = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        if (decoder2 == null) {
            throw new IllegalStateException(Intrinsics.h(
                            Reflection.getOrCreateKotlinClass(decoder.getClass()),
                            "This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got "));
        }
        return decoder2;
    }

    /**
     * Creates a new StoreAdapter on each call; nothing is cached.
     */
    public static final StoreAdapter toAdapter(ProjectContext projectContext) {
        Intrinsics.checkNotNullParameter(projectContext, "<this>");
        return new StoreAdapter(projectContext);
    }

    /**
     * Returns the one lifecycleScope of the owner's Lifecycle, cancelled when it is destroyed.
     */
    public static final LifecycleCoroutineScope lifecycleScope(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<this>");
        return LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
    }

    /**
     * Creates a new NotificationRepository for the identity on each call.
     */
    public static final NotificationRepository wrapAdapter(InstallationIdentity installationIdentity) {
        Intrinsics.checkNotNullParameter(installationIdentity, "<this>");
        return new NotificationRepository(installationIdentity);
    }

    /**
     * Falls back to the key itself when the translator has no entry, so the result is never null.
     */
    public static final String localize(Translator translator, String str) {
        Intrinsics.checkNotNullParameter(translator, "<this>");
        Intrinsics.checkNotNullParameter(str, "key");
        String localized = translator.translate(str);
        if (localized == null) {
            localized = str;
        }
        return localized;
    }

    /**
     * A null key returns null without asking the translator; a key with no translation is returned
     * unchanged.
     */
    public static final String localizeNullable(Translator translator, String str) {
        Intrinsics.checkNotNullParameter(translator, "<this>");
        String localized = str != null ? translator.translate(str) : null;
        if (localized != null) {
            str = localized;
        }
        return str;
    }

    /**
     * Does nothing when there is no connection or a hint is already set. Otherwise it walks up the
     * parents while they are Views, and the first WithHint ancestor supplies the hint, even a null
     * one. The walk stops at the first parent that is not a View.
     */
    public static void setHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                return;
            }
        }
    }

    public static final WidgetCollectionCellLayoutData toCellLayoutData(WidgetCollectionCellData widgetCollectionCellData) {
        Intrinsics.checkNotNullParameter(widgetCollectionCellData, "<this>");
        return new WidgetCollectionCellLayoutData(widgetCollectionCellData.index, widgetCollectionCellData.collection);
    }

    /**
     * Keeps the first cell seen for each index and drops later duplicates, then sorts with
     * CellLayoutComparator. Cells whose widgets resolve to an empty list are left out. The
     * LinkedHashMap keeps the sorted order, so iterating its keys follows the comparator. For
     * example, cells with indexes 2, 1 and 2 yield at most two entries, for 1 and 2.
     */
    public static final LinkedHashMap groupWidgetsByCell(List list, WidgetRegistry2 widgetResolver) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(widgetResolver, "widgetResolver");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterable iterable = (Iterable) list;

        HashSet hashSet = new HashSet();
        ArrayList<WidgetCollectionCellLayoutData> list1 = new ArrayList<>();
        for (Object next : iterable) {
            if (hashSet.add(((WidgetCollectionCellLayoutData)  next).index)) {
                list1.add((WidgetCollectionCellLayoutData) next);
            }
        }
        for (WidgetCollectionCellLayoutData widgetCollectionCellLayoutData : DescriptorResolver.sortedWith(list1, new CellLayoutComparator<>())) {
            List list2 = WidgetMapper.resolveWidgets(widgetCollectionCellLayoutData.collection.widgets, widgetResolver);
            if (!list2.isEmpty()) {
                linkedHashMap.put(widgetCollectionCellLayoutData.index, list2);
            }
        }
        return linkedHashMap;
    }

}
