/*
 * Decodes card-ad JSON into CardAdWidgetParameters and keeps only one of its ads. That ad is drawn
 * at random by weight from those whose image the ImageService reports as cached. Layout parameters
 * built from that single ad are returned instead of the decoded value. The ImageService given to
 * the constructor is used only by pickWeightedAd, so one ad is drawn per decode call and decoding
 * the same element twice can yield different ads. decode declares no checked exceptions, yet
 * WidgetExceptions still leave it through sneakyThrow.
 */
package app.widget;

import app.utils.ContentArchiveOpener;
import app.widget2.WidgetException;

import android.content.Context;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;
import com.allevan.lorroren.widgets.initializer.CardAdWidgetParameters;
import com.allevan.lorroren.widgets.initializer.CardAdWidgetParameters.Ad;
import com.allevan.lorroren.widgets.ui.WidgetLayout;
import com.allevan.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout;

import injection.ParametersHolder;
import app.imageservice.ImageService;
import kotlinx.serialization.SerializationException;
import resolution.ComponentResolver;
import logging.Logger2;
import fj.Reflection;
import kotlinx.serialization.json.Json;
import geomap.CoroutineUtils;
import serialization.codec.Codec;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlinx.serialization.json.JsonElement;

import kotlin.Unit;

import collections.DescriptorResolver;

public final class CardAdWidgetFactory implements WidgetFactory
{
    public static final Companion Companion = new Companion();
    /**
     * Every instance returns this same key object, since the constructor copies the reference into
     * key.
     */
    public static final WidgetCollectionConfiguration.Instance.WidgetKey DEFAULT_KEY = new WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.CardAd", 1);
    public final ImageService imageService;
    public final WidgetCollectionConfiguration.Instance.WidgetKey key;
    /**
     * The service is consulted on every draw in pickWeightedAd; a null service turns each decode
     * with a non-empty ad list into DecodeException.
     */
    public CardAdWidgetFactory(final ImageService imageService) {
        this.imageService = imageService;
        this.key = CardAdWidgetFactory.DEFAULT_KEY;
    }
    
    @Override
    public final WidgetLayout<?> createLayout(final Context context) {
        return new CardAdWidgetLayout(context);
    }
    
    @Override
    public final Codec<?> decode(final JsonElement jsonElement) {
        try {
            // Thrown outside the inner try, so it skips the DecodeException wrapping and reaches
            // the outer catch, which rethrows it unchanged.
            if (jsonElement == null) {
                throw new WidgetException.MissingParamsException();
            }
            try {
                final Codec.DefaultCompanion companion = Codec.Companion;
                final ComponentResolver resolver = ContentArchiveOpener.getResolver();
                final Object[] parameters = new Object[0];
                final Unit qualifier = Unit.INSTANCE;
                // Json is resolved through ContentArchiveOpener with no parameters and Unit as
                // qualifier, fresh on each call.
                final Json json = (Json) CoroutineUtils.unwrap(resolver.get(Reflection.getOrCreateKotlinClass(Json.class), qualifier, new ParametersHolder(Arrays.copyOf(parameters, 0))));
                Object decoded;
                try {
                    decoded = json.decodeFromJsonElement(ContentArchiveOpener.serializer(json.getSerializersModule(), Reflection.typeOf(CardAdWidgetParameters.class)), jsonElement);
                }
                catch (final SerializationException exception) {
                    // The logged text names the class of Codec.Companion plus the serializer's
                    // message; the exception is then rethrown and becomes DecodeException below.
                    final Class<?> companionClass = companion.getClass();
                    final String message = exception.getMessage();
                    Logger2.log(ContentArchiveOpener.getResolver().getLogger(), "JsonElement decoding of " + companionClass + " went wrong: " + message, null, new Object[0], 6);
                    throw exception;
                }
                // The draw yields null both for an empty ad list and when no ad has a cached
                // image; both cases end in the exception below.
                final Ad pickWeightedAd = this.pickWeightedAd(((CardAdWidgetParameters) decoded).getAds());
                if (pickWeightedAd == null) {
                    throw new WidgetException.InvalidJsonException(jsonElement);
                }
                final CardAdWidgetParameters.Ad.Analytics analytics;
                // Only the chosen ad's image, tap route link, and analytics item name and id reach
                // the layout; the other ads are dropped.
                return new CardAdWidgetLayoutParameters(pickWeightedAd.getImage(), pickWeightedAd.getOnTapRouteLink(), new CardAdWidgetLayoutParameters.Analytics((analytics = pickWeightedAd.getAnalytics()).getItemName(), analytics.getItemId()));
            }
            catch (final WidgetException thrown) {
                // WidgetExceptions raised in this block keep their own type; only other failures
                // are turned into DecodeException.
                throw thrown;
            }
            catch (final Throwable t) {
                throw new WidgetException.DecodeException(jsonElement);
            }
        }
        catch (final Throwable undeclared) {
            // sneakyThrow returns RuntimeException only so this can be written as a throw
            // statement; it actually throws the caught Throwable itself, letting checked
            // WidgetExceptions escape a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }
    
    @Override
    public final WidgetCollectionConfiguration.Instance.WidgetKey getKey() {
        return this.key;
    }
    
    // Picks an ad at random by weight; ads whose image is not cached are dropped and the pick is retried.
    public final Ad pickWeightedAd(final List<Ad> list) {
        Ad ad = null;
        // Ends the recursion: when no ads remain, null is returned and decode reports the element
        // as invalid.
        if (list.isEmpty()) {
            return null;
        }
        final Iterable<Ad> ads = list;
        // Keys are running totals of the weights, so each ad owns the range from the previous
        // total, exclusive, up to its own. Weights 2, 3, 5 for A, B, C give {2: A, 5: B, 10: C}
        // with n = 10.
        final TreeMap<Integer, Ad> weightMap = new TreeMap<>();
        int n = 0;
        for (final Ad next : ads) {
            n += next.getWeight();
            // A later ad whose weight leaves the total unchanged, such as weight 0, gets no key
            // and can never be drawn.
            if (!weightMap.containsKey(n)) {
                weightMap.put(n, next);
            }
        }
        // Math.random() lies in [0, 1), so the target runs from 0 to n, and ceilingEntry picks the
        // first total at or above it. With n = 10 and a draw of 0.43, the target is ceil(4.3) = 5,
        // which maps to B. Targets 1–2 give A, 3–5 give B and 6–10 give C, matching the weights.
        final Map.Entry<Integer, Ad> ceilingEntry = weightMap.ceilingEntry((int)Math.ceil(Math.random() * n));
        final Ad ad2 = ceilingEntry.getValue();
        if (this.imageService.isCached(ad2.getImage())) {
            ad = ad2;
        }
        else {
            // The recursive call rebuilds the totals from the list without the uncached ad, so the
            // remaining ads are redrawn by their own weights.
            ad = this.pickWeightedAd(DescriptorResolver.minus(ads, ad2));
        }
        return ad;
    }
    
    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the given Throwable unchanged while
        // the compiler treats the call as unchecked.
        throw (T) thrown;
    }
    
    public static final class Companion
    {
    }
}
